package com.galvarix;

/**
 * 道具附加能力資料
 */

public class SpecialReel {

    /**對象*/
    private final int target;
    /**移除*/
    private final int remove;
    /**齊射命中*/
    private final int addBowHit;
    private final int lessCount;
    /**機率*/
    private final int chance;
    /**潛在道具數*/
    private final int addCount;
    /**- 齊射攻*/
    private final int addBowDmg;
    /**- 命中*/
    private final int addHit;
    /**- 增加攻*/
    private final int addDmg;
    /**潛在MAX HP*/
    private final int addHp;
    /**潛在MAX MP*/
    private final int addMp;
    /**潛在HP恢復*/
    private final int addHpr;
    /**潛在MP恢復*/
    private final int addMpr;
    /**潛在吸血*/
    private final int addDrainHp;
    /**潛在吸魔*/
    private final int addDrainMp;
    /**潛在STR*/
    private final int addStr;
    /**潛在DEX*/
    private final int addDex;
    /**潛在INT*/
    private final int addInt;
    /**潛在CON*/
    private final int addCon;
    /**潛在WIS*/
    private final int addWis;
    /**潛在CHA*/
    private final int addCha;
    /**潛在土水火風*/
    private final int addEarth;
    private final int addWater;
    private final int addFire;
    private final int addWind;
    /**潛在暈 石昏凍*/
    private final int addStun;
    private final int addStone;
    private final int addSleep;
    private final int addFreeze;
    /**潛在持續力*/
    private final int addSustain;
    /**- 盲目*/
    private final int addBlind;
    /**潛在MR*/
    private final int addMr;
    /**潛在SP*/
    private final int addSp;
    /**減攻擊傷害*/
    private final int addReductionDmg;
    /**潛在增加魔*/
    private final int addMagiDmg;
    /**潛在減魔*/
    private final int addReductionMagiDmg;

    /**
     * 道具編號
     */
    public final int getItemId() {
        return this.itemId;
    }

    /**
     * 對象
     */
    public final int getTarget() {
        return this.target;
    }

    /**
     * 移除
     */
    public final int getRemove() {
        return this.remove;
    }

    public final int getLessCount() {
        return this.lessCount;
    }

    /**
     * 機率
     */
    public final int getChance() {
        return this.chance;
    }

    /**潛在道具數
     */
    public final int getAddCount() {
        return this.addCount;
    }

    /**潛在MAX
     * HP
     */
    public final int getAddHp() {
        return this.addHp;
    }

    /**潛在MAX
     * MP
     */
    public final int getAddMp() {
        return this.addMp;
    }

    /**潛在HP恢復
     */
    public final int getAddHpr() {
        return this.addHpr;
    }

    /**潛在MP恢復
     */
    public final int getAddMpr() {
        return this.addMpr;
    }

    /**潛在吸血
     */
    public final int getAddDrainHp() {
        return this.addDrainHp;
    }

    /**潛在吸魔
     */
    public final int getAddDrainMp() {
        return this.addDrainMp;
    }

    /**
     * 潛在STR
     */
    public final int getAddStr() {
        return this.addStr;
    }


    /**
     * 潛在DEX
     */
    public final int getAddDex() {
        return this.addDex;
    }

    /**
     * 潛在INT
     */
    public final int getAddInt() {
        return this.addInt;
    }

    /**
     * 潛在CON
     */
    public final int getAddCon() {
        return this.addCon;
    }

    /**
     * 潛在WIS
     */
    public final int getAddWis() {
        return this.addWis;
    }

    /**
     * 潛在CHA
     */
    public final int getAddCha() {
        return this.addCha;
    }

    /**潛
     * 在土屬性
     */
    public final int getAddEarth() {
        return this.addEarth;
    }

    /**潛
     * 在水屬性
     */
    public final int getAddWater() {
        return this.addWater;
    }

    /**潛
     * 在火屬性
     */
    public final int getAddFire() {
        return this.addFire;
    }

    /**潛
     * 在風屬性
     */
    public final int getAddWind() {
        return this.addWind;
    }

    /**
     * 潛暈機率
     */
    public final int getAddStun() {
        return this.addStun;
    }

    /**潛石
     * 化機率
     */
    public final int getAddStone() {
        return this.addStone;
    }

    /**潛昏
     * 睡機率
     */
    public final int getAddSleep() {
        return this.addSleep;
    }

    /**潛凍
     * 結機率
     */
    public final int getAddFreeze() {
        return this.addFreeze;
    }

    /**潛在持續力
     */
    public final int getAddSustain() {
        return this.addSustain;
    }

    /**潛盲
     * 目機率
     */
    public final int getAddBlind() {
        return this.addBlind;
    }

