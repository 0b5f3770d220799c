/*
 * Stand-in for the game client: a console client for trying the server by hand.
 * Run from the project root: java stubs/client/GameClient.java HOST PORT
 * Reads commands from standard input, sends them as client packets (2-byte little-endian length including
 * those 2 bytes, opcode, body) and prints each server packet as its opcode name and bytes. Opcode names are
 * read from the server's OpcodesServer.java; the client opcodes mirror OpcodesClient.java.
 */

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameClient {

	private static final String OPCODES_SERVER =
			"src/main/java/com/alvito/server/serverpackets/OpcodesServer.java";

	private static final String HELP = String.join("\n",
			"commands:",
			"  login ACCOUNT PASSWORD",
			"  enter CHARNAME",
			"  use ITEM_OBJID [TARGET_OBJID [VALUE]]",
			"  talk NPC_OBJID",
			"  attack OBJID",
			"  bookmark NAME                 (adds a bookmark where the player stands)",
			"  skill SKILL_ID TARGET_OBJID          (the caster's own object id casts on itself)",
			"  party NAME | partyanswer yes|no     (invite to a party; the invitee's answer)",
			"  action NPC_OBJID CMD [COUNT]",
			"  chat TEXT",
			"  boardback NPC_OBJID ACTION | boarddelete NPC_OBJID ACTION | boardread NPC_OBJID ACTION",
			"  call TEXT                     (GM: C_CallPlayer's line, e.g. \"1 NAME\")",
			"  result OBJID TYPE [ITEM_OBJID COUNT]...   (C_Result: shop, warehouse...)",
			"  help | quit");

	// mirror of com.alvito.server.clientpackets.OpcodesClient
	private static final Map<String, Integer> CLIENT_OPCODES = Map.ofEntries(
			Map.entry("login", 1), Map.entry("enter", 2), Map.entry("use", 3), Map.entry("talk", 4),
			Map.entry("action", 5), Map.entry("chat", 6), Map.entry("boardback", 7), Map.entry("boarddelete", 8),
			Map.entry("boardread", 9), Map.entry("call", 10), Map.entry("result", 11),
			Map.entry("attack", 12), Map.entry("bookmark", 13), Map.entry("skill", 14), Map.entry("party", 15),
			Map.entry("partyanswer", 16));

	public static void main(final String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: java stubs/client/GameClient.java HOST PORT");
			System.exit(2);
		}
		final Map<Integer, String> names = serverOpcodeNames(Path.of(OPCODES_SERVER));
		try (Socket socket = new Socket(args[0], Integer.parseInt(args[1]))) {
			System.out.println("connected to " + socket.getRemoteSocketAddress() + "; type help");
			final Thread reader = new Thread(() -> readLoop(socket, names));
			reader.setDaemon(true);
			reader.start();
			final OutputStream out = socket.getOutputStream();
			final Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
			while (in.hasNextLine()) {
				final String line = in.nextLine().trim();
				if (line.isEmpty()) {
					continue;
				}
				if (line.equals("quit")) {
					break;
				}
				try {
					final byte[] packet = packet(line);
					if (packet == null) {
						System.out.println(HELP);
						continue;
					}
					final byte[] frame = new byte[packet.length + 2];
					frame[0] = (byte) frame.length;
					frame[1] = (byte) (frame.length >> 8);
					System.arraycopy(packet, 0, frame, 2, packet.length);
					out.write(frame);
					out.flush();
				} catch (final RuntimeException e) {
					System.out.println("bad command (" + e + "); type help");
				}
			}
			// leave the server a moment to answer the last command
			Thread.sleep(500);
		}
	}

	/** Builds the packet (opcode + body) of a command line, or null for help / unknown. */
	private static byte[] packet(final String line) {
		final String[] w = line.split("\\s+");
		final Integer opcode = CLIENT_OPCODES.get(w[0]);
		if (opcode == null) {
			return null;
		}
		final String rest = line.substring(w[0].length()).trim();
		final Packet p = new Packet(opcode);
		switch (w[0]) {
		case "login":
			p.s(w[1]).s(w[2]).s("");
			break;
		case "enter":
			p.s(w[1]);
			break;
		case "use":
			p.d(w[1]).d(w.length > 2 ? w[2] : "0").d(w.length > 3 ? w[3] : "0");
			break;
		case "talk":
		case "attack":
			p.d(w[1]);
			break;
		case "action":
			p.d(w[1]).s(w[2]).d(w.length > 3 ? w[3] : "0");
			break;
		case "skill":
			p.d(w[1]).d(w[2]);
			break;
		case "party":
			p.s(w[1]);
			break;
		case "partyanswer":
			p.c(w[1].equals("yes") ? 1 : 0);
			break;
		case "chat":
		case "call":
		case "bookmark":
			p.s(rest);
			break;
		case "result":
			final int pairs = (w.length - 3) / 2;
			p.d(w[1]).c(Integer.parseInt(w[2])).c(pairs).c(0);
			for (int i = 0; i < pairs; i++) {
				p.d(w[3 + 2 * i]).d(w[4 + 2 * i]);
			}
			break;
		default: // boardback, boarddelete, boardread
			p.d(w[1]).d(w[2]);
			break;
		}
		return p.bytes.toByteArray();
	}

	/** Prints each server packet until the connection ends. */
	private static void readLoop(final Socket socket, final Map<Integer, String> names) {
		try {
			final InputStream in = socket.getInputStream();
			while (true) {
				final int lo = in.read();
				final int hi = in.read();
				if (lo < 0 || hi < 0) {
					break;
				}
				final byte[] data = in.readNBytes((lo | hi << 8) - 2);
				if (data.length == 0) {
					break;
				}
				final int opcode = data[0] & 0xff;
				final StringBuilder hex = new StringBuilder();
				final StringBuilder text = new StringBuilder();
				for (int i = 1; i < data.length; i++) {
					hex.append(String.format("%02x ", data[i] & 0xff));
				}
				for (final String piece : new String(data, 1, data.length - 1, StandardCharsets.UTF_8).split("\0")) {
					if (piece.codePoints().filter(c -> c >= 0x20 && c != 0xfffd).count() >= 2) {
						text.append(" \"").append(piece.replaceAll("[\\x00-\\x1f\\ufffd]", "")).append('"');
					}
				}
				System.out.println("<< " + names.getOrDefault(opcode, "opcode") + " (" + opcode + ") " + hex
						+ (text.length() > 0 ? "|" + text : ""));
			}
		} catch (final IOException e) {
			if (!socket.isClosed()) {
				System.out.println("read ended: " + e.getMessage());
			}
		}
		if (!socket.isClosed()) {
			System.out.println("connection closed by the server");
			System.exit(0);
		}
	}

	/** Opcode number to constant name, read from OpcodesServer.java (empty when the file is not there). */
	private static Map<Integer, String> serverOpcodeNames(final Path file) throws IOException {
		final Map<Integer, String> names = new HashMap<>();
		if (!Files.exists(file)) {
			System.out.println("(" + file + " not found: opcodes print as numbers; run from the project root)");
			return names;
		}
		final Matcher m = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;")
				.matcher(Files.readString(file));
		while (m.find()) {
			names.put(Integer.decode(m.group(2)), m.group(1));
		}
		return names;
	}

	/** A client packet being written: little-endian ints, zero-terminated UTF-8 strings. */
	private static final class Packet {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		Packet(final int opcode) {
			c(opcode);
		}

		Packet c(final int value) {
			bytes.write(value);
			return this;
		}

		Packet d(final String value) {
			final int v = (int) Long.parseLong(value);
			for (int i = 0; i < 4; i++) {
				bytes.write(v >> 8 * i);
			}
			return this;
		}

		Packet s(final String value) {
			bytes.writeBytes(value.getBytes(StandardCharsets.UTF_8));
			bytes.write(0);
			return this;
		}
	}
}
