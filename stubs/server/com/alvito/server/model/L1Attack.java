package com.alvito.server.model;

import java.util.Random;

import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_DoActionGFX;

/**
 * Stand-in for physical combat: a player's hit always lands, for the weapon's damage (a roll of 1 to its small
 * damage, as the core knows no target sizes, plus its enchant level; a fist's 1-2) plus the attacker's damage-up
 * (bow damage-up with a bow), then its elemental power (L1AttackPower).
 */
public class L1Attack {

	/** The attack action. */
	private static final int ACTION_ATTACK = 1;

	/** The weapon type (type1) of a bow. */
	private static final int BOW = 20;

	private static final Random _random = new Random();

	private final L1PcInstance _pc;

	private final L1Character _target;

	public L1Attack(final L1PcInstance pc, final L1Character target) {
		_pc = pc;
		_target = target;
	}

	/** Shows the attack, then deals its damage to the target. */
	public void action() {
		_pc.sendPacketsAll(new S_DoActionGFX(_pc.getId(), ACTION_ATTACK));
		final L1ItemInstance weapon = _pc.getWeapon();
		final int dmgup = (weapon != null && weapon.getItem().getType1() == BOW) ? _pc.getBowDmgup() : _pc.getDmgup();
		int dmg;
		if (weapon == null) {
			dmg = 1 + _random.nextInt(2) + dmgup;
		} else {
			dmg = 1 + _random.nextInt(Math.max(1, weapon.getItem().getDmgSmall())) + weapon.getEnchantLevel() + dmgup;
			dmg = new L1AttackPower(_pc, _target, weapon.getAttrEnchantKind(), weapon.getAttrEnchantLevel())
					.set_item_power(dmg);
		}
		if (_target instanceof L1PcInstance) {
			((L1PcInstance) _target).receiveDamage(_pc, dmg, false, false);
		} else if (_target instanceof L1NpcInstance) {
			((L1NpcInstance) _target).receiveDamage(_pc, dmg);
		}
	}
}
