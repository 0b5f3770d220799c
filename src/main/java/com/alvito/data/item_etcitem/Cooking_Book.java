/*
 * Handles use of a cooking-book item. A request type of 0 only sends the client the cooking window
 * for this book; any other type attempts the recipe chosen by data[1]. Cooking first needs an
 * effect object with graphic id 5943 within range 3 of the player. It also needs spare carry
 * weight and no active marker 2999, which it then sets as a cooldown. The attempt then removes the
 * recipe's ingredients, rolls 1 to 100 to choose a normal dish, a special dish or a failure, and
 * finally grants the item and plays a sound or sends a message.
 */
package com.alvito.data.item_etcitem;

import com.alvito.data.cmd.CreateNewItem;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1EffectInstance;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Object;
import com.alvito.server.serverpackets.S_PacketBoxCooking;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.world.World;

import java.util.Random;

/**
 * 料理指南
 */
public class Cooking_Book extends ItemExecutor {

    /**
     * The constructor is private, so instances come only from get(); the class has no fields, so
     * every instance behaves the same.
     */
    private Cooking_Book() {
    }

    /**
     * Returns a new instance on each call rather than a shared one; this works because the
     * executor holds no state between uses.
     */
    public static ItemExecutor get() {
        return new Cooking_Book();
    }

