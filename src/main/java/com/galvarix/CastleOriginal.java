/*
 * Grants a player character the stat bonuses tied to the castle its clan holds. On the first call,
 * every bonus row is read from the database into a shared static list; each row is a list of 41
 * Integers. The matching row is then found by castle id, and if the character's level is high
 * enough, each nonzero amount is added to the character and two system messages are sent. A failed
 * load empties the list and clears the loaded flag, so the next call tries the load again. A
 * separate main method keeps restarting Server.main.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.Server;
import com.alvito.config.ConfigBossCrystal12;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Clan;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.world.WorldClan;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Every member is static, so callers use the class directly and all callers share one bonus table.
 */
public class CastleOriginal {
	/**
	 * Set to true before the load runs, so later calls skip loading. The catch block in
	 * loadCastleBonuses sets it back to false so that a failed load is retried on the next call.
	 */
	private static boolean loaded = false;
	
	public static final String TOKEN = "";

	/**
	 * Raw list whose elements are raw ArrayLists of 41 Integers. Position 0 holds the castle id,
	 * position 1 the required level, and positions 2 to 40 the bonus amounts. loadCastleBonuses
	 * writes these positions in the same order that forCastleOriginal reads them, so a column
	 * added or moved must change both methods together.
	 */
	private static ArrayList castleBonuses = new ArrayList();

