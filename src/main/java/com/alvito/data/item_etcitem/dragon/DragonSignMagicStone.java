/*
 * Handles using and describing a configurable dragon-sign magic-stone item. set_set reads one
 * configuration row (level, skill parameter, sound, material item id and count) into instance
 * fields and maps level 0–39 to skill id 4500–4539. execute uses those fields: it clears a current
 * stone buff, stops while a dragon-sign effect still reports time left, consumes the material,
 * saves the item's last-used time, plays the sound and starts the mapped skill. itemStatus writes
 * a byte-coded attribute block chosen by the level. set_set must run before the other two, or they
 * see the constructor defaults.
 */
package com.alvito.data.item_etcitem.dragon;

import com.alvito.config.ConfigDayReward04;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.lock.CharItemsReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1BuffUtil;
import com.alvito.server.model.skill.L1SkillMode;
import com.alvito.server.model.skill.skillmode.SkillMode;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.templates.L1Item;
import com.alvito.server.utils.BinaryOutputStream;

import java.sql.Timestamp;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DragonSignMagicStone extends ItemExecutor {

    /**
     * Effect id sent with S_SkillSound on use; it is set from set[3], and 0 (the default) means no
     * effect packet is sent.
     */
    private int soundGfxId;

    /**
     * Number of itemId units taken per use, from set[5]; the default 0 skips both the material
     * check and the consumption.
     */
    private int itemCount;

    /**
     * Logger for exceptions caught in execute; set_set ignores its own parse failures without
     * logging.
     */
    private static final Log log = LogFactory.getLog(DragonSignMagicStone.class);

    /**
     * Material item id checked and consumed on use, from set[4]; it keeps the constructor default
     * when that column is missing or not a number.
     */
    private int itemId;

    /**
     * Level read from set[1]; it selects both skillId in set_set and the attribute layout in
     * itemStatus, and the -1 default matches no case in either switch.
     */
    private int stoneLevel = -1;

    /**
     * Value passed to SkillMode.start as its last argument, from set[2]; the default is -1.
     */
    private int skillParam;

    /**
     * Skill looked up in L1SkillMode on use; it stays 0 unless stoneLevel is within 0–39.
     */
    private int skillId = 0;

    /**
     * 新建道具执行式
     * 
     * @return
     */
    public static ItemExecutor get() {
        // Each call builds a fresh instance with constructor defaults, so each configured item
        // keeps its own fields after its own set_set call.
        return new DragonSignMagicStone();
    }

    /*
     * (non-Javadoc)
     * @see com.alvito.data.executor.ItemExecutor#execute(int[],
     * com.alvito.server.model.Instance.L1PcInstance,
     * com.alvito.server.model.Instance.L1ItemInstance)
     */
    @Override
    public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
        // Any exception thrown below is caught and logged, so a failed use never reaches the
        // caller.
        try {
            // A null item or player ends the use early, before any buff is cancelled or any
            // material is taken.
            if (item == null) {
                return;
            }
            if (pc == null) {
                return;
            }

            // 取消魔法石
            L1BuffUtil.cancelBuffStone(pc);

            // 龍印效果尚未結束時提示剩餘時間
            int remainingTime;
            // cancelDragonSign returns -1 when nothing blocks the use; any other value is shown as
            // remainingTime / 60 with integer division (130 gives 2) and the use stops. The stone
            // buff cancelled above stays cancelled in this case.
            if ((remainingTime = L1BuffUtil.cancelDragonSign(pc)) != -1) {
                pc.sendPackets(new S_ServerMessage(1139, item.getLogName() + CharItemsReading.Andy("") + remainingTime / 60));
                return;
            }

            // Material is required only when both count and id are positive, so an item configured
            // with count 0 can be used for free.
            if ((itemCount > 0) && (itemId > 0)) {
                // 確認消耗道具
                if (!pc.getInventory().checkItem(itemId, itemCount)) {
                    final L1Item template = ItemTable.get().getTemplate(itemId);
                    pc.sendPackets(new S_ServerMessage(337, template.getNameId()));
                    return;
                }
                // Consumption happens before the skill lookup, so the material is already spent
                // even if no SkillMode is found later.
                pc.getInventory().consumeItem(itemId, itemCount);
            }

            // The current time is stored as the item's last-used stamp before the effect starts.
            final Timestamp now = new Timestamp(System.currentTimeMillis());
            item.setLastUsed(now);
            // updateItem and saveItem both receive flag 32; their order here is update first, then
            // save.
            pc.getInventory().updateItem(item, 32);
            pc.getInventory().saveItem(item, 32);

            // With the default soundGfxId of 0 no sound packet is built.
            if (soundGfxId > 0) {
                pc.sendPacketsX8(new S_SkillSound(pc.getId(), soundGfxId));
            }

            // An unmapped skillId (for example 0 when stoneLevel was outside 0–39) gives null and
            // ends the use, after material and the time stamp have already been handled.
            final SkillMode skillMode = L1SkillMode.get().getSkill(skillId);
            if (skillMode == null) {
                return;
            }
            // The player is passed as the only target, the two middle arguments are null, and
            // skillParam from set[2] is the last argument.
            skillMode.start(pc, null, null, skillParam);

        } catch (final Exception ex) {
            // The exception's message and stack trace are logged; the player gets no message.
            log.error(ex.getLocalizedMessage(), ex);

        }
    }

    /**
     * Private, so instances come only from get(); the defaults set here apply to any column
     * set_set cannot parse.
     */
    private DragonSignMagicStone() {
        soundGfxId = 0;
        skillParam = -1;
        itemId = 41246;
        itemCount = 0;
    }

    /**
     * Writes a fixed header of 23, the material, then the weight, followed by entries chosen by
     * stoneLevel.
     */
    @Override
    public BinaryOutputStream itemStatus(final L1ItemInstance item) {
        final BinaryOutputStream a = new BinaryOutputStream();

        a.writeC(23);
        a.writeC(item.getItem().getMaterial());
        a.writeD(item.getWeight());
        // Levels 0–19 begin with 14 and a 16-bit value, levels 20–29 with 32 and a byte, and
        // levels 30–39 write only 39-plus-string records before any extras. A level outside 0–39,
        // including the default -1, leaves only the header.
        switch (stoneLevel) {
            case 0:
                a.writeC(14);
                a.writeH(10);
                break;
                
            case 1:
                a.writeC(14);
                a.writeH(20);
                break;

            case 2:
                a.writeC(14);
                a.writeH(30);
                break;

            case 3:
                a.writeC(14);
                a.writeH(40);
                break;

            case 4:
                a.writeC(14);
                a.writeH(50);
                break;

            // Levels 4 and 5 write the same 16-bit value of 50; level 5 adds the 5,1 pair after
            // it.
            case 5:
                a.writeC(14);
                a.writeH(50);
                a.writeC(5);
                a.writeC(1);
                break;

            case 6:
                a.writeC(14);
                a.writeH(70);
                a.writeC(5);
                a.writeC(1);
                a.writeC(39);
                a.writeS(ConfigDayReward04.Andy(""));
                break;

            case 7:
                a.writeC(14);
                a.writeH(70);
                a.writeC(5);
                a.writeC(1);
                a.writeC(6);
                a.writeC(1);
                a.writeC(39);
                a.writeS(CharItemsReading.Andy(""));
                break;

            case 8:
                a.writeC(14);
                a.writeH(90);
                a.writeC(5);
                a.writeC(2);
                a.writeC(6);
                a.writeC(1);
                a.writeC(39);
                a.writeS(ConfigDayReward04.Andy(""));
                break;

            case 9:
                a.writeC(14);
                a.writeH(120);
                a.writeC(5);
                a.writeC(3);
                a.writeC(6);
                a.writeC(3);
                a.writeC(8);
                a.writeC(1);
                a.writeC(39);
                a.writeS(CharItemsReading.Andy(""));
                break;

            // From level 10 each case writes a second 32-tagged byte after the 16-bit value,
            // rising 3, 6, 9, 12, 15 through level 14.
            case 10:
                a.writeC(14);
                a.writeH(5);
                a.writeC(32);
                a.writeC(3);
                break;

            case 11:
                a.writeC(14);
                a.writeH(10);
                a.writeC(32);
                a.writeC(6);
                break;

            case 12:
                a.writeC(14);
                a.writeH(15);
                a.writeC(32);
                a.writeC(9);
                break;

            case 13:
                a.writeC(14);
                a.writeH(20);
                a.writeC(32);
                a.writeC(12);
                break;

            case 14:
                a.writeC(14);
                a.writeH(25);
                a.writeC(32);
                a.writeC(15);
                break;

            case 15:
                a.writeC(14);
                a.writeH(25);
                a.writeC(32);
                a.writeC(15);
                a.writeC(24);
                a.writeC(1);
                break;

            case 16:
                a.writeC(14);
                a.writeH(35);
                a.writeC(32);
                a.writeC(20);
                a.writeC(24);
                a.writeC(1);
                a.writeC(39);
                a.writeS(ConfigDayReward04.Andy(""));
                break;

            case 17:
                a.writeC(14);
                a.writeH(35);
                a.writeC(32);
                a.writeC(22);
                a.writeC(24);
                a.writeC(1);
                a.writeC(35);
                a.writeC(1);
                a.writeC(39);
                a.writeS(CharItemsReading.Andy(""));
                break;

            case 18:
                a.writeC(14);
                a.writeH(40);
                a.writeC(32);
                a.writeC(30);
                a.writeC(24);
                a.writeC(2);
                a.writeC(35);
                a.writeC(1);
                a.writeC(39);
                a.writeS(ConfigDayReward04.Andy(""));
                a.writeC(39);
                a.writeS(CharItemsReading.Andy(""));
                break;

            case 19:
                a.writeC(14);
                a.writeH(60);
                a.writeC(32);
                a.writeC(43);
                a.writeC(24);
                a.writeC(3);
                a.writeC(35);
                a.writeC(3);
                a.writeC(9);
                a.writeC(1);
                a.writeC(39);
                a.writeS(ConfigDayReward04.Andy(""));
                a.writeC(39);
                a.writeS(CharItemsReading.Andy(""));
                break;

            // Levels 20–29 write no 14 entry; the 32-tagged byte rises from 10 at level 20 to 70
            // at level 29.
            case 20:
                a.writeC(32);
                a.writeC(10);
                break;

            case 21:
                a.writeC(32);
                a.writeC(20);
                break;

            case 22:
                a.writeC(32);
                a.writeC(30);
                break;

            case 23:
                a.writeC(32);
                a.writeC(40);
                break;

            case 24:
                a.writeC(32);
                a.writeC(50);
                break;

            case 25:
                a.writeC(32);
                a.writeC(50);
                a.writeC(39);
                a.writeS(ConfigDayReward04.Andy(""));
                break;

            case 26:
                a.writeC(32);
                a.writeC(55);
                a.writeC(39);
                a.writeS(CharItemsReading.Andy(""));
                break;

            case 27:
                a.writeC(32);
                a.writeC(55);
                a.writeC(17);
                a.writeC(1);
                a.writeC(39);
                a.writeS(ConfigDayReward04.Andy(""));
                break;

            case 28:
                a.writeC(32);
                a.writeC(60);
                a.writeC(17);
                a.writeC(1);
                a.writeC(39);
                a.writeS(CharItemsReading.Andy(""));
                break;

            case 29:
                a.writeC(32);
                a.writeC(70);
                a.writeC(17);
                a.writeC(3);
                a.writeC(12);
                a.writeC(1);
                a.writeC(39);
                a.writeS(ConfigDayReward04.Andy(""));
                break;

            // Levels 30–37 write only tagged strings: one each for 30–34 and two each for 35–37.
            case 30:
                a.writeC(39);
                a.writeS(CharItemsReading.Andy(""));
                break;

            case 31:
                a.writeC(39);
                a.writeS(ConfigDayReward04.Andy(""));
                break;

            case 32:
                a.writeC(39);
                a.writeS(CharItemsReading.Andy(""));
                break;

            case 33:
                a.writeC(39);
                a.writeS(ConfigDayReward04.Andy(""));
                break;

            case 34:
                a.writeC(39);
                a.writeS(CharItemsReading.Andy(""));
                break;

            case 35:
                a.writeC(39);
                a.writeS(ConfigDayReward04.Andy(""));
                a.writeC(39);
                a.writeS(CharItemsReading.Andy(""));
                break;

            case 36:
                a.writeC(39);
                a.writeS(ConfigDayReward04.Andy(""));
                a.writeC(39);
                a.writeS(CharItemsReading.Andy(""));
                break;

            case 37:
                a.writeC(39);
                a.writeS(ConfigDayReward04.Andy(""));
                a.writeC(39);
                a.writeS(CharItemsReading.Andy(""));
                break;

            case 38:
                a.writeC(39);
                a.writeS(ConfigDayReward04.Andy(""));
                a.writeC(39);
                a.writeS(CharItemsReading.Andy(""));
                a.writeC(39);
                a.writeS(ConfigDayReward04.Andy(""));
                // Level 38 appends a 33 entry, a 214,15 pair with a 16-bit value of 2, and a final
                // 33,5; level 39 writes the same block with the 16-bit value 5.
                a.writeC(33);

                a.writeC(214);
                a.writeC(15);
                a.writeH(2);

                a.writeC(33);
                a.writeC(5);
                break;

            case 39:
                a.writeC(39);
                a.writeS(CharItemsReading.Andy(""));
                a.writeC(39);
                a.writeS(ConfigDayReward04.Andy(""));
                a.writeC(39);
                a.writeS(CharItemsReading.Andy(""));
                a.writeC(10);
                a.writeC(1);
                a.writeC(33);

                a.writeC(214);
                a.writeC(15);
                a.writeH(5);

                a.writeC(33);
                a.writeC(5);
                break;
        }
        return a;
    }

    @Override
    public void set_set(final String[] set) {
        // Each column is parsed in its own try block, so a missing or non-numeric column keeps
        // that field's current value and the other columns still load. A row "id,7,3,0,0,0" sets
        // stoneLevel 7 and skillId 4507.
        try {// id,level,param,sound,itemId,count
            stoneLevel = Integer.parseInt(set[1]);
            // Each level n from 0 to 39 maps to skillId 4500 + n; a parsed level outside that
            // range leaves skillId unchanged.
            switch (stoneLevel) {
                case 0:
                    skillId = 4500;
                    break;
                    
                case 1:
                    skillId = 4501;
                    break;

                case 2:
                    skillId = 4502;
                    break;

                case 3:
                    skillId = 4503;
                    break;

                case 4:
                    skillId = 4504;
                    break;

                case 5:
                    skillId = 4505;
                    break;

                case 6:
                    skillId = 4506;
                    break;

                case 7:
                    skillId = 4507;
                    break;

                case 8:
                    skillId = 4508;
                    break;

                case 9:
                    skillId = 4509;
                    break;

                case 10:
                    skillId = 4510;
                    break;

                case 11:
                    skillId = 4511;
                    break;

                case 12:
                    skillId = 4512;
                    break;

                case 13:
                    skillId = 4513;
                    break;

                case 14:
                    skillId = 4514;
                    break;

                case 15:
                    skillId = 4515;
                    break;

                case 16:
                    skillId = 4516;
                    break;

                case 17:
                    skillId = 4517;
                    break;

                case 18:
                    skillId = 4518;
                    break;

                case 19:
                    skillId = 4519;
                    break;

                case 20:
                    skillId = 4520;
                    break;

                case 21:
                    skillId = 4521;
                    break;

                case 22:
                    skillId = 4522;
                    break;

                case 23:
                    skillId = 4523;
                    break;

                case 24:
                    skillId = 4524;
                    break;

                case 25:
                    skillId = 4525;
                    break;

                case 26:
                    skillId = 4526;
                    break;

                case 27:
                    skillId = 4527;
                    break;

                case 28:
                    skillId = 4528;
                    break;

                case 29:
                    skillId = 4529;
                    break;

                case 30:
                    skillId = 4530;
                    break;

                case 31:
                    skillId = 4531;
                    break;

                case 32:
                    skillId = 4532;
                    break;

                case 33:
                    skillId = 4533;
                    break;

                case 34:
                    skillId = 4534;
                    break;

                case 35:
                    skillId = 4535;
                    break;

                case 36:
                    skillId = 4536;
                    break;

                case 37:
                    skillId = 4537;
                    break;

                case 38:
                    skillId = 4538;
                    break;

                case 39:
                    skillId = 4539;
                    break;
            }

        } catch (final Exception ex) {
        }
        // A row with fewer than three columns throws ArrayIndexOutOfBoundsException here, which is
        // ignored, so skillParam stays -1.
        try {
            skillParam = Integer.parseInt(set[2]);
        } catch (final Exception ex) {
        }
        try {
            soundGfxId = Integer.parseInt(set[3]);
        } catch (final Exception ex) {
        }
        // Overrides the constructor's material id only when set[4] parses; a blank column keeps
        // 41246.
        try {
            itemId = Integer.parseInt(set[4]);
        } catch (final Exception ex) {
        }
        // Parsed last, so itemCount stays 0, and no material is taken, unless the sixth column is
        // present and numeric.
        try {
            itemCount = Integer.parseInt(set[5]);
        } catch (final Exception ex) {
        }
    }
}