    /**潛
     * 在MR
     */
    public final int getAddMr() {
        return this.addMr;
    }

    /**潛
     * 在SP
     */
    public final int getAddSp() {
        return this.addSp;
    }

    /**
     * - 命中
     */
    public final int getAddHit() {
        return this.addHit;
    }

    /**
     * - 齊射命中
     */
    public final int getAddBowHit() {
        return this.addBowHit;
    }

    /**
     * - 增加攻
     */
    public final int getAddDmg() {
        return this.addDmg;
    }

    /**
     * - 齊射攻
     */
    public final int getAddBowDmg() {
        return this.addBowDmg;
    }

    /**
     * 減攻擊傷害
     */
    public final int getAddReductionDmg() {
        return this.addReductionDmg;
    }

    /**
     * 潛在增加魔
     */
    public final int getAddMagiDmg() {
        return this.addMagiDmg;
    }

    /**
     * 潛在減魔
     */
    public final int getAddReductionMagiDmg() {
        return this.addReductionMagiDmg;
    }

    /**
     * @param itemid    道具編號
     * @param target    對象
     * @param remove    移除
     * @param chance    機率
     * @param lesscount lessCount
     * @param AddCount  潛在道具數
     * @param AddHp     潛在MAX HP
     * @param AddMp     潛在MAX
     *                  MP
     * @param AddHpr    潛在HP恢復
     * @param AddMpr    潛在MP恢復
     * @param AddDrainHp 潛在吸血
     * @param AddDrainMp 潛在吸魔
     * @param AddStr    潛在STR
     * @param AddDex    潛在DEX
     * @param AddInt    潛在INT
     * @param AddCon    潛在CON
     * @param AddWis    潛在WIS
     * @param AddCha    潛在CHA
     * @param AddEarth  潛在土屬性
     * @param AddWater  潛在水屬性
     * @param AddFire   潛在火屬性
     * @param AddWind   潛在風屬性
     * @param AddStun   潛暈機率
     * @param AddStone  潛石化機率
     * @param AddSleep  潛昏睡機率
     * @param AddFreeze 潛凍結機率
     * @param AddSustain 潛在持續力
     * @param AddBlind  潛盲目機率
     * @param AddMr     潛在MR
     * @param AddSp     潛在SP
     * @param AddHit    - 命中
     * @param AddBowHit - 齊射命中
     * @param AddDmg    - 增加攻
     * @param AddBowDmg - 齊射攻
     * @param addReductionDmg 減攻擊傷害
     * @param addMagiDmg 潛在增加魔
     * @param addReductionMagiDmg 潛在減魔
     */
    public SpecialReel(final int itemid, final int target, final int remove,
                       final int chance, final int lesscount, final int AddCount, final int AddHp, final int AddMp,
                       final int AddHpr, final int AddMpr, final int AddDrainHp, final int AddDrainMp,
                       final int AddStr, final int AddDex, final int AddInt, final int AddCon, final int AddWis,
                       final int AddCha, final int AddEarth, final int AddWater, final int AddFire, final int AddWind,
                       final int AddStun, final int AddStone, final int AddSleep, final int AddFreeze,
                       final int AddSustain, final int AddBlind, final int AddMr, final int AddSp,
                       final int AddHit, final int AddBowHit, final int AddDmg, final int AddBowDmg, final int addReductionDmg,
                       final int addMagiDmg, final int addReductionMagiDmg
    ) {
        this.itemId = itemid;
        this.target = target;
        this.remove = remove;
        this.chance = chance;
        this.lessCount = lesscount;
        this.addCount = AddCount;
        this.addHp = AddHp;
        this.addMp = AddMp;
        this.addHpr = AddHpr;
        this.addMpr = AddMpr;
        this.addDrainHp = AddDrainHp;
        this.addDrainMp = AddDrainMp;
        this.addStr = AddStr;
        this.addDex = AddDex;
        this.addInt = AddInt;
        this.addCon = AddCon;
        this.addWis = AddWis;
        this.addCha = AddCha;
        this.addEarth = AddEarth;
        this.addWater = AddWater;
        this.addFire = AddFire;
        this.addWind = AddWind;
        this.addStun = AddStun;
        this.addStone = AddStone;
        this.addSleep = AddSleep;
        this.addFreeze = AddFreeze;
        this.addSustain = AddSustain;
        this.addBlind = AddBlind;
        this.addMr = AddMr;
        this.addSp = AddSp;
        this.addHit = AddHit;
        this.addBowHit = AddBowHit;
        this.addDmg = AddDmg;
        this.addBowDmg = AddBowDmg;
        this.addReductionDmg = addReductionDmg;
        this.addMagiDmg = addMagiDmg;
        this.addReductionMagiDmg = addReductionMagiDmg;
    }

    private final int itemId;
}
