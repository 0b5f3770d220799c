package com.alvito;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import com.alvito.echo.ClientExecutor;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.L1Account;
import com.alvito.server.world.World;

/**
 * Test helper: a player in the world with a real connection. The test sends packets as the client does and reads
 * the server's packets from the other end of the socket.
 */
public final class TestClient implements AutoCloseable {

	public final L1PcInstance pc;

	public final ClientExecutor client;

	private final Socket _socket;

	private final DataInputStream _in;

	private TestClient(final L1PcInstance pc, final ClientExecutor client, final Socket socket) throws IOException {
		this.pc = pc;
		this.client = client;
		_socket = socket;
		_in = new DataInputStream(socket.getInputStream());
	}

	/**
	 * A character logged in and in the world at (x, y) on the map, as C_AuthLogin and C_EnterWorld leave it.
	 */
	public static TestClient enter(final String name, final int classId, final int x, final int y, final int map)
			throws Exception {
		final Socket socket;
		final Socket serverSide;
		try (ServerSocket listener = new ServerSocket(0)) {
			socket = new Socket("127.0.0.1", listener.getLocalPort());
			serverSide = listener.accept();
		}
		socket.setSoTimeout(3000);
		final ClientExecutor client = new ClientExecutor(serverSide);
		final L1Account account = new L1Account();
		account.set_login(name);
		client.login(account);
		final L1PcInstance pc = new L1PcInstance();
		pc.setId(com.alvito.server.IdFactory.get().nextId());
		pc.setName(name);
		pc.setAccountName(name);
		pc.setClassId(classId);
		pc.setX(x);
		pc.setY(y);
		pc.setMap((short) map);
		pc.setLevel(1);
		pc.addMaxHp(100);
		pc.addMaxMp(100);
		pc.setCurrentHpDirect(100);
		pc.setCurrentMpDirect(100);
		pc.setNetConnection(client);
		client.setActiveChar(pc);
		World.get().storeObject(pc);
		pc.setLoginToServer(true);
		client.start();
		return new TestClient(pc, client, socket);
	}

	/**
	 * Waits up to ten seconds for the condition (a handler runs on the connection's thread); its last value.
	 */
	public static boolean await(final BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
		}
		return condition.getAsBoolean();
	}

	/** The same as {@link #enter}, for a GM (access level 200). */
	public static TestClient enterGm(final String name, final int x, final int y, final int map) throws Exception {
		final TestClient gm = enter(name, 0, x, y, map);
		gm.pc.setAccessLevel((short) 200);
		gm.pc.setGm(true);
		return gm;
	}

	/**
	 * Sends a client packet: Integer values go as 4 bytes, Short as 2, Byte as 1, String zero-terminated.
	 */
	public void send(final int opcode, final Object... fields) throws IOException {
		final ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(opcode);
		for (final Object field : fields) {
			if (field instanceof Integer) {
				final int v = (Integer) field;
				body.write(v);
				body.write(v >> 8);
				body.write(v >> 16);
				body.write(v >> 24);
			} else if (field instanceof Short) {
				final int v = (Short) field;
				body.write(v);
				body.write(v >> 8);
			} else if (field instanceof Byte) {
				body.write((Byte) field);
			} else {
				body.write(((String) field).getBytes(StandardCharsets.UTF_8));
				body.write(0);
			}
		}
		final int length = body.size() + 2;
		_socket.getOutputStream().write(new byte[] { (byte) length, (byte) (length >> 8) });
		body.writeTo(_socket.getOutputStream());
		_socket.getOutputStream().flush();
	}

	/** The next server packet (opcode first), or null when none comes within 3 seconds. */
	public byte[] next() throws IOException {
		try {
			final int length = _in.readUnsignedByte() | _in.readUnsignedByte() << 8;
			final byte[] data = new byte[length - 2];
			_in.readFully(data);
			return data;
		} catch (final SocketTimeoutException e) {
			return null;
		}
	}

	/** Reads server packets until one with the opcode comes; null when none does within 3 seconds. */
	public byte[] next(final int opcode) throws IOException {
		for (byte[] packet = next(); packet != null; packet = next()) {
			if ((packet[0] & 0xff) == opcode) {
				return packet;
			}
		}
		return null;
	}

	@Override
	public void close() throws IOException {
		_socket.close();
	}
}
