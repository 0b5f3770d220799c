package com.alvito.server.model.Instance;

import com.alvito.server.datatables.DollPowerTable;
import com.alvito.server.datatables.StonePowerTable;
import com.alvito.server.datatables.lock.CharItemPowerReading;
import com.alvito.server.model.doll.L1DollExecutor;
import com.alvito.server.templates.L1Doll;
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1PetItem;
import com.alvito.server.templates.L1StonePower;
import com.alvito.server.utils.BinaryOutputStream;
import com.galvarix.L1WizardTurnLevelDragon;
import java.util.Iterator;
import java.util.List;

public class L1ItemStatus {
	private final L1ItemInstance itemInstance;
	private final L1Item item;
	private final L1ItemPower itemPower;
	private final BinaryOutputStream output;
	private boolean detailed;

	public L1ItemStatus(L1ItemInstance item) {
		itemInstance = item;
		this.item = itemInstance.getItem();
		output = new BinaryOutputStream();
		itemPower = new L1ItemPower(itemInstance);
	}

	private BinaryOutputStream writeDollInfo() {
		L1Doll doll = DollPowerTable.get().get_type(item.getItemId());
		StringBuilder tmp = null;
		output.writeC(0x27);
		output.writeS(L1WizardTurnLevelDragon.decrypt(""));
		if (!doll.getPowerList().isEmpty()) {
			L1DollExecutor mode = null;
			List<L1DollExecutor> powerList = doll.getPowerList();
			for (Iterator<L1DollExecutor> localIterator = powerList.iterator(); localIterator.hasNext();) {
				mode = localIterator.next();
				if (mode.get_note() != null) {
					tmp = new StringBuilder();
					tmp.append(mode.get_note());
					output.writeC(0x27);
					output.writeS(tmp.toString());
				}
			}
		}

		if (detailed) {

			if (!item.isTradable()) {
				output.writeC(0x27);
				output.writeS(CharItemPowerReading.decrypt(""));
			}

			if (item.isCantDelete()) {
				output.writeC(0x27);
				output.writeS(L1WizardTurnLevelDragon.decrypt(""));
			}
			if (item.get_safeenchant() < 0) {
				output.writeC(0x27);
				output.writeS(CharItemPowerReading.decrypt(""));
			}

		}

		return output;
	}

	private String getStonePowerText(final int itemId) {
		final L1StonePower power = StonePowerTable.getInstance().get(itemId);
		final StringBuilder sb = new StringBuilder();
		if (power != null) {
			sb.append(power.get_Note() + L1WizardTurnLevelDragon.decrypt(""));
		} else {
			sb.append(CharItemPowerReading.decrypt(""));
		}
		return sb.toString();
	}

	private BinaryOutputStream writePetAcStatus(L1PetItem pet_item) {
		output.writeC(0x13);
		int x = pet_item.getAddAc();
		if (x < 0) {
			x = Math.abs(x);
		}
		output.writeC(x);
		output.writeC(item.getMaterial());
		output.writeD(itemInstance.getWeight());
		if (pet_item.getHitModifier() != 0) {
			output.writeC(0x05);
			output.writeC(pet_item.getHitModifier());
		}
		if (pet_item.getDamageModifier() != 0) {
			output.writeC(0x06);
			output.writeC(pet_item.getDamageModifier());
		}
		if (pet_item.isHigher()) {
			output.writeC(0x07);
			output.writeC(0x80);
		}
		if (pet_item.getAddStr() != 0) {
			output.writeC(0x08);
			output.writeC(pet_item.getAddStr());
		}
		if (pet_item.getAddDex() != 0) {
			output.writeC(0x09);
			output.writeC(pet_item.getAddDex());
		}
		if (pet_item.getAddCon() != 0) {
			output.writeC(0x0a);
			output.writeC(pet_item.getAddCon());
		}
		if (pet_item.getAddWis() != 0) {
			output.writeC(0x0b);
			output.writeC(pet_item.getAddWis());
		}
		if (pet_item.getAddInt() != 0) {
			output.writeC(0x0c);
			output.writeC(pet_item.getAddInt());
		}
		if (pet_item.getAddHp() != 0) {
			output.writeC(0x0e);
			output.writeH(pet_item.getAddHp());
		}
		if (pet_item.getAddMp() != 0) {
			output.writeC(0x20);
			output.writeC(pet_item.getAddMp());
		}
		if (pet_item.getAddMr() != 0) {
			output.writeC(0x0f);
			output.writeH(pet_item.getAddMr());
		}
		if (pet_item.getAddSp() != 0) {
			output.writeC(0x11);
			output.writeC(pet_item.getAddSp());
		}

		return output;
	}

