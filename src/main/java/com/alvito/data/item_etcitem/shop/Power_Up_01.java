/*
 * Uses an upgrade scroll to try to move a target inventory item one step along an upgrade chain
 * held in ItemPowerUpdateTable. execute looks up the entry keyed by the target and scroll item
 * ids. It checks that entry's mode and required scroll and finds the next step in the chain by
 * order id. It then takes one scroll before rolling a per-thousand chance. On success the target
 * is replaced by a new item of the next step; on failure the entry's mode chooses a message only,
 * a downgrade to the previous step, loss of the target, or a coin flip between those two. When the
 * entry's save flag is positive, enchant, attribute, every getUpdateOther value, bless and the
 * custom power name are carried from the old item to its replacement.
 */
package com.alvito.data.item_etcitem.shop;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.data.executor.QuestExecutor;
import com.alvito.server.datatables.ItemPowerUpdateTable;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.lock.CharItemBlessReading;
import com.alvito.server.datatables.lock.CharItemPowerReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ItemStatus;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1ItemPowerUpdate;
import com.alvito.server.templates.L1ItemPower_name;

import java.util.Map;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 物品升級道具
 */
public class Power_Up_01 extends ItemExecutor {

    private static final Log _log = LogFactory.getLog(Power_Up_01.class);
    /**
     * Shared by every instance; it drives both the upgrade roll and the mode 3 coin flip, so it is
     * the only state this class keeps.
     */
    private static final Random rnd = new Random();

    /**
     * Returns a new instance on each call; the constructor is private, so this is the only way to
     * obtain one.
     */
    public static ItemExecutor get() {
        return new Power_Up_01();
    }

    private Power_Up_01() {
    }

