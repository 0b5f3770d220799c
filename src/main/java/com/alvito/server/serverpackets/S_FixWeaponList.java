package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1ItemInstance;
import java.util.List;

/**
 * Weapons that can be repaired: count, then each one's object id, name and durability.
 */
public class S_FixWeaponList extends ServerBasePacket {

	public S_FixWeaponList(final List<L1ItemInstance> weapons) {
		writeC(OpcodesServer.S_OPCODE_FIXWEAPONLIST);
		writeH(weapons.size());
		for (final L1ItemInstance weapon : weapons) {
			writeD(weapon.getId());
			writeS(weapon.getViewName());
			writeC(weapon.get_durability());
		}
	}
}
