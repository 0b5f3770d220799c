package com.alvito.server.serverpackets;

/**
 * The answer to a login or to entering the world: a reason code (0 = accepted).
 */
public class S_LoginResult extends ServerBasePacket {

	public static final int REASON_OK = 0;

	public static final int REASON_ACCESS_FAILED = 1;

	public static final int REASON_ACCOUNT_IN_USE = 2;

	public static final int REASON_NO_CHARACTER = 3;

	public S_LoginResult(final int reason) {
		writeC(OpcodesServer.S_OPCODE_LOGINRESULT);
		writeC(reason);
	}
}