    @Override
    public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
        // Passed to setSkillEffect as the lifetime of marker 2999, which blocks a second attempt
        // until it ends; its unit is whatever setSkillEffect uses.
        final int time = 3000;// 间隔时间
        final int itemid = item.getItemId();
        // 0: 打开料理书 其他: 进行料理
        final int type = data[0];
        // 料理编号
        final int nameId = data[1];
        // data[1] is read before type is tested, so even a request that only opens the book must
        // supply at least two elements, or an ArrayIndexOutOfBoundsException is thrown.
        if (type == 0) {
            // The window index is the item id minus 41255; for example, a book with item id 41256
            // sends index 1.
            pc.sendPackets(new S_PacketBoxCooking(itemid - 41255));
            return;
        }
        // Any nonzero type cooks, and nameId picks the case in the switch below.
        Andy(pc, nameId, time);
    }

	/**
	 * 料理服务系统
	 */
	private void Andy(final L1PcInstance pc, final int nameId, final int time) {
		// A new Random is built on each call and used only for the single 1 to 100 roll.
		final Random random = new Random();
		boolean cookingEnable = false;
		// Scans the objects visible within range 3 of the player and stops at the first effect
		// instance whose graphic id is 5943; with none found, cooking is refused before anything
		// else is checked.
		for (L1Object target : World.get().getVisibleObjects(pc, 3)) {
			if (target instanceof L1EffectInstance) {
				L1EffectInstance effect = (L1EffectInstance) target;
				if (effect.getGfxId() == 5943) {
					cookingEnable = true;
					break;
				}
			}
		}
		if (!cookingEnable) {// ％s 在这附近没有可以烹调的地方。
			pc.sendPackets(new S_ServerMessage(1160));
			return;
		}
		// Refuses when the current weight has reached or passed the maximum, before the cooldown
		// is set or any ingredient is touched.
		if (pc.getMaxWeight() <= pc.getInventory().getWeight()) {// 因为重量过重而无法衔接下一步的动作。
			pc.sendPackets(new S_ServerMessage(1103));
			return;
		}
		// While marker 2999 is active the call returns with no message. Once past this check the
		// marker is set before ingredients are checked, so an attempt with missing ingredients or
		// an unknown nameId still starts the interval.
		if (pc.hasSkillEffect(2999)) {
			return;
		}
		// 设置料理间隔
		pc.setSkillEffect(2999, time);
		// ==========================================================================
		boolean status_conut = false;
		// status_1 marks a normal dish, status_2 the special dish, status_conut a failed roll and
		// nullobj missing ingredients; each switch case sets exactly one of these flags.
		boolean status_1 = false;
		boolean status_2 = false;
		boolean nullobj = false;
		// Stays 0 unless a success roll picks a dish id; the grant code below tests it again
		// before creating anything.
		int item_id = 0;

		// 随机值 1~100
		final int dis = random.nextInt(100) + 1;
		// Each case checks that at least one of every ingredient is present, consumes one of each
		// only when all are, and then rolls. Because ingredients go before the roll, a failure
		// still loses them. Example: in case 0, a roll of 93 falls in 91 to 95 and yields 41285.
		switch (nameId) {
		case 0: // 主菜-默烈菇(飞飞菇+叶子粉)
			// A recipe with a single ingredient: one 40057 is enough.
			final boolean boolean1 = pc.getInventory().checkItem(40057, 1);
			if (boolean1) {
				pc.getInventory().consumeItem(40057, 1);
				// The usual split: rolls 1 to 90 give the normal dish (90%), 91 to 95 the special
				// dish (5%) and 96 to 100 a failure (5%).
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 41277;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 41285;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 副菜-塔拉斯拉汤(无花果+椰子)
		case 1:
			final boolean boolean2 = pc.getInventory().checkItem(41275, 1);
			if (boolean2) {
				pc.getInventory().consumeItem(41275, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 41278;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 41286;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 主菜-死亡鸟蛋(死亡植物+清洗过的鸟蛋)
		case 2:
			final boolean boolean3 = pc.getInventory().checkItem(41263, 1);
			final boolean boolean4 = pc.getInventory().checkItem(41265, 1);
			// Both checks run before either consume, so a player holding only one of the two
			// ingredients loses nothing and gets the missing-materials message.
			if (boolean3 && boolean4) {
				pc.getInventory().consumeItem(41263, 1);
				pc.getInventory().consumeItem(41265, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 41279;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 41287;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 副菜-死亡核桃(类固醇+碾碎的死亡核桃)
		case 3:
			final boolean boolean5 = pc.getInventory().checkItem(41274, 1);
			final boolean boolean6 = pc.getInventory().checkItem(41267, 1);
			if (boolean5 && boolean6) {
				pc.getInventory().consumeItem(41274, 1);
				pc.getInventory().consumeItem(41267, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 41280;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 41288;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 主菜-奶油蛋糕(刨刀+全脂奶粉+奇怪的面粉)
		case 4:
			final boolean boolean7 = pc.getInventory().checkItem(40062, 1);
			final boolean boolean8 = pc.getInventory().checkItem(40069, 1);
			final boolean boolean9 = pc.getInventory().checkItem(40064, 1);
			// All three ingredients must be present; with any one missing, none of the three is
			// consumed.
			if (boolean7 && boolean8 && boolean9) {
				pc.getInventory().consumeItem(40062, 1);
				pc.getInventory().consumeItem(40069, 1);
				pc.getInventory().consumeItem(40064, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 41281;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 41289;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 副菜-牛肉汉堡(牛肉+碾碎的红米+盐巴)
		case 5:
			final boolean boolean10 = pc.getInventory().checkItem(40056, 1);
			final boolean boolean11 = pc.getInventory().checkItem(40060, 1);
			final boolean boolean12 = pc.getInventory().checkItem(40061, 1);
			if (boolean10 && boolean11 && boolean12) {
				pc.getInventory().consumeItem(40056, 1);
				pc.getInventory().consumeItem(40060, 1);
				pc.getInventory().consumeItem(40061, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 41282;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 41290;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 副菜-斑比蛋汤(碎蛋壳)
		case 6:
			final boolean boolean13 = pc.getInventory().checkItem(41276, 1);
			if (boolean13) {
				pc.getInventory().consumeItem(41276, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 41283;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 41291;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 副菜-黄金果酱(黄金果+碾碎的红米)
		case 7:
			final boolean boolean14 = pc.getInventory().checkItem(40499, 1);
			// Ingredient 40060 is also used by case 5, so one stock of it serves both recipes.
			final boolean boolean15 = pc.getInventory().checkItem(40060, 1);
			if (boolean14 && boolean15) {
				pc.getInventory().consumeItem(40499, 1);
				pc.getInventory().consumeItem(40060, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 41284;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 41292;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;

		// 筋肉松软料理包(肉类+发酵剂)
		case 8:
			final boolean boolean16 = pc.getInventory().checkItem(49040, 1);
			final boolean boolean17 = pc.getInventory().checkItem(49048, 1);
			if (boolean16 && boolean17) {
				// Ingredient 49048 is consumed by every case from 8 to 23 along with that recipe's
				// own material.
				pc.getInventory().consumeItem(49040, 1);
				pc.getInventory().consumeItem(49048, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 49049;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 49057;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 美味肉类料理包(动物肉2+发酵剂)
		case 9:
			final boolean boolean18 = pc.getInventory().checkItem(49041, 1);
			final boolean boolean19 = pc.getInventory().checkItem(49048, 1);
			if (boolean18 && boolean19) {
				pc.getInventory().consumeItem(49041, 1);
				pc.getInventory().consumeItem(49048, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 49050;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 49058;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 奶油蛋糕料理包(最初的蛋糕原料+清洗过的鸟蛋+发酵剂)
		case 10:
			final boolean boolean20 = pc.getInventory().checkItem(49042, 1);
			final boolean boolean21 = pc.getInventory().checkItem(41265, 1);
			final boolean boolean22 = pc.getInventory().checkItem(49048, 1);
			if (boolean20 && boolean21 && boolean22) {
				pc.getInventory().consumeItem(49042, 1);
				pc.getInventory().consumeItem(41265, 1);
				pc.getInventory().consumeItem(49048, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 49051;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 49059;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 米果料理包(最初的饼干原料+发酵剂)
		case 11:
			final boolean boolean23 = pc.getInventory().checkItem(49043, 1);
			final boolean boolean24 = pc.getInventory().checkItem(49048, 1);
			if (boolean23 && boolean24) {
				pc.getInventory().consumeItem(49043, 1);
				pc.getInventory().consumeItem(49048, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 49052;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 49060;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 甜饼料理包(最初的饼干原料2+发酵剂)
		case 12:
			final boolean boolean25 = pc.getInventory().checkItem(49044, 1);
			final boolean boolean26 = pc.getInventory().checkItem(49048, 1);
			if (boolean25 && boolean26) {
				pc.getInventory().consumeItem(49044, 1);
				pc.getInventory().consumeItem(49048, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 49053;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 49061;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 水果松糕料理包(最初的饼干原料3+发酵剂)
		case 13:
			final boolean boolean27 = pc.getInventory().checkItem(49045, 1);
			final boolean boolean28 = pc.getInventory().checkItem(49048, 1);
			if (boolean27 && boolean28) {
				pc.getInventory().consumeItem(49045, 1);
				pc.getInventory().consumeItem(49048, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 49054;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 49062;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 香肠料理包(最初的香肠原料+发酵剂)
		case 14:
			final boolean boolean29 = pc.getInventory().checkItem(49046, 1);
			final boolean boolean30 = pc.getInventory().checkItem(49048, 1);
			if (boolean29 && boolean30) {
				pc.getInventory().consumeItem(49046, 1);
				pc.getInventory().consumeItem(49048, 1);
				// This recipe has different odds: rolls 1 to 30 give the normal dish (30%), 31 to
				// 65 the special dish (35%) and 66 to 100 a failure (35%). For example, a roll of
				// 50 yields 49063.
				if (dis >= 1 && dis <= 30) {
					status_1 = true;
					item_id = 49055;
				} else if (dis >= 31 && dis <= 65) {
					status_2 = true;
					item_id = 49063;
				} else if (dis >= 66 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 果酱料理包(最初的果酱原料+黄金苹果+发酵剂)
		case 15:
			final boolean boolean31 = pc.getInventory().checkItem(49047, 1);
			final boolean boolean32 = pc.getInventory().checkItem(40499, 1);
			final boolean boolean33 = pc.getInventory().checkItem(49048, 1);
			if (boolean31 && boolean32 && boolean33) {
				pc.getInventory().consumeItem(49047, 1);
				pc.getInventory().consumeItem(40499, 1);
				pc.getInventory().consumeItem(49048, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 49056;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 49064;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 一锅鲜汤料理包(料理用菜单 其梅+发酵剂+木板)
		case 16:
			// Cases 16 to 23 all need 49048 and 49243 and differ only in the third ingredient and
			// their two result ids.
			final boolean boolean34 = pc.getInventory().checkItem(49048, 1);
			final boolean boolean35 = pc.getInventory().checkItem(49243, 1);
			final boolean boolean36 = pc.getInventory().checkItem(49260, 1);
			if (boolean34 && boolean35 && boolean36) {
				pc.getInventory().consumeItem(49048, 1);
				pc.getInventory().consumeItem(49243, 1);
				pc.getInventory().consumeItem(49260, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 49244;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 49252;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 美味卤肉料理包(料理用菜单 角斯牛肉+发酵剂+木板)
		case 17:
			final boolean boolean37 = pc.getInventory().checkItem(49048, 1);
			final boolean boolean38 = pc.getInventory().checkItem(49243, 1);
			final boolean boolean39 = pc.getInventory().checkItem(49261, 1);
			if (boolean37 && boolean38 && boolean39) {
				pc.getInventory().consumeItem(49048, 1);
				pc.getInventory().consumeItem(49243, 1);
				pc.getInventory().consumeItem(49261, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 49245;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 49253;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 美味鱼汤料理包(料理用菜单 狼鲈鱼+发酵剂+木板)
		case 18:
			final boolean boolean40 = pc.getInventory().checkItem(49048, 1);
			final boolean boolean41 = pc.getInventory().checkItem(49243, 1);
			final boolean boolean42 = pc.getInventory().checkItem(49262, 1);
			if (boolean40 && boolean41 && boolean42) {
				pc.getInventory().consumeItem(49048, 1);
				pc.getInventory().consumeItem(49243, 1);
				pc.getInventory().consumeItem(49262, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 49246;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 49254;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 美味苔菜料理包(料理用菜单 缤纷苔菜+发酵剂+木板)
		case 19:
			final boolean boolean43 = pc.getInventory().checkItem(49048, 1);
			final boolean boolean44 = pc.getInventory().checkItem(49243, 1);
			final boolean boolean45 = pc.getInventory().checkItem(49263, 1);
			if (boolean43 && boolean44 && boolean45) {
				pc.getInventory().consumeItem(49048, 1);
				pc.getInventory().consumeItem(49243, 1);
				pc.getInventory().consumeItem(49263, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 49247;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 49255;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 美味水果松饼料理包(料理用菜单 水果松饼碎屑+发酵剂+木板)
		case 20:
			final boolean boolean46 = pc.getInventory().checkItem(49048, 1);
			final boolean boolean47 = pc.getInventory().checkItem(49243, 1);
			final boolean boolean48 = pc.getInventory().checkItem(49264, 1);
			if (boolean46 && boolean47 && boolean48) {
				pc.getInventory().consumeItem(49048, 1);
				pc.getInventory().consumeItem(49243, 1);
				pc.getInventory().consumeItem(49264, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 49248;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 49256;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 美味甜饼料理包(料理用菜单 甜饼碎屑+发酵剂+木板)
		case 21:
			final boolean boolean49 = pc.getInventory().checkItem(49048, 1);
			final boolean boolean50 = pc.getInventory().checkItem(49243, 1);
			final boolean boolean51 = pc.getInventory().checkItem(49265, 1);
			if (boolean49 && boolean50 && boolean51) {
				pc.getInventory().consumeItem(49048, 1);
				pc.getInventory().consumeItem(49243, 1);
				pc.getInventory().consumeItem(49265, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 49249;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 49257;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 美味米果料理包(料理用菜单 米果碎屑+发酵剂+木板)
		case 22:
			final boolean boolean52 = pc.getInventory().checkItem(49048, 1);
			final boolean boolean53 = pc.getInventory().checkItem(49243, 1);
			final boolean boolean54 = pc.getInventory().checkItem(49266, 1);
			if (boolean52 && boolean53 && boolean54) {
				pc.getInventory().consumeItem(49048, 1);
				pc.getInventory().consumeItem(49243, 1);
				pc.getInventory().consumeItem(49266, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 49250;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 49258;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// 美味松糕料理包(料理用菜单 松糕碎屑+发酵剂+木板)
		case 23:
			final boolean boolean55 = pc.getInventory().checkItem(49048, 1);
			final boolean boolean56 = pc.getInventory().checkItem(49243, 1);
			final boolean boolean57 = pc.getInventory().checkItem(49267, 1);
			if (boolean55 && boolean56 && boolean57) {
				pc.getInventory().consumeItem(49048, 1);
				pc.getInventory().consumeItem(49243, 1);
				pc.getInventory().consumeItem(49267, 1);
				if (dis >= 1 && dis <= 90) {
					status_1 = true;
					item_id = 49251;
				} else if (dis >= 91 && dis <= 95) {
					status_2 = true;
					item_id = 49259;
				} else if (dis >= 96 && dis <= 100) {
					status_conut = true;
				}
			} else {
				nullobj = true;
			}
			break;
		// An unknown nameId leaves every flag false, so no item, sound or message is sent,
		// although the cooldown marker is already set.
		default:
			break;
		}
		// ============================================================
		// 成功
		if (status_1) {
			// 给予
			if (item_id != 0) {
				// Grants one unit of the normal dish.
				CreateNewItem.createNewItem(pc, item_id, 1);
			}
			// Normal success sound 6392, sent through broadcastPacketX10.
			pc.broadcastPacketX10(new S_SkillSound(pc.getId(), 6392));
		}
		// 获得灵魂精致料理
		if (status_2) {
			// 给予
			if (item_id != 0) {
				// Grants one unit of the special dish. The flags are exclusive, so at most one of
				// the two grant blocks runs per call.
				CreateNewItem.createNewItem(pc, item_id, 1);
			}
			// 增强的料理成功
			pc.sendPacketsAll(new S_SkillSound(pc.getId(), 6390));
		}
		// 失败
		if (status_conut) {
			// 料理失败。
			pc.sendPackets(new S_ServerMessage(1101));

			// The failure sound 6394 follows the failure message. The roll is made only after the
			// ingredients are consumed, so nothing is returned here.
			pc.broadcastPacketX10(new S_SkillSound(pc.getId(), 6394));
		}
		// Sent only when the ingredient check failed; in that branch no item was consumed.
		if (nullobj) {// 因为材料不够无法进行这个动作。
			pc.sendPackets(new S_ServerMessage(1102));
		}
	}
}
