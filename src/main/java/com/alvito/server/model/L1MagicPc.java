/*
 * Computes the outcome of a spell cast by a player character on another player or on an NPC:
 * whether it lands, how much damage or healing it does, and how that damage and any mana drain are
 * applied. The constructor records the caster and picks a calculation type, 1 for a player target
 * and 2 otherwise, and every public method branches on that type and reads the target field it
 * set. calcMagicDamage builds a raw value from skill dice in calcBaseMagicDamage, passes it
 * through a per-target chain of bonuses, crystal procs and reductions, and finally scales it by
 * the target's magic resistance. commit takes a damage value and a drain amount, applies them to
 * the target, shows damage digits to the caster and can send a text report to accounts with an
 * access level.
 */
package com.alvito.server.model;

import com.alvito.config.ConfigAlt;
import com.alvito.config.ConfigArmorSpecial;
import com.alvito.config.ConfigBossCrystal02;
import com.alvito.config.ConfigBossCrystal07;
import com.alvito.config.ConfigBossCrystal09;
import com.alvito.config.ConfigBossCrystal10;
import com.alvito.config.ConfigBossCrystal11;
import com.alvito.config.ConfigBossCrystal12;
import com.alvito.config.ConfigBossCrystal13;
import com.alvito.config.ConfigBossCrystal17;
import com.alvito.config.ConfigBossCrystal20;
import com.alvito.config.ConfigEggSet;
import com.alvito.config.ConfigOtherSet2;
import com.alvito.config.ConfigSkillElf;
import com.alvito.config.ConfigSkillKnight;
import com.alvito.config.ConfigSkillWizard;
import com.alvito.config.ConfigWeaponSpecial;
import com.alvito.server.datatables.SkillEvolutionTable;
import com.alvito.server.datatables.SkillsTable;
import com.alvito.server.model.Instance.L1DeInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.Instance.L1PetInstance;
import com.alvito.server.model.Instance.L1SummonInstance;
import com.alvito.server.serverpackets.A_ColorMessage;
import com.alvito.server.serverpackets.S_CurseBlind;
import com.alvito.server.serverpackets.S_DoActionGFX;
import com.alvito.server.serverpackets.S_Liquor;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1SkillEvolution;
import com.alvito.server.templates.L1Skills;
import com.alvito.server.timecontroller.server.ServerWarExecutor;
import com.galvarix.L1Blend;
import com.galvarix.L1WilliamBossSystemMessage;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Caster, targets, calculation type, random source and weapon (_pc, _targetPc, _targetNpc,
 * _calcType, _random, _weapon) are fields inherited from L1MagicMode; this class fills and reads
 * them.
 */
public class L1MagicPc extends L1MagicMode {

	/**
	 * Used only to log exceptions from the two damage-applying methods and from the skill-effect
	 * loop in calcPcMagicDamage.
	 */
	private static final Log LOG = LogFactory.getLog(L1MagicPc.class);

	/**
	 * A null caster leaves every field unset, so callers must pass a non-null pc. Any target that
	 * is not an L1PcInstance is cast to L1NpcInstance: a null target gives type 2 with a null
	 * _targetNpc, and any other character type throws ClassCastException.
	 */
	public L1MagicPc(final L1PcInstance pc, final L1Character target) {
		if (pc == null) {
			return;
		}

		_pc = pc;

		if (target instanceof L1PcInstance) {
			_calcType = 1; // PC 對 PC
			_targetPc = (L1PcInstance) target;

		} else {
			_calcType = 2; // PC 對 NPC
			_targetNpc = (L1NpcInstance) target;
		}
	}

	/**
	 * 取得善惡質
	 *
	 * @return
	 */
	private int getLawfulness() {
		// Feeds calcHealing, where only a positive lawful value raises the healing amount.
		return _pc.getLawful();
	}

	/**
	 * 套用傷害並顯示傷害數字
	 */
	@Override
	public void commit(final int damage, final int drain) {
		// The same switch that applies the damage also picks the target whose id the digit effects
		// and reports use below.
		L1Character target = null;
		switch (_calcType) {
		case 1:
			target = _targetPc;
			applyDamageToPc(damage, drain);
			break;
		case 2:
			target = _targetNpc;
			applyDamageToNpc(damage, drain);
			break;
		}

		/** 攻擊動畫 **/
		int attack_GFX1 = -1;
		// -1 marks a digit slot that is not shown; non-positive damage leaves even the units slot
		// at -1, which the sending step turns into the single effect 16150.
		int attack_GFX2 = -1;
		int attack_GFX3 = -1;
		int attack_GFX4 = -1;
		int attack_GFX5 = -1;
		int attack_GFX6 = -1;

		/** 現身判斷 **/
		if (_pc.is_attack_view() == true && damage > 0) {// 成功

			/** 個位數 **/
			attack_GFX1 = (int) ((damage / Math.pow(10, 0)) % 10) + 18000;
			// Each digit maps to an effect id by adding a per-place offset: for 347, 347 % 10 = 7
			// gives 18007, 347 / 10 = 34.7, % 10 = 4.7 truncated to 4 gives 18014, and 3.47
			// truncated to 3 gives 18023. Higher places are computed only once damage reaches
			// them, so their slots stay at -1.
			if (damage >= 10) {
				/** 十位數 **/
				attack_GFX2 = (int) ((damage / Math.pow(10, 1)) % 10) + 18010;
				if (damage >= 100) {
					/** 百位數 **/
					attack_GFX3 = (int) ((damage / Math.pow(10, 2)) % 10)
							+ 18020;

					if (damage >= 1000) {
						/** 千位數 **/
						attack_GFX4 = (int) ((damage / Math.pow(10, 3)) % 10)
								+ 18030;

						if (damage >= 10000) {
							/** 萬位數 **/
							attack_GFX6 = (int) ((damage / Math.pow(10, 4)) % 10)
									+ 18040;

							if (damage >= 2000) {
								/** 十萬位數 **/
								attack_GFX5 = (int) ((damage / Math.pow(10, 5)) % 10)
										+ 17020;
							}
						}
					}
				}
			}
		}

		/** 現身封包 **/
		if (_pc.is_attack_view()) {
			/** 個位數 **/
			if (attack_GFX1 != -1) {
				// Packets go out from the lowest digit upward and a place is sent only if every
				// lower place was; they use the caster's sendPackets rather than broadcastPacket.
				_pc.sendPackets(new S_SkillSound(target.getId(), attack_GFX1));

				/** 十位數 **/
				if (attack_GFX2 != -1) {
					_pc.sendPackets(new S_SkillSound(target.getId(), attack_GFX2));

					/** 百位數 **/
					if (attack_GFX3 != -1) {
						_pc.sendPackets(new S_SkillSound(target.getId(), attack_GFX3));

						/** 千位數 **/
						if (attack_GFX4 != -1) {
							_pc.sendPackets(new S_SkillSound(target.getId(), attack_GFX4));

							/** 萬位數 **/
							if (attack_GFX6 != -1) {
								_pc.sendPackets(new S_SkillSound(target.getId(), attack_GFX6));

								/** 十萬位數 **/
								if (attack_GFX5 != -1) {
									_pc.sendPackets(new S_SkillSound(target.getId(), attack_GFX5));
								}
							}
						}
					}
				}
			} else { // 失敗
				// Reached when attack view is on but damage was zero or negative, so the units
				// slot was never filled.
				_pc.sendPackets(new S_SkillSound(target.getId(), 16150));
			}
		}

		/** 攻擊報告 **/
		if (!ConfigAlt.ALT_ATKMSG) {
			// Text reports are off unless the ALT_ATKMSG setting is enabled.
			return;
		}
		// Player-versus-player reports continue when either side has an access level above 0;
		// player-versus-NPC reports need the caster to have one.
		if ((_calcType == 1) && (_pc.getAccessLevel() == 0)
				&& (_targetPc.getAccessLevel() == 0)) {
			return;
		} else if ((_calcType == 2)
				&& (_pc.getAccessLevel() == 0)) {
			return;
		}

		if (_calcType == 1) {
			StringBuilder stringBuilderA = new StringBuilder();
			// Caster and target each get their own message 166, built only for the side whose
			// access level is above 0; the text between names and numbers comes from the decode
			// calls. The HP shown is read after the damage was applied above.
			if (_pc.getAccessLevel() > 0) { // 訊息分開
				stringBuilderA.append(L1Blend.decode(""));
				stringBuilderA.append(_pc.getName() + ConfigBossCrystal02.decode(""));
				stringBuilderA.append(_targetPc.getName() + L1Blend.decode(""));
				stringBuilderA.append(ConfigBossCrystal02.decode("") + damage);
				stringBuilderA.append(L1Blend.decode("") + _targetPc.getCurrentHp());

				_pc.sendPackets(new S_ServerMessage(166, stringBuilderA.toString()));
			}
			if (_targetPc.getAccessLevel() > 0) {
				StringBuilder stringBuilderB = new StringBuilder();
				stringBuilderB.append(ConfigBossCrystal02.decode(""));
				stringBuilderB
						.append(_pc.getName() + L1Blend.decode(""));
				stringBuilderB
						.append(_targetPc.getName() + ConfigBossCrystal02.decode(""));
				stringBuilderB.append(L1Blend.decode("") + damage);
				stringBuilderB.append(ConfigBossCrystal02.decode("") + _targetPc.getCurrentHp());
				_targetPc.sendPackets(new S_ServerMessage(166,
						stringBuilderB.toString()));
			}

		} else if (_calcType == 2) {
			// Only the caster can get a report against an NPC, and the NPC is named by its name
			// id.
			if (_pc.getAccessLevel() > 0) { // 訊息分開
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(L1Blend.decode(""));
				stringBuilder
						.append(_pc.getName() + ConfigBossCrystal02.decode(""));
				stringBuilder.append(_targetNpc.getNameId()
						+ L1Blend.decode(""));
				stringBuilder.append(ConfigBossCrystal02.decode("") + damage);
				stringBuilder.append(L1Blend.decode("") + _targetNpc.getCurrentHp());
				_pc.sendPackets(new S_ServerMessage(166,
						stringBuilder.toString()));
			}
		}

	}