	// Bonus table of ten values, chosen by the item's greater type and its enchant level.
	private int[] enchantBonuses() {
		final int e = itemInstance.getEnchantLevel();
		int[] value = new int[10];
		switch (itemInstance.getItem().get_greater()) {
			case 0:
				switch (e) {
					case 0:
						break;
					case 1:
						value = new int[] { +1, +1, +1, +1, 0, 0, 0, 0, 0, 0 };
						break;
					case 2:
						value = new int[] { +2, +2, +2, +2, 0, 0, 0, 0, 0, 0 };
						break;
					case 3:
						value = new int[] { +3, +3, +3, +3, 0, 0, 0, 0, 0, 0 };
						break;
					case 4:
						value = new int[] { +4, +4, +4, +4, 0, 0, 0, 0, 0, 0 };
						break;
					case 5:
						value = new int[] { +5, +5, +5, +5, 0, 0, 0, 0, 0, 0 };
						break;
					case 6:
						value = new int[] { +6, +6, +6, +6, 0, 0, 0, 0, +1, +1 };
						break;
					case 7:
						value = new int[] { +10, +10, +10, +10, 0, 0, 0, 0, +3, +3 };
						break;
					default:
						value = new int[] { +15, +15, +15, +15, 0, 0, 0, 0, +3, +3 };
						break;
				}
				break;
			case 1:
				switch (e) {
					case 0:
						break;
					case 1:
						value = new int[] { 0, 0, 0, 0, +5, 0, 0, 0, 0, 0 };
						break;
					case 2:
						value = new int[] { 0, 0, 0, 0, +10, 0, 0, 0, 0, 0 };
						break;
					case 3:
						value = new int[] { 0, 0, 0, 0, +15, 0, 0, 0, 0, 0 };
						break;
					case 4:
						value = new int[] { 0, 0, 0, 0, +20, 0, 0, 0, 0, 0 };
						break;
					case 5:
						value = new int[] { 0, 0, 0, 0, +25, 0, 0, 0, 0, 0 };
						break;
					case 6:
						value = new int[] { 0, 0, 0, 0, +30, 0, +2, 0, 0, 0 };
						break;
					case 7:
						value = new int[] { 0, 0, 0, 0, +40, 0, +7, 0, 0, 0 };
						break;
					default:
						value = new int[] { 0, 0, 0, 0, +40, 0, +12, 0, 0, 0 };
						break;
				}
				break;
			case 2:
				switch (e) {
					case 0:
						break;
					case 1:
						value = new int[] { 0, 0, 0, 0, 0, +3, 0, 0, 0, 0 };
						break;
					case 2:
						value = new int[] { 0, 0, 0, 0, 0, +6, 0, 0, 0, 0 };
						break;
					case 3:
						value = new int[] { 0, 0, 0, 0, 0, +9, 0, 0, 0, 0 };
						break;
					case 4:
						value = new int[] { 0, 0, 0, 0, 0, +12, 0, 0, 0, 0 };
						break;
					case 5:
						value = new int[] { 0, 0, 0, 0, 0, +15, 0, 0, 0, 0 };
						break;
					case 6:
						value = new int[] { 0, 0, 0, 0, 0, +25, 0, +1, 0, 0 };
						break;
					case 7:
						value = new int[] { 0, 0, 0, 0, 0, +40, 0, +2, 0, 0 };
						break;
					default:
						value = new int[] { 0, 0, 0, 0, 0, +40, 0, +3, 0, 0 };
						break;
				}
				break;
		}
		return value;
	}

