/*
 * Identifies an inventory item chosen by slot and, when the config allows it, adds one random
 * bonus to it, then consumes one of the used item. execute rejects a missing, equipped or cursed
 * target without consuming anything. An unidentified target is marked identified; if it is a
 * weapon (type2 1) and ConfigWeaponSpecial.Open is set, one of four bonus fields is raised by a
 * rolled amount. An armor (type2 2) with ConfigArmorSpecial.Open set gets the same kind of roll
 * from its own config ranges on every use, whether identified or not. Each bonus is chosen in two
 * steps: a uniform 1 to 4 choice of field, then a 1 to 100 roll mapped to six weighted tiers, each
 * tier with its own configured min to max range.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigArmorSpecial;
import com.alvito.config.ConfigGameTeleport_05;
import com.alvito.config.ConfigWeaponSpecial;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1NpcTalkData;
import com.alvito.server.serverpackets.A_ColorMessage;
import com.alvito.server.serverpackets.S_IdentifyDesc;
import com.alvito.server.serverpackets.S_ServerMessage;

import java.util.Random;

/**
 * 鉴定目标装备, 并随机增加魔法命中、伤害百分比、魔法伤害百分比或双倍攻击 <BR>
 * 
 */
public class SpecialSkill extends ItemExecutor {
	
	/**
	 * Each instance has its own generator, and get() builds a new instance on every call.
	 */
	private Random random = new Random();

	/**
	 * Private, so inside this file instances come only from get().
	 */
	private SpecialSkill() {
	}

