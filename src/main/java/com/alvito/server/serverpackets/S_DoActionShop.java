package com.alvito.server.serverpackets;

/**
 * Private shop action with its sign text: object id and text.
 */
public class S_DoActionShop extends ServerBasePacket {

	public S_DoActionShop(final int objId, final String text) {
		writeC(OpcodesServer.S_OPCODE_DOACTIONSHOP);
		writeD(objId);
		writeS(text);
	}
}
