package com.alvito.server.model.Instance;
import com.alvito.server.datatables.ItemVIPTable;
import com.alvito.server.datatables.PetItemTable;
import com.alvito.server.datatables.lock.CharItemPowerReading;
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1ItemVIP;
import com.alvito.server.templates.L1PetItem;
import com.alvito.server.utils.BinaryOutputStream;
import com.galvarix.L1WizardTurnLevelDragon;

public class L1ItemStatus {
	private final L1ItemInstance itemInstance;

	private final BinaryOutputStream output;

	private final L1ItemPower itemPower;

	private final L1Item item;

	public BinaryOutputStream getStatusBytes() {
		switch (item.getUseType()) {
		case -12: {
			final PetItemTable table = PetItemTable.get();
			while (true) {
				if (0 == 0) {
					final L1PetItem petItem;
					if ((petItem = table.getTemplate(item.getItemId())).isWeapom()) {
						return petWeaponStatus(petItem);
					}
					return petArmorStatus(petItem);
				}
			}
		}
		case -11:
		case -10:
		case -9:
		case -8:
		case -7:
		case -6:
		case -5:
		case -4:
		case -1:
		case 0:
		case 3:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 39:
		case 42:
		case 46:
		case 55: {
			final String className = item.getclassname();
			if (ItemVIPTable.get().checkVIP(item.getItemId())) {
				return writeVipStatus(ItemVIPTable.get().getVIP(item.getItemId()));
			}
			if (className.startsWith(CharItemPowerReading.decrypt(""))) {
				return classPrefixStatus();
			}
			if (!className.equalsIgnoreCase(L1WizardTurnLevelDragon.decrypt(""))
					&& !className.equalsIgnoreCase(CharItemPowerReading.decrypt(""))) {
				return etcItemStatus();
			}
			return specialClassStatus();
		}
		case -3:
		case -2:
			return ammoStatus();
		case 1:
			return weaponStatus();
		case 2:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 25:
			return armorStatus();
		case 10:
			return miscTypeStatus();
		case 23:
		case 24:
		case 37:
		case 40:
			return accessoryStatus();
		case 38:
			return extraArmorStatus();
		case 43:
		case 44:
		case 45:
		case 47:
		case 48:
			return runeStatus();
		default:
			return null;
		}
	}

	public L1ItemStatus(final L1Item item) {
		itemInstance = new L1ItemInstance();
		itemInstance.setItem(item);
		this.item = item;
		output = new BinaryOutputStream();
		itemPower = new L1ItemPower(itemInstance);
	}

	private BinaryOutputStream writeVipStatus(final L1ItemVIP vip) {
		output.writeC(39);
		output.writeS(L1WizardTurnLevelDragon.decrypt(""));

		int value;
		// 力量
		value = vip.get_add_str();
		if (0 != value) {
			output.writeC(8);
			output.writeC(value);
		}

		// 敏捷
		value = vip.get_add_dex();
		if (0 != value) {
			output.writeC(9);
			output.writeC(value);
		}

		// 体質
		value = vip.get_add_con();
		if (0 != value) {
			output.writeC(10);
			output.writeC(value);
		}

		// 判断
		value = vip.get_add_wis();
		if (0 != value) {
			output.writeC(11);
			output.writeC(value);
		}

		// 智力
		value = vip.get_add_int();
		if (0 != value) {
			output.writeC(12);
			output.writeC(value);
		}

		// 魅力
		value = vip.get_add_cha();
		if (0 != value) {
			output.writeC(13);
			output.writeC(value);
		}

		// AC
		value = vip.get_add_ac();
		if (0 != value) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decrypt("") + value);
		}

		// HP
		value = vip.get_add_hp();
		if (0 != value) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decrypt("") + value);
		}

		// MP
		value = vip.get_add_mp();
		if (0 != value) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decrypt("") + value);
		}

		// HPR
		value = vip.get_add_hpr();
		if (0 != value) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decrypt("") + value);
		}

		// MPR
		value = vip.get_add_mpr();
		if (0 != value) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decrypt("") + value);
		}

		// ダメージ
		value = vip.get_add_dmg();
		if (0 != value) {
			output.writeC(6);
			output.writeC(value);
		}

		// 命中
		value = vip.get_add_hit();
		if (0 != value) {
			output.writeC(5);
			output.writeC(value);
		}

		// 遠隔ダメージ
		value = vip.get_add_bow_dmg();
		if (0 != value) {
			output.writeC(35);
			output.writeC(value);
		}

		// 遠隔命中
		value = vip.get_add_bow_hit();
		if (0 != value) {
			output.writeC(24);
			output.writeC(value);
		}

		// MR（2バイト値）
		value = vip.get_add_mr();
		if (0 != value) {
			output.writeC(15);
			output.writeH(value);
		}

		// SP
		value = vip.get_add_sp();
		if (0 != value) {
			output.writeC(17);
			output.writeC(value);
		}

		// 火系
		value = vip.get_add_fire();
		if (0 != value) {
			output.writeC(27);
			output.writeC(value);
		}

		// 風系
		value = vip.get_add_wind();
		if (0 != value) {
			output.writeC(29);
			output.writeC(value);
		}

		// 地系
		value = vip.get_add_earth();
		if (0 != value) {
			output.writeC(30);
			output.writeC(value);
		}

		// 水系
		value = vip.get_add_water();
		if (0 != value) {
			output.writeC(28);
			output.writeC(value);
		}

		// 経験値
		value = vip.get_add_exp();
		if (value != 0) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decrypt("") + value + CharItemPowerReading.decrypt(""));
		}

		// 死亡装備掉落
		if (vip.get_death_item()) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decrypt(""));
		}

		// 死亡經驗扣除
		if (vip.get_death_exp()) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decrypt(""));
		}

		// 死亡技能掉落
		if (vip.get_death_skill()) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decrypt(""));
		}

		return output;
	}

}
