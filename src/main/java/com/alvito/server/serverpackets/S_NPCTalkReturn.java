package com.alvito.server.serverpackets;

/**
 * NPC dialogue: object id, dialogue id and the values filled into it.
 */
public class S_NPCTalkReturn extends ServerBasePacket {

	public S_NPCTalkReturn(final int objId, final String htmlId) {
		writeC(OpcodesServer.S_OPCODE_NPCTALKRETURN);
		writeD(objId);
		writeS(htmlId);
	}

	public S_NPCTalkReturn(final int objId, final String htmlId, final String[] data) {
		writeC(OpcodesServer.S_OPCODE_NPCTALKRETURN);
		writeD(objId);
		writeS(htmlId);
		if (data == null) {
			writeH(0);
			return;
		}
		writeH(data.length);
		for (final String value : data) {
			writeS(value);
		}
	}
}
