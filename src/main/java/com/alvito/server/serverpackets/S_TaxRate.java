package com.alvito.server.serverpackets;

/**
 * Tax rate window of a castle: the object id.
 */
public class S_TaxRate extends ServerBasePacket {

	public S_TaxRate(final int objId) {
		writeC(OpcodesServer.S_OPCODE_TAXRATE);
		writeD(objId);
	}
}
