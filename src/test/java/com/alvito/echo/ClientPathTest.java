package com.alvito.echo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestClient;
import com.alvito.TestServer;
import com.alvito.config.Config;
import com.alvito.server.clientpackets.OpcodesClient;
import com.alvito.server.serverpackets.OpcodesServer;
import com.alvito.server.serverpackets.S_LoginResult;

/**
 * Packets from a connected socket reach the dispatcher and their handlers.
 */
class ClientPathTest {

	@BeforeAll
	static void start() throws Exception {
		TestServer.start();
	}

	@Test
	void loginOnTheGamePortIsAnswered() throws Exception {
		try (Socket socket = new Socket("127.0.0.1", Config.GAME_SERVER_PORT)) {
			socket.setSoTimeout(3000);
			final byte[] body = "\u0001nobody\u0000secret\u0000\u0000".getBytes(StandardCharsets.UTF_8);
			body[0] = (byte) OpcodesClient.C_OPCODE_LOGIN;
			final OutputStream out = socket.getOutputStream();
			out.write(new byte[] { (byte) (body.length + 2), 0 });
			out.write(body);
			final DataInputStream in = new DataInputStream(socket.getInputStream());
			final int length = in.readUnsignedByte() | in.readUnsignedByte() << 8;
			final byte[] answer = new byte[length - 2];
			in.readFully(answer);
			// the first commit's account table runs hidden SQL: no account is found
			assertArrayEquals(new byte[] { (byte) OpcodesServer.S_OPCODE_LOGINRESULT,
					(byte) S_LoginResult.REASON_ACCESS_FAILED }, answer);
		}
	}

	@Test
	void chatReachesThePlayersInSight() throws Exception {
		try (TestClient speaker = TestClient.enter("speaker", 0, 32700, 32700, 4);
				TestClient listener = TestClient.enter("listener", 0, 32702, 32700, 4);
				TestClient far = TestClient.enter("far", 0, 32800, 32800, 4)) {
			speaker.send(OpcodesClient.C_OPCODE_CHAT, "hello");
			final byte[] heard = listener.next(OpcodesServer.S_OPCODE_CHAT);
			assertNotNull(heard);
			assertEquals("speaker\u0000hello\u0000", new String(heard, 5, heard.length - 5, StandardCharsets.UTF_8));
			assertEquals(null, far.next(OpcodesServer.S_OPCODE_CHAT));
		}
	}
}