	/**
	 * 法術命中判斷
	 */
	@Override
	public boolean calcProbabilityMagic(final int skillId) {
		// ●●●● 變數 ●●●●

		int rnd = 0; // 命中機率

		// Returns true when the spell lands. Early exits settle fixed cases per target type;
		// otherwise a chance from calcProbabilityValue is clamped and compared with a roll of 1 to
		// 100, and a report or miss effect may follow.
		boolean isSuccess = false; // 判斷

		switch (_calcType) {
		case 1:
			/** 對自己、同盟、同隊必定成功 **/
			if ((skillId == 44) && (_pc != null) && (_targetPc != null)) {
				// 自身
				if (_pc.getId() == _targetPc.getId()) {
					// Skill 44 always succeeds on the caster itself, on a member of the same clan,
					// or on a party member; a clan id of 0 counts as no clan, so two clanless
					// players do not match.
					return true;

				} else {
					// 同盟
					if ((_pc.getClanid() > 0)
							&& (_pc.getClanid() == _targetPc.getClanid())) {
						return true;
					}

					// 同隊
					if (_pc.isInParty() && _pc.getParty().isMember(_targetPc)) {
						return true;
					}
				}
			}

			/** 安全區域 **/
			if (!checkSafetyZoneForPc(skillId)) {
				// Fails when either side stands in a safety zone and the skill is listed in NZONE.
				return false;

			} else if (_targetPc.hasSkillEffect(157)
					&& (skillId != 27) && (skillId != 44)) {
				// A target under effect 157 ignores every skill except 27 and 44.
				return false;

			} else if (_targetPc.hasSkillEffect(5007)
					&& (_targetPc.getValue() > _random.nextInt(100))) {
				// Effect 5007 blocks with a percent chance from the target's getValue():
				// nextInt(100) gives 0 to 99, so a value of 30 blocks on 30 of the 100 outcomes.
				// The target is told by a system message.
				_targetPc.sendPackets(new S_SystemMessage(
						ConfigBossCrystal02.decode("")));
				return false;

			} else if (calcEvasion()) {
				// 迴避命中計算
				return false;
			}

			break;
		case 2:
			if (_targetNpc != null) {
				// Among NPCs only L1DeInstance targets are subject to the safety-zone rule.
				if (_targetNpc instanceof L1DeInstance) {
					if (!checkSafetyZoneForNpc(skillId)) {
						return false;
					}
				}

				// 特定外型的 NPC 需裝備指定道具
				int npcGfxId = _targetNpc.getNpcTemplate().get_gfxid();
				// NPCs drawn with graphic 2412 can only be affected while the caster has item
				// 20046 equipped.
				switch (npcGfxId) {
				case 2412:
					if (!_pc.getInventory().checkEquipped(20046)) {
						return false;
					}
					break;
				default:
					break;
				}

				/** 需具備指定技能效果的 NPC **/
				final int npcId = _targetNpc.getNpcTemplate().get_npcId();
				Integer integer = L1AttackList.SKNPC.get(npcId);
				// SKNPC maps an NPC id to a skill effect the caster must carry; without it the
				// spell fails. calcNpcMagicDamage repeats this check, so damage is zero as well.
				if ((integer != null) && !_pc.hasSkillEffect(integer)) {
					return false;

				}

				/** 攻擊者變身外型限定 **/
				integer = L1AttackList.PLNPC.get(npcId);
				// PLNPC maps an NPC id to a polymorph graphic; a caster currently shown with that
				// graphic cannot affect the NPC.
				if ((integer != null)
						&& integer.equals(_pc.getTempCharGfx())) {

					return false;
				}

				/** 技能無效的 NPC **/
				if (L1AttackList.DNNPC.containsKey(npcId)) {
					// DNNPC lists, per NPC id, the skill ids that always fail against it.
					final Integer[] integerS = L1AttackList.DNNPC.get(npcId);
					for (final Integer integer1 : integerS) {
						if (integer1.equals(skillId)) {
							return false;
						}
					}
				}
			}

			// Against an NPC, skill 44 skips the roll once the NPC-specific checks above have
			// passed.
			if (skillId == 44) {
				return true;
			}

			// Same effect-157 immunity as for player targets.
			if (_targetNpc.hasSkillEffect(157)
					&& (skillId != 27) && (skillId != 44)) {
				return false;
			}

			break;
		}

		// ●●●● 命中判斷 ●●●●
		rnd = calcProbabilityValue(skillId);
		// rnd1 runs from 1 to 100 and the chance is clamped to 1..90, so a spell that gets here
		// lands at least 1% and at most 90% of the time unless evolution raises it. A GM player
		// target gets -1 from calcProbabilityValue, which the clamp turns into 1%.
		int rnd1 = _random.nextInt(100) + 1;
		rnd = Math.min(rnd, 90);
		rnd = Math.max(rnd, 1);

		/** 技能進化 **/
		ArrayList<L1SkillEvolution> Evolution = SkillEvolutionTable.get().get(_pc, skillId);
		// Entries come per caster and skill; the first whose level equals the caster's
		// getTurnLevel() adds its getRom() after the clamp, so the cap can be passed: 120 clamps
		// to 90, plus 15 gives 105, which beats every roll. The values are also printed to
		// standard output.
		if (Evolution != null) {
			for (L1SkillEvolution mat : Evolution) {
				if (_pc.getTurnLevel() == mat.getMeteLevel()) {
					rnd += mat.getRom();
					System.out.println(L1Blend.decode("") + rnd);
					System.out.println(ConfigBossCrystal02.decode("") + mat.getRom());
					break;
				}
			}
		}

		// Equality counts as a hit, so a chance of 40 succeeds on rolls 1 through 40.
		if (rnd >= rnd1) {
			isSuccess = true;
		}

		// ●●●● 攻擊報告 ●●●●
		if (!ConfigAlt.ALT_ATKMSG) {
			// Without ALT_ATKMSG the result returns with no report and no miss effect.
			return isSuccess;
		}

		switch (_calcType) {
		case 1:
			// GM casters get a colored report with hit or miss and the final chance after clamp
			// and evolution.
			if (_pc.isGm()) { // 訊息分開
				final StringBuilder stringBuilderA = new StringBuilder();
				stringBuilderA.append(L1Blend.decode(""));
				stringBuilderA
						.append(_pc.getName() + ConfigBossCrystal02.decode(""));
				stringBuilderA
						.append(_targetPc.getName() + L1Blend.decode(""));
				stringBuilderA
						.append((isSuccess) ? ConfigBossCrystal02.decode("") : L1Blend.decode(""));
				stringBuilderA.append(ConfigBossCrystal02.decode("") + rnd
						+ L1Blend.decode(""));
				final A_ColorMessage colorMsg = new A_ColorMessage(
						15, stringBuilderA.toString());

				_pc.sendPackets(colorMsg);
			}
			/** 顯示未命中 **/
			if ((_pc.getDmgMessage() == 1) && !isSuccess) {
				// With damage messages set to 1, the caster sees effect 14150 on the target after
				// a miss.
				_pc.sendPackets(new S_SkillSound(_targetPc.getId(), 14150));
			}

			// A GM target gets its own mirrored report.
			if (_targetPc.isGm()) { // 訊息分開
				final StringBuilder stringBuilderB = new StringBuilder();
				stringBuilderB.append(ConfigBossCrystal02.decode(""));
				stringBuilderB
						.append(_pc.getName() + L1Blend.decode(""));
				stringBuilderB
						.append(_targetPc.getName() + ConfigBossCrystal02.decode(""));
				stringBuilderB
						.append((isSuccess) ? L1Blend.decode("") : ConfigBossCrystal02.decode(""));
				stringBuilderB.append(L1Blend.decode("") + rnd
						+ ConfigBossCrystal02.decode(""));

				final A_ColorMessage colorMsg = new A_ColorMessage(
						15, stringBuilderB.toString());
				_targetPc.sendPackets(colorMsg);
			}
			break;
		case 2:
			// Same report for an NPC target, using the NPC's name.
			if (_pc.isGm()) { // 訊息分開
				final StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(L1Blend.decode(""));
				stringBuilder
						.append(_pc.getName() + ConfigBossCrystal02.decode(""));
				stringBuilder.append(_targetNpc.getName()
						+ L1Blend.decode(""));
				stringBuilder
						.append((isSuccess) ? ConfigBossCrystal02.decode("") : L1Blend.decode(""));
				stringBuilder.append(ConfigBossCrystal02.decode("") + rnd
						+ L1Blend.decode(""));
				final A_ColorMessage colorMsg = new A_ColorMessage(
						15, stringBuilder.toString());
				_pc.sendPackets(colorMsg);
			}

			/** 顯示未命中 **/
			if ((_pc.getDmgMessage() == 1) && !isSuccess) {
				_pc.sendPackets(new S_SkillSound(_targetNpc.getId(), 14150));
			}
			break;
		}

		return isSuccess;
	}

	// 攻擊力具防禦破壞(增減傷害)
	@Override
	public int calcMagicDamage(final int skillId) {
		// Picks the per-target pipeline, then applies steps shared by both targets in a fixed
		// order: weapon magic crit, skill evolution bonus and last the magic-resistance scaling,
		// so resistance also scales every bonus added before it.
		int damage = 0;

		switch (_calcType) {
		case 1:
			damage = calcPcMagicDamage(skillId);
			break;
		case 2:
			damage = calcNpcMagicDamage(skillId);
			break;
		}

		// 武器魔法爆擊
		if (_pc.getEnchantWeaponMagicCritRate() > 0) {
			Random _random = new Random();
			// Crit uses a strict less-than against a roll of 1 to 100: a rate of 10 hits on rolls
			// 1 to 9, so 9%. A new Random is made here instead of the shared _random. The flat
			// crit damage is added before the rate multiplies, so 100 damage, +20 crit and rate
			// 1.5 give 180.
			if (_random.nextInt(100) + 1 < _pc
					.getEnchantWeaponMagicCritRate()) {
				damage += _pc.getEnchantWeaponMagicCritDmg();
				// 爆擊傷害倍率
				if (_pc.getEnchantWeaponMagicCritDmgRate() > 0) {
					damage = (int) (damage * _pc
							.getEnchantWeaponMagicCritDmgRate());
				}
				// 連動顯效
				if ((_pc.getEnchantWeaponCritGfx() > 0) && (_targetNpc != null)) {
					// The crit graphic is broadcast only when the target is an NPC.
					_targetNpc.broadcastPacketAll(new S_SkillSound(
							_targetNpc.getId(), _pc.getEnchantWeaponCritGfx()));
				}
			}
		}
		/** 技能進化 **/
		ArrayList<L1SkillEvolution> Evolution = SkillEvolutionTable.get().get(_pc, skillId);
		// Only the first entry matching the caster's turn level adds its getDmage() amount; the
		// values are also printed.
		if (Evolution != null) {
			for (L1SkillEvolution mat : Evolution) {
				if (_pc.getTurnLevel() == mat.getMeteLevel()) {
					damage += mat.getDmage();
					System.out.println(ConfigBossCrystal02.decode("") + damage);
					System.out.println(L1Blend.decode("") + mat.getDmage());
					break;
				}
			}
		}

		// 魔防減傷
		damage = applyMrReduction(damage);
		return damage;
	}

	/**
	 * 依目標魔防修正魔法傷害
	 *
	 * @param i 傷害
	 * @return 修正後傷害
	 */
	private int applyMrReduction(int i) {
		// Scales damage by a factor that drops 0.01 per step of target MR above the caster's
		// original magic hit. MRDMG gives, for an exact MR value, the step size and the base
		// factor; other values use 11 and 0.5. With defaults, MR 100 and magic hit 12 give
		// floor(88 / 11) = 8 steps and a factor of 0.42, so 200 damage becomes 84. Magic hit above
		// MR gives negative steps and a factor above the base.
		int targetMr = getTargetMr();
		double mrCoefficient = 0; // 魔防修正係數
		double mrFloor = 0; // 魔防修正基準值
		final Double[] mrDmg = L1AttackList.MRDMG.get(new Integer(targetMr));
		if (mrDmg != null) {
			mrCoefficient = mrDmg[0].doubleValue();
			mrFloor = mrDmg[1].doubleValue();
		} else {
			// 預設值
			mrCoefficient = 11;
			mrFloor = 0.5;
		}
		double mrBits = Math.floor((targetMr - _pc
				.getOriginalMagicHit()) / mrCoefficient);
		double mrRevision = mrFloor - (0.01 * mrBits);
		// The cast truncates toward zero. With the defaults the factor reaches 0 once MR exceeds
		// magic hit by 550, and is below 0 from 561 on, which makes the result negative.
		i = (int) ((i * mrRevision));
		return i;
	}


	/**
	 * 取得魔法攻擊提升值
	 *
	 * @return
	 */
	private int getMagicBonus() {
		// Counts toward the dice rolled in calcHealing and in calcProbabilityValue.
		return _pc.getMagicBonus();
	}