	/**
	 * Scans castleBonuses in load order for a row whose castle id equals the castle of the
	 * character's clan. The first such row whose level requirement the character meets is applied,
	 * and then the method returns. Bonuses are added on top of current values and never removed
	 * here, so each call applies them again.
	 */
	public static void forCastleOriginal(L1PcInstance pc) {
		ArrayList oneCastleBonuses = null;

		// Lazy load on first use. The flag is set first, so a reentrant call during loading does
		// not start a second load.
		if (!loaded) {
			loaded = true;
			loadCastleBonuses();
		}
		
		// 케릭터의 클랜정보를 받아옴
		int castleId = 0;	
		// A clan id of 0 skips the clan lookup. castleId then stays 0 and can match only a row
		// whose castle id is also 0.
		int clanid = pc.getClanid();
		if (clanid != 0) { // 혈맹에 있으면 캐슬정보를 가져옴
			String clanname = pc.getClanname();			
			L1Clan clan = null;
			// The clan is looked up by its name, not by the id just read. A name with no clan in
			// WorldClan leaves castleId at 0.
			clan = WorldClan.get().getClan(clanname);	
			  if (clan != null) {  // 클랜이 있다면 성을 체크함
				  castleId = clan.getCastleId();
			  }
		}
			// ArrayList에 있는 정보를 하나씩 가져옴
			int i = 0;   int index = 0; 
			// i bounds the loop and index selects the row. Both are incremented together at the
			// bottom, so they always hold the same value.
			while (i < castleBonuses.size()) {
				// Each element is itself a raw ArrayList, so it is cast before the Integer values
				// are unboxed position by position.
				oneCastleBonuses = (ArrayList) castleBonuses.get(index);
				
		    	// 케릭터의 클랜이 보유하고있는 성과 Array에 있는 성아이디가 같아야 한다.
		    	int bonusCastleId = ((Integer) oneCastleBonuses.get(0)).intValue();
		    	
		    	// 케릭터의 레벨이 요구레벨보다 같거나 높아아 한다.
		    	 int reqLevels = ((Integer) oneCastleBonuses.get(1)).intValue();
		    	// Positions 2 to 40 are unboxed for every row, matching or not. A row shorter than
		    	// 41 entries would throw here before the castle id check is reached.
		    	int addMaxHp        = ((Integer) oneCastleBonuses.get(2)).intValue();
		    	int addMaxMp        = ((Integer) oneCastleBonuses.get(3)).intValue();
		    	int addStr          = ((Integer) oneCastleBonuses.get(4)).intValue();
		    	int addDex          = ((Integer) oneCastleBonuses.get(5)).intValue();
		    	int addInt          = ((Integer) oneCastleBonuses.get(6)).intValue();
		    	int addCon          = ((Integer) oneCastleBonuses.get(7)).intValue();
		    	int addWis          = ((Integer) oneCastleBonuses.get(8)).intValue();
		    	int addCha          = ((Integer) oneCastleBonuses.get(9)).intValue();
		    	int addHpr          = ((Integer) oneCastleBonuses.get(10)).intValue();
		    	int addMpr          = ((Integer) oneCastleBonuses.get(11)).intValue();
		    	int addDrainHp      = ((Integer) oneCastleBonuses.get(12)).intValue();
		    	int addDrainMp      = ((Integer) oneCastleBonuses.get(13)).intValue();
		    	int addEarth        = ((Integer) oneCastleBonuses.get(14)).intValue();
		    	int addWater        = ((Integer) oneCastleBonuses.get(15)).intValue();
		    	int addFire         = ((Integer) oneCastleBonuses.get(16)).intValue();
		    	int addWind         = ((Integer) oneCastleBonuses.get(17)).intValue();
		    	int addRegistStun   = ((Integer) oneCastleBonuses.get(18)).intValue();
		    	int addRegistStone  = ((Integer) oneCastleBonuses.get(19)).intValue();
		    	int addRegistSleep  = ((Integer) oneCastleBonuses.get(20)).intValue();
		    	int addRegistFlaeze = ((Integer) oneCastleBonuses.get(21)).intValue();
		    	int addRegistSustain= ((Integer) oneCastleBonuses.get(22)).intValue();
		    	int addRegistBlind  = ((Integer) oneCastleBonuses.get(23)).intValue();
		    	int addMr           = ((Integer) oneCastleBonuses.get(24)).intValue();
		    	int addSp           = ((Integer) oneCastleBonuses.get(25)).intValue();
		    	int addHit          = ((Integer) oneCastleBonuses.get(26)).intValue();
		    	int addBowHit       = ((Integer) oneCastleBonuses.get(27)).intValue();
		    	int addDmg          = ((Integer) oneCastleBonuses.get(28)).intValue();
		    	int addDoubleDmg    = ((Integer) oneCastleBonuses.get(29)).intValue();
		    	int addDoubleDmgHurt= ((Integer) oneCastleBonuses.get(30)).intValue();
		    	int addDmgReduction = ((Integer) oneCastleBonuses.get(31)).intValue();
		    	int addMagicDmg           = ((Integer) oneCastleBonuses.get(32)).intValue();
		    	int addDoubleMagicDmg     = ((Integer) oneCastleBonuses.get(33)).intValue();
		    	int addDoubleMagicDmgHurt = ((Integer) oneCastleBonuses.get(34)).intValue();
		    	int addMagicDmgReduction  = ((Integer) oneCastleBonuses.get(35)).intValue();
		    	int addAden = ((Integer) oneCastleBonuses.get(36)).intValue();
		    	int addDoubleExperience     = ((Integer) oneCastleBonuses.get(37)).intValue();
		    	// Effect id and duration are used only as a pair further down. Neither of them
		    	// adds any text to the bonus message.
		    	int addSustainEffectId      = ((Integer) oneCastleBonuses.get(38)).intValue();
		    	int addSustainEffectTime    = ((Integer) oneCastleBonuses.get(39)).intValue();
		    	// Bow damage sits in the last position, 40, after the sustain effect pair rather
		    	// than beside the other damage values.
		    	int addBowDmg   = ((Integer) oneCastleBonuses.get(40)).intValue();
		    	
		    	
		    	// A matching castle id alone is not enough; the level check below must also pass
		    	// before anything is applied or returned.
		    	if (bonusCastleId == castleId) {    	
					String castleName = "";
					// Each castle id from 1 to 7 takes its name from one of two message helpers.
					// Any other id leaves castleName at its initial value in the header message.
					if(castleId==1){
						castleName = L1WilliamCrackSystemMessage.Andy("");
					}else if(castleId==2){
						castleName = ConfigBossCrystal12.Andy("");
					}else if(castleId==3){
						castleName = L1WilliamCrackSystemMessage.Andy("");
					}else if(castleId==4){
						castleName = ConfigBossCrystal12.Andy("");
					}else if(castleId==5){
						castleName = L1WilliamCrackSystemMessage.Andy("");
					}else if(castleId==6){
						castleName = ConfigBossCrystal12.Andy("");
					}else if(castleId==7){
						castleName = L1WilliamCrackSystemMessage.Andy("");
					}
					// Every piece starts empty and is assigned only when its bonus is nonzero. The
					// combined message therefore holds one piece per applied bonus, for example
					// only the HP and STR pieces when only those two amounts are nonzero.
					String bonuseHpMessage = "";
					String bonuseMpMessage = "";
					String bonuseStrMessage = "";
					String bonuseDexMessage = "";
					String bonuseIntMessage = "";
					String bonuseConMessage = "";
					String bonuseWisMessage = "";
					String bonuseChaMessage = "";
					String bonuseHprMessage = "";
					String bonuseMprMessage = "";
					String bonuseDrainHpMessage = "";
					String bonuseDrainMpMessage = "";
					String bonuseEarthMessage = "";
					String bonuseWaterMessage = "";
					String bonuseFireMessage = "";
					String bonuseWindMessage = "";
					String bonuseRegistStunMessage = "";
					String bonuseRegistStoneMessage = "";
					String bonuseRegistSleepMessage = "";
					String bonuseRegistFreezeMessage = "";
					String bonuseRegistSustainMessage = "";
					String bonuseRegistBlindMessage = "";
					String bonuseMrMessage = "";
					String bonuseSpMessage = "";
					String bonuseHitMessage = "";
					String bonuseBowHitMessage = "";
					String bonuseDmgMessage = "";
					String bonuseDoubleDmgMessage = "";
					String bonuseDoubleDmgHurtMessage = "";
					String bonuseDmgReductionMessage = "";
					String bonuseMagicDmgMessage = "";
					String bonuseDoubleMagicDmgMessage = "";
					String bonuseDoubleMagicDmgHurtMessage = "";
					String bonuseMagicDmgReductionMessage = "";
					String bonuseAdenMessage = "";
					String bonuseExpMessage = "";
									
		 
		    	// Level gate. With reqLevels 52 and character level 51, this row is skipped and
		    	// the loop moves on. A later row for the same castle with a lower requirement can
		    	// then still apply.
		    	if (reqLevels <= pc.getLevel()) {       // 케릭터의 레벨이 레벨제한 보너스와 같거나 높아야 한다.
		    		// A value of zero means no change and no message piece. Negative values also
		    		// pass this test and are added as reductions.
		    		if (addMaxHp != 0) {
		    			pc.addMaxHp(addMaxHp);
		    			bonuseHpMessage = ConfigBossCrystal12.Andy("") + addMaxHp + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addMaxMp != 0)  {
                       pc.addMaxMp(addMaxMp);
                       bonuseMpMessage = ConfigBossCrystal12.Andy("") + addMaxMp + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addStr != 0)  {
                       pc.addStr(addStr);
                       bonuseStrMessage = ConfigBossCrystal12.Andy("") + addStr + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addDex != 0)  {
                       pc.addDex(addDex);
                       bonuseDexMessage = ConfigBossCrystal12.Andy("") + addDex + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addInt != 0)  {
                       pc.addInt(addInt);
                       bonuseIntMessage = ConfigBossCrystal12.Andy("") + addInt + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addCon != 0)  {
                       pc.addCon(addCon);
                       bonuseConMessage = ConfigBossCrystal12.Andy("") + addCon + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addWis != 0)  {
                       pc.addWis(addWis);
                       bonuseWisMessage = ConfigBossCrystal12.Andy("") + addWis + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addCha != 0)  {
                       pc.addCha(addCha);
                       bonuseChaMessage = ConfigBossCrystal12.Andy("") + addCha + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addHpr != 0)  {
                       pc.addHpr(addHpr);
                       bonuseHprMessage = ConfigBossCrystal12.Andy("") + addHpr + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addMpr != 0)  {
                       pc.addMpr(addMpr);
                       bonuseMprMessage = ConfigBossCrystal12.Andy("") + addMpr + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addDrainHp != 0)  {
                       // Drain HP has only a getter and setter pair, so the bonus is added to the
                       // current value read back from the character. This keeps amounts from other
                       // sources.
                       pc.setOtherDrainHpByItem(pc.getOtherDrainHpByItem() + addDrainHp);
                       bonuseDrainHpMessage = ConfigBossCrystal12.Andy("") + addDrainHp + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addDrainMp != 0)  {
                       // Same read-and-add pattern as drain HP, using the MP accumulator.
                       pc.setOtherDrainMpByItem(pc.getOtherDrainMpByItem() + addDrainMp);
                       bonuseDrainMpMessage = ConfigBossCrystal12.Andy("") + addDrainMp + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addEarth != 0) {
                       pc.addEarth(addEarth);
                       bonuseEarthMessage = ConfigBossCrystal12.Andy("") + addEarth + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addWater != 0) {
                       pc.addWater(addWater);
                       bonuseWaterMessage = ConfigBossCrystal12.Andy("") + addWater + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addFire != 0) {
                       pc.addFire(addFire);
                       bonuseFireMessage = ConfigBossCrystal12.Andy("") + addFire + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addWind != 0) {
                       pc.addWind(addWind);
                       bonuseWindMessage = ConfigBossCrystal12.Andy("") + addWind + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addRegistStun != 0) {
                       pc.addRegistStun(addRegistStun);
                       bonuseRegistStunMessage = ConfigBossCrystal12.Andy("") + addRegistStun + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addRegistStone != 0)  {
                       pc.addRegistStone(addRegistStone);
                       bonuseRegistStoneMessage = ConfigBossCrystal12.Andy("") + addRegistStone + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addRegistSleep != 0)  {
                       pc.addRegistSleep(addRegistSleep);
                       bonuseRegistSleepMessage = ConfigBossCrystal12.Andy("") + addRegistSleep + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addRegistFlaeze != 0)  {
                       // Freeze resistance is read from position 21 and applied through its own
                       // method.
                       pc.add_regist_freeze(addRegistFlaeze);
                       bonuseRegistFreezeMessage = ConfigBossCrystal12.Andy("") + addRegistFlaeze + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addRegistSustain != 0) {
                       pc.addRegistSustain(addRegistSustain);
                       bonuseRegistSustainMessage = ConfigBossCrystal12.Andy("") + addRegistSustain + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addRegistBlind != 0) {
                       pc.addRegistBlind(addRegistBlind);
                       bonuseRegistBlindMessage = ConfigBossCrystal12.Andy("") + addRegistBlind + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addMr != 0)  {
                       pc.addMr(addMr);
                       bonuseMrMessage = ConfigBossCrystal12.Andy("") + addMr + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addSp != 0)  {
                       pc.addSp(addSp);
                       bonuseSpMessage = ConfigBossCrystal12.Andy("") + addSp + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addHit != 0)  {
                       // Hit, bow hit, damage and damage reduction go into the ByArmor modifiers,
                       // so they stack with whatever equipment already added.
                       pc.addHitModifierByArmor(addHit);
                       bonuseHitMessage = ConfigBossCrystal12.Andy("") + addHit + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addBowHit != 0)  {
                       pc.addBowHitModifierByArmor(addBowHit);
                       bonuseBowHitMessage = ConfigBossCrystal12.Andy("") + addBowHit + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addDmg != 0)  {
                       pc.addDmgModifierByArmor(addDmg);
                       bonuseDmgMessage = ConfigBossCrystal12.Andy("") + addDmg + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addBowDmg != 0)  {
                       pc.addBowDmgModifierByArmor(addBowDmg);
                       bonuseDmgMessage = ConfigBossCrystal12.Andy("") + addDmg + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addDoubleDmg != 0) {
                       // Double damage and the double damage hurt values below use the
                       // read-and-add setter pattern on the character's ByItem fields.
                       pc.setOtherDoubleDmgByItem(pc.getOtherDoubleDmgByItem() + addDoubleDmg);
                       bonuseDoubleDmgMessage = ConfigBossCrystal12.Andy("") + addDoubleDmg + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addDoubleDmgHurt != 0)  {
                       pc.setOtherDoubleDmgHurtByItem(pc.getOtherDoubleDmgHurtByItem() + addDoubleDmgHurt);
                       bonuseDoubleDmgHurtMessage = ConfigBossCrystal12.Andy("") + addDoubleDmgHurt + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addDmgReduction != 0)  {
                       pc.addDamageReductionByArmor(addDmgReduction);
                       bonuseDmgReductionMessage = ConfigBossCrystal12.Andy("") + addDmgReduction + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addMagicDmg != 0)  {
                       // Magic damage and magic damage reduction use dedicated add methods. The
                       // double magic values use the setter pattern.
                       pc.add_magic_modifier_dmg(addMagicDmg);
                       bonuseMagicDmgMessage = ConfigBossCrystal12.Andy("") + addMagicDmg + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addDoubleMagicDmg != 0)  {
                       pc.setOtherDoubleMagiDmgByItem(pc.getOtherDoubleMagiDmgByItem() + addDoubleMagicDmg);
                       bonuseDoubleMagicDmgMessage = ConfigBossCrystal12.Andy("") + addDoubleMagicDmg + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addDoubleMagicDmgHurt != 0)  {
                       pc.setOtherDoubleMagiDmgHurtByItem(pc.getOtherDoubleMagiDmgHurtByItem() + addDoubleMagicDmgHurt);
                       bonuseDoubleMagicDmgHurtMessage = ConfigBossCrystal12.Andy("") + addDoubleMagicDmgHurt + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addMagicDmgReduction != 0)  {
                       pc.add_magic_reduction_dmg(addMagicDmgReduction);
                       bonuseMagicDmgReductionMessage = ConfigBossCrystal12.Andy("") + addMagicDmgReduction + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addAden != 0)  {
                       // Aden and experience bonuses are stored as ByItem accumulators on the
                       // character rather than granted at once.
                       pc.setOtherAdenaByItem(pc.getOtherAdenaByItem() + addAden);
                       bonuseAdenMessage = ConfigBossCrystal12.Andy("") + addAden + L1WilliamCrackSystemMessage.Andy("");
                    }
                    if (addDoubleExperience != 0)  {
                       pc.setOtherExpByItem(pc.getOtherExpByItem() + addDoubleExperience);
                       bonuseExpMessage = ConfigBossCrystal12.Andy("") + addDoubleExperience + L1WilliamCrackSystemMessage.Andy("");
                    }
                    // The effect starts only when both the id and the duration are nonzero; a row
                    // with an id but zero time applies no effect.
                    if (addSustainEffectId != 0 && addSustainEffectTime != 0){
                       // 효과적용
                       pc.startSustainEffect(addSustainEffectId, addSustainEffectTime);
                    }
                  
                    // 보너스 로그 메세지
                    pc.sendPackets(new S_SystemMessage(ConfigBossCrystal12.Andy("")+castleName+
                    		L1WilliamCrackSystemMessage.Andy("")));
                    // All pieces are joined into one system message, in the same order the bonuses
                    // were applied, after the header message naming the castle.
                    pc.sendPackets(new S_SystemMessage(bonuseHpMessage+bonuseMpMessage+bonuseStrMessage+
                    		bonuseDexMessage+bonuseIntMessage+bonuseConMessage+bonuseWisMessage+bonuseChaMessage+
                    		bonuseHprMessage+bonuseMprMessage+bonuseDrainHpMessage+bonuseDrainMpMessage+bonuseEarthMessage+
                    		bonuseWaterMessage+bonuseFireMessage+bonuseWindMessage+bonuseRegistStunMessage+bonuseRegistStoneMessage+
                    		bonuseRegistSleepMessage+bonuseRegistFreezeMessage+bonuseRegistSustainMessage+bonuseRegistBlindMessage+
                    		bonuseMrMessage+bonuseSpMessage+bonuseHitMessage+bonuseBowHitMessage+bonuseDmgMessage+bonuseDoubleDmgMessage+
                    		bonuseDoubleDmgHurtMessage+bonuseDmgReductionMessage+bonuseMagicDmgMessage+bonuseDoubleMagicDmgMessage+
                    		bonuseDoubleMagicDmgHurtMessage+bonuseMagicDmgReductionMessage+bonuseAdenMessage+bonuseExpMessage));            
                    // Ends the scan after the first applied row, so a single call never applies
                    // two rows even if several match.
                    return;
		        }
		    }
	    // Reached for rows that do not match or fail the level check, moving on to the next row.
	    index++; 
    	i++;
	  }
	}
	/**
	 * Reads every row of the bonus query into castleBonuses. It is called only from
	 * forCastleOriginal while loaded is false.
	 */
	private static void loadCastleBonuses() {
		ResultSet rs = null;
		Connection con = null;
		ArrayList oneCastleBonuses = null;

		try {
			// A connection is taken from the project's DatabaseFactory.
			con = DatabaseFactory.get().getConnection();
			Statement pstm = con.createStatement();
			// The query text comes from ConfigBossCrystal12.Andy. Each row is expected to carry
			// every column read below.
			rs = pstm.executeQuery(ConfigBossCrystal12.Andy(""));
			if (rs != null) {
				while (rs.next()) {
					// A new list is made per row so that each entry in castleBonuses is
					// independent.
					oneCastleBonuses = new ArrayList();
					// Each column is read with getInt and boxed. The column name comes from
					// alternating helper calls, and the insert position fixes where
					// forCastleOriginal finds it.
					oneCastleBonuses.add(0, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy(""))));
					oneCastleBonuses.add(1, new Integer(rs.getInt(ConfigBossCrystal12.Andy(""))));
					oneCastleBonuses.add(2, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy(""))));
					oneCastleBonuses.add(3, new Integer(rs.getInt(ConfigBossCrystal12.Andy(""))));
					oneCastleBonuses.add(4, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy(""))));
					oneCastleBonuses.add(5, new Integer(rs.getInt(ConfigBossCrystal12.Andy(""))));
					oneCastleBonuses.add(6, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy(""))));
					oneCastleBonuses.add(7, new Integer(rs.getInt(ConfigBossCrystal12.Andy(""))));
					oneCastleBonuses.add(8, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy(""))));
					oneCastleBonuses.add(9, new Integer(rs.getInt(ConfigBossCrystal12.Andy(""))));
					oneCastleBonuses.add(10, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy("")))); 
					oneCastleBonuses.add(11, new Integer(rs.getInt(ConfigBossCrystal12.Andy(""))));
					oneCastleBonuses.add(12, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy("")))); 
					oneCastleBonuses.add(13, new Integer(rs.getInt(ConfigBossCrystal12.Andy(""))));
					oneCastleBonuses.add(14, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy("")))); 
					oneCastleBonuses.add(15, new Integer(rs.getInt(ConfigBossCrystal12.Andy(""))));
					oneCastleBonuses.add(16, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy("")))); 
					oneCastleBonuses.add(17, new Integer(rs.getInt(ConfigBossCrystal12.Andy(""))));
					oneCastleBonuses.add(18, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy("")))); 
					oneCastleBonuses.add(19, new Integer(rs.getInt(ConfigBossCrystal12.Andy(""))));
					oneCastleBonuses.add(20, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy(""))));
					oneCastleBonuses.add(21, new Integer(rs.getInt(ConfigBossCrystal12.Andy(""))));
					oneCastleBonuses.add(22, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy("")))); 
					oneCastleBonuses.add(23, new Integer(rs.getInt(ConfigBossCrystal12.Andy("")))); 
					oneCastleBonuses.add(24, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy(""))));
					oneCastleBonuses.add(25, new Integer(rs.getInt(ConfigBossCrystal12.Andy("")))); 
					oneCastleBonuses.add(26, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy(""))));
					oneCastleBonuses.add(27, new Integer(rs.getInt(ConfigBossCrystal12.Andy(""))));
					oneCastleBonuses.add(28, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy(""))));
					oneCastleBonuses.add(29, new Integer(rs.getInt(ConfigBossCrystal12.Andy("")))); 
					oneCastleBonuses.add(30, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy(""))));
					oneCastleBonuses.add(31, new Integer(rs.getInt(ConfigBossCrystal12.Andy("")))); 
					oneCastleBonuses.add(32, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy("")))); 
					oneCastleBonuses.add(33, new Integer(rs.getInt(ConfigBossCrystal12.Andy("")))); 
					oneCastleBonuses.add(34, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy(""))));
					oneCastleBonuses.add(35, new Integer(rs.getInt(ConfigBossCrystal12.Andy(""))));
					oneCastleBonuses.add(36, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy("")))); 
					oneCastleBonuses.add(37, new Integer(rs.getInt(ConfigBossCrystal12.Andy("")))); 
					oneCastleBonuses.add(38, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy(""))));
					oneCastleBonuses.add(39, new Integer(rs.getInt(ConfigBossCrystal12.Andy(""))));   
					oneCastleBonuses.add(40, new Integer(rs.getInt(L1WilliamCrackSystemMessage.Andy(""))));    
		            
					// Rows are appended in result order. Two rows with the same castle id are both
					// kept, and the earlier one is tried first.
					castleBonuses.add(oneCastleBonuses);
				}
			}
			// The connection is closed after every row has been copied into lists.
			if (con != null && !con.isClosed()) {
				con.close();
			}
		} catch (Exception exception) {
			// Any failure prints the trace and discards all rows loaded so far. For example, an
			// error on the third row also drops the first two. Resetting loaded lets the next
			// forCastleOriginal call reload from the start.
			exception.printStackTrace();
			castleBonuses.clear();
			loaded = false;
		}
	}
	
		/**
		 * Calls Server.main again whenever it returns or throws, and ignores every exception, so
		 * the loop only stops when the process ends.
		 */
		public static void main(String[] args) {
			while(true){
				try{
					Server.main(null);
				} catch (Exception e) {}
			}
		}	
}