	/**
	 * data[0] carries the target slot in pc's inventory, and item is the one consumed at the end.
	 * Every early return comes before the removal, so a refused use keeps item.
	 */
	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {

		final int slot = data[0];// 目标栏位座标

		// The lookup goes through pc's own inventory, so only the user's items can be targeted.
		final L1ItemInstance key = pc.getInventory().getItem(slot);

		// Empty slot: return quietly, with no message and no item consumed.
		if (key == null) {
			return;
		}
		// Equipped targets are refused with a message from ConfigGameTeleport_05.Andy, and item is
		// kept; the target must be unequipped first.
		if (key.isEquipped()) {// 该栏位呼叫对象为装备状态
			pc.sendPackets(new S_ServerMessage(ConfigGameTeleport_05.Andy(
					"k\be\u4f0e\u5ff2\u9866\u517f\u898d\u9653\u7207\u54f6\u88b3\u50aeO")));
			return;
		}

		boolean isCurse = false;// 诅咒

		// type2 picks the branch below: 1 takes the weapon roll, 2 the armor roll, and any other
		// value only gets identification and the description.
		final int type2 = key.getItem().getType2();

		// A bless value of 128 or more counts as cursed; for example 128 or 200 is refused, while
		// 127 passes.
		if (key.getBless() >= 128) {
			isCurse = true;
		}

		// 诅咒
		if (isCurse) {
			// Cursed targets are refused with a message from L1NpcTalkData.Andy, and item is kept.
			pc.sendPackets(new S_ServerMessage(L1NpcTalkData.Andy(
					"\u6cfb\u6704\u4e92\u4f58\u4ee2\u60c8\u7615\u7512\u306b")));
			return;
		}

		// 未鉴定
		if (!key.isIdentified()) {

			// 设置鉴定
			key.setIdentified(true);
			// Pushes the new identified state with update code 2 before any bonus roll.
			pc.getInventory().updateItem(key, 2);

			// 武器类
			if (ConfigWeaponSpecial.Open) { 
			// The weapon roll is nested inside the unidentified check, so it runs only on the use
			// that identifies the weapon; later uses on an identified weapon skip straight to the
			// description.
			if (type2 == 1) {
				
				// 武器鉴定能力
				// 魔法命中点数
				int rnd01 = random.nextInt(ConfigWeaponSpecial.WeaponSkillRnd_02 - ConfigWeaponSpecial.WeaponSkillRnd_01 + 1) + ConfigWeaponSpecial.WeaponSkillRnd_01;
				// Each value is drawn uniformly from an inclusive config pair whose lower bound is
				// the odd-numbered field: nextInt(max - min + 1) + min. For example, min 2 and max
				// 5 give nextInt(4) + 2, that is 2 to 5. Random.nextInt throws
				// IllegalArgumentException when max is below min, because the bound is then zero
				// or negative.
				int rnd02 = random.nextInt(ConfigWeaponSpecial.WeaponSkillRnd_04 - ConfigWeaponSpecial.WeaponSkillRnd_03 + 1) + ConfigWeaponSpecial.WeaponSkillRnd_03;
				int rnd03 = random.nextInt(ConfigWeaponSpecial.WeaponSkillRnd_06 - ConfigWeaponSpecial.WeaponSkillRnd_05 + 1) + ConfigWeaponSpecial.WeaponSkillRnd_05;
				int rnd04 = random.nextInt(ConfigWeaponSpecial.WeaponSkillRnd_08 - ConfigWeaponSpecial.WeaponSkillRnd_07 + 1) + ConfigWeaponSpecial.WeaponSkillRnd_07;
				int rnd05 = random.nextInt(ConfigWeaponSpecial.WeaponSkillRnd_10 - ConfigWeaponSpecial.WeaponSkillRnd_09 + 1) + ConfigWeaponSpecial.WeaponSkillRnd_09;
				int rnd06 = random.nextInt(ConfigWeaponSpecial.WeaponSkillRnd_12 - ConfigWeaponSpecial.WeaponSkillRnd_11 + 1) + ConfigWeaponSpecial.WeaponSkillRnd_11;
				
				// 伤害百分比
				int rndDmg01 = random.nextInt(ConfigWeaponSpecial.DmgPercent_02 - ConfigWeaponSpecial.DmgPercent_01 + 1) + ConfigWeaponSpecial.DmgPercent_01;
				// Six damage percent candidates, one per tier; all six are drawn on every use, but
				// only one is applied.
				int rndDmg02 = random.nextInt(ConfigWeaponSpecial.DmgPercent_04 - ConfigWeaponSpecial.DmgPercent_03 + 1) + ConfigWeaponSpecial.DmgPercent_03;
				int rndDmg03 = random.nextInt(ConfigWeaponSpecial.DmgPercent_06 - ConfigWeaponSpecial.DmgPercent_05 + 1) + ConfigWeaponSpecial.DmgPercent_05;
				int rndDmg04 = random.nextInt(ConfigWeaponSpecial.DmgPercent_08 - ConfigWeaponSpecial.DmgPercent_07 + 1) + ConfigWeaponSpecial.DmgPercent_07;
				int rndDmg05 = random.nextInt(ConfigWeaponSpecial.DmgPercent_10 - ConfigWeaponSpecial.DmgPercent_09 + 1) + ConfigWeaponSpecial.DmgPercent_09;
				int rndDmg06 = random.nextInt(ConfigWeaponSpecial.DmgPercent_12 - ConfigWeaponSpecial.DmgPercent_11 + 1) + ConfigWeaponSpecial.DmgPercent_11;
				
				// 魔法伤害百分比
				int rndMagiDmg01 = random.nextInt(ConfigWeaponSpecial.MagiDmgPercent_02 - ConfigWeaponSpecial.MagiDmgPercent_01 + 1) + ConfigWeaponSpecial.MagiDmgPercent_01;
				// Six magic damage percent candidates, drawn the same way from the MagiDmgPercent
				// pairs.
				int rndMagiDmg02 = random.nextInt(ConfigWeaponSpecial.MagiDmgPercent_04 - ConfigWeaponSpecial.MagiDmgPercent_03 + 1) + ConfigWeaponSpecial.MagiDmgPercent_03;
				int rndMagiDmg03 = random.nextInt(ConfigWeaponSpecial.MagiDmgPercent_06 - ConfigWeaponSpecial.MagiDmgPercent_05 + 1) + ConfigWeaponSpecial.MagiDmgPercent_05;
				int rndMagiDmg04 = random.nextInt(ConfigWeaponSpecial.MagiDmgPercent_08 - ConfigWeaponSpecial.MagiDmgPercent_07 + 1) + ConfigWeaponSpecial.MagiDmgPercent_07;
				int rndMagiDmg05 = random.nextInt(ConfigWeaponSpecial.MagiDmgPercent_10 - ConfigWeaponSpecial.MagiDmgPercent_09 + 1) + ConfigWeaponSpecial.MagiDmgPercent_09;
				int rndMagiDmg06 = random.nextInt(ConfigWeaponSpecial.MagiDmgPercent_12 - ConfigWeaponSpecial.MagiDmgPercent_11 + 1) + ConfigWeaponSpecial.MagiDmgPercent_11;
				
				// 双倍攻击
				int rndDoubleDmg01 = random.nextInt(ConfigWeaponSpecial.DoubleDmg_02 - ConfigWeaponSpecial.DoubleDmg_01 + 1) + ConfigWeaponSpecial.DoubleDmg_01;
				// Six double attack candidates from the DoubleDmg pairs; like the groups above,
				// all are drawn even though only one can be used.
				int rndDoubleDmg02 = random.nextInt(ConfigWeaponSpecial.DoubleDmg_04 - ConfigWeaponSpecial.DoubleDmg_03 + 1) + ConfigWeaponSpecial.DoubleDmg_03;
				int rndDoubleDmg03 = random.nextInt(ConfigWeaponSpecial.DoubleDmg_06 - ConfigWeaponSpecial.DoubleDmg_05 + 1) + ConfigWeaponSpecial.DoubleDmg_05;
				int rndDoubleDmg04 = random.nextInt(ConfigWeaponSpecial.DoubleDmg_08 - ConfigWeaponSpecial.DoubleDmg_07 + 1) + ConfigWeaponSpecial.DoubleDmg_07;
				int rndDoubleDmg05 = random.nextInt(ConfigWeaponSpecial.DoubleDmg_10 - ConfigWeaponSpecial.DoubleDmg_09 + 1) + ConfigWeaponSpecial.DoubleDmg_09;
				int rndDoubleDmg06 = random.nextInt(ConfigWeaponSpecial.DoubleDmg_12 - ConfigWeaponSpecial.DoubleDmg_11 + 1) + ConfigWeaponSpecial.DoubleDmg_11;
				
				// getRnd runs from 1 to 100 and picks the tier; the same roll applies whichever
				// field the switch picks.
				int getRnd = random.nextInt(100) + 1;
				
				// A uniform choice of one of four fields, 25% each. The field and the tier are
				// independent, so for example the top double attack tier has a chance of 1/4 ×
				// 1/100 = 0.25%.
				switch (random.nextInt(4) + 1) {
				case 1: //魔法命中
					
					// The tier limits 40, 70, 87, 96 and 99 give chances of 40, 30, 17, 9, 3 and 1
					// out of 100. For example, getRnd 88 fails the first three tests and lands in
					// the fourth, adding rnd04. The amount is added to the current value, so
					// bonuses accumulate.
					if(getRnd <= 40) { //40
						key.setUpdateOtherWeaponSkillRnd(key.getUpdateOtherWeaponSkillRnd() + rnd01);
					}else if(getRnd > 40  && getRnd <= 70) { //30
						key.setUpdateOtherWeaponSkillRnd(key.getUpdateOtherWeaponSkillRnd() + rnd02);
					}else if(getRnd > 70  && getRnd <= 87) { //17
						key.setUpdateOtherWeaponSkillRnd(key.getUpdateOtherWeaponSkillRnd() + rnd03);
					}else if(getRnd > 87  && getRnd <= 96) { //9
						key.setUpdateOtherWeaponSkillRnd(key.getUpdateOtherWeaponSkillRnd() + rnd04);
					}else if(getRnd > 96  && getRnd <= 99) { //3
						key.setUpdateOtherWeaponSkillRnd(key.getUpdateOtherWeaponSkillRnd() + rnd05);
					}else if(getRnd > 99) { //1
						key.setUpdateOtherWeaponSkillRnd(key.getUpdateOtherWeaponSkillRnd() + rnd06);
					}
					
					break;
				case 2: //伤害百分比
					
					// Same tier table as the magic hit case, applied to the damage percent field.
					if(getRnd <= 40) { //40
						key.setUpdateOtherDmgPercent(key.getUpdateOtherDmgPercent() + rndDmg01);
					}else if(getRnd > 40  && getRnd <= 70) { //30
						key.setUpdateOtherDmgPercent(key.getUpdateOtherDmgPercent() + rndDmg02);
					}else if(getRnd > 70  && getRnd <= 87) { //17
						key.setUpdateOtherDmgPercent(key.getUpdateOtherDmgPercent() + rndDmg03);
					}else if(getRnd > 87  && getRnd <= 96) { //9
						key.setUpdateOtherDmgPercent(key.getUpdateOtherDmgPercent() + rndDmg04);
					}else if(getRnd > 96  && getRnd <= 99) { //3
						key.setUpdateOtherDmgPercent(key.getUpdateOtherDmgPercent() + rndDmg05);
					}else if(getRnd > 99) { //1
						key.setUpdateOtherDmgPercent(key.getUpdateOtherDmgPercent() + rndDmg06);
					}
					break;
				case 3: //魔法伤害百分比
					
					if(getRnd <= 40) { //40
						// Same tier table, applied to the magic damage percent field.
						key.setUpdateOtherMagiDmgPercent(key.getUpdateOtherMagiDmgPercent() + rndMagiDmg01);
					}else if(getRnd > 40  && getRnd <= 70) { //30
						key.setUpdateOtherMagiDmgPercent(key.getUpdateOtherMagiDmgPercent() + rndMagiDmg02);
					}else if(getRnd > 70  && getRnd <= 87) { //17
						key.setUpdateOtherMagiDmgPercent(key.getUpdateOtherMagiDmgPercent() + rndMagiDmg03);
					}else if(getRnd > 87  && getRnd <= 96) { //9
						key.setUpdateOtherMagiDmgPercent(key.getUpdateOtherMagiDmgPercent() + rndMagiDmg04);
					}else if(getRnd > 96  && getRnd <= 99) { //3
						key.setUpdateOtherMagiDmgPercent(key.getUpdateOtherMagiDmgPercent() + rndMagiDmg05);
					}else if(getRnd > 99) { //1
						key.setUpdateOtherMagiDmgPercent(key.getUpdateOtherMagiDmgPercent() + rndMagiDmg06);
					}
					
					break;
				case 4: //双倍攻击
					
					if(getRnd <= 40) { //40
						// Same tier table, applied to the double attack field.
						key.setUpdateOtherDoubleDmg(key.getUpdateOtherDoubleDmg() + rndDoubleDmg01);
					}else if(getRnd > 40  && getRnd <= 70) { //30
						key.setUpdateOtherDoubleDmg(key.getUpdateOtherDoubleDmg() + rndDoubleDmg02);
					}else if(getRnd > 70  && getRnd <= 87) { //17
						key.setUpdateOtherDoubleDmg(key.getUpdateOtherDoubleDmg() + rndDoubleDmg03);
					}else if(getRnd > 87  && getRnd <= 96) { //9
						key.setUpdateOtherDoubleDmg(key.getUpdateOtherDoubleDmg() + rndDoubleDmg04);
					}else if(getRnd > 96  && getRnd <= 99) { //3
						key.setUpdateOtherDoubleDmg(key.getUpdateOtherDoubleDmg() + rndDoubleDmg05);
					}else if(getRnd > 99) { //1
						key.setUpdateOtherDoubleDmg(key.getUpdateOtherDoubleDmg() + rndDoubleDmg06);
					}
					
					break;

				default:
					break;
				}

				// All four update and save pairs run whichever field the switch changed; each code
				// is passed first to updateItem and then to saveItem.
				pc.getInventory().updateItem(key, 3030);
				pc.getInventory().saveItem(key, 3030);

				pc.getInventory().updateItem(key, 3031);
				pc.getInventory().saveItem(key, 3031);

				pc.getInventory().updateItem(key, 3032);
				pc.getInventory().saveItem(key, 3032);

				pc.getInventory().updateItem(key, 3033);
				pc.getInventory().saveItem(key, 3033);
			}
			}
		}
		// 盔甲类 (不论是否已鉴定)
		if (ConfigArmorSpecial.Open) {
		// The armor roll sits outside the unidentified check, so it runs on every use on an armor,
		// including already identified ones. Each use adds another bonus on top of the earlier
		// ones.
		if (type2 == 2) {
			
			// 魔法命中点数
			int rnd01 = random.nextInt(ConfigArmorSpecial.ArmorSkillRnd_02 - ConfigArmorSpecial.ArmorSkillRnd_01 + 1) + ConfigArmorSpecial.ArmorSkillRnd_01;
			// Same draws as the weapon branch, but from ConfigArmorSpecial ranges; the same rule
			// applies that max must not be below min.
			int rnd02 = random.nextInt(ConfigArmorSpecial.ArmorSkillRnd_04 - ConfigArmorSpecial.ArmorSkillRnd_03 + 1) + ConfigArmorSpecial.ArmorSkillRnd_03;
			int rnd03 = random.nextInt(ConfigArmorSpecial.ArmorSkillRnd_06 - ConfigArmorSpecial.ArmorSkillRnd_05 + 1) + ConfigArmorSpecial.ArmorSkillRnd_05;
			int rnd04 = random.nextInt(ConfigArmorSpecial.ArmorSkillRnd_08 - ConfigArmorSpecial.ArmorSkillRnd_07 + 1) + ConfigArmorSpecial.ArmorSkillRnd_07;
			int rnd05 = random.nextInt(ConfigArmorSpecial.ArmorSkillRnd_10 - ConfigArmorSpecial.ArmorSkillRnd_09 + 1) + ConfigArmorSpecial.ArmorSkillRnd_09;
			int rnd06 = random.nextInt(ConfigArmorSpecial.ArmorSkillRnd_12 - ConfigArmorSpecial.ArmorSkillRnd_11 + 1) + ConfigArmorSpecial.ArmorSkillRnd_11;
			
			// 伤害百分比
			int rndDmg01 = random.nextInt(ConfigArmorSpecial.DmgPercent_02 - ConfigArmorSpecial.DmgPercent_01 + 1) + ConfigArmorSpecial.DmgPercent_01;
			int rndDmg02 = random.nextInt(ConfigArmorSpecial.DmgPercent_04 - ConfigArmorSpecial.DmgPercent_03 + 1) + ConfigArmorSpecial.DmgPercent_03;
			int rndDmg03 = random.nextInt(ConfigArmorSpecial.DmgPercent_06 - ConfigArmorSpecial.DmgPercent_05 + 1) + ConfigArmorSpecial.DmgPercent_05;
			int rndDmg04 = random.nextInt(ConfigArmorSpecial.DmgPercent_08 - ConfigArmorSpecial.DmgPercent_07 + 1) + ConfigArmorSpecial.DmgPercent_07;
			int rndDmg05 = random.nextInt(ConfigArmorSpecial.DmgPercent_10 - ConfigArmorSpecial.DmgPercent_09 + 1) + ConfigArmorSpecial.DmgPercent_09;
			int rndDmg06 = random.nextInt(ConfigArmorSpecial.DmgPercent_12 - ConfigArmorSpecial.DmgPercent_11 + 1) + ConfigArmorSpecial.DmgPercent_11;
			
			// 魔法伤害百分比
			int rndMagiDmg01 = random.nextInt(ConfigArmorSpecial.MagiDmgPercent_02 - ConfigArmorSpecial.MagiDmgPercent_01 + 1) + ConfigArmorSpecial.MagiDmgPercent_01;
			int rndMagiDmg02 = random.nextInt(ConfigArmorSpecial.MagiDmgPercent_04 - ConfigArmorSpecial.MagiDmgPercent_03 + 1) + ConfigArmorSpecial.MagiDmgPercent_03;
			int rndMagiDmg03 = random.nextInt(ConfigArmorSpecial.MagiDmgPercent_06 - ConfigArmorSpecial.MagiDmgPercent_05 + 1) + ConfigArmorSpecial.MagiDmgPercent_05;
			int rndMagiDmg04 = random.nextInt(ConfigArmorSpecial.MagiDmgPercent_08 - ConfigArmorSpecial.MagiDmgPercent_07 + 1) + ConfigArmorSpecial.MagiDmgPercent_07;
			int rndMagiDmg05 = random.nextInt(ConfigArmorSpecial.MagiDmgPercent_10 - ConfigArmorSpecial.MagiDmgPercent_09 + 1) + ConfigArmorSpecial.MagiDmgPercent_09;
			int rndMagiDmg06 = random.nextInt(ConfigArmorSpecial.MagiDmgPercent_12 - ConfigArmorSpecial.MagiDmgPercent_11 + 1) + ConfigArmorSpecial.MagiDmgPercent_11;
			
			// 双倍攻击
			int rndDoubleDmg01 = random.nextInt(ConfigArmorSpecial.DoubleDmg_02 - ConfigArmorSpecial.DoubleDmg_01 + 1) + ConfigArmorSpecial.DoubleDmg_01;
			int rndDoubleDmg02 = random.nextInt(ConfigArmorSpecial.DoubleDmg_04 - ConfigArmorSpecial.DoubleDmg_03 + 1) + ConfigArmorSpecial.DoubleDmg_03;
			int rndDoubleDmg03 = random.nextInt(ConfigArmorSpecial.DoubleDmg_06 - ConfigArmorSpecial.DoubleDmg_05 + 1) + ConfigArmorSpecial.DoubleDmg_05;
			int rndDoubleDmg04 = random.nextInt(ConfigArmorSpecial.DoubleDmg_08 - ConfigArmorSpecial.DoubleDmg_07 + 1) + ConfigArmorSpecial.DoubleDmg_07;
			int rndDoubleDmg05 = random.nextInt(ConfigArmorSpecial.DoubleDmg_10 - ConfigArmorSpecial.DoubleDmg_09 + 1) + ConfigArmorSpecial.DoubleDmg_09;
			int rndDoubleDmg06 = random.nextInt(ConfigArmorSpecial.DoubleDmg_12 - ConfigArmorSpecial.DoubleDmg_11 + 1) + ConfigArmorSpecial.DoubleDmg_11;
			
			// Roll of 1 to 100 for the tier, with the same boundaries as the weapon branch.
			int getRnd = random.nextInt(100) + 1;
			
			// Same uniform field choice as the weapon branch. The results go into the same four
			// item fields the weapon branch uses, including the field behind
			// setUpdateOtherWeaponSkillRnd.
			switch (random.nextInt(4) + 1) {
			case 1: //魔法命中
				
				if(getRnd <= 40) { //40
					key.setUpdateOtherWeaponSkillRnd(key.getUpdateOtherWeaponSkillRnd() + rnd01);
				}else if(getRnd > 40  && getRnd <= 70) { //30
					key.setUpdateOtherWeaponSkillRnd(key.getUpdateOtherWeaponSkillRnd() + rnd02);
				}else if(getRnd > 70  && getRnd <= 87) { //17
					key.setUpdateOtherWeaponSkillRnd(key.getUpdateOtherWeaponSkillRnd() + rnd03);
				}else if(getRnd > 87  && getRnd <= 96) { //9
					key.setUpdateOtherWeaponSkillRnd(key.getUpdateOtherWeaponSkillRnd() + rnd04);
				}else if(getRnd > 96  && getRnd <= 99) { //3
					key.setUpdateOtherWeaponSkillRnd(key.getUpdateOtherWeaponSkillRnd() + rnd05);
				}else if(getRnd > 99) { //1
					key.setUpdateOtherWeaponSkillRnd(key.getUpdateOtherWeaponSkillRnd() + rnd06);
				}
				
				break;
			case 2: //伤害百分比
				
				if(getRnd <= 40) { //40
					key.setUpdateOtherDmgPercent(key.getUpdateOtherDmgPercent() + rndDmg01);
				}else if(getRnd > 40  && getRnd <= 70) { //30
					key.setUpdateOtherDmgPercent(key.getUpdateOtherDmgPercent() + rndDmg02);
				}else if(getRnd > 70  && getRnd <= 87) { //17
					key.setUpdateOtherDmgPercent(key.getUpdateOtherDmgPercent() + rndDmg03);
				}else if(getRnd > 87  && getRnd <= 96) { //9
					key.setUpdateOtherDmgPercent(key.getUpdateOtherDmgPercent() + rndDmg04);
				}else if(getRnd > 96  && getRnd <= 99) { //3
					key.setUpdateOtherDmgPercent(key.getUpdateOtherDmgPercent() + rndDmg05);
				}else if(getRnd > 99) { //1
					key.setUpdateOtherDmgPercent(key.getUpdateOtherDmgPercent() + rndDmg06);
				}
				break;
			case 3: //魔法伤害百分比
				
				if(getRnd <= 40) { //40
					key.setUpdateOtherMagiDmgPercent(key.getUpdateOtherMagiDmgPercent() + rndMagiDmg01);
				}else if(getRnd > 40  && getRnd <= 70) { //30
					key.setUpdateOtherMagiDmgPercent(key.getUpdateOtherMagiDmgPercent() + rndMagiDmg02);
				}else if(getRnd > 70  && getRnd <= 87) { //17
					key.setUpdateOtherMagiDmgPercent(key.getUpdateOtherMagiDmgPercent() + rndMagiDmg03);
				}else if(getRnd > 87  && getRnd <= 96) { //9
					key.setUpdateOtherMagiDmgPercent(key.getUpdateOtherMagiDmgPercent() + rndMagiDmg04);
				}else if(getRnd > 96  && getRnd <= 99) { //3
					key.setUpdateOtherMagiDmgPercent(key.getUpdateOtherMagiDmgPercent() + rndMagiDmg05);
				}else if(getRnd > 99) { //1
					key.setUpdateOtherMagiDmgPercent(key.getUpdateOtherMagiDmgPercent() + rndMagiDmg06);
				}
				
				break;
			case 4: //双倍攻击
				
				if(getRnd <= 40) { //40
					key.setUpdateOtherDoubleDmg(key.getUpdateOtherDoubleDmg() + rndDoubleDmg01);
				}else if(getRnd > 40  && getRnd <= 70) { //30
					key.setUpdateOtherDoubleDmg(key.getUpdateOtherDoubleDmg() + rndDoubleDmg02);
				}else if(getRnd > 70  && getRnd <= 87) { //17
					key.setUpdateOtherDoubleDmg(key.getUpdateOtherDoubleDmg() + rndDoubleDmg03);
				}else if(getRnd > 87  && getRnd <= 96) { //9
					key.setUpdateOtherDoubleDmg(key.getUpdateOtherDoubleDmg() + rndDoubleDmg04);
				}else if(getRnd > 96  && getRnd <= 99) { //3
					key.setUpdateOtherDoubleDmg(key.getUpdateOtherDoubleDmg() + rndDoubleDmg05);
				}else if(getRnd > 99) { //1
					key.setUpdateOtherDoubleDmg(key.getUpdateOtherDoubleDmg() + rndDoubleDmg06);
				}
				
				break;

			default:
				break;
			}

			// Same four update and save pairs as the weapon branch, run whichever field changed.
			pc.getInventory().updateItem(key, 3030);
			pc.getInventory().saveItem(key, 3030);

			pc.getInventory().updateItem(key, 3031);
			pc.getInventory().saveItem(key, 3031);

			pc.getInventory().updateItem(key, 3032);
			pc.getInventory().saveItem(key, 3032);

			pc.getInventory().updateItem(key, 3033);
			pc.getInventory().saveItem(key, 3033);
		}
		}

		// 鉴定道具名称
		final String itemName = key.getItem().getName();
		// Everything from here runs for each target that passed the checks, including other types
		// and identified weapons. It ends by sending the S_IdentifyDesc packet and removing one of
		// the used item.
		final String info = key.getItem().getItemDescCaption();
		// The caption is shown only when the description id is 0 and the caption is non-empty. The
		// null test comes before equals, so a missing caption is skipped without an exception.
		if ((key.getItem().getItemDescId() == 0) && (info != null) && !info.equals("")) {
			// A colour 17 message: the item name, a fixed text from ConfigGameTeleport_05.Andy,
			// then the caption.
			pc.sendPackets(new A_ColorMessage(17, itemName + ConfigGameTeleport_05.Andy(
					"\u3035\u307e\u8a44\u7d5e\u8a9d\u6660\u3026\uff74")
							+ info));
		}
		// 描述装备名称
		pc.sendPackets(new S_IdentifyDesc(key));
		// 删除道具
		pc.getInventory().removeItem(item, 1L);
	}

	/**
	 * 传回物件执行式(单一项目)
	 */
	public static ItemExecutor get() {
		// Returns a fresh executor on every call, each with its own Random.
		return new SpecialSkill();
	}
}
