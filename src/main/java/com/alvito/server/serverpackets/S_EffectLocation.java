package com.alvito.server.serverpackets;

import com.alvito.server.model.L1Location;

/**
 * Plays an effect on a map cell: x, y and the effect graphic id.
 */
public class S_EffectLocation extends ServerBasePacket {

	public S_EffectLocation(final L1Location loc, final int gfxId) {
		writeC(OpcodesServer.S_OPCODE_EFFECTLOCATION);
		writeH(loc.getX());
		writeH(loc.getY());
		writeH(gfxId);
	}
}
