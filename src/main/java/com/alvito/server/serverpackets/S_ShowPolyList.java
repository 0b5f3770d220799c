package com.alvito.server.serverpackets;

/**
 * Opens the polymorph list: object id and dialogue id.
 */
public class S_ShowPolyList extends ServerBasePacket {

	public S_ShowPolyList(final int objId, final String htmlId) {
		writeC(OpcodesServer.S_OPCODE_SHOWPOLYLIST);
		writeD(objId);
		writeS(htmlId);
	}
}