	/**
	 * 實行對 NPC 傷害
	 *
	 * @param damage
	 * @param drainMana
	 */
	private void applyDamageToNpc(int damage, int drainMana) {
		// The drained amount comes from the NPC's drainMana, whose return value is added to the
		// caster's MP. An NPC with no MP resets the drain to 0, so ReceiveManaDamage still runs
		// but with nothing. Mana damage is passed before hit damage, and any exception is logged
		// and not rethrown, so the caller is not told the damage failed.
		try {
			// 魔力吸收
			if (drainMana > 0) {
				if (_targetNpc.getCurrentMp() > 0) {
					final int drainValue = _targetNpc.drainMana(drainMana);
					int targetMp = _pc.getCurrentMp() + drainValue;
					_pc.setCurrentMp(targetMp);

				} else {
					drainMana = 0;
				}
			}
			_targetNpc.ReceiveManaDamage(_pc, drainMana);
			_targetNpc.receiveDamage(_pc, damage);
		} catch (final Exception e) {
			LOG.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * 治癒量計算
	 */
	@Override
	public int calcHealing(final int skillId) {
		// Rolls the skill's dice a number of times equal to its damage value plus the caster's
		// magic bonus capped at 10; getDamageDiceCount is not used here. Dice 4, value 2 and bonus
		// 3 give five rolls of 1 to 4, totalling 5 to 20. The dice size must be positive, since
		// Random.nextInt throws on 0.
		final L1Skills skill = SkillsTable.get().getTemplate(skillId);
		final int dice = skill.getDamageDice();
		final int value = skill.getDamageValue();
		int magicDamage = 0;
		final int magicBonus = Math.min(getMagicBonus(), 10);
		int diceCount = value + magicBonus;

		for (int i = 0; i < diceCount; i++) {
			magicDamage += (_random.nextInt(dice) + 1);
		}

		/** 善惡值提升治癒效果 */
		double bonusHealRate = 1;
		// A positive lawful value raises healing in proportion, to almost double at 32767; zero or
		// negative leaves the rate at 1.
		if (getLawfulness() > 0) {
			bonusHealRate += (double) getLawfulness() / 32768D;
		}

		// Truncation happens here and again after the leverage step, where getLeverage() counts in
		// tenths: lawful 16384 turns 12 into 18, and leverage 10 then keeps 18 while 15 would make
		// 27.
		magicDamage = (int) (magicDamage * bonusHealRate);

		// 魔力提升魔法綜合效果
		magicDamage = (int) (magicDamage * ((double) getLeverage() / (double) 10));

		return magicDamage;
	}

	/**
	 * 魔法傷害
	 */
	private int calcBaseMagicDamage(final int skillId) {
		// Base spell damage before any target-specific step: dice total plus flat value, plus clan
		// and guardian bonuses, scaled by an attribute and intelligence coefficient, with a
		// possible crit for low-level skills, and flat caster bonuses added at the end.
		final L1Skills l1skills = SkillsTable.get().getTemplate(skillId);
		final int dice = l1skills.getDamageDice();
		final int diceCount = l1skills.getDamageDiceCount();
		final int value = l1skills.getDamageValue();
		int totalDamage = 0;
		int magicdamage = 0;
		int intel = 0;

		for (int i = 0; i < diceCount; i++) {
			magicdamage += (_random.nextInt(dice) + 1);
		}
		totalDamage = magicdamage + value;

		if (_pc.getClanid() != 0) { // クランに加入している
			// The clan bonus is added only when the caster belongs to a clan, and the sum is
			// truncated to int.
			totalDamage = (int) (totalDamage + getDamageUpByClan(_pc));
		}

		/** 守護戰爭 */
		switch (_pc.guardianEncounter()) {
		// guardianEncounter values 3, 4 and 5 add 1, 2 and 3; any other value adds nothing.
		case 3:
			totalDamage += 1;
			break;
		case 4:
			totalDamage += 2;
			break;
		case 5:
			totalDamage += 3;
			break;
		default:
			break;
		}

		/** SP */
		final int spByItem = getTargetSp();

		// Effective intelligence is INT plus the value from getTargetSp minus 12, floored at 1:
		// INT 18 with 10 gives 16.
		intel = _pc.getInt() + spByItem - 12;

		if (intel <= 0) {
			intel = 1;
		}

		double attrDeffence = calcAttrResistance(l1skills.getAttr());
		// coefficient = 1 - attribute resistance + 3 * intel / 32, never below 0. With intel 16
		// and resistance 0.2 it is 1 - 0.2 + 1.5 = 2.3, so a total of 30 becomes 69 once the
		// compound assignment truncates back to int. A resistance large enough to make it negative
		// gives 0 from this part.
		double coefficient = (1.0 - attrDeffence + (3.0 * (double) intel / 32.0));

		if (coefficient < 0) {
			coefficient = 0;
		}

		totalDamage *= coefficient;

		int criticalRate = _random.nextInt(100) + 1;
		// 直接傷害魔法加入強力暴擊效果
		if (l1skills.getSkillLevel() <= 6) {
			// Skills of level 6 or lower crit at 10% plus the caster's original magic critical:
			// with 5, rolls 1 to 15 of 1 to 100 multiply the total by 1.5.
			if (criticalRate <= (10 + _pc.getOriginalMagicCritical())) {
				totalDamage *= 1.5;
			}
		}

		// These three flat bonuses come after the crit, so the crit never multiplies them.
		return totalDamage + _pc.getOriginalMagicDamage()
				+ _pc.getMagicDmgModifier() + _pc.getMagicDmgUp();
	}

	/**
	 * 檢查安全區域
	 *
	 * @param skillId
	 * @return
	 */
	private boolean checkSafetyZoneForNpc(final int skillId) {
		// Returns false only when both caster and NPC exist, at least one is in a safety zone and
		// NZONE has an entry for the skill; a missing caster or target counts as allowed.
		if ((_pc != null) && (_targetNpc != null)) {
			if ((_pc.isSafetyZone()) || (_targetNpc.isSafetyZone())) {
				if (L1AttackList.NZONE.get(skillId) != null) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 對 PC 加入魔法攻擊的總傷害計算式
	 *
	 * @param skillId
	 * @return damage
	 */
	private int calcPcMagicDamage(final int skillId) {
		// Full damage against a player: base damage, caster bonuses and multipliers, weapon
		// crystal procs with their side effects on the target, accessory procs, then the target's
		// reductions, immunities, reflection, defensive crystals and finally weapon magic crit.
		// Each multiplier scales everything added before it, and the flat reductions come after
		// all multipliers. The result is never negative.
		if (_targetPc == null) {
			return 0;
		}

		// dmg0 ends with 0 for targets it rejects, before any proc fires or any item is consumed.
		if (dmg0(_targetPc)) {
			return 0;
		}

		int damage = 0;

		if (skillId == 108) {
			// Skill 108 uses the caster's current MP as damage and skips both the dice and the
			// leverage scaling.
			damage = _pc.getCurrentMp();

		} else {
			damage = calcBaseMagicDamage(skillId);
			// The compound assignment truncates: leverage 12 on 55 gives 66.
			damage *= ((double) getLeverage() / (double) 10);
		}

		/** PC輕加傷 */
		if (_pc.getAddDmgModifier() > 0) {
			damage += _pc.getAddDmgModifier();
		}

		/** PC魔攻加傷 */
		if (_pc.getMagicModifierDmg() > 0) {
			damage += _pc.getMagicModifierDmg();
		}

		/** 裝備魔法傷害倍率 */
		if ((_pc.getOtherMagiDmgPercentByItem() > 0)
				&& (_pc.getOtherMagiDmgRPercentByItem() > 0)) {
			// The item value is a whole multiplier in percent, not an increase: 150 gives 1.5
			// times damage, 80 gives 0.8 times. Its chance is a roll of 1 to 100 at most the
			// second value.
			if (_random.nextInt(100) + 1 <= _pc
					.getOtherMagiDmgRPercentByItem()) {
				final double o = _pc.getOtherMagiDmgPercentByItem() / 100.0;
				damage *= o;
			}
		}

		/** PC魔法傷害增加(%) */
		if (_pc.getMagiDmgPercent() > 0) {
			// Adds a percentage: 20 gives 1.2 times.
			final double i = 1 + _pc.getMagiDmgPercent()
					* 0.01;
			damage *= i;
		}

		/** PC加倍武器大傷害率 **/
		if ((_pc.getDoubleDmg() > 0)
				&& (_random.nextInt(100) + 1 <= _pc.getDoubleDmg())) {
			// The weapon and armor rolls share the getDoubleDmg chance but roll separately with
			// their own config multipliers, so both can fire on one cast: two 50% boosts give 2.25
			// times. The graphic is sent to the caster and broadcast.
			final double i = 1 + ConfigWeaponSpecial.DoubleDmgHurt
					* 0.01;
			damage *= i;
			if (ConfigWeaponSpecial.Gfx > 0) {
				_pc.sendPackets(new S_SkillSound(_targetPc.getId(),
						ConfigWeaponSpecial.Gfx));
				_pc.broadcastPacket(new S_SkillSound(_targetPc.getId(),
						ConfigWeaponSpecial.Gfx));
			}
		}

		/** PC加倍防具中大傷害率 **/
		if ((_pc.getDoubleDmg() > 0)
				&& (_random.nextInt(100) + 1 <= _pc.getDoubleDmg())) {
			final double i = 1 + ConfigArmorSpecial.DoubleDmgHurt
					* 0.01;
			damage *= i;
			if (ConfigArmorSpecial.Gfx > 0) {
				_pc.sendPackets(new S_SkillSound(_targetPc.getId(),
						ConfigArmorSpecial.Gfx));
				_pc.broadcastPacket(new S_SkillSound(_targetPc.getId(),
						ConfigArmorSpecial.Gfx));
			}
		}

		/** PC使用武器BOSS魔法加傷水晶1-10 **/
		if ((_pc.getWeapon() != null)
				&& ((_pc.getWeapon().getUpdateOtherBossCrystal() >= 81) && (_pc
						.getWeapon().getUpdateOtherBossCrystal() <= 90))) {
			// Weapon crystal values 81 to 90 select a level; the per-mille roll nextInt(1000) + 1
			// <= i means an i of 50 is a 5% chance. A hit adds the caster's INT times the level's
			// multiplier, e.g. INT 30 and 1.5 add 45, and the target is told by message 2009.
			int i = 0;
			double bx = 0;
			switch (_pc.getWeapon().getUpdateOtherBossCrystal()) {
			case 81: // 1水晶
				i = ConfigBossCrystal09.B09_LV1_RND;
				bx = ConfigBossCrystal09.B09_LV1_DMG;
				break;

			case 82: // 2水晶
				i = ConfigBossCrystal09.B09_LV2_RND;
				bx = ConfigBossCrystal09.B09_LV2_DMG;
				break;

			case 83: // 3水晶
				i = ConfigBossCrystal09.B09_LV3_RND;
				bx = ConfigBossCrystal09.B09_LV3_DMG;
				break;

			case 84: // 4水晶
				i = ConfigBossCrystal09.B09_LV4_RND;
				bx = ConfigBossCrystal09.B09_LV4_DMG;
				break;

			case 85: // 5水晶
				i = ConfigBossCrystal09.B09_LV5_RND;
				bx = ConfigBossCrystal09.B09_LV5_DMG;
				break;

			case 86: // 6水晶
				i = ConfigBossCrystal09.B09_LV6_RND;
				bx = ConfigBossCrystal09.B09_LV6_DMG;
				break;

			case 87: // 7水晶
				i = ConfigBossCrystal09.B09_LV7_RND;
				bx = ConfigBossCrystal09.B09_LV7_DMG;
				break;

			case 88: // 8水晶
				i = ConfigBossCrystal09.B09_LV8_RND;
				bx = ConfigBossCrystal09.B09_LV8_DMG;
				break;

			case 89: // 9水晶
				i = ConfigBossCrystal09.B09_LV9_RND;
				bx = ConfigBossCrystal09.B09_LV9_DMG;
				break;

			case 90: // 10水晶
				i = ConfigBossCrystal09.B09_LV10_RND;
				bx = ConfigBossCrystal09.B09_LV10_DMG;
				break;
			}

			if (_random.nextInt(1000) + 1 <= i) {
				damage += _pc.getInt() * bx;
				_pc.sendPackets(new S_SkillSound(_targetPc.getId(),
						ConfigBossCrystal09.B09_GFX));
				_pc.broadcastPacket(new S_SkillSound(_targetPc.getId(),
						ConfigBossCrystal09.B09_GFX));
				_targetPc
						.sendPackets(new S_SystemMessage(
								L1WilliamBossSystemMessage
								.ShowMessage(2009)));
			}

		}

		/** PC使用武器BOSS水晶1-10 (目標狀態 9502) **/
		if ((_pc.getWeapon() != null)
				&& ((_pc.getWeapon().getUpdateOtherBossCrystal() >= 91) && (_pc
						.getWeapon().getUpdateOtherBossCrystal() <= 100))) {
			// Values 91 to 100 put effect 9502 on the target for the level's x times 1000 and
			// notify it with message 2010.
			int i = 0;
			int x = 0;
			switch (_pc.getWeapon().getUpdateOtherBossCrystal()) {
			case 91: // 1水晶
				i = ConfigBossCrystal10.B10_LV1_RND;
				x = ConfigBossCrystal10.B10_LV1_S;
				break;

			case 92: // 2水晶
				i = ConfigBossCrystal10.B10_LV2_RND;
				x = ConfigBossCrystal10.B10_LV2_S;
				break;

			case 93: // 3水晶
				i = ConfigBossCrystal10.B10_LV3_RND;
				x = ConfigBossCrystal10.B10_LV3_S;
				break;

			case 94: // 4水晶
				i = ConfigBossCrystal10.B10_LV4_RND;
				x = ConfigBossCrystal10.B10_LV4_S;
				break;

			case 95: // 5水晶
				i = ConfigBossCrystal10.B10_LV5_RND;
				x = ConfigBossCrystal10.B10_LV5_S;
				break;

			case 96: // 6水晶
				i = ConfigBossCrystal10.B10_LV6_RND;
				x = ConfigBossCrystal10.B10_LV6_S;
				break;

			case 97: // 7水晶
				i = ConfigBossCrystal10.B10_LV7_RND;
				x = ConfigBossCrystal10.B10_LV7_S;
				break;

			case 98: // 8水晶
				i = ConfigBossCrystal10.B10_LV8_RND;
				x = ConfigBossCrystal10.B10_LV8_S;
				break;

			case 99: // 9水晶
				i = ConfigBossCrystal10.B10_LV9_RND;
				x = ConfigBossCrystal10.B10_LV9_S;
				break;

			case 100: // 10水晶
				i = ConfigBossCrystal10.B10_LV10_RND;
				x = ConfigBossCrystal10.B10_LV10_S;
				break;
			}

			if (_random.nextInt(1000) + 1 <= i) {
				_targetPc.setSkillEffect(9502, x * 1000);
				_pc.sendPackets(new S_SkillSound(_targetPc.getId(),
						ConfigBossCrystal10.B10_GFX));
				_pc.broadcastPacket(new S_SkillSound(_targetPc.getId(),
						ConfigBossCrystal10.B10_GFX));
				_targetPc
						.sendPackets(new S_SystemMessage(
								L1WilliamBossSystemMessage
								.ShowMessage(2010)));
			}

		}

		/** PC使用武器BOSS卸除武器水晶1-10 **/
		if ((_pc.getWeapon() != null)
				&& ((_pc.getWeapon().getUpdateOtherBossCrystal() >= 101) && (_pc
						.getWeapon().getUpdateOtherBossCrystal() <= 110))) {
			// Values 101 to 110 unequip the target's weapon on a per-mille roll; nothing happens
			// when the target holds none.
			int i = 0;

			switch (_pc.getWeapon().getUpdateOtherBossCrystal()) {
			case 101: // 1水晶
				i = ConfigBossCrystal11.B11_LV1_RND;
				break;

			case 102: // 2水晶
				i = ConfigBossCrystal11.B11_LV2_RND;
				break;

			case 103: // 3水晶
				i = ConfigBossCrystal11.B11_LV3_RND;
				break;

			case 104: // 4水晶
				i = ConfigBossCrystal11.B11_LV4_RND;
				break;

			case 105: // 5水晶
				i = ConfigBossCrystal11.B11_LV5_RND;
				break;

			case 106: // 6水晶
				i = ConfigBossCrystal11.B11_LV6_RND;
				break;

			case 107: // 7水晶
				i = ConfigBossCrystal11.B11_LV7_RND;
				break;

			case 108: // 8水晶
				i = ConfigBossCrystal11.B11_LV8_RND;
				break;

			case 109: // 9水晶
				i = ConfigBossCrystal11.B11_LV9_RND;
				break;

			case 110: // 10水晶
				i = ConfigBossCrystal11.B11_LV10_RND;
				break;
			}

			if ((_random.nextInt(1000) + 1 <= i)
					&& (_targetPc.getWeapon() != null)) {
				L1PcInventory inventory = _targetPc.getInventory();
				inventory.setEquipped(_targetPc.getWeapon(), false, false,
						false);
				_pc.sendPackets(new S_SkillSound(_targetPc.getId(),
						ConfigBossCrystal11.B11_GFX));
				_pc.broadcastPacket(new S_SkillSound(_targetPc.getId(),
						ConfigBossCrystal11.B11_GFX));
				_targetPc
						.sendPackets(new S_SystemMessage(
								L1WilliamBossSystemMessage
								.ShowMessage(2011)));

			}

		}

		/** PC使用武器BOSS變身水晶1-10 **/
		if ((_pc.getWeapon() != null)
				&& ((_pc.getWeapon().getUpdateOtherBossCrystal() >= 111) && (_pc
						.getWeapon().getUpdateOtherBossCrystal() <= 120))) {
			// Values 111 to 120 polymorph the target into one of five configured forms picked at
			// random, for the level's x, and notify it with message 2012.
			int i = 0;
			int[] doa = null;
			int x = 0;
			switch (_pc.getWeapon().getUpdateOtherBossCrystal()) {
			case 111: // 1水晶
				i = ConfigBossCrystal12.B12_LV1_RND;
				x = ConfigBossCrystal12.B12_LV1_S;
				break;

			case 112: // 2水晶
				i = ConfigBossCrystal12.B12_LV2_RND;
				x = ConfigBossCrystal12.B12_LV2_S;
				break;

			case 113: // 3水晶
				i = ConfigBossCrystal12.B12_LV3_RND;
				x = ConfigBossCrystal12.B12_LV3_S;
				break;

			case 114: // 4水晶
				i = ConfigBossCrystal12.B12_LV4_RND;
				x = ConfigBossCrystal12.B12_LV4_S;
				break;

			case 115: // 5水晶
				i = ConfigBossCrystal12.B12_LV5_RND;
				x = ConfigBossCrystal12.B12_LV5_S;
				break;

			case 116: // 6水晶
				i = ConfigBossCrystal12.B12_LV6_RND;
				x = ConfigBossCrystal12.B12_LV6_S;
				break;

			case 117: // 7水晶
				i = ConfigBossCrystal12.B12_LV7_RND;
				x = ConfigBossCrystal12.B12_LV7_S;
				break;

			case 118: // 8水晶
				i = ConfigBossCrystal12.B12_LV8_RND;
				x = ConfigBossCrystal12.B12_LV8_S;
				break;

			case 119: // 9水晶
				i = ConfigBossCrystal12.B12_LV9_RND;
				x = ConfigBossCrystal12.B12_LV9_S;
				break;

			case 120: // 10水晶
				i = ConfigBossCrystal12.B12_LV10_RND;
				x = ConfigBossCrystal12.B12_LV10_S;
				break;
			}

			if ((_random.nextInt(1000) + 1 <= i) && (_targetPc != null)) {
				doa = new int[] { ConfigBossCrystal12.B12_POLY_01,
						ConfigBossCrystal12.B12_POLY_02, ConfigBossCrystal12.B12_POLY_03,
						ConfigBossCrystal12.B12_POLY_04, ConfigBossCrystal12.B12_POLY_05,};
				_pc.sendPackets(new S_SkillSound(_targetPc.getId(),
						ConfigBossCrystal12.B12_GFX));
				_pc.broadcastPacket(new S_SkillSound(_targetPc.getId(),
						ConfigBossCrystal12.B12_GFX));
				int p = doa[_random.nextInt(doa.length)];
				L1PolyMorph.doPoly(_targetPc, p, x, 1);
				_targetPc
						.sendPackets(new S_SystemMessage(
								L1WilliamBossSystemMessage
								.ShowMessage(2012)));
			}

		}

		/** PC使用武器BOSS致盲水晶1-10 **/
		if ((_pc.getWeapon() != null)
				&& ((_pc.getWeapon().getUpdateOtherBossCrystal() >= 61) && (_pc
						.getWeapon().getUpdateOtherBossCrystal() <= 70))) {
			// Values 61 to 70 blind the target with effect 40 for 16000; the blind packet uses
			// mode 2 when the target already has effect 1012 and mode 1 otherwise.
			int i = 0;
			switch (_pc.getWeapon().getUpdateOtherBossCrystal()) {
			case 61: // 1水晶
				i = ConfigBossCrystal07.B07_LV1_RND;
				break;

			case 62: // 2水晶
				i = ConfigBossCrystal07.B07_LV2_RND;
				break;

			case 63: // 3水晶
				i = ConfigBossCrystal07.B07_LV3_RND;
				break;

			case 64: // 4水晶
				i = ConfigBossCrystal07.B07_LV4_RND;
				break;

			case 65: // 5水晶
				i = ConfigBossCrystal07.B07_LV5_RND;
				break;

			case 66: // 6水晶
				i = ConfigBossCrystal07.B07_LV6_RND;
				break;

			case 67: // 7水晶
				i = ConfigBossCrystal07.B07_LV7_RND;
				break;

			case 68: // 8水晶
				i = ConfigBossCrystal07.B07_LV8_RND;
				break;

			case 69: // 9水晶
				i = ConfigBossCrystal07.B07_LV9_RND;
				break;

			case 70: // 10水晶
				i = ConfigBossCrystal07.B07_LV10_RND;
				break;
			}

			if (_random.nextInt(1000) + 1 <= i) {
				if (_targetPc.hasSkillEffect(1012)) {
					_targetPc.sendPackets(new S_CurseBlind(2));
				} else {
					_targetPc.sendPackets(new S_CurseBlind(1));
				}
				_targetPc.setSkillEffect(40, 16000);
				_pc.sendPackets(new S_SkillSound(_targetPc.getId(),
						ConfigBossCrystal07.B07_GFX));
				_pc.broadcastPacket(new S_SkillSound(_targetPc.getId(),
						ConfigBossCrystal07.B07_GFX));
				_targetPc.sendPackets(new S_SystemMessage(
						L1WilliamBossSystemMessage.ShowMessage(2007)));
			}
		}

		/** PC使用武器BOSS損壞武器水晶1-10 **/
		if ((_pc.getWeapon() != null) && (_targetPc.getWeapon() != null)
				&& ((_pc.getWeapon().getUpdateOtherBossCrystal() >= 121) && (_pc
						.getWeapon().getUpdateOtherBossCrystal() <= 130))) {
			// Values 121 to 130 need both players armed; a hit sends message 268 with the target
			// weapon's name and damages that weapon through the target's inventory.
			int i = 0;
			switch (_pc.getWeapon().getUpdateOtherBossCrystal()) {
			case 121: // 1水晶
				i = ConfigBossCrystal13.B13_LV1_RND;
				break;

			case 122: // 2水晶
				i = ConfigBossCrystal13.B13_LV2_RND;
				break;

			case 123: // 3水晶
				i = ConfigBossCrystal13.B13_LV3_RND;
				break;

			case 124: // 4水晶
				i = ConfigBossCrystal13.B13_LV4_RND;
				break;

			case 125: // 5水晶
				i = ConfigBossCrystal13.B13_LV5_RND;
				break;

			case 126: // 6水晶
				i = ConfigBossCrystal13.B13_LV6_RND;
				break;

			case 127: // 7水晶
				i = ConfigBossCrystal13.B13_LV7_RND;
				break;

			case 128: // 8水晶
				i = ConfigBossCrystal13.B13_LV8_RND;
				break;

			case 129: // 9水晶
				i = ConfigBossCrystal13.B13_LV9_RND;
				break;

			case 130: // 10水晶
				i = ConfigBossCrystal13.B13_LV10_RND;
				break;
			}

			if (_random.nextInt(1000) + 1 <= i) {
				_targetPc.sendPackets(new S_ServerMessage(268, _targetPc
						.getWeapon().getLogName()));
				_targetPc.getInventory().receiveDamage(_targetPc.getWeapon());
				_pc.sendPackets(new S_SkillSound(_targetPc.getId(),
						ConfigBossCrystal13.B13_GFX));
				_pc.broadcastPacket(new S_SkillSound(_targetPc.getId(),
						ConfigBossCrystal13.B13_GFX));
				_targetPc.sendPackets(new S_SystemMessage(
						L1WilliamBossSystemMessage.ShowMessage(2013)));
			}
		}

		/** PC使用武器BOSS酒醉水晶1-10 **/
		if ((_pc.getWeapon() != null)
				&& ((_pc.getWeapon().getUpdateOtherBossCrystal() >= 61) && (_pc
						.getWeapon().getUpdateOtherBossCrystal() <= 70))) {
			// The same 61 to 70 range and per-level chances drive a second, independent roll that
			// makes the target drunk with effect 9504 for x times 1000 and a liquor packet, so one
			// cast may both blind and intoxicate.
			int i = 0;
			int x = 0;
			switch (_pc.getWeapon().getUpdateOtherBossCrystal()) {
			case 61: // 1水晶
				i = ConfigBossCrystal07.B07_LV1_RND;
				x = ConfigBossCrystal07.B07_LV1_S;
				break;

			case 62: // 2水晶
				i = ConfigBossCrystal07.B07_LV2_RND;
				x = ConfigBossCrystal07.B07_LV2_S;
				break;

			case 63: // 3水晶
				i = ConfigBossCrystal07.B07_LV3_RND;
				x = ConfigBossCrystal07.B07_LV3_S;
				break;

			case 64: // 4水晶
				i = ConfigBossCrystal07.B07_LV4_RND;
				x = ConfigBossCrystal07.B07_LV4_S;
				break;

			case 65: // 5水晶
				i = ConfigBossCrystal07.B07_LV5_RND;
				x = ConfigBossCrystal07.B07_LV5_S;
				break;

			case 66: // 6水晶
				i = ConfigBossCrystal07.B07_LV6_RND;
				x = ConfigBossCrystal07.B07_LV6_S;
				break;

			case 67: // 7水晶
				i = ConfigBossCrystal07.B07_LV7_RND;
				x = ConfigBossCrystal07.B07_LV7_S;
				break;

			case 68: // 8水晶
				i = ConfigBossCrystal07.B07_LV8_RND;
				x = ConfigBossCrystal07.B07_LV8_S;
				break;

			case 69: // 9水晶
				i = ConfigBossCrystal07.B07_LV9_RND;
				x = ConfigBossCrystal07.B07_LV9_S;
				break;

			case 70: // 10水晶
				i = ConfigBossCrystal07.B07_LV10_RND;
				x = ConfigBossCrystal07.B07_LV10_S;
				break;
			}

			if (_random.nextInt(1000) + 1 <= i) {
				if (!_targetPc.hasSkillEffect(9504)) {
				}
				_targetPc.setDrink(true);
				_targetPc.setSkillEffect(9504, x * 1000);
				_targetPc.sendPackets(new S_Liquor(_targetPc.getId(), 3));
				_pc.sendPackets(new S_SkillSound(_targetPc.getId(),
						ConfigBossCrystal07.B07_GFX));
				_pc.broadcastPacket(new S_SkillSound(_targetPc.getId(),
						ConfigBossCrystal07.B07_GFX));
			}
		}

		/** PC使用武器BOSS低血量加傷水晶1-10 **/
		if ((_pc.getWeapon() != null)
				&& ((_pc.getWeapon().getUpdateOtherBossCrystal() >= 161) && (_pc
						.getWeapon().getUpdateOtherBossCrystal() <= 170))) {
			// Values 161 to 170 multiply damage by B17_MAXDMG when the caster's HP is at or below
			// the level's percent of max HP and a per-mille roll passes: max 400 with 30 means 120
			// HP or less.
			int i = 0;
			double hp = 0;
			switch (_pc.getWeapon().getUpdateOtherBossCrystal()) {
			case 161: // 1水晶
				hp = ConfigBossCrystal17.B17_LV1_HP * 0.01;
				i = ConfigBossCrystal17.B17_LV1_RND;
				break;

			case 162: // 2水晶
				hp = ConfigBossCrystal17.B17_LV2_HP * 0.01;
				i = ConfigBossCrystal17.B17_LV2_RND;
				break;

			case 163: // 3水晶
				hp = ConfigBossCrystal17.B17_LV3_HP * 0.01;
				i = ConfigBossCrystal17.B17_LV3_RND;
				break;

			case 164: // 4水晶
				hp = ConfigBossCrystal17.B17_LV4_HP * 0.01;
				i = ConfigBossCrystal17.B17_LV4_RND;
				break;

			case 165: // 5水晶
				hp = ConfigBossCrystal17.B17_LV5_HP * 0.01;
				i = ConfigBossCrystal17.B17_LV5_RND;
				break;

			case 166: // 6水晶
				hp = ConfigBossCrystal17.B17_LV6_HP * 0.01;
				i = ConfigBossCrystal17.B17_LV6_RND;
				break;

			case 167: // 7水晶
				hp = ConfigBossCrystal17.B17_LV7_HP * 0.01;
				i = ConfigBossCrystal17.B17_LV7_RND;
				break;

			case 168: // 8水晶
				hp = ConfigBossCrystal17.B17_LV8_HP * 0.01;
				i = ConfigBossCrystal17.B17_LV8_RND;
				break;

			case 169: // 9水晶
				hp = ConfigBossCrystal17.B17_LV9_HP * 0.01;
				i = ConfigBossCrystal17.B17_LV9_RND;
				break;

			case 170: // 10水晶
				hp = ConfigBossCrystal17.B17_LV10_HP * 0.01;
				i = ConfigBossCrystal17.B17_LV10_RND;
				break;
			}

			if ((_pc.getCurrentHp() <= _pc.getMaxHp() * hp)
					&& (_random.nextInt(1000) + 1 <= i)) {
				damage *= ConfigBossCrystal17.B17_MAXDMG;
				_pc.sendPackets(new S_SkillSound(_targetPc.getId(),
						ConfigBossCrystal17.B17_GFX));
				_pc.broadcastPacket(new S_SkillSound(_targetPc.getId(),
						ConfigBossCrystal17.B17_GFX));
				_targetPc.sendPackets(new S_SystemMessage(
						L1WilliamBossSystemMessage.ShowMessage(2017)));
			}
		}

		// 第一個飾品 + Buff 開後最高加強
		if ((_pc.getInventory().checkItem(ConfigEggSet.Dmg_Up_Item01, 1))
				&& _pc.hasSkillEffect(9201)) {
			// The six accessory checks are independent: each needs the configured item and the
			// matching effect 9201 to 9206, and on a roll of 1 to 100 at most its rate one item is
			// consumed and damage multiplied, so several can stack on one cast.
			if (_random.nextInt(100) + 1 <= ConfigEggSet.Dmg_Up01_Rnd) {
				// 消耗一個 飾品
				_pc.getInventory().consumeItem(ConfigEggSet.Dmg_Up_Item01, 1);
				damage *= ConfigEggSet.Dmg_Up01;
				// 顯示GFX
				if (ConfigEggSet.S_GFX > 0) {
					_pc.sendPackets(new S_SkillSound(_targetPc.getId(),
							ConfigEggSet.S_GFX));
					_pc.broadcastPacket(new S_SkillSound(_targetPc.getId(),
							ConfigEggSet.S_GFX));
				}
			}
		}

		// 第二個飾品 + Buff 開後最高加強
		if ((_pc.getInventory().checkItem(ConfigEggSet.Dmg_Up_Item02, 1))
				&& _pc.hasSkillEffect(9202)) {
			if (_random.nextInt(100) + 1 <= ConfigEggSet.Dmg_Up02_Rnd) {
				// 消耗一個 飾品
				_pc.getInventory().consumeItem(ConfigEggSet.Dmg_Up_Item02, 1);
				damage *= ConfigEggSet.Dmg_Up02;
				// 顯示GFX
				if (ConfigEggSet.A_GFX > 0) {
					_pc.sendPackets(new S_SkillSound(_targetPc.getId(),
							ConfigEggSet.A_GFX));
					_pc.broadcastPacket(new S_SkillSound(_targetPc.getId(),
							ConfigEggSet.A_GFX));
				}
			}
		}

		// 第三個飾品 + Buff 開後最高加強
		if ((_pc.getInventory().checkItem(ConfigEggSet.Dmg_Up_Item03, 1))
				&& _pc.hasSkillEffect(9203)) {
			if (_random.nextInt(100) + 1 <= ConfigEggSet.Dmg_Up03_Rnd) {
				// 消耗一個 飾品
				_pc.getInventory().consumeItem(ConfigEggSet.Dmg_Up_Item03, 1);
				damage *= ConfigEggSet.Dmg_Up03;
				// 顯示GFX
				if (ConfigEggSet.B_GFX > 0) {
					_pc.sendPackets(new S_SkillSound(_targetPc.getId(),
							ConfigEggSet.B_GFX));
					_pc.broadcastPacket(new S_SkillSound(_targetPc.getId(),
							ConfigEggSet.B_GFX));
				}
			}
		}

		// 第四個飾品 + Buff 開後最高加強
		if ((_pc.getInventory().checkItem(ConfigEggSet.Dmg_Up_Item04, 1))
				&& _pc.hasSkillEffect(9204)) {
			if (_random.nextInt(100) + 1 <= ConfigEggSet.Dmg_Up04_Rnd) {
				// 消耗一個 飾品
				_pc.getInventory().consumeItem(ConfigEggSet.Dmg_Up_Item04, 1);
				damage *= ConfigEggSet.Dmg_Up04;
				// 顯示GFX
				if (ConfigEggSet.C_GFX > 0) {
					_pc.sendPackets(new S_SkillSound(_targetPc.getId(),
							ConfigEggSet.C_GFX));
					_pc.broadcastPacket(new S_SkillSound(_targetPc.getId(),
							ConfigEggSet.C_GFX));
				}
			}
		}

		// 第五個飾品 + Buff 開後最高加強
		if ((_pc.getInventory().checkItem(ConfigEggSet.Dmg_Up_Item05, 1))
				&& _pc.hasSkillEffect(9205)) {
			if (_random.nextInt(100) + 1 <= ConfigEggSet.Dmg_Up05_Rnd) {
				// 消耗一個 飾品
				_pc.getInventory().consumeItem(ConfigEggSet.Dmg_Up_Item05, 1);
				damage *= ConfigEggSet.Dmg_Up05;
				// 顯示GFX
				if (ConfigEggSet.D_GFX > 0) {
					_pc.sendPackets(new S_SkillSound(_targetPc.getId(),
							ConfigEggSet.D_GFX));
					_pc.broadcastPacket(new S_SkillSound(_targetPc.getId(),
							ConfigEggSet.D_GFX));
				}
			}
		}

		// 第六個飾品 + Buff 開後最高加強
		if ((_pc.getInventory().checkItem(ConfigEggSet.Dmg_Up_Item06, 1))
				&& _pc.hasSkillEffect(9206)) {
			if (_random.nextInt(100) + 1 <= ConfigEggSet.Dmg_Up06_Rnd) {
				// 消耗一個 飾品
				_pc.getInventory().consumeItem(ConfigEggSet.Dmg_Up_Item06, 1);
				damage *= ConfigEggSet.Dmg_Up06;
				// 顯示GFX
				if (ConfigEggSet.E_GFX > 0) {
					_pc.sendPackets(new S_SkillSound(_targetPc.getId(),
							ConfigEggSet.E_GFX));
					_pc.broadcastPacket(new S_SkillSound(_targetPc.getId(),
							ConfigEggSet.E_GFX));
				}
			}
		}

		/** PC特定傷害增加 **/
		if ((_pc.getOtherDoubleMagiDmg() > 0)
				&& (_pc.getOtherDoubleMagiDmgHurt() > 0)) {
			// The chance is in percent and the second value adds a percent, so 40 gives 1.4 times.
			if (_random.nextInt(100) + 1 <= _pc.getOtherDoubleMagiDmg()) {
				final double i = _pc.getOtherDoubleMagiDmgHurt() / 100.0 + 1;
				damage *= i;
			}
		}

		/** PC 對 PC 魔法傷害倍率 **/
		if (ConfigOtherSet2.PCPC_MAGIDMG > 0D) {
			// Player-versus-player scaling applies only when the setting is above 0.
			damage *= ConfigOtherSet2.PCPC_MAGIDMG;
		}

		// Flat reductions start here, after every multiplier, so none of them is scaled.
		damage -= _targetPc.getDamageReductionByArmor();
		damage -= _targetPc.dmgDowe();

		if (_targetPc.getClanid() != 0) { // クランに加入している
			damage = (int) (damage - getDamageReductionByClan(_targetPc));
		}

		/** 依等級減免傷害 */
		if (_targetPc.hasSkillEffect(88)) {
			// Effect 88 removes 1 point at level 50 or below and one more per five levels above:
			// level 70 gives (20 / 5) + 1 = 5.
			int level = Math.max(_targetPc.getLevel(), 50);
			damage -= (((level - 50) / 5) + 1);
		}

		/** 目標裝備(魔法)減傷 */
		if ((_targetPc.getOtherReductionDmgPercentByItem() > 0)
				&& (_targetPc.getOtherReductionDmgRPercentByItem() > 0)) {
			if (_random.nextInt(100) + 1 <= _targetPc
					.getOtherReductionDmgRPercentByItem()) {
				// A 30 percent item reduction multiplies by 0.7 when its roll of 1 to 100 passes.
				final double o = 1 - (_targetPc
						.getOtherReductionDmgPercentByItem() * 0.01);
				damage *= o;
			}
		}

		/** Buff防護後傷害減免 */
		if (_targetPc.hasSkillEffect(68)) {
			// Effect 68 divides rather than subtracts, and the divided value is what any
			// reflection below sends back.
			damage /= ConfigSkillWizard.IMMUNE_TO_HARM;
		}

		/** 以下狀態傷害無效 */
		if (_targetPc.hasSkillEffect(9503)) {
			// Effects 9503 and 9643 always cancel the hit, and 9642 cancels it with a percent
			// chance from the target's getInt_2(); these returns skip reflection and the defensive
			// crystals below.
			return 0;
		}

		if (_targetPc.hasSkillEffect(9642)) {
			if (_random.nextInt(100) + 1 <= _targetPc.getInt_2()) {
				return 0;
			}
		}

		if (_targetPc.hasSkillEffect(9643)) {
			return 0;
		}

		/** PC傷害加倍 */
		if (_pc.hasSkillEffect(5009)) {
			// Effect 5009 on the caster doubles with a percent chance from its getValue():
			// nextInt(100) is 0 to 99, so a value of 25 doubles on 25 outcomes.
			if (_pc.getValue() > _random.nextInt(100)) {
				damage *= 2;
			}
		}

		{ // 依目標技能效果增減傷害
			boolean notUse = false;
			// SKD3 maps a target effect id to a change: an entry whose value equals its own key
			// marks halving, any other value is added to damage for each active effect. Halving
			// happens once after the loop, however many such effects are active. A
			// ConcurrentModificationException stops the loop and keeps what was already added.
			if (!_targetPc.getSkillisEmpty() && _targetPc.getSkillEffect().size() > 0) {
				try {
					for (Iterator<Integer> iter = _targetPc.getSkillEffect().iterator(); iter.hasNext();) {
						Integer i = iter.next();

						final Integer amo = L1AttackList.SKD3.get(i);
						if (amo != null) {
							if (amo.equals(i)) {
								notUse = true;
							} else {
								damage += amo;
							}
						}
					}
				} catch (ConcurrentModificationException e) {
				} catch (Exception e) {
					LOG.error(e.getLocalizedMessage(), e);
				}
			}

			// 傷害減半
			if (notUse) {
				damage >>= 1;
			}
		}

		{ // 目標反彈傷害
			// Reflection needs effect 134 on the target and WIS at least a roll of 0 to 99, so WIS
			// 20 reflects on 21 outcomes. The caster receives the current damage, the target takes
			// 0 and the effect is removed, so it fires once. _calcType is always 1 on this path.
			if (_targetPc.hasSkillEffect(134)
					&& (_calcType == 1)
					&& (_targetPc.getWis() >= _random.nextInt(100))) {
				_pc.sendPacketsAll(new S_DoActionGFX(_pc.getId(), 2));
				_targetPc.sendPacketsX8(new S_SkillSound(_targetPc.getId(),
						4395));
				_pc.receiveDamage(_targetPc, damage, false, false);
				damage = 0;
				_targetPc.killSkillEffectTimer(134);
			}
		}

		/** 目標魔法減傷 */
		if (_targetPc.getMagicReductionDmg() > 0) {
			// Applied after reflection, so it does not lower the reflected amount.
			damage -= _targetPc.getMagicReductionDmg();
		}

		/** 目標BOSS回血水晶1-10 **/
		if ((_targetPc.getBossCrystal() >= 191) && (_targetPc.getBossCrystal() <= 200)) {
			// Target crystal values 191 to 200 heal the target by the level's HP amount on a
			// per-mille roll; damage itself stays as it is.
			int i = 0;
			int hp = 0;
			switch (_targetPc.getBossCrystal()) {
			case 191: // 1水晶
				i = ConfigBossCrystal20.B20_LV1_RND;
				hp = ConfigBossCrystal20.B20_LV1_HP;
				break;

			case 192: // 2水晶
				i = ConfigBossCrystal20.B20_LV2_RND;
				hp = ConfigBossCrystal20.B20_LV2_HP;
				break;

			case 193: // 3水晶
				i = ConfigBossCrystal20.B20_LV3_RND;
				hp = ConfigBossCrystal20.B20_LV3_HP;
				break;

			case 194: // 4水晶
				i = ConfigBossCrystal20.B20_LV4_RND;
				hp = ConfigBossCrystal20.B20_LV4_HP;
				break;

			case 195: // 5水晶
				i = ConfigBossCrystal20.B20_LV5_RND;
				hp = ConfigBossCrystal20.B20_LV5_HP;
				break;

			case 196: // 6水晶
				i = ConfigBossCrystal20.B20_LV6_RND;
				hp = ConfigBossCrystal20.B20_LV6_HP;
				break;

			case 197: // 7水晶
				i = ConfigBossCrystal20.B20_LV7_RND;
				hp = ConfigBossCrystal20.B20_LV7_HP;
				break;

			case 198: // 8水晶
				i = ConfigBossCrystal20.B20_LV8_RND;
				hp = ConfigBossCrystal20.B20_LV8_HP;
				break;

			case 199: // 9水晶
				i = ConfigBossCrystal20.B20_LV9_RND;
				hp = ConfigBossCrystal20.B20_LV9_HP;
				break;

			case 200: // 10水晶
				i = ConfigBossCrystal20.B20_LV10_RND;
				hp = ConfigBossCrystal20.B20_LV10_HP;
				break;
			}

			if (_random.nextInt(1000) + 1 <= i) {
				_targetPc.setCurrentHp(_targetPc.getCurrentHp() + hp);
				_pc.sendPackets(new S_SkillSound(_targetPc.getId(),
						ConfigBossCrystal20.B20_GFX));
				_pc.broadcastPacket(new S_SkillSound(_targetPc.getId(),
						ConfigBossCrystal20.B20_GFX));
				_targetPc.sendPackets(new S_SystemMessage(
						L1WilliamBossSystemMessage.ShowMessage(2020)));
			}
		}

		/** 目標BOSS迴避水晶1-10 **/
		if ((_targetPc.getBossCrystal() >= 11) && (_targetPc.getBossCrystal() <= 20)) {
			// Target crystal values 11 to 20 grant evasion effect 9501 for x times 1000 on a
			// per-mille roll; the check right after already sees it, so the proc can cancel this
			// very hit.
			int i = 0;
			int x = 0;
			switch (_targetPc.getBossCrystal()) {
			case 11: // 1水晶
				i = ConfigBossCrystal02.B02_LV1_RND;
				x = ConfigBossCrystal02.B02_LV1_S;
				break;

			case 12: // 2水晶
				i = ConfigBossCrystal02.B02_LV2_RND;
				x = ConfigBossCrystal02.B02_LV2_S;
				break;

			case 13: // 3水晶
				i = ConfigBossCrystal02.B02_LV3_RND;
				x = ConfigBossCrystal02.B02_LV3_S;
				break;

			case 14: // 4水晶
				i = ConfigBossCrystal02.B02_LV4_RND;
				x = ConfigBossCrystal02.B02_LV4_S;
				break;

			case 15: // 5水晶
				i = ConfigBossCrystal02.B02_LV5_RND;
				x = ConfigBossCrystal02.B02_LV5_S;
				break;

			case 16: // 6水晶
				i = ConfigBossCrystal02.B02_LV6_RND;
				x = ConfigBossCrystal02.B02_LV6_S;
				break;

			case 17: // 7水晶
				i = ConfigBossCrystal02.B02_LV7_RND;
				x = ConfigBossCrystal02.B02_LV7_S;
				break;

			case 18: // 8水晶
				i = ConfigBossCrystal02.B02_LV8_RND;
				x = ConfigBossCrystal02.B02_LV8_S;
				break;

			case 19: // 9水晶
				i = ConfigBossCrystal02.B02_LV9_RND;
				x = ConfigBossCrystal02.B02_LV9_S;
				break;

			case 20: // 10水晶
				i = ConfigBossCrystal02.B02_LV10_RND;
				x = ConfigBossCrystal02.B02_LV10_S;
				break;
			}

			if (_random.nextInt(1000) + 1 <= i) {
				_targetPc.setSkillEffect(9501, x * 1000);
				_pc.sendPackets(new S_SkillSound(_targetPc.getId(),
						ConfigBossCrystal02.B02_GFX));
				_pc.broadcastPacket(new S_SkillSound(_targetPc.getId(),
						ConfigBossCrystal02.B02_GFX));
				_targetPc.sendPackets(new S_SystemMessage(
						L1WilliamBossSystemMessage.ShowMessage(2002)));
			}
		}

		if (_targetPc.hasSkillEffect(9501)
				&& (_random.nextInt(1000) + 1 <= ConfigBossCrystal02.B02_MISS)) {
			// A target with effect 9501 takes 0 on a per-mille roll at most B02_MISS.
			return 0;
		}

		// 魔法暴擊
		_weapon = _pc.getWeapon();
		if (_weapon != null) {
			if (_pc.getEnchantWeaponRandom() > 0) {
				// With a positive random value the extra magic damage is added on a roll of 0 to
				// 99 below it, so 25 means 25%; with 0 or less it is always added.
				if (_random.nextInt(100) < _pc.getEnchantWeaponRandom()) {
					damage += _pc.getEnchantWeaponExtraMagicDmg();
					// 爆擊連動
					if (_pc.getEnchantWeaponCritGfx() > 0) {
						_pc.sendPacketsAll(new S_SkillSound(_targetPc.getId(),
								_pc.getEnchantWeaponCritGfx()));
					}
				}
			} else {
				damage += _pc.getEnchantWeaponExtraMagicDmg();
			}
		}

		// Clamped to 0 here, but calcMagicDamage still adds its own bonuses and the resistance
		// scaling afterwards.
		return Math.max(damage, 0);
	}

	/**
	 * 取得魔法等級
	 *
	 * @return
	 */
	private int getMagicLevel() {
		// Counts toward the dice rolled for several skills in calcProbabilityValue.
		return _pc.getMagicLevel();
	}

	/**
	 * 對 NPC 的魔法傷害
	 *
	 * @param skillId
	 * @return damage
	 */
	private int calcNpcMagicDamage(final int skillId) {
		// Follows the player pipeline up to the accessory procs, but without the control crystals,
		// target reductions, immunities or reflection, then applies pet and summon rules, effect
		// 68 and weapon magic crit. Unlike the player path, the result is not clamped at 0 here.
		if (_targetNpc == null) {
			return 0;
		}

		if (dmg0(_targetNpc)) {
			return 0;
		}

		/** 需具備指定技能效果的 NPC **/
		final int npcId = _targetNpc.getNpcTemplate().get_npcId();
		final Integer mosterSkill = L1AttackList.SKNPC.get(npcId);
		// These NPC restrictions mirror calcProbabilityMagic, so a spell that reaches damage
		// without that check still deals 0.
		if ((mosterSkill != null) && !_pc.hasSkillEffect(mosterSkill)) {
			return 0;
		}

		/** 攻擊者變身外型限定 */
		final Integer diamond = L1AttackList.PLNPC.get(npcId);
		if ((diamond != null)
				&& diamond.equals(_pc.getTempCharGfx())) {
			return 0;
		}

		int damage = 0;

		if (skillId == 108) {
			damage = _pc.getCurrentMp();

		} else {
			damage = calcBaseMagicDamage(skillId);
			damage *= ((double) getLeverage() / (double) 10);
		}

		/** PC輕加傷 **/
		if (_pc.getAddDmgModifier() > 0) {
			damage += _pc.getAddDmgModifier();
		}

		/** PC魔攻加傷 **/
		if (_pc.getMagicModifierDmg() > 0) {
			damage += _pc.getMagicModifierDmg();
		}

		/** 裝備魔法傷害倍率 */
		if ((_pc.getOtherMagiDmgPercentByItem() > 0)
				&& (_pc.getOtherMagiDmgRPercentByItem() > 0)) {
			if (_random.nextInt(100) + 1 <= _pc
					.getOtherMagiDmgRPercentByItem()) {
				final double o = _pc.getOtherMagiDmgPercentByItem() / 100.0;
				damage *= o;
			}
		}

		/** PC魔法傷害增加(%) */
		if (_pc.getMagiDmgPercent() > 0) {
			final double i = 1 + _pc.getMagiDmgPercent()
					* 0.01;
			damage *= i;
		}

		/** PC加倍武器大傷害率 **/
		if ((_pc.getDoubleDmg() > 0)
				&& (_random.nextInt(100) + 1 <= _pc.getDoubleDmg())) {
			final double i = 1 + ConfigWeaponSpecial.DoubleDmgHurt
					* 0.01;
			damage *= i;
			if (ConfigWeaponSpecial.Gfx > 0) {
				_pc.sendPackets(new S_SkillSound(_targetNpc.getId(),
						ConfigWeaponSpecial.Gfx));
				_pc.broadcastPacket(new S_SkillSound(_targetNpc.getId(),
						ConfigWeaponSpecial.Gfx));
			}
		}

		/** PC加倍防具中大傷害率 **/
		if ((_pc.getDoubleDmg() > 0)
				&& (_random.nextInt(100) + 1 <= _pc.getDoubleDmg())) {
			final double i = 1 + ConfigArmorSpecial.DoubleDmgHurt
					* 0.01;
			damage *= i;
			if (ConfigArmorSpecial.Gfx > 0) {
				_pc.sendPackets(new S_SkillSound(_targetNpc.getId(),
						ConfigArmorSpecial.Gfx));
				_pc.broadcastPacket(new S_SkillSound(_targetNpc.getId(),
						ConfigArmorSpecial.Gfx));
			}
		}

		/** PC使用武器BOSS魔法加傷水晶1-10 **/
		if ((_pc.getWeapon() != null)
				&& ((_pc.getWeapon().getUpdateOtherBossCrystal() >= 81) && (_pc
						.getWeapon().getUpdateOtherBossCrystal() <= 90))) {
			int i = 0;
			double bx = 0;
			switch (_pc.getWeapon().getUpdateOtherBossCrystal()) {
			case 81: // 1水晶
				i = ConfigBossCrystal09.B09_LV1_RND;
				bx = ConfigBossCrystal09.B09_LV1_DMG;
				break;

			case 82: // 2水晶
				i = ConfigBossCrystal09.B09_LV2_RND;
				bx = ConfigBossCrystal09.B09_LV2_DMG;
				break;

			case 83: // 3水晶
				i = ConfigBossCrystal09.B09_LV3_RND;
				bx = ConfigBossCrystal09.B09_LV3_DMG;
				break;

			case 84: // 4水晶
				i = ConfigBossCrystal09.B09_LV4_RND;
				bx = ConfigBossCrystal09.B09_LV4_DMG;
				break;

			case 85: // 5水晶
				i = ConfigBossCrystal09.B09_LV5_RND;
				bx = ConfigBossCrystal09.B09_LV5_DMG;
				break;

			case 86: // 6水晶
				i = ConfigBossCrystal09.B09_LV6_RND;
				bx = ConfigBossCrystal09.B09_LV6_DMG;
				break;

			case 87: // 7水晶
				i = ConfigBossCrystal09.B09_LV7_RND;
				bx = ConfigBossCrystal09.B09_LV7_DMG;
				break;

			case 88: // 8水晶
				i = ConfigBossCrystal09.B09_LV8_RND;
				bx = ConfigBossCrystal09.B09_LV8_DMG;
				break;

			case 89: // 9水晶
				i = ConfigBossCrystal09.B09_LV9_RND;
				bx = ConfigBossCrystal09.B09_LV9_DMG;
				break;

			case 90: // 10水晶
				i = ConfigBossCrystal09.B09_LV10_RND;
				bx = ConfigBossCrystal09.B09_LV10_DMG;
				break;
			}

			if (_random.nextInt(1000) + 1 <= i) {
				// Against NPCs the message goes to the caster instead of the target.
				damage += _pc.getInt() * bx;
				_pc.sendPackets(new S_SkillSound(_targetNpc.getId(),
						ConfigBossCrystal09.B09_GFX));
				_pc.broadcastPacket(new S_SkillSound(_targetNpc.getId(),
						ConfigBossCrystal09.B09_GFX));
				_pc.sendPackets(new S_SystemMessage(
						L1WilliamBossSystemMessage.ShowMessage(2009)));
			}

		}

		/** PC使用武器BOSS低血量加傷水晶1-10 **/
		if ((_pc.getWeapon() != null)
				&& ((_pc.getWeapon().getUpdateOtherBossCrystal() >= 161) && (_pc
						.getWeapon().getUpdateOtherBossCrystal() <= 170))) {
			int i = 0;
			double hp = 0;
			switch (_pc.getWeapon().getUpdateOtherBossCrystal()) {
			case 161: // 1水晶
				hp = ConfigBossCrystal17.B17_LV1_HP * 0.01;
				i = ConfigBossCrystal17.B17_LV1_RND;
				break;

			case 162: // 2水晶
				hp = ConfigBossCrystal17.B17_LV2_HP * 0.01;
				i = ConfigBossCrystal17.B17_LV2_RND;
				break;

			case 163: // 3水晶
				hp = ConfigBossCrystal17.B17_LV3_HP * 0.01;
				i = ConfigBossCrystal17.B17_LV3_RND;
				break;

			case 164: // 4水晶
				hp = ConfigBossCrystal17.B17_LV4_HP * 0.01;
				i = ConfigBossCrystal17.B17_LV4_RND;
				break;

			case 165: // 5水晶
				hp = ConfigBossCrystal17.B17_LV5_HP * 0.01;
				i = ConfigBossCrystal17.B17_LV5_RND;
				break;

			case 166: // 6水晶
				hp = ConfigBossCrystal17.B17_LV6_HP * 0.01;
				i = ConfigBossCrystal17.B17_LV6_RND;
				break;

			case 167: // 7水晶
				hp = ConfigBossCrystal17.B17_LV7_HP * 0.01;
				i = ConfigBossCrystal17.B17_LV7_RND;
				break;

			case 168: // 8水晶
				hp = ConfigBossCrystal17.B17_LV8_HP * 0.01;
				i = ConfigBossCrystal17.B17_LV8_RND;
				break;

			case 169: // 9水晶
				hp = ConfigBossCrystal17.B17_LV9_HP * 0.01;
				i = ConfigBossCrystal17.B17_LV9_RND;
				break;

			case 170: // 10水晶
				hp = ConfigBossCrystal17.B17_LV10_HP * 0.01;
				i = ConfigBossCrystal17.B17_LV10_RND;
				break;
			}

			if ((_pc.getCurrentHp() <= _pc.getMaxHp() * hp)
					&& (_random.nextInt(1000) + 1 <= i)) {
				// No system message is sent for this proc against NPCs.
				damage *= ConfigBossCrystal17.B17_MAXDMG;
				_pc.sendPackets(new S_SkillSound(_targetNpc.getId(),
						ConfigBossCrystal17.B17_GFX));
				_pc.broadcastPacket(new S_SkillSound(_targetNpc.getId(),
						ConfigBossCrystal17.B17_GFX));
			}
		}

		// 第一個飾品 + Buff 開後最高加強
		if ((_pc.getInventory().checkItem(ConfigEggSet.Dmg_Up_Item01, 1))
				&& _pc.hasSkillEffect(9201)) {
			if (_random.nextInt(100) + 1 <= ConfigEggSet.Dmg_Up01_Rnd) {
				// 消耗一個 飾品
				_pc.getInventory().consumeItem(ConfigEggSet.Dmg_Up_Item01, 1);
				damage *= ConfigEggSet.Dmg_Up01;
				// 顯示GFX
				if (ConfigEggSet.S_GFX > 0) {
					_pc.sendPackets(new S_SkillSound(_targetNpc.getId(),
							ConfigEggSet.S_GFX));
					_pc.broadcastPacket(new S_SkillSound(_targetNpc.getId(),
							ConfigEggSet.S_GFX));
				}
			}
		}

		// 第二個飾品 + Buff 開後最高加強
		if ((_pc.getInventory().checkItem(ConfigEggSet.Dmg_Up_Item02, 1))
				&& _pc.hasSkillEffect(9202)) {
			if (_random.nextInt(100) + 1 <= ConfigEggSet.Dmg_Up02_Rnd) {
				// 消耗一個 飾品
				_pc.getInventory().consumeItem(ConfigEggSet.Dmg_Up_Item02, 1);
				damage *= ConfigEggSet.Dmg_Up02;
				// 顯示GFX
				if (ConfigEggSet.A_GFX > 0) {
					_pc.sendPackets(new S_SkillSound(_targetNpc.getId(),
							ConfigEggSet.A_GFX));
					_pc.broadcastPacket(new S_SkillSound(_targetNpc.getId(),
							ConfigEggSet.A_GFX));
				}
			}
		}

		// 第三個飾品 + Buff 開後最高加強
		if ((_pc.getInventory().checkItem(ConfigEggSet.Dmg_Up_Item03, 1))
				&& _pc.hasSkillEffect(9203)) {
			if (_random.nextInt(100) + 1 <= ConfigEggSet.Dmg_Up03_Rnd) {
				// 消耗一個 飾品
				_pc.getInventory().consumeItem(ConfigEggSet.Dmg_Up_Item03, 1);
				damage *= ConfigEggSet.Dmg_Up03;
				// 顯示GFX
				if (ConfigEggSet.B_GFX > 0) {
					_pc.sendPackets(new S_SkillSound(_targetNpc.getId(),
							ConfigEggSet.B_GFX));
					_pc.broadcastPacket(new S_SkillSound(_targetNpc.getId(),
							ConfigEggSet.B_GFX));
				}
			}
		}

		// 第四個飾品 + Buff 開後最高加強
		if ((_pc.getInventory().checkItem(ConfigEggSet.Dmg_Up_Item04, 1))
				&& _pc.hasSkillEffect(9204)) {
			if (_random.nextInt(100) + 1 <= ConfigEggSet.Dmg_Up04_Rnd) {
				// 消耗一個 飾品
				_pc.getInventory().consumeItem(ConfigEggSet.Dmg_Up_Item04, 1);
				damage *= ConfigEggSet.Dmg_Up04;
				// 顯示GFX
				if (ConfigEggSet.C_GFX > 0) {
					_pc.sendPackets(new S_SkillSound(_targetNpc.getId(),
							ConfigEggSet.C_GFX));
					_pc.broadcastPacket(new S_SkillSound(_targetNpc.getId(),
							ConfigEggSet.C_GFX));
				}
			}
		}

		// 第五個飾品 + Buff 開後最高加強
		if ((_pc.getInventory().checkItem(ConfigEggSet.Dmg_Up_Item05, 1))
				&& _pc.hasSkillEffect(9205)) {
			if (_random.nextInt(100) + 1 <= ConfigEggSet.Dmg_Up05_Rnd) {
				// 消耗一個 飾品
				_pc.getInventory().consumeItem(ConfigEggSet.Dmg_Up_Item05, 1);
				damage *= ConfigEggSet.Dmg_Up05;
				// 顯示GFX
				if (ConfigEggSet.D_GFX > 0) {
					_pc.sendPackets(new S_SkillSound(_targetNpc.getId(),
							ConfigEggSet.D_GFX));
					_pc.broadcastPacket(new S_SkillSound(_targetNpc.getId(),
							ConfigEggSet.D_GFX));
				}
			}
		}

		// 第六個飾品 + Buff 開後最高加強
		if ((_pc.getInventory().checkItem(ConfigEggSet.Dmg_Up_Item06, 1))
				&& _pc.hasSkillEffect(9206)) {
			if (_random.nextInt(100) + 1 <= ConfigEggSet.Dmg_Up06_Rnd) {
				// 消耗一個 飾品
				_pc.getInventory().consumeItem(ConfigEggSet.Dmg_Up_Item06, 1);
				damage *= ConfigEggSet.Dmg_Up06;
				// 顯示GFX
				if (ConfigEggSet.E_GFX > 0) {
					_pc.sendPackets(new S_SkillSound(_targetNpc.getId(),
							ConfigEggSet.E_GFX));
					_pc.broadcastPacket(new S_SkillSound(_targetNpc.getId(),
							ConfigEggSet.E_GFX));
				}
			}
		}

		/** PC特定傷害增加 **/
		if ((_pc.getOtherDoubleMagiDmg() > 0)
				&& (_pc.getOtherDoubleMagiDmgHurt() > 0)) {
			if (_random.nextInt(100) + 1 <= _pc.getOtherDoubleMagiDmg()) {
				final double i = _pc.getOtherDoubleMagiDmgHurt() / 100.0 + 1;
				damage *= i;
			}
		}

		int castle_id = 0;
		boolean isNowWar = false;
		// isNowWar is true only when the NPC stands in a castle area, id above 0, whose war is
		// running.
		castle_id = L1CastleLocation.getCastleIdByArea(_targetNpc);
		if (castle_id > 0) {
			isNowWar = ServerWarExecutor.get().isNowWar(castle_id);
		}

		boolean isnowSW = false;
		if (_targetNpc instanceof L1PetInstance) {
			// Every pet counts as a player-owned creature, a summon only while it has a master;
			// hitting one's own pet or summon deals 0.
			isnowSW = true;
			if ((_targetNpc.getMaster()).equals(_pc)) {
				damage = 0;
			}
		}

		if (_targetNpc instanceof L1SummonInstance) {
			if (((L1SummonInstance) _targetNpc).isExsistMaster()) {
				isnowSW = true;
			}

			if ((_targetNpc.getMaster()).equals(_pc)) {
				damage = 0;
			}
		}

		// 非攻城期間對寵物、召喚獸傷害降低
		if (!isNowWar && isnowSW && (damage != 0)) {
			// Outside a castle war, damage to such creatures is divided by 8 with a right shift:
			// 80 becomes 10, and anything below 8 becomes 0.
			damage = damage >> 3;
		}

		if (_targetNpc.hasSkillEffect(68)) {
			// Effect 68 on an NPC halves damage, unlike the configurable divisor used for players.
			damage /= 2;
		}

		// 魔法暴擊
		_weapon = _pc.getWeapon();
		if (_weapon != null) {
			if (_pc.getEnchantWeaponRandom() > 0) {
				if (_random.nextInt(100) < _pc.getEnchantWeaponRandom()) {
					damage += _pc.getEnchantWeaponExtraMagicDmg();
					// 連動顯效
					if (_pc.getEnchantWeaponCritGfx() > 0) {
						_pc.sendPacketsAll(new S_SkillSound(_targetNpc.getId(),
								_pc.getEnchantWeaponCritGfx()));
						// When the crit graphic is sent the method returns at once; both returns
						// give the same value.
						return damage;
					}
				}
			} else {
				damage += _pc.getEnchantWeaponExtraMagicDmg();
			}
		}

		return damage;

	}

	/**
	 * 機率計算
	 *
	 * @param skillId
	 * @return
	 */
	private int calcProbabilityValue(final int skillId) {
		// Returns a raw percent chance for calcProbabilityMagic, which clamps it. cha holds the
		// caster's level and character the target's; many skills pick one of three config base
		// values by whether the caster is lower, equal or higher, then add INT times a factor and
		// subtract MR times a factor. Player targets then lose half of the matching resistance,
		// and the AddInt setting can raise or force the chance.
		int probability = 0;

		final L1Skills l1skills = SkillsTable.get().getTemplate(skillId);
		int cha = _pc.getLevel();
		int character = 0;

		switch (_calcType) {
		case 1:
			if (_targetPc.isGm()) {
				// A GM player target returns -1 at once, skipping the resistance and AddInt steps.
				return -1;
			}

			character = _targetPc.getLevel();
			break;
		case 2:
			character = _targetNpc.getLevel();
			if ((skillId == 145) && (_targetNpc instanceof L1SummonInstance)) {
				final L1SummonInstance summon = (L1SummonInstance) _targetNpc;
				// For skill 145 on a summon, the master's level replaces the summon's.
				character = summon.getMaster().getLevel();
			}
			break;
		}

		int dice = 0;
		int diceCount = 0;
		int value = 0;

		switch (skillId) {
		case 27:
		case 29:
			dice = l1skills.getProbabilityDice();
			if (_pc.isWizard()) {
				// Skills 27 and 29: wizards roll two more dice than others, at least one. Five d8
				// totalling 25 with leverage 10 stay 25, plus 2 × 3 magic hit gives 31, minus MR
				// 20 gives 11, and target level 52 divides by 2 to give 5.
				diceCount = getMagicBonus() + getMagicLevel() + 1;
			} else {
				diceCount = getMagicBonus() + getMagicLevel() - 1;
			}
			diceCount = Math.max(diceCount, 1);
			for (int i = 0; i < diceCount; i++) {
				probability += _random.nextInt(dice) + 1;
			}
			probability = (int) (probability * (getLeverage() / 10.0));
			probability += 2 * _pc.getOriginalMagicHit();
			probability -= getTargetMr();
			// 依目標等級降低機率
			probability /= Math.max(character / 24, 1);
			break;
		case 33:
			// Only wizards and elves get a chance for skill 33, both from the wizard settings; any
			// other class keeps 0.
			if (_pc.isWizard()) {
				if (cha < character) {
					probability = (int) (ConfigSkillWizard.CURSE_PARALYZE1
							+ _pc.getInt() * ConfigSkillWizard.CURSE_PARALYZE_INT
							- getTargetMr() * ConfigSkillWizard.CURSE_PARALYZE_MR);
				} else if (cha == character) {
					probability = (int) (ConfigSkillWizard.CURSE_PARALYZE2
							+ _pc.getInt() * ConfigSkillWizard.CURSE_PARALYZE_INT
							- getTargetMr() * ConfigSkillWizard.CURSE_PARALYZE_MR);
				} else {
					probability = (int) (ConfigSkillWizard.CURSE_PARALYZE3
							+ _pc.getInt() * ConfigSkillWizard.CURSE_PARALYZE_INT
							- getTargetMr() * ConfigSkillWizard.CURSE_PARALYZE_MR);
				}
			}
			if (_pc.isElf()) {
				if (cha < character) {
					probability = (int) (ConfigSkillWizard.CURSE_PARALYZE1
							+ _pc.getInt() * ConfigSkillWizard.CURSE_PARALYZE_INT
							- getTargetMr() * ConfigSkillWizard.CURSE_PARALYZE_MR);
				} else if (cha == character) {
					probability = (int) (ConfigSkillWizard.CURSE_PARALYZE2
							+ _pc.getInt() * ConfigSkillWizard.CURSE_PARALYZE_INT
							- getTargetMr() * ConfigSkillWizard.CURSE_PARALYZE_MR);
				} else {
					probability = (int) (ConfigSkillWizard.CURSE_PARALYZE3
							+ _pc.getInt() * ConfigSkillWizard.CURSE_PARALYZE_INT
							- getTargetMr() * ConfigSkillWizard.CURSE_PARALYZE_MR);
				}
			}
			break;
		case 44:
			// Skill 44 uses the wizard settings for wizards and separate elf settings for elves;
			// other classes keep 0.
			if (_pc.isWizard()) {
				if (cha < character) {
					probability = (int) (ConfigSkillWizard.CANCELLATION1
							+ _pc.getInt() * ConfigSkillWizard.CANCELLATION_INT
							- getTargetMr() * ConfigSkillWizard.CANCELLATION_MR);
				} else if (cha == character) {
					probability = (int) (ConfigSkillWizard.CANCELLATION2
							+ _pc.getInt() * ConfigSkillWizard.CANCELLATION_INT
							- getTargetMr() * ConfigSkillWizard.CANCELLATION_MR);
				} else {
					probability = (int) (ConfigSkillWizard.CANCELLATION3
							+ _pc.getInt() * ConfigSkillWizard.CANCELLATION_INT
							- getTargetMr() * ConfigSkillWizard.CANCELLATION_MR);
				}
			}
			if (_pc.isElf()) {
				if (cha < character) {
					probability = (int) (ConfigSkillElf.Elf_Cancellatino1
							+ _pc.getInt() * ConfigSkillElf.Elf_Cancellatino_INT
							- getTargetMr() * ConfigSkillElf.Elf_Cancellatino_MR);
				} else if (cha == character) {
					probability = (int) (ConfigSkillElf.Elf_Cancellatino2
							+ _pc.getInt() * ConfigSkillElf.Elf_Cancellatino_INT
							- getTargetMr() * ConfigSkillElf.Elf_Cancellatino_MR);
				} else {
					probability = (int) (ConfigSkillElf.Elf_Cancellatino3
							+ _pc.getInt() * ConfigSkillElf.Elf_Cancellatino_INT
							- getTargetMr() * ConfigSkillElf.Elf_Cancellatino_MR);
				}
			}
			break;
		case 50:
			// From here, skills 50, 64, 71, 87, 153, 157, 161, 173 and 174 use the same three-tier
			// formula for every class.
			if (cha < character) {
				probability = (int) (ConfigSkillWizard.ICE_LANCE1 + _pc.getInt() * ConfigSkillWizard.ICE_LANCE_INT
						- getTargetMr() * ConfigSkillWizard.ICE_LANCE_MR);
			} else if (cha == character) {
				probability = (int) (ConfigSkillWizard.ICE_LANCE2 + _pc.getInt() * ConfigSkillWizard.ICE_LANCE_INT
						- getTargetMr() * ConfigSkillWizard.ICE_LANCE_MR);
			} else {
				probability = (int) (ConfigSkillWizard.ICE_LANCE3 + _pc.getInt() * ConfigSkillWizard.ICE_LANCE_INT
						- getTargetMr() * ConfigSkillWizard.ICE_LANCE_MR);
			}
			break;
		case 64:
			if (cha < character) {
				probability = (int) (ConfigSkillWizard.SILENCE1 + _pc.getInt() * ConfigSkillWizard.SILENCE_INT
						- getTargetMr() * ConfigSkillWizard.SILENCE_MR);
			} else if (cha == character) {
				probability = (int) (ConfigSkillWizard.SILENCE2 + _pc.getInt() * ConfigSkillWizard.SILENCE_INT
						- getTargetMr() * ConfigSkillWizard.SILENCE_MR);
			} else {
				probability = (int) (ConfigSkillWizard.SILENCE3 + _pc.getInt() * ConfigSkillWizard.SILENCE_INT
						- getTargetMr() * ConfigSkillWizard.SILENCE_MR);
			}
			break;
		case 71:
			if (cha < character) {
				probability = (int) (ConfigSkillWizard.DECAY_POTION1 + _pc.getInt() * ConfigSkillWizard.DECAY_POTION_INT
						- getTargetMr() * ConfigSkillWizard.DECAY_POTION_MR);
			} else if (cha == character) {
				probability = (int) (ConfigSkillWizard.DECAY_POTION2 + _pc.getInt() * ConfigSkillWizard.DECAY_POTION_INT
						- getTargetMr() * ConfigSkillWizard.DECAY_POTION_MR);
			} else {
				probability = (int) (ConfigSkillWizard.DECAY_POTION3 + _pc.getInt() * ConfigSkillWizard.DECAY_POTION_INT
						- getTargetMr() * ConfigSkillWizard.DECAY_POTION_MR);
			}
			break;
		case 87:
			if (cha < character) {
				probability = (int) (ConfigSkillKnight.ShockStun1 + _pc.getInt() * ConfigSkillKnight.ShockStun_INT
						- getTargetMr() * ConfigSkillKnight.ShockStun_MR);
			} else if (cha == character) {
				probability = (int) (ConfigSkillKnight.ShockStun2 + _pc.getInt() * ConfigSkillKnight.ShockStun_INT
						- getTargetMr() * ConfigSkillKnight.ShockStun_MR);
			} else {
				probability = (int) (ConfigSkillKnight.ShockStun3 + _pc.getInt() * ConfigSkillKnight.ShockStun_INT
						- getTargetMr() * ConfigSkillKnight.ShockStun_MR);
			}
			break;
		case 91:
			if (_targetPc != null) {
				// Skill 91 against a player gives 0 when the target's weapon item type is 17 and
				// the fixed CounterBarrier value otherwise; against an NPC it is always
				// CounterBarrier.
				if (_targetPc.getWeapon().getItem().getType() != 17) {
					probability = ConfigSkillKnight.CounterBarrier;
				} else {
					probability = 0;
				}
			} else {
				probability = ConfigSkillKnight.CounterBarrier;
			}
			break;
		case 133:
		case 145:
		case 152:
		case 167:
			// Level difference weighted by dice / 10, plus the base value, plus twice magic hit,
			// minus MR / 80: dice 20, levels 60 and 55, value 30, hit 2 and MR 160 give 10 + 30 +
			// 4 - 2 = 42. A lower caster level makes the first term negative.
			probability = (int) (l1skills.getProbabilityDice() / 10.0 * (cha - character))
					+ l1skills.getProbabilityValue();
			probability += _pc.getOriginalMagicHit() << 1;
			probability -= getTargetMr() / 80;
			break;
		case 153:
			if (cha < character) {
				probability = (int) (ConfigSkillElf.ERASE_MAGIC1 + _pc.getInt() * ConfigSkillElf.ERASE_MAGIC_INT
						- getTargetMr() * ConfigSkillElf.ERASE_MAGIC_MR);
			} else if (cha == character) {
				probability = (int) (ConfigSkillElf.ERASE_MAGIC2 + _pc.getInt() * ConfigSkillElf.ERASE_MAGIC_INT
						- getTargetMr() * ConfigSkillElf.ERASE_MAGIC_MR);
			} else {
				probability = (int) (ConfigSkillElf.ERASE_MAGIC3 + _pc.getInt() * ConfigSkillElf.ERASE_MAGIC_INT
						- getTargetMr() * ConfigSkillElf.ERASE_MAGIC_MR);
			}
			break;
		case 157:
			if (cha < character) {
				probability = (int) (ConfigSkillElf.EARTH_BIND1 + _pc.getInt() * ConfigSkillElf.EARTH_BIND_INT
						- getTargetMr() * ConfigSkillElf.EARTH_BIND_MR);
			} else if (cha == character) {
				probability = (int) (ConfigSkillElf.EARTH_BIND2 + _pc.getInt() * ConfigSkillElf.EARTH_BIND_INT
						- getTargetMr() * ConfigSkillElf.EARTH_BIND_MR);
			} else {
				probability = (int) (ConfigSkillElf.EARTH_BIND3 + _pc.getInt() * ConfigSkillElf.EARTH_BIND_INT
						- getTargetMr() * ConfigSkillElf.EARTH_BIND_MR);
			}
			break;
		case 161:
			if (cha < character) {
				probability = (int) (ConfigSkillElf.AREA_OF_SILENCE1 + _pc.getInt() * ConfigSkillElf.AREA_OF_SILENCE_INT
						- getTargetMr() * ConfigSkillElf.AREA_OF_SILENCE_MR);
			} else if (cha == character) {
				probability = (int) (ConfigSkillElf.AREA_OF_SILENCE2 + _pc.getInt() * ConfigSkillElf.AREA_OF_SILENCE_INT
						- getTargetMr() * ConfigSkillElf.AREA_OF_SILENCE_MR);
			} else {
				probability = (int) (ConfigSkillElf.AREA_OF_SILENCE3 + _pc.getInt() * ConfigSkillElf.AREA_OF_SILENCE_INT
						- getTargetMr() * ConfigSkillElf.AREA_OF_SILENCE_MR);
			}
			break;
		case 173:
			if (cha < character) {
				probability = (int) (ConfigSkillElf.POLLUTE_WATER_RND1 + _pc.getInt() * ConfigSkillElf.POLLUTE_WATER_INT
						- getTargetMr() * ConfigSkillElf.POLLUTE_WATER_MR);
			} else if (cha == character) {
				probability = (int) (ConfigSkillElf.POLLUTE_WATER_RND2 + _pc.getInt() * ConfigSkillElf.POLLUTE_WATER_INT
						- getTargetMr() * ConfigSkillElf.POLLUTE_WATER_MR);
			} else {
				probability = (int) (ConfigSkillElf.POLLUTE_WATER_RND3 + _pc.getInt() * ConfigSkillElf.POLLUTE_WATER_INT
						- getTargetMr() * ConfigSkillElf.POLLUTE_WATER_MR);
			}
			break;
		case 174:
			if (cha < character) {
				probability = (int) (ConfigSkillElf.STRIKER_GALE1 + _pc.getInt() * ConfigSkillElf.STRIKER_GALE_INT
						- getTargetMr() * ConfigSkillElf.STRIKER_GALE_MR);
			} else if (cha == character) {
				probability = (int) (ConfigSkillElf.STRIKER_GALE2 + _pc.getInt() * ConfigSkillElf.STRIKER_GALE_INT
						- getTargetMr() * ConfigSkillElf.STRIKER_GALE_MR);
			} else {
				probability = (int) (ConfigSkillElf.STRIKER_GALE3 + _pc.getInt() * ConfigSkillElf.STRIKER_GALE_INT
						- getTargetMr() * ConfigSkillElf.STRIKER_GALE_MR);
			}
			break;
		case 183:
		case 193:
			dice = l1skills.getProbabilityDice();
			value = l1skills.getProbabilityValue();
			diceCount = Math.max(getMagicBonus() + getMagicLevel(), 1);
			for (int i = 0; i < diceCount; i++) {
				// Skills 183 and 193 add the base value on every die and then become all or
				// nothing: 100 if the scaled total reaches the target's MR, otherwise 0.
				probability += (_random.nextInt(dice) + 1) + value;
			}
			probability = (int) (probability * (getLeverage() / 10.0));
			probability += _pc.getOriginalMagicHit() << 1;
			// 高於目標魔防必定成功
			if (probability >= getTargetMr()) {
				probability = 100;
			} else {
				probability = 0;
			}
			break;
		case 188:
			dice = l1skills.getProbabilityDice();
			// Skill 188 works like 27 and 29 with one extra die for every class and a divisor of
			// target level / 20, so level 60 divides by 3.
			diceCount = Math.max(getMagicBonus() + getMagicLevel() + 1, 1);
			for (int i = 0; i < diceCount; i++) {
				probability += _random.nextInt(dice) + 1;
			}
			probability = (int) (probability * (getLeverage() / 10.0));
			probability += 2 * _pc.getOriginalMagicHit();
			probability -= getTargetMr();
			// 依目標等級降低機率
			probability /= Math.max(character / 20, 1);
			break;
		case 202: {
			final int rnd = _random.nextInt(100) + 1;
			// Skill 202 draws its own threshold of 20 to 29 and compares a roll of 1 to 100,
			// giving a 20% to 29% all-or-nothing result.
			final int chance = _random.nextInt(10) + 20;
			if (rnd <= chance) {
				probability = 100;
			} else {
				probability = 0;
			}
			break;
		}
		case 212:
			// Skill 212 is a flat 30% all-or-nothing.
			if (_random.nextInt(100) + 1 <= 30) {
				probability = 100;
			} else {
				probability = 0;
			}
			break;
		case 217:
			// Skill 217: base value plus level difference plus magic hit, e.g. 50 + 5 + 3 = 58.
			probability = l1skills.getProbabilityValue() + cha - character;
			probability += _pc.getOriginalMagicHit();
			break;
		default: // 其他魔法
			dice = l1skills.getProbabilityDice();
			// Other skills: wizards roll magic bonus + magic level + 1 dice, elves and all others
			// one fewer, at least one; a dice size of 0 adds nothing instead of throwing.
			if (_pc.isWizard()) {
				diceCount = getMagicBonus() + getMagicLevel() + 1;
			} else if (_pc.isElf()) {
				diceCount = getMagicBonus() + getMagicLevel() - 1;
			} else {
				diceCount = getMagicBonus() + getMagicLevel() - 1;
			}
			diceCount = Math.max(diceCount, 1);
			for (int i = 0; i < diceCount; i++) {
				if (dice > 0) {
					probability += _random.nextInt(dice) + 1;
				}
			}
			probability = (int) (probability * (getLeverage() / 10.0));
			probability += _pc.getOriginalMagicHit() << 1;
			probability -= getTargetMr();
			// 目標血量越低機率越高
			if (skillId == 36) {
				// Skill 36 reads _targetNpc, which is set only for NPC targets. Below a quarter of
				// max HP the multiplier is 1.3; otherwise the later comparisons are tried in order
				// and the first that holds sets 1.2 or 1.1, and a target at full HP keeps 1.0.
				double hpRate = 1.0;
				if ((_targetNpc.getMaxHp() >> 2) > _targetNpc.getCurrentHp()) {
					hpRate = 1.3;
				} else if ((_targetNpc.getMaxHp() << 2 >> 2) > _targetNpc.getCurrentHp()) {
					hpRate = 1.2;
				} else if (((_targetNpc.getMaxHp() * 3) >> 2) > _targetNpc.getCurrentHp()) {
					hpRate = 1.1;
				}
				probability = (int) (probability * hpRate);
			}
			break;
		}

		// 目標耐性減免
		switch (_calcType) {
		case 1:

			switch (skillId) {
			case 20:
			case 40:
			case 103:
				// Player targets subtract half their matching resistance, rounded down: stun
				// resistance 15 removes 7 from skills 87 and 208.
				probability -= _targetPc.getRegistBlind() >> 1;
				break;

			case 33:
			case 212:
				probability -= _targetPc.getRegistStone() >> 1;
				break;

			case 50:
			case 80:
				probability -= _targetPc.getRegistFreeze() >> 1;
				break;

			case 66:
				probability -= _targetPc.getRegistSleep() >> 1;
				break;

			case 87:
			case 208:
				probability -= _targetPc.getRegistStun() >> 1;
				break;

			case 157:
				probability -= _targetPc.getRegistSustain() >> 1;
				break;

			default:
				break;
			}

			break;
		case 2:
			// NPC targets have no resistance step.
			break;
		}

		// 依魔攻調整機率
		if (ConfigOtherSet2.AddInt) {
			switch (skillId) {
			case 11:
			case 20:
			case 27:
			case 29:
			case 33:
			case 39:
			case 40:
			case 44:
			case 47:
			case 50:
			case 56:
			case 64:
			case 66:
			case 67:
			case 71:
			case 76:
			case 80:
			case 87:
			case 103:
			case 133:
			case 152:
			case 153:
			case 157:
			case 167:
			case 173:
			case 188:
			case 202:
			case 208:
			case 212:
			case 217:
				// For the listed skills, SP of at least IntLess, when that is above 0, forces 100,
				// which the caller still clamps to 90. Otherwise SP equal to IntBigger adds
				// IntRepeated once and higher SP adds it per point above: with IntBigger 20 and
				// IntRepeated 3, SP 20 and 21 both add 3, and SP 23 adds 9.
				final int intLess = ConfigOtherSet2.IntLess;
				final int intBigger = ConfigOtherSet2.IntBigger;
				final int intRepeated = ConfigOtherSet2.IntRepeated;

				if (intLess > 0 && _pc.getSp() >= intLess) {
					probability = 100;
				} else {
					if (intBigger > 0 && intRepeated > 0) {
						if (_pc.getSp() == intBigger) {
							probability += intRepeated;
						} else {
							if (_pc.getSp() > intBigger) {
								probability += (_pc.getSp() - intBigger) * intRepeated;
							}
						}
					}
				}

				break;

			default:
				break;
			}
		}

		return probability;
	}

	/**
	 * 安全區域判斷
	 *
	 * @param skillId
	 * @return
	 */
	private boolean checkSafetyZoneForPc(final int skillId) {
		// Same rule as checkSafetyZoneForNpc for a player target: false only when both exist,
		// either is in a safety zone and NZONE lists the skill.
		if ((_pc != null) && (_targetPc != null)) {
			if ((_pc.isSafetyZone()) || (_targetPc.isSafetyZone())) {
				if (L1AttackList.NZONE.get(skillId) != null) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 實行對 PC 處以傷害
	 *
	 * @param damage
	 * @param drainMana
	 */
	private void applyDamageToPc(int damage, int drainMana) {
		// The drain is capped at the target's current MP before it is added to the caster, so 30
		// asked from a target with 12 MP gives the caster 12 and passes 12 on; a target with no MP
		// passes 0. receiveManaDamage runs before receiveDamage, and exceptions are logged and not
		// rethrown.
		try {
			// 魔力吸收
			if (drainMana > 0) {
				if (_targetPc.getCurrentMp() > 0) {
					drainMana = Math.min(drainMana, _targetPc.getCurrentMp());
					final int targetMp = _pc.getCurrentMp() + drainMana;
					_pc.setCurrentMp(targetMp);

				} else {
					drainMana = 0;
				}
			}

			_targetPc.receiveManaDamage(_pc, drainMana);
			_targetPc.receiveDamage(_pc, damage, true, false);

		} catch (final Exception e) {
			LOG.error(e.getLocalizedMessage(), e);
		}
	}

}
