/*
 * Same flow as PowerItem3 but with skill effect 5009 and messages built from L1TeleportLoc and
 * ConfigGameTeleport_10 text. When dominate power is zero or less, it optionally consumes one
 * item, sets value and effectId on the player and may start a timed effect. Settings come from
 * indexes 1 to 4 of the configuration, and get_set returns value and effectId.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigGameTeleport_10;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1BuffUtil;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1TeleportLoc;

public class PowerItem4 extends ItemExecutor {

	private int value = 0;
	private int effectId = 0;
	private boolean consumeItem = false;
	private int skillSeconds = 0;

	@Override
	public void execute(int[] data, L1PcInstance pc, L1ItemInstance item) {
		// Any positive dominate power returns early, so nothing is consumed and no player field
		// changes.
		final int VALUE = L1BuffUtil.getDominatePower(pc);
		if (VALUE > 0) {
			pc.sendPackets(new S_ServerMessage(L1TeleportLoc.getText("") + VALUE + ConfigGameTeleport_10.getText("")));
			return;
		}

		if (consumeItem) {
			pc.getInventory().removeItem(item, 1L);
		}
		pc.setValue(value);
		pc.setEffectId(effectId);
		
		if (skillSeconds > 0) {
			// Duration is the configured seconds times 1000; for example, 45 becomes 45000.
			pc.setSkillEffect(5009, skillSeconds * 1000);
			pc.sendPackets(new S_ServerMessage(L1TeleportLoc.getText("")));
			pc.sendPackets(new S_ServerMessage(ConfigGameTeleport_10.getText("")));
		}
	}

	public static ItemExecutor get() {
		return new PowerItem4();
	}

	private PowerItem4() {
	}

	@Override
	public String[] get_set() {
		return new String[] { String.valueOf(value), String.valueOf(effectId) };
	}

	@Override
	public void set_set(String[] set) {
		// each setting is parsed on its own, so one bad entry does not skip the rest
		try {
			value = Integer.parseInt(set[1]);
		} catch (Exception e) {
		}
		try {
			// Index 2 holds the seconds. If the array is shorter, the value stays 0 and no timed
			// effect runs.
			skillSeconds = Integer.parseInt(set[2]);
		} catch (Exception e) {
		}
		try {
			effectId = Integer.parseInt(set[3]);
		} catch (Exception e) {
		}
		try {
			consumeItem = Boolean.parseBoolean(set[4]);
		} catch (Exception e) {
		}
	}
}
