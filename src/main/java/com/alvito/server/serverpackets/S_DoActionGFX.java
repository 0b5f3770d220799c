package com.alvito.server.serverpackets;

/**
 * An object plays an action: object id and action id.
 */
public class S_DoActionGFX extends ServerBasePacket {

	public S_DoActionGFX(final int objId, final int actionId) {
		writeC(OpcodesServer.S_OPCODE_DOACTIONGFX);
		writeD(objId);
		writeC(actionId);
	}
}