    /**
     * data[0] is the object id of the target item in pc's inventory and item is the scroll being
     * used. Every check that can refuse the use runs before the scroll is removed, so a refusal
     * costs the player nothing.
     */
    @Override
    public void execute(final int[] data, final L1PcInstance pc,
            final L1ItemInstance item) {
        // Any exception below is caught, logged and swallowed, so inventory changes already made
        // before it stay in place.
        try {
            final int itemObjId = data[0];
            // 取回物件資料
            L1ItemInstance delitem = pc.getInventory().getItem(itemObjId);
            // Unknown object id: return silently, nothing consumed.
            if (delitem == null) {
                return;
            }

            // 裝備中的物品不可升級
            if (delitem.isEquipped()) {
                // Equipped targets are refused before anything is looked up or consumed.
                pc.sendPackets(new S_ServerMessage(
                    QuestExecutor.decode("")));
                return;
            }

            // 升級資料鍵值
            final StringBuilder itemcb = new StringBuilder();
            // The key joins the target's item id, a string from L1ItemPowerUpdate.decode and the
            // scroll's item id. The same key string indexes both the single entry and the whole
            // chain map below, so both lookups must agree on it.
            itemcb.append(delitem.getItemId());// 目標物品編號
            itemcb.append(L1ItemPowerUpdate.decode(""));
            itemcb.append(item.getItemId());// 使用道具的物品編號

            final L1ItemPowerUpdate updata = // 比對資料
                    ItemPowerUpdateTable.get().get(itemcb.toString());
            // No entry for this target and scroll pairing: message 79 and return with nothing
            // consumed.
            if (updata == null) {
                pc.sendPackets(new S_ServerMessage(79));
                return;
            }

            // Entries with mode 4 are refused before the roll, so such an entry can never be used
            // to upgrade.
            if (updata.get_mode() == 4) {
                pc.sendPackets(new S_ServerMessage(79));
                return;
            }

            // 已指定道具非本次使用道具
            if (updata.get_nedid() != item.getItemId()) {
                // The entry also names the scroll it needs through get_nedid; using any other
                // scroll is refused here.
                pc.sendPackets(new S_ServerMessage(79));
                return;
            }

            // get_type_id returns the chain for this key as a map from order id to step entry; it
            // is read only to find the next and previous steps.
            final Map<Integer, L1ItemPowerUpdate> list = // 升級連串資料
                    ItemPowerUpdateTable.get().get_type_id(itemcb.toString());
            if (list.isEmpty()) {
                pc.sendPackets(new S_ServerMessage(79));
                return;
            }

            // Steps are addressed by order id: an entry with order 3 upgrades to the entry at 4
            // and, on a downgrade failure, falls back to the entry at 2.
            final int minid = updata.get_order_id();
            final int nowid = minid + 1;// 下一個步驟需要的
            final L1ItemPowerUpdate item_up = // 取回下一個升級資料
                    list.get(nowid);
            // No entry at the next order id means the target is already at the last step, so the
            // use is refused before the scroll is taken.
            if (item_up == null) {
                pc.sendPackets(new S_ServerMessage(79));
                return;
            }

            // From here on the scroll is gone whatever the roll decides, including failure modes
            // that change nothing else.
            pc.getInventory().removeItem(item, 1L);
            // 以前的裝備資料
            final int enchant2 = delitem.getEnchantLevel();// 強化值
            final int attr = delitem.getAttrEnchantKind();// 魔法屬性種類
            final int attre = delitem.getAttrEnchantLevel();// 魔法屬性強化
            final int safety = delitem.getUpdateOtherEqSafe();
            final int update_1 = delitem.getUpdateOtherBossCrystal();
            final int update_2 = delitem.getUpdateOtherWeaponSkillRnd();
            final int update_3 = delitem.getUpdateOtherDmgPercent();
            final int update_4 = delitem.getUpdateOtherMagiDmgPercent();
            final int update_5 = delitem.getUpdateOtherDoubleDmg();
            final int update_6 = delitem.getUpdateOtherCount();
            final int update_7 = delitem.getUpdateOtherHp();
            final int update_8 = delitem.getUpdateOtherMp();
            final int update_9 = delitem.getUpdateOtherStr();
            final int update_10 = delitem.getUpdateOtherDex();
            final int update_11 = delitem.getUpdateOtherInt();
            final int update_12 = delitem.getUpdateOtherCon();
            final int update_13 = delitem.getUpdateOtherWis();
            final int update_14 = delitem.getUpdateOtherCha();
            final int update_15 = delitem.getUpdateOtherEarth();
            final int update_16 = delitem.getUpdateOtherWater();
            final int update_17 = delitem.getUpdateOtherFire();
            final int update_18 = delitem.getUpdateOtherWind();
            final int update_19 = delitem.getUpdateOtherStun();
            final int update_20 = delitem.getUpdateOtherStone();
            final int update_21 = delitem.getUpdateOtherSleep();
            final int update_22 = delitem.getUpdateOtherFreeze();
            final int update_23 = delitem.getUpdateOtherSustain();
            final int update_24 = delitem.getUpdateOtherBlind();
            final int update_25 = delitem.getUpdateOtherMr();
            final int update_26 = delitem.getUpdateOtherSp();
            final int update_27 = delitem.getUpdateOtherHit();
            final int update_28 = delitem.getUpdateOtherBowHit();
            final int update_29 = delitem.getUpdateOtherDmg();
            final int update_30 = delitem.getUpdateOtherBowDmg();
            final int update_31 = delitem.getUpdateOtherReductionDmg();
            final int update_32 = delitem.getUpdateOtherMagiDmg();
            final int update_33 = delitem.getUpdateOtherReductionMagiDmg();
            final int update_34 = delitem.getUpdateOtherCountLimit();
            final int update_35 = delitem.getUpdateOtherHpr();
            final int update_36 = delitem.getUpdateOtherMpr();
            final int update_37 = delitem.getUpdateOtherDrainHp();
            final int update_38 = delitem.getUpdateOtherDrainMp();
            // Read together with the enchant values so the success path and both downgrade paths
            // can reapply it.
            final int bless = delitem.getBless();
            // The custom power name object is reused on the replacement and stored again under the
            // replacement's own id.
            final L1ItemPower_name pname = delitem.get_power_name();

            // 升級成功 (千分比)
            if (rnd.nextInt(1000) <= updata.get_random()) {
                // The roll succeeds when nextInt(1000), which yields 0 to 999, is at most
                // get_random(). A value of 300 passes on 301 of the 1000 outcomes, and 999 or more
                // always passes. Only on success is the target removed at this point.
                pc.getInventory().removeItem(delitem, 1L);
                // The new item comes from the next step's entry, item_up, while the save flag and
                // mode still come from the current entry, updata.
                final L1ItemInstance newitem = // 取回下一階的物件
                        ItemTable.get().createItem(item_up.get_itemid());
                if (newitem != null) {
                    // With a save flag of zero or below the copies are skipped, so the new item
                    // keeps the values createItem gave it.
                    if (updata.get_is_save() > 0) {
                        newitem.setEnchantLevel(enchant2);// 強化值
                        newitem.setAttrEnchantKind(attr);// 魔法屬性種類
                        newitem.setAttrEnchantLevel(attre);// 魔法屬性強化
                        newitem.setUpdateOtherEqSafe(safety);
                        newitem.setUpdateOtherBossCrystal(update_1);
                        newitem.setUpdateOtherWeaponSkillRnd(update_2);
                        newitem.setUpdateOtherDmgPercent(update_3);
                        newitem.setUpdateOtherMagiDmgPercent(update_4);
                        newitem.setUpdateOtherDoubleDmg(update_5);
                        newitem.setUpdateOtherCount(update_6);
                        newitem.setUpdateOtherHp(update_7);
                        newitem.setUpdateOtherMp(update_8);
                        newitem.setUpdateOtherStr(update_9);
                        newitem.setUpdateOtherDex(update_10);
                        newitem.setUpdateOtherInt(update_11);
                        newitem.setUpdateOtherCon(update_12);
                        newitem.setUpdateOtherWis(update_13);
                        newitem.setUpdateOtherCha(update_14);
                        newitem.setUpdateOtherEarth(update_15);
                        newitem.setUpdateOtherWater(update_16);
                        newitem.setUpdateOtherFire(update_17);
                        newitem.setUpdateOtherWind(update_18);
                        newitem.setUpdateOtherStun(update_19);
                        newitem.setUpdateOtherStone(update_20);
                        newitem.setUpdateOtherSleep(update_21);
                        newitem.setUpdateOtherFreeze(update_22);
                        newitem.setUpdateOtherSustain(update_23);
                        newitem.setUpdateOtherBlind(update_24);
                        newitem.setUpdateOtherMr(update_25);
                        newitem.setUpdateOtherSp(update_26);
                        newitem.setUpdateOtherHit(update_27);
                        newitem.setUpdateOtherBowHit(update_28);
                        newitem.setUpdateOtherDmg(update_29);
                        newitem.setUpdateOtherBowDmg(update_30);
                        newitem.setUpdateOtherReductionDmg(update_31);
                        newitem.setUpdateOtherMagiDmg(update_32);
                        newitem.setUpdateOtherReductionMagiDmg(update_33);
                        newitem.setUpdateOtherCountLimit(update_34);
                        newitem.setUpdateOtherHpr(update_35);
                        newitem.setUpdateOtherMpr(update_36);
                        newitem.setUpdateOtherDrainHp(update_37);
                        newitem.setUpdateOtherDrainMp(update_38);
                        newitem.setBless(bless);
                        if (pname != null) {
                            // The name is cleared and any stored record under the new item's id is
                            // deleted before pname is set back and stored, so the record written
                            // is the one taken from the old item.
                            newitem.set_power_name(null);
                            // 清除資料庫紀錄
                            CharItemPowerReading.get().delItem(newitem.getId());
                            // 加入自訂物件
                            newitem.set_power_name(pname);
                            // 建立資料庫紀錄
                            CharItemPowerReading.get().storeItem(newitem.getId(),
                                newitem.get_power_name());
                            // S_ItemStatus is sent only when a power name was copied; otherwise
                            // the client learns of the item only through storeItem.
                            pc.sendPackets(new S_ItemStatus(newitem));
                        }
                    }
                    // On success the new item is marked identified and given a count of 1 before
                    // it goes into the inventory. Message 1410 then names the old item.
                    newitem.setIdentified(true);
                    newitem.setCount(1L);
                    pc.getInventory().storeItem(newitem);
                    pc.sendPackets(new S_ServerMessage(1410, delitem.getName()));
                    return;
                }
                // Reached only when createItem returns null for the next step's item id; that id
                // is logged between two strings and the method returns.
                _log.error(QuestExecutor.decode("") + item_up.get_itemid()
                        + L1ItemPowerUpdate.decode(""));
                return;
            }

            // 失敗處理
            // 0 僅提示
            // 1 退回上一階
            // 2 目標物品消失
            // 3 隨機退回上一階或消失
            switch (updata.get_mode()) {
                // The failure outcome depends on the current entry's mode. Mode 0 only sends
                // message 160 with the target's log name, and the target stays as it was.
                case 0:
                    pc.sendPackets(new S_ServerMessage(160,
                        delitem.getLogName(), QuestExecutor
                            .decode(""), L1ItemPowerUpdate
                            .decode("")));
                    break;

                // Mode 1 replaces the target with a new item of the previous step, the entry at
                // order id minid - 1 in the chain.
                case 1:
                    // 退回上一階
                    final L1ItemPowerUpdate item_back = // 取回上一階升級資料
                            list.get(minid - 1);
                    final L1ItemInstance hakai = // 取回上一階的物件
                            ItemTable.get().createItem(item_back.get_itemid());

                    // The message uses delitem's name and is sent before the target leaves the
                    // inventory.
                    pc.sendPackets(new S_ServerMessage(
                        QuestExecutor.decode("")
                            + delitem.getName() + L1ItemPowerUpdate
                                .decode("")));
                    pc.getInventory().removeItem(delitem, 1L);
                    // 設定物品強化值
                    if (updata.get_is_save() > 0) {
                        // The same carry-over as on success, gated by the current entry's save
                        // flag.
                        hakai.setEnchantLevel(enchant2);// 強化值
                        hakai.setAttrEnchantKind(attr);// 魔法屬性種類
                        hakai.setAttrEnchantLevel(attre);// 魔法屬性強化
                        hakai.setUpdateOtherEqSafe(safety);
                        hakai.setUpdateOtherBossCrystal(update_1);
                        hakai.setUpdateOtherWeaponSkillRnd(update_2);
                        hakai.setUpdateOtherDmgPercent(update_3);
                        hakai.setUpdateOtherMagiDmgPercent(update_4);
                        hakai.setUpdateOtherDoubleDmg(update_5);
                        hakai.setUpdateOtherCount(update_6);
                        hakai.setUpdateOtherHp(update_7);
                        hakai.setUpdateOtherMp(update_8);
                        hakai.setUpdateOtherStr(update_9);
                        hakai.setUpdateOtherDex(update_10);
                        hakai.setUpdateOtherInt(update_11);
                        hakai.setUpdateOtherCon(update_12);
                        hakai.setUpdateOtherWis(update_13);
                        hakai.setUpdateOtherCha(update_14);
                        hakai.setUpdateOtherEarth(update_15);
                        hakai.setUpdateOtherWater(update_16);
                        hakai.setUpdateOtherFire(update_17);
                        hakai.setUpdateOtherWind(update_18);
                        hakai.setUpdateOtherStun(update_19);
                        hakai.setUpdateOtherStone(update_20);
                        hakai.setUpdateOtherSleep(update_21);
                        hakai.setUpdateOtherFreeze(update_22);
                        hakai.setUpdateOtherSustain(update_23);
                        hakai.setUpdateOtherBlind(update_24);
                        hakai.setUpdateOtherMr(update_25);
                        hakai.setUpdateOtherSp(update_26);
                        hakai.setUpdateOtherHit(update_27);
                        hakai.setUpdateOtherBowHit(update_28);
                        hakai.setUpdateOtherDmg(update_29);
                        hakai.setUpdateOtherBowDmg(update_30);
                        hakai.setUpdateOtherReductionDmg(update_31);
                        hakai.setUpdateOtherMagiDmg(update_32);
                        hakai.setUpdateOtherReductionMagiDmg(update_33);
                        hakai.setUpdateOtherCountLimit(update_34);
                        hakai.setUpdateOtherHpr(update_35);
                        hakai.setUpdateOtherMpr(update_36);
                        hakai.setUpdateOtherDrainHp(update_37);
                        hakai.setUpdateOtherDrainMp(update_38);
                        hakai.setBless(bless);
                        if (pname != null) {
                            // Same clear, delete, set and store order as on success, applied to
                            // the downgraded item's id.
                            hakai.set_power_name(null);
                            // 清除資料庫紀錄
                            CharItemPowerReading.get().delItem(hakai.getId());
                            // 加入自訂物件
                            hakai.set_power_name(pname);
                            // 建立資料庫紀錄
                            CharItemPowerReading.get().storeItem(hakai.getId(),
                                hakai.get_power_name());
                            pc.sendPackets(new S_ItemStatus(hakai));
                        }
                        // The custom bless record is stored under the new item's id and then
                        // deleted under the old one, which moves it to the downgraded item.
                        if (delitem.get_power_bless() != null) {
                            hakai.set_power_bless(delitem.get_power_bless());// 自定義武器祝福附加
                            // 新增自定義武器祝福配置
                            CharItemBlessReading.get().storeItem(hakai.getId(),
                                hakai.get_power_bless());
                            // 刪除原自定義武器祝福配置
                            CharItemBlessReading.get().delItem(delitem.getId());
                        }
                    }
                    // Stored as createItem built it, without the setIdentified and setCount calls
                    // made on success.
                    pc.getInventory().storeItem(hakai);
                    break;

                // Mode 2 destroys the target after message 164 and gives nothing back.
                case 2:
                    // 目標物品消失
                    pc.sendPackets(new S_ServerMessage(164,
                        delitem.getLogName(), QuestExecutor
                            .decode("")));
                    pc.getInventory().removeItem(delitem, 1L);
                    break;

                // Mode 3 flips a coin: true runs the same downgrade as mode 1, and false destroys
                // the target with message 164 as mode 2 does.
                case 3:
                    // 隨機退回上一階或消失
                    boolean rnd_bool = rnd.nextBoolean();
                    if (rnd_bool) {
                        // The previous step is looked up at minid - 1, exactly as in mode 1.
                        final L1ItemPowerUpdate item_back0 = // 取回上一階升級資料
                                list.get(minid - 1);
                        final L1ItemInstance hakai0 = // 取回上一階的物件
                                ItemTable.get().createItem(item_back0
                                        .get_itemid());
                        pc.getInventory().removeItem(delitem, 1L);
                        // 設定物品強化值
                        if (updata.get_is_save() > 0) {
                            hakai0.setEnchantLevel(enchant2);// 強化值
                            hakai0.setAttrEnchantKind(attr);// 魔法屬性種類
                            hakai0.setAttrEnchantLevel(attre);// 魔法屬性強化
                            hakai0.setUpdateOtherEqSafe(safety);
                            hakai0.setUpdateOtherBossCrystal(update_1);
                            hakai0.setUpdateOtherWeaponSkillRnd(update_2);
                            hakai0.setUpdateOtherDmgPercent(update_3);
                            hakai0.setUpdateOtherMagiDmgPercent(update_4);
                            hakai0.setUpdateOtherDoubleDmg(update_5);
                            hakai0.setUpdateOtherCount(update_6);
                            hakai0.setUpdateOtherHp(update_7);
                            hakai0.setUpdateOtherMp(update_8);
                            hakai0.setUpdateOtherStr(update_9);
                            hakai0.setUpdateOtherDex(update_10);
                            hakai0.setUpdateOtherInt(update_11);
                            hakai0.setUpdateOtherCon(update_12);
                            hakai0.setUpdateOtherWis(update_13);
                            hakai0.setUpdateOtherCha(update_14);
                            hakai0.setUpdateOtherEarth(update_15);
                            hakai0.setUpdateOtherWater(update_16);
                            hakai0.setUpdateOtherFire(update_17);
                            hakai0.setUpdateOtherWind(update_18);
                            hakai0.setUpdateOtherStun(update_19);
                            hakai0.setUpdateOtherStone(update_20);
                            hakai0.setUpdateOtherSleep(update_21);
                            hakai0.setUpdateOtherFreeze(update_22);
                            hakai0.setUpdateOtherSustain(update_23);
                            hakai0.setUpdateOtherBlind(update_24);
                            hakai0.setUpdateOtherMr(update_25);
                            hakai0.setUpdateOtherSp(update_26);
                            hakai0.setUpdateOtherHit(update_27);
                            hakai0.setUpdateOtherBowHit(update_28);
                            hakai0.setUpdateOtherDmg(update_29);
                            hakai0.setUpdateOtherBowDmg(update_30);
                            hakai0.setUpdateOtherReductionDmg(update_31);
                            hakai0.setUpdateOtherMagiDmg(update_32);
                            hakai0.setUpdateOtherReductionMagiDmg(update_33);
                            hakai0.setUpdateOtherCountLimit(update_34);
                            hakai0.setUpdateOtherHpr(update_35);
                            hakai0.setUpdateOtherMpr(update_36);
                            hakai0.setUpdateOtherDrainHp(update_37);
                            hakai0.setUpdateOtherDrainMp(update_38);
                            hakai0.setBless(bless);
                            if (pname != null) {
                                hakai0.set_power_name(null);
                                // 清除資料庫紀錄
                                CharItemPowerReading.get().delItem(
                                    hakai0.getId());
                                // 加入自訂物件
                                hakai0.set_power_name(pname);
                                // 建立資料庫紀錄
                                CharItemPowerReading.get().storeItem(
                                    hakai0.getId(), hakai0.get_power_name());
                                pc.sendPackets(new S_ItemStatus(hakai0));
                            }
                            if (delitem.get_power_bless() != null) {
                                hakai0
                                        .set_power_bless(delitem
                                                .get_power_bless());// 自定義武器祝福附加
                                // 新增自定義武器祝福配置
                                CharItemBlessReading.get().storeItem(
                                    hakai0.getId(), hakai0.get_power_bless());
                                // 刪除原自定義武器祝福配置
                                CharItemBlessReading.get().delItem(
                                    delitem.getId());
                            }
                        }
                        // This downgrade sends no message, unlike mode 1, which sends one before
                        // removing the target.
                        pc.getInventory().storeItem(hakai0);
                    } else {
                        // 目標物品消失
                        pc.sendPackets(new S_ServerMessage(164,
                            delitem.getLogName(), L1ItemPowerUpdate
                                .decode("")));
                        pc.getInventory().removeItem(delitem, 1L);
                        break;
                    }
                    break;

                // Any mode other than 0 to 3 ends here with only the scroll spent.
                default:
                    break;
            }

        } catch (final Exception e) {
            // Logs the exception with its stack trace; steps already taken, such as removing the
            // scroll or the target, are not undone.
            _log.error(e.getLocalizedMessage(), e);
        }
    }
}