	private BinaryOutputStream writePetBasicStatus(L1PetItem pet_item) {
		output.writeC(0x01);
		output.writeC(0x00);
		output.writeC(0x00);
		output.writeC(item.getMaterial());
		output.writeD(itemInstance.getWeight());
		if (pet_item.isHigher()) {
			output.writeC(0x07);
			output.writeC(0x80);
		}
		if (pet_item.getAddStr() != 0) {
			output.writeC(0x08);
			output.writeC(pet_item.getAddStr());
		}
		if (pet_item.getAddDex() != 0) {
			output.writeC(0x09);
			output.writeC(pet_item.getAddDex());
		}
		if (pet_item.getAddCon() != 0) {
			output.writeC(0x0a);
			output.writeC(pet_item.getAddCon());
		}
		if (pet_item.getAddWis() != 0) {
			output.writeC(0x0b);
			output.writeC(pet_item.getAddWis());
		}
		if (pet_item.getAddInt() != 0) {
			output.writeC(0x0c);
			output.writeC(pet_item.getAddInt());
		}
		if (pet_item.getAddHp() != 0) {
			output.writeC(0x0e);
			output.writeH(pet_item.getAddHp());
		}
		if (pet_item.getAddMp() != 0) {
			output.writeC(0x20);
			output.writeC(pet_item.getAddMp());
		}
		if (pet_item.getAddMr() != 0) {
			output.writeC(0x0f);
			output.writeH(pet_item.getAddMr());
		}
		return output;
	}

	private BinaryOutputStream writeLightStatus() {
		output.writeC(0x16);
		output.writeH(item.getLightRange());
		output.writeC(item.getMaterial());
		output.writeD(itemInstance.getWeight());
		return output;
	}

	private BinaryOutputStream writeFoodStatus() {
		output.writeC(0x15);
		output.writeH(item.getFoodVolume());
		output.writeC(item.getMaterial());
		output.writeD(itemInstance.getWeight());
		return output;
	}

	private BinaryOutputStream writeUseClasses() {
		StringBuilder classes_str = new StringBuilder();
		classes_str.append(L1WizardTurnLevelDragon.decrypt(""));
		if (item.isUseRoyal() && item.isUseKnight() && item.isUseElf() && item.isUseMage() && item.isUseDarkelf()
				&& item.isUseDragonknight() && item.isUseIllusionist()) {
			classes_str.append(CharItemPowerReading.decrypt(""));
		} else {
			if (item.isUseRoyal()) {
				classes_str.append(L1WizardTurnLevelDragon.decrypt(""));
			}
			if (item.isUseKnight()) {
				classes_str.append(CharItemPowerReading.decrypt(""));
			}
			if (item.isUseElf()) {
				classes_str.append(L1WizardTurnLevelDragon.decrypt(""));
			}
			if (item.isUseMage()) {
				classes_str.append(CharItemPowerReading.decrypt(""));
			}
			if (item.isUseDarkelf()) {
				classes_str.append(L1WizardTurnLevelDragon.decrypt(""));
			}
			if (item.isUseDragonknight()) {
				classes_str.append(CharItemPowerReading.decrypt(""));
			}
			if (item.isUseIllusionist()) {
				classes_str.append(L1WizardTurnLevelDragon.decrypt(""));
			}
			output.writeC(0x27);
			output.writeS(classes_str.toString());
		}
		output.writeC(0x17);
		output.writeC(item.getMaterial());
		output.writeD(itemInstance.getWeight());
		if (item.getItemDescCaption2() != null) {
			output.writeC(0x27);
			output.writeS(item.getItemDescCaption2());
		}

		return output;
	}

	private BinaryOutputStream writeWeaponDefense() {
		int[] e_def = new int[4];
		e_def[0] = item.get_defense_fire();
		e_def[1] = item.get_defense_water();
		e_def[2] = item.get_defense_wind();
		e_def[3] = item.get_defense_earth();
		output.writeC(0x01);
		output.writeC(item.getDmgSmall());
		output.writeC(item.getDmgLarge());
		output.writeC(item.getMaterial());
		output.writeD(itemInstance.getWeight());
		output.writeC(0x27);
		output.writeS(CharItemPowerReading.decrypt(""));
		if (e_def[0] != 0) {
			output.writeC(0x1b);
			output.writeC(e_def[0]);
		}
		if (e_def[1] != 0) {
			output.writeC(0x1c);
			output.writeC(e_def[1]);
		}
		if (e_def[2] != 0) {
			output.writeC(0x1d);
			output.writeC(e_def[2]);
		}
		if (e_def[3] != 0) {
			output.writeC(0x1e);
			output.writeC(e_def[3]);
		}
		return output;
	}
}
