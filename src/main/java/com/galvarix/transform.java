/*
 * Loads a table of item-use settings from the database once and applies the matching settings when
 * a player uses an item. Each result row is cached as a list of 35 values in itemRows. forItemUSe
 * loads the cache lazily on its first call through loadItems and then scans every cached row. For
 * each row whose first value equals the used item's id, it checks class, power-type and
 * required-item conditions, may consume one of the item, may polymorph the player, clears a fixed
 * set of timed effects, and applies bonuses either permanently or as timed effects. parseValues
 * turns the skill-list column into an int array while rows are loaded.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.Server;
import com.alvito.server.datatables.C1_Name_Table;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1HauntedHouse;
import com.alvito.server.model.L1PolyMorph;
import com.alvito.server.model.skill.L1SkillUse;
import com.alvito.server.serverpackets.S_PacketBoxCooking;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Castle;
import com.alvito.server.templates.L1Item;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * All members are static, so the cached rows and the load flag are shared by every call for the
 * life of the process.
 */
public class transform {
	public static final String TOKEN = "";
	
	/**
	 * Set to true by forItemUSe before loading starts and reset to false by loadItems when loading
	 * fails, so a failed load is tried again on the next item use.
	 */
	private static boolean itemsLoaded = false;
	/**
	 * Raw list of rows in query order. Each row is an ArrayList read by fixed index 0..34. Index
	 * 22 holds an int[] or null, and every other index holds an Integer.
	 */
	private static ArrayList itemRows = new ArrayList();
	
	/**
	 * Runs one query and appends one row per result to itemRows. Any exception, including a
	 * NumberFormatException from parsing the skill list, prints the stack trace, empties the whole
	 * cache and clears the load flag.
	 */
	private static void loadItems(){
		Connection con = null;
		try {
			con = DatabaseFactory.get().getConnection();
			Statement pstm = con.createStatement();
			// The query text comes from L1HauntedHouse.Andy. The column labels read below come
			// from L1Castle.Andy and L1HauntedHouse.Andy in alternation.
			ResultSet rs = pstm.executeQuery(L1HauntedHouse.Andy(""));
			ArrayList tmp = null;
			if(rs != null){
				while(rs.next()){
					// one row of item settings, stored by index
					tmp = new ArrayList();
					// Index 0 is the item id that forItemUSe compares with the used item. Index 1
					// is the class limit and index 2 is the id of an item the player must carry.
					tmp.add(0, new Integer(rs.getInt(L1Castle.Andy(""))));
					tmp.add(1, new Integer(rs.getInt(L1HauntedHouse.Andy(""))));
					tmp.add(2, new Integer(rs.getInt(L1Castle.Andy(""))));
					// Index 3 is filled with 0 instead of a column, so the indices after it keep
					// the positions that forItemUSe reads.
					tmp.add(3, new Integer(0));
					// Indices 4 to 21 are, in order: the consume flag, poly id, gfx mode, max HP,
					// max MP, the six stat bonuses, MR, SP, hit, damage, damage reduction, magic
					// damage and magic damage reduction.
					tmp.add(4, new Integer(rs.getInt(L1HauntedHouse.Andy(""))));
					tmp.add(5, new Integer(rs.getInt(L1Castle.Andy(""))));
					tmp.add(6, new Integer(rs.getInt(L1HauntedHouse.Andy(""))));
					tmp.add(7, new Integer(rs.getInt(L1Castle.Andy(""))));
					tmp.add(8, new Integer(rs.getInt(L1HauntedHouse.Andy(""))));
					tmp.add(9, new Integer(rs.getInt(L1Castle.Andy(""))));
					tmp.add(10, new Integer(rs.getInt(L1HauntedHouse.Andy(""))));
					tmp.add(11, new Integer(rs.getInt(L1Castle.Andy(""))));
					tmp.add(12, new Integer(rs.getInt(L1HauntedHouse.Andy(""))));
					tmp.add(13, new Integer(rs.getInt(L1Castle.Andy(""))));
					tmp.add(14, new Integer(rs.getInt(L1HauntedHouse.Andy(""))));
					tmp.add(15, new Integer(rs.getInt(L1Castle.Andy(""))));
					tmp.add(16, new Integer(rs.getInt(L1HauntedHouse.Andy(""))));
					tmp.add(17, new Integer(rs.getInt(L1Castle.Andy(""))));
					tmp.add(18, new Integer(rs.getInt(L1HauntedHouse.Andy(""))));
					tmp.add(19, new Integer(rs.getInt(L1Castle.Andy(""))));
					tmp.add(20, new Integer(rs.getInt(L1HauntedHouse.Andy(""))));
					tmp.add(21, new Integer(rs.getInt(L1Castle.Andy(""))));
					
					// When the column passes these checks, index 22 gets an int array parsed in
					// mode 1 of parseValues; otherwise it gets null. A token that is not an
					// integer throws, and the catch below then discards every row loaded so far.
					if(rs.getString(L1HauntedHouse.Andy("")) != null && !rs.getString(L1Castle.Andy("")).equals("") && !rs.getString(L1HauntedHouse.Andy("")).equals(L1Castle.Andy(""))){
						tmp.add(22, parseValues(rs.getString(L1HauntedHouse.Andy("")), "", 1));
					}else{
						tmp.add(22, null);
					}
					
					// Index 23 is the delay passed to every skill cast from the index-22 list.
					tmp.add(23, new Integer(rs.getInt(L1Castle.Andy(""))));
					
					// Indices 24 to 27 are flat experience, the lawful change, the duration in
					// seconds for timed bonuses, and the flag that makes bonuses permanent.
					tmp.add(24, new Integer(rs.getInt(L1HauntedHouse.Andy(""))));
					tmp.add(25, new Integer(rs.getInt(L1Castle.Andy(""))));
					tmp.add(26, new Integer(rs.getInt(L1HauntedHouse.Andy(""))));
					tmp.add(27, new Integer(rs.getInt(L1Castle.Andy(""))));
					
					// Index 28 is the power type that the player's c_power must match.
					tmp.add(28, new Integer(rs.getInt(L1HauntedHouse.Andy(""))));
					
					// Indices 29 to 33 are the double-damage, double-damage-hurt, double-magic,
					// double-magic-hurt and extra-experience bonuses. Index 34 is the visual
					// effect id.
					tmp.add(29, new Integer(rs.getInt(L1Castle.Andy(""))));
					tmp.add(30, new Integer(rs.getInt(L1HauntedHouse.Andy(""))));
					
					tmp.add(31, new Integer(rs.getInt(L1Castle.Andy(""))));
					tmp.add(32, new Integer(rs.getInt(L1HauntedHouse.Andy(""))));
					tmp.add(33, new Integer(rs.getInt(L1Castle.Andy(""))));
					
					tmp.add(34, new Integer(rs.getInt(L1HauntedHouse.Andy(""))));
					
					// Rows keep query order. If several rows share an item id, forItemUSe applies
					// them in this order, unless an early return stops the scan.
					itemRows.add(tmp);
 					
				}
			
						
			}
			// The connection is closed only after every row has been read, and only if it is still
			// open.
			if(con == null || con.isClosed())
				return;
			con.close();
			
		} catch (Exception e) {
			e.printStackTrace();
			// Clearing the list keeps a partly built cache from being used after a failure.
			itemRows.clear();
			itemsLoaded = false;
		}
	}
	
	/**
	 * Starts the server by delegating to Server.main with no arguments, and discards any exception
	 * it throws.
	 */
	public static void main(String[] args) {
		try {
			Server.main(null);
		} catch (Exception e) {
		}
	}

	/**
	 * 아이템 사용 처리
	 */
	public static void forItemUSe(L1PcInstance pc, L1ItemInstance item){
		int useitemid = item.getItemId();
		ArrayList tmp = null;
		
		// The flag is set before the load, so loading starts only on the first call, or on a later
		// call after a failed load reset it.
		if(!itemsLoaded){
			itemsLoaded = true;
			loadItems();
		}

		for (int i = 0; i < itemRows.size(); i++){

			tmp = (ArrayList)itemRows.get(i);
			int itemid = ((Integer)tmp.get(0)).intValue();
			int classlimit = ((Integer)tmp.get(1)).intValue();
			int needitem = ((Integer)tmp.get(2)).intValue();
			int wanding = ((Integer)tmp.get(4)).intValue();
			int polyid = ((Integer)tmp.get(5)).intValue();
			int gfxmode = ((Integer)tmp.get(6)).intValue();
			int maxhp = ((Integer)tmp.get(7)).intValue();
			int maxmp = ((Integer)tmp.get(8)).intValue();
			int addstr = ((Integer)tmp.get(9)).intValue();
			int adddex = ((Integer)tmp.get(10)).intValue();
			int addint = ((Integer)tmp.get(11)).intValue();
			int addcon = ((Integer)tmp.get(12)).intValue();
			int addwis = ((Integer)tmp.get(13)).intValue();
			int addcha = ((Integer)tmp.get(14)).intValue();
			int addmr = ((Integer)tmp.get(15)).intValue();
			int addsp = ((Integer)tmp.get(16)).intValue();
			int addhit = ((Integer)tmp.get(17)).intValue();
			int adddmg = ((Integer)tmp.get(18)).intValue();
			int dmgreduction = ((Integer)tmp.get(19)).intValue();
			int dmgside = ((Integer)tmp.get(20)).intValue();
			int dmgreside = ((Integer)tmp.get(21)).intValue();
			
			// Index 23 is read only where the skill list is cast, and index 34 only at the end of
			// this loop.
			int exp = ((Integer)tmp.get(24)).intValue();
			int lawflux = ((Integer)tmp.get(25)).intValue();
			int time = ((Integer)tmp.get(26)).intValue();
			int value = ((Integer)tmp.get(27)).intValue();
			int powertype = ((Integer)tmp.get(28)).intValue();
			int doubledmg = ((Integer)tmp.get(29)).intValue();
			int doubledmgHurt = ((Integer)tmp.get(30)).intValue();
			int doublemagidmg = (((Integer)tmp.get(31)).intValue());
			int doublemagidmgHurt = (((Integer)tmp.get(32)).intValue());
			int otherExp = (((Integer)tmp.get(33)).intValue());
			
			// The remaining seconds of each timed effect are read for every row before any check.
			// They are also read before the effects are cleared further down, so the messages
			// report time left from before this use.
			int activeHpTIme = pc.getSkillEffectTimeSec(9309);
			int activeMpTIme = pc.getSkillEffectTimeSec(9310);
			int activeStrTIme = pc.getSkillEffectTimeSec(9311);
			int activeDexTIme = pc.getSkillEffectTimeSec(9312);
			int activeIntTIme = pc.getSkillEffectTimeSec(9313);
			int activeConTIme = pc.getSkillEffectTimeSec(9314);
			int activeWisTIme = pc.getSkillEffectTimeSec(9315);
			int activeChaTIme = pc.getSkillEffectTimeSec(9316);
			int activeMrTIme = pc.getSkillEffectTimeSec(9304);
			int activeSpTIme = pc.getSkillEffectTimeSec(9303);
			int activeHitTIme = pc.getSkillEffectTimeSec(9301);
			int activeDmgTIme = pc.getSkillEffectTimeSec(9302);
			int activeReDmgTIme = pc.getSkillEffectTimeSec(9306);
			int activeMagiDmgTIme = pc.getSkillEffectTimeSec(9307);
			int activeMagiReDmgTIme = pc.getSkillEffectTimeSec(9308);
			
			int activeDoubleDmgTime = pc.getSkillEffectTimeSec(9317);
			int activeDoubleDmgHurtTime = pc.getSkillEffectTimeSec(9318);
			
			
			int activeDoubleMagiTime = pc.getSkillEffectTimeSec(9319);
			int activeDoubleMagiHurtTime = pc.getSkillEffectTimeSec(9320);
			
			int activeExpTime = pc.getSkillEffectTimeSec(9321);

			
			if(itemid == useitemid){
				// A class limit of 0 lets every class use the item.
				if(classlimit != 0){
					int classcode = 0;
					int classid = classlimit;
					String classname = "";
					
					// Maps the player's class to a code from 1 to 7, and the first matching check
					// wins. A player who matches none keeps 0 and so fails every nonzero limit.
					// For example, a limit of 3 used by a knight gives code 2, so the player gets
					// the message and the method returns.
					if(pc.isCrown())
						classcode = 1;
					else if(pc.isKnight())
						classcode = 2;
					else if(pc.isWizard())
						classcode = 3;
					else if(pc.isElf())
						classcode = 4;
					else if(pc.isDarkelf())
						classcode = 5;
					else if(pc.isDragonKnight()) {
						classcode = 6;
					}
					else if(pc.isIllusionist()) {
						classcode = 7;
					}
					
				// The class name is used only in the rejection message. A limit outside 1–7 leaves
				// classname at its initial value, and the player is still rejected because no
				// class code is outside 1–7.
				switch(classid){
				case 1:
					classname=L1Castle.Andy("");
					break;
				case 2:
					classname=L1HauntedHouse.Andy("");
					break;
				case 3:
					classname=L1Castle.Andy("");
					break;
				case 4:
					classname=L1HauntedHouse.Andy("");
					break;
				case 5:
					classname=L1Castle.Andy("");
					break;
					
				case 6:
					classname=L1HauntedHouse.Andy("");
					break;
					
				case 7:
					classname=L1Castle.Andy("");
					break;
					}
				
				if(classid != classcode){
					pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("")
												+ classname + L1Castle.Andy("")));
					return;
				}
				}
				
				///** 계열 **///
				if(powertype != 0){
					// The name is looked up only for the rejection messages below.
					String typeName = C1_Name_Table.get().get(powertype);
					// A player with no c_power object is always rejected when the row sets a power
					// type.
					if(pc.get_c_power() == null){
						pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("")
								+ typeName + L1Castle.Andy("")));
						return;
					}
					// Only a c1 type of zero or more is compared, so a negative c1 type passes
					// this check.
					if(pc.get_c_power().get_c1_type() >= 0){
						if(pc.get_c_power().get_c1_type()!=powertype){
						   pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("")
									 + typeName + L1Castle.Andy("")));
						   return;
						}
					}
				}
				
				if (needitem != 0)
				{ 
					// This method only checks that the required item is present; it does not
					// remove it.
					if (!pc.getInventory().checkItem(needitem))
					{
						L1Item temp = ItemTable.get().getTemplate(needitem);
						pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("")
								+ temp.getName() + L1Castle.Andy("")));
						return;
					}
				}
				
				if (wanding != 0) {
					// Removes one of the used item by finding an inventory instance with the row's
					// item id.
					L1ItemInstance itemInstance3 = pc.getInventory().findItemId(itemid);
					pc.getInventory().removeItem(itemInstance3.getId(), 1L);
				}
				
				if(polyid != 0){
					// Effects 67 and 9640 are removed before doPoly2 is called with this row's
					// poly id and gfx mode.
					if(pc.hasSkillEffect(67)){
						pc.removeSkillEffect(67);
					}					
					if(pc.hasSkillEffect(9640)){
						pc.removeSkillEffect(9640);
					}
					L1PolyMorph.doPoly2(pc, polyid, gfxmode, 1);
				}

				// Effects 9301 to 9321 are cleared unconditionally before any bonus is applied.
				// This list includes 9305, which no bonus in this method sets.
				pc.removeSkillEffect(9301);
				pc.removeSkillEffect(9302);
				pc.removeSkillEffect(9303);
				pc.removeSkillEffect(9304);

				pc.removeSkillEffect(9306);
				pc.removeSkillEffect(9305);
				pc.removeSkillEffect(9307);
				
				pc.removeSkillEffect(9308);
				pc.removeSkillEffect(9309);
				pc.removeSkillEffect(9310);
				pc.removeSkillEffect(9311);
				pc.removeSkillEffect(9312);
				pc.removeSkillEffect(9313);
				pc.removeSkillEffect(9314);
				pc.removeSkillEffect(9315);
				pc.removeSkillEffect(9316);
				
				pc.removeSkillEffect(9317);
				pc.removeSkillEffect(9318);
				pc.removeSkillEffect(9319);
				pc.removeSkillEffect(9320);
				pc.removeSkillEffect(9321);
				
				// The same pattern repeats for every bonus below. A nonzero value flag adds the
				// bonus permanently with no timer. Otherwise, an active effect reports the time
				// left and returns; if the effect is not active, the bonus is added, recorded in
				// get_other's by-item-use total, and its effect is set for time*1000 milliseconds.
				// For example, maxhp 50 with time 600 adds 50 and sets effect 9309 for 600000 ms.
				if(maxhp != 0){
					if(value != 0){
						// The cast to short wraps values outside its range; for example, 40000
						// becomes -25536.
						pc.addBaseMaxHp((short)maxhp);
						pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + maxhp + L1Castle.Andy("")));
					}else{
						if(pc.hasSkillEffect(9309)){
							pc.sendPackets(new S_SystemMessage(L1Castle.Andy("") + activeHpTIme + L1HauntedHouse.Andy("")));
							return;
						}
						pc.addBaseMaxHp((short)maxhp);
						pc.get_other().setOtherHpByItemUse(pc.get_other().getOtherHpByItemUse() + maxhp);
						pc.setSkillEffect(9309, time * 1000);
					   pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + maxhp + L1Castle.Andy("")+time+L1HauntedHouse.Andy("")));
					}
				}
				
				// Max MP uses effect 9310 and the MP by-item-use total.
				if(maxmp != 0){
					if(value != 0){
						pc.addBaseMaxMp((short)maxmp);
						pc.sendPackets(new S_SystemMessage(L1Castle.Andy("") + maxmp + L1HauntedHouse.Andy("")));						
					}else{
						if(pc.hasSkillEffect(9310)){
							pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + activeMpTIme + L1Castle.Andy("")));
							return;
						}
						pc.addBaseMaxMp((short)maxmp);
						pc.get_other().setOtherMpByItemUse(pc.get_other().getOtherMpByItemUse()+ maxmp);
						pc.setSkillEffect(9310, time * 1000);
					
						pc.sendPackets(new S_SystemMessage(L1Castle.Andy("")+maxmp + L1HauntedHouse.Andy("")+time+L1Castle.Andy("")));
					}
				}
				
				// Strength uses effect 9311.
				if(addstr != 0){
					if(value != 0){
						pc.addBaseStr((short)addstr);
						pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + addstr + L1Castle.Andy("")));
					}else{
						if(pc.hasSkillEffect(9311)){
							pc.sendPackets(new S_SystemMessage(L1Castle.Andy("") + activeStrTIme + L1HauntedHouse.Andy("")));
							return;
						}
						pc.addBaseStr((short)addstr);
						pc.get_other().setOtherStrByItemUse(pc.get_other().getOtherStrByItemUse()+ addstr);
						pc.setSkillEffect(9311, time * 1000);
						pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + addstr + L1Castle.Andy("")+time+L1HauntedHouse.Andy("")));						
					}
				}
				
				// Dexterity uses effect 9312.
				if(adddex != 0){
					if(value !=0){
						pc.addBaseDex((short)adddex);
						pc.sendPackets(new S_SystemMessage(L1Castle.Andy("")+adddex + L1HauntedHouse.Andy("")));						
					}else{
						if(pc.hasSkillEffect(9312)){
							pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + activeDexTIme + L1Castle.Andy("")));
							return;
						}
						pc.addBaseDex((short)adddex);
						pc.get_other().setOtherDexByItemUse(pc.get_other().getOtherDexByItemUse()+ adddex);
						pc.setSkillEffect(9312, time * 1000);
					
						pc.sendPackets(new S_SystemMessage(L1Castle.Andy("")+adddex + L1HauntedHouse.Andy("")+time+L1Castle.Andy("")));						
					}
				}

				// Intelligence uses effect 9313.
				if(addint != 0){
					if(value != 0){
						pc.addBaseInt((short)addint);
						pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + addint + L1Castle.Andy("")));
					}else{
						if(pc.hasSkillEffect(9313)){
							pc.sendPackets(new S_SystemMessage(L1Castle.Andy("") + activeIntTIme + L1HauntedHouse.Andy("")));
							return;
						}
						pc.addBaseInt((short)addint);
						pc.get_other().setOtherIntByItemUse(pc.get_other().getOtherIntByItemUse()+ addint);
						pc.setSkillEffect(9313, time * 1000);
						pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + addint + L1Castle.Andy("")+time+L1HauntedHouse.Andy("")));						
					}
				}
				
				// Constitution uses effect 9314.
				if(addcon != 0){
					if(value !=0){
						pc.addBaseCon((short)addcon);
						pc.sendPackets(new S_SystemMessage(L1Castle.Andy("")+addcon + L1HauntedHouse.Andy("")));						
					}else{
						if(pc.hasSkillEffect(9314)){
							pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + activeConTIme + L1Castle.Andy("")));
							return;
						}
						pc.addBaseCon((short)addcon);
						pc.get_other().setOtherConByItemUse(pc.get_other().getOtherConByItemUse() + addcon);
						pc.setSkillEffect(9314, time * 1000);
						pc.sendPackets(new S_SystemMessage(L1Castle.Andy("")+addcon + L1HauntedHouse.Andy("")+time+L1Castle.Andy("")));						
					}
				}
				
				// Wisdom uses effect 9315.
				if(addwis != 0){
					if(value != 0){
						pc.addBaseWis((short)addwis);
						pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + addwis + L1Castle.Andy("")));
					}else{
						if(pc.hasSkillEffect(9315)){
							pc.sendPackets(new S_SystemMessage(L1Castle.Andy("") + activeWisTIme + L1HauntedHouse.Andy("")));
							return;
						}
						pc.addBaseWis((short)addwis);
						pc.get_other().setOtherWisByItemUse(pc.get_other().getOtherWisByItemUse() + addwis);
						pc.setSkillEffect(9315, time * 1000);
						pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + addwis + L1Castle.Andy("")+time+L1HauntedHouse.Andy("")));						
					}
				}
				
				// Charisma uses effect 9316.
				if(addcha != 0){
					if(value != 0){
						pc.addBaseCha((short)addcha);
						pc.sendPackets(new S_SystemMessage(L1Castle.Andy("")+addcha + L1HauntedHouse.Andy("")));						
					}else{
						if(pc.hasSkillEffect(9316)){
							pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + activeChaTIme + L1Castle.Andy("")));
							return;
						}
						pc.addBaseCha((short)addcha);
						pc.get_other().setOtherChaByItemUse(pc.get_other().getOtherChaByItemUse() + addcha);
						pc.setSkillEffect(9316, time * 1000);
						pc.sendPackets(new S_SystemMessage(L1Castle.Andy("")+addcha + L1HauntedHouse.Andy("")+time+L1Castle.Andy("")));						
					}
				}
				
				// MR is added through setAddAllMr rather than as a base stat, with effect 9304.
				if(addmr != 0){
					if(value != 0){
						pc.setAddAllMr(pc.getAddAllMr() + addmr);
						pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + addmr + L1Castle.Andy("")));
					}else{
						if(pc.hasSkillEffect(9304)){
							pc.sendPackets(new S_SystemMessage(L1Castle.Andy("") + activeMrTIme + L1HauntedHouse.Andy("")));
							return;
						}
						pc.setAddAllMr(pc.getAddAllMr() + addmr);
						pc.get_other().setOtherMrByItemUse(pc.get_other().getOtherMrByItemUse() + addmr);
						pc.setSkillEffect(9304, time * 1000);
						pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + addmr + L1Castle.Andy("")+time+L1HauntedHouse.Andy("")));						
					}
				}
				
				// SP is added through setOtherSp, with effect 9303.
				if(addsp != 0){
					if(value != 0){
						pc.setOtherSp(pc.getOtherSp() + addsp);
						pc.sendPackets(new S_SystemMessage(L1Castle.Andy("")+addsp + L1HauntedHouse.Andy("")));						
					}else{
						if(pc.hasSkillEffect(9303)){
							pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + activeSpTIme + L1Castle.Andy("")));
							return;
						}
						pc.setOtherSp(pc.getOtherSp() + addsp);
						pc.get_other().setOtherSpByItemUse(pc.get_other().getOtherSpByItemUse() + addsp);
						pc.setSkillEffect(9303, time * 1000);
						pc.sendPackets(new S_SystemMessage(L1Castle.Andy("")+addsp + L1HauntedHouse.Andy("")+time+L1Castle.Andy("")));												
					}
				}
				
				// Hit is added to the hit modifier, with effect 9301.
				if(addhit != 0){
					if(value != 0){
						pc.setAddHitModifier(pc.getAddHitModifier() + addhit);
						pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + addhit + L1Castle.Andy("")));
					}else{
						if(pc.hasSkillEffect(9301)){
							pc.sendPackets(new S_SystemMessage(L1Castle.Andy("") + activeHitTIme + L1HauntedHouse.Andy("")));
							return;
						}
						pc.setAddHitModifier(pc.getAddHitModifier() + addhit);
						pc.get_other().setOtherHitByItemUse(pc.get_other().getOtherHitByItemUse() + addhit);
						pc.setSkillEffect(9301, time * 1000);
						pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + addhit + L1Castle.Andy("")+time+L1HauntedHouse.Andy("")));
					}
				}
				
				// Melee damage is added to the damage modifier, with effect 9302.
				if(adddmg != 0){
					if(value != 0){
						pc.setModifierDmg(pc.getModifierDmg() +  adddmg);
						pc.sendPackets(new S_SystemMessage(L1Castle.Andy("")+adddmg + L1HauntedHouse.Andy("")));						
					}else{
						if(pc.hasSkillEffect(9302)){
							pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + activeDmgTIme + L1Castle.Andy("")));
							return;
						}
						pc.setModifierDmg(pc.getModifierDmg() +  adddmg );
						pc.get_other().setOtherDmgByItemUse(pc.get_other().getOtherDmgByItemUse() +  adddmg);
						pc.setSkillEffect(9302, time * 1000);
						pc.sendPackets(new S_SystemMessage(L1Castle.Andy("")+adddmg + L1HauntedHouse.Andy("")+time+L1Castle.Andy("")));												
					}
				}
				
				// Damage reduction uses effect 9306.
				if(dmgreduction != 0){
					if(value != 0){
						pc.setReductionDmg(pc.getReductionDmg() + dmgreduction);
						pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + dmgreduction + L1Castle.Andy("")));
					}else{
						if(pc.hasSkillEffect(9306)){
							pc.sendPackets(new S_SystemMessage(L1Castle.Andy("") + activeReDmgTIme + L1HauntedHouse.Andy("")));
							return;
						}
						pc.setReductionDmg(pc.getReductionDmg() + dmgreduction);
						pc.get_other().setOtherReductionDmgByItemUse(pc.get_other().getOtherReductionDmgByItemUse() + dmgreduction);
						pc.setSkillEffect(9306, time * 1000);
						pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + dmgreduction + L1Castle.Andy("")+time+L1HauntedHouse.Andy("")));
					}
				}
				
				// Index 20 is added to the magic damage modifier, with effect 9307.
				if(dmgside != 0){
					if(value != 0){
						pc.setMagicModifierDmg(pc.getMagicModifierDmg() + dmgside);
						pc.sendPackets(new S_SystemMessage(L1Castle.Andy("")+dmgside + L1HauntedHouse.Andy("")));						
					}else{
						if(pc.hasSkillEffect(9307)){
							pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + activeMagiDmgTIme + L1Castle.Andy("")));
							return;
						}
						pc.setMagicModifierDmg(pc.getMagicModifierDmg() + dmgside);
						pc.get_other().setOtherMagiDmgByItemUse(pc.get_other().getOtherMagiDmgByItemUse() + dmgside);
						pc.setSkillEffect(9307, time * 1000);
						pc.sendPackets(new S_SystemMessage(L1Castle.Andy("")+dmgside + L1HauntedHouse.Andy("")+time+L1Castle.Andy("")));												
					}
				}
				
				// Index 21 is added to magic damage reduction, with effect 9308.
				if(dmgreside != 0){
					if(value != 0){
						pc.setMagicReductionDmg(pc.getMagicReductionDmg() + dmgreside);
						pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + dmgreside + L1Castle.Andy("")));												
					}else{
						if(pc.hasSkillEffect(9308)){
							pc.sendPackets(new S_SystemMessage(L1Castle.Andy("") + activeMagiReDmgTIme + L1HauntedHouse.Andy("")));
							return;
						}
						pc.setMagicReductionDmg(pc.getMagicReductionDmg() + dmgreside);
						pc.get_other().setOtherReductionMagiDmgByItemUse(pc.get_other().getOtherReductionMagiDmgByItemUse() + dmgreside);
						pc.setSkillEffect(9308, time * 1000);
						pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + dmgreside + L1Castle.Andy("")+time+L1HauntedHouse.Andy("")));						
					}
				}
				
				// Double damage uses effect 9317.
				if(doubledmg != 0){
					if(value != 0){
						pc.setOtherDoubleDmg(pc.getOtherDoubleDmg() + doubledmg);
						pc.sendPackets(new S_SystemMessage(L1Castle.Andy("")+doubledmg + L1HauntedHouse.Andy("")));	
					}else{
						if(pc.hasSkillEffect(9317)){
							pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + activeDoubleDmgTime + L1Castle.Andy("")));
							return;
						}
						pc.setOtherDoubleDmg(pc.getOtherDoubleDmg() + doubledmg);
						pc.get_other().setOtherDoubleDmgByItemUse(pc.get_other().getOtherDoubleDmgByItemUse() + doubledmg);
						pc.setSkillEffect(9317, time * 1000);
						pc.sendPackets(new S_SystemMessage(L1Castle.Andy("")+doubledmg + L1HauntedHouse.Andy("")+time+L1Castle.Andy("")));												
					}						
				}
								
				// Double damage hurt uses effect 9318.
				if(doubledmgHurt != 0){
					if(value != 0){
						pc.setOtherDoubleDmgHurt(pc.getOtherDoubleDmgHurt() + doubledmgHurt);
						pc.sendPackets( new S_SystemMessage(L1HauntedHouse.Andy("")+doubledmgHurt+L1Castle.Andy("")));
					}else{
						if(pc.hasSkillEffect(9318)){
							pc.sendPackets( new S_SystemMessage(L1Castle.Andy("")+activeDoubleDmgHurtTime+L1HauntedHouse.Andy("")));
							return;
						}
						pc.setOtherDoubleDmgHurt(pc.getOtherDoubleDmgHurt() + doubledmgHurt);
						pc.get_other().setOtherDoubleDmgHurtByItemUse(pc.get_other().getOtherDoubleDmgHurtByItemUse() + doubledmgHurt);
						pc.setSkillEffect(9318,time*1000);
						pc.sendPackets( new S_SystemMessage(L1HauntedHouse.Andy("")+doubledmgHurt+L1Castle.Andy("")+time+L1HauntedHouse.Andy("")));
					}
				}
								
				/** 마력 **/
				if(doublemagidmg != 0){
					// Double magic damage uses effect 9319.
					if(value != 0){
						pc.setOtherDoubleMagiDmg(pc.getOtherDoubleMagiDmg() + doublemagidmg);	
						pc.sendPackets(new S_SystemMessage(L1Castle.Andy("")+doublemagidmg + L1HauntedHouse.Andy("")));	
					}else{
						if(pc.hasSkillEffect(9319)){
							pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + activeDoubleMagiTime + L1Castle.Andy("")));
							return;
						}
						pc.setOtherDoubleMagiDmg(pc.getOtherDoubleMagiDmg() + doublemagidmg);
						pc.get_other().setOtherDoubleMagiDmgByItemUse(pc.get_other().getOtherDoubleMagiDmgByItemUse() + doublemagidmg);
						pc.setSkillEffect(9319, time * 1000);
						pc.sendPackets(new S_SystemMessage(L1Castle.Andy("")+doublemagidmg + L1HauntedHouse.Andy("")+time+L1Castle.Andy("")));												
					}						
				}
								
				// Double magic damage hurt uses effect 9320.
				if(doublemagidmgHurt != 0){
					if(value != 0){
						pc.setOtherDoubleMagiDmgHurt(pc.getOtherDoubleMagiDmgHurt() + doublemagidmgHurt);
						pc.sendPackets( new S_SystemMessage(L1HauntedHouse.Andy("")+doublemagidmgHurt+L1Castle.Andy("")));
					}else{
						if(pc.hasSkillEffect(9320)){
							pc.sendPackets( new S_SystemMessage(L1Castle.Andy("")+activeDoubleMagiHurtTime+L1HauntedHouse.Andy("")));
							return;
						}
						pc.setOtherDoubleMagiDmgHurt(pc.getOtherDoubleMagiDmgHurt() + doublemagidmgHurt);
						pc.get_other().setOtherDoubleMagiDmgHurtByItemUse(pc.get_other().getOtherDoubleMagiDmgHurtByItemUse() + doublemagidmgHurt);
						pc.setSkillEffect(9320,time*1000);
						pc.sendPackets( new S_SystemMessage(L1HauntedHouse.Andy("")+doublemagidmgHurt+L1Castle.Andy("")+time+L1HauntedHouse.Andy("")));
					}
				}
				
				
				/** 경험치 **/
				if(otherExp != 0){
					// Extra experience uses effect 9321.
					if(value != 0){
						pc.setOtherExp(pc.getOtherExp() + otherExp);	
						pc.sendPackets(new S_SystemMessage(L1Castle.Andy("")+otherExp + L1HauntedHouse.Andy("")));	
					}else{
						if(pc.hasSkillEffect(9321)){
							pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + activeExpTime + L1Castle.Andy("")));
							return;
						}
						pc.setOtherExp(pc.getOtherExp() + otherExp);
						pc.get_other().setOtherExpByItemUse(pc.get_other().getOtherExpByItemUse() + otherExp);
						pc.setSkillEffect(9321, time * 1000);
						pc.sendPackets(new S_SystemMessage(L1Castle.Andy("")+otherExp + L1HauntedHouse.Andy("")+time+L1Castle.Andy("")));
						// Only the timed form of the extra-experience bonus also sends a cooking
						// packet with type 32 and the duration.
						pc.sendPackets(new S_PacketBoxCooking(pc, 32, time));
					}						
				}
				
				// Each skill id in the parsed list is cast by a new L1SkillUse on the player at
				// the player's own position, with the shared delay from index 23 and mode 4.
				if((int[])tmp.get(22) != null){
					int[] skillid =  (int[])tmp.get(22);
						int skillsleep = ((Integer)tmp.get(23)).intValue();
						
						for(int j = 0 ; j < skillid.length ; j++){
							L1SkillUse l1skilluse = new L1SkillUse();
							l1skilluse.handleCommands(pc, skillid[j], pc.getId(), pc.getX(), pc.getY(), skillsleep, 4);
						}
				}
				
				// Flat experience is added once, whatever the value flag is, and has no timer.
				if(exp != 0){
					pc.addExp(exp);
					pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + exp + L1Castle.Andy("")));
				}

				if(lawflux != 0){
					int lawful = 0;
					lawful = pc.getLawful() + lawflux;
					// Only the upper bound is capped. For example, 32000 plus 1000 gives 32767,
					// while a negative change has no lower limit here.
					if(lawful > 32767){
						lawful = 32767;
					}
					pc.setLawful(lawful);
					pc.sendPackets(new S_SystemMessage(L1HauntedHouse.Andy("") + lawflux + L1Castle.Andy("")));
				}
				
				
				// The visual effect is sent to the player and broadcast to all players, using the
				// player's id as the source.
				if(((Integer)tmp.get(34)).intValue() != 0){
					pc.sendPackets(new S_SkillSound(pc.getId(), ((Integer)tmp.get(34)).intValue()));
					pc.broadcastPacketAll(new S_SkillSound(pc.getId(), ((Integer)tmp.get(34)).intValue()));
				}
			}
		}	
	}
	
	/**
	 * Splits str on the given delimiters. Mode 1 returns an int[], mode 2 a String[], and mode 3
	 * the last token as a String; any other mode returns null. The token count is taken before any
	 * token is consumed, so the arrays are sized exactly.
	 */
	private static Object parseValues(String str, String delims, int returnWhat) {
		StringTokenizer st = new StringTokenizer(str, delims);
		String[] saValues = null;
		Object oReturn = null;
		int iValCount = st.countTokens();
		
		if(returnWhat == 1) {
			oReturn = new int[iValCount];
			saValues = null;
		}
		else if(returnWhat == 2) {
			oReturn = new String[iValCount];
			// In mode 2, saValues refers to the same array that is returned, so filling saValues
			// fills the result.
			saValues = (String[])oReturn;
		}
		else if(returnWhat == 3) {
			// In mode 3, the new String is replaced after the loop. With no tokens, val stays null
			// and the method returns null.
			oReturn = new String();
			saValues = null;
		}
		else
			return null;
		
		if(returnWhat == 1){
			for(int i = 0; i < iValCount; i++) {
				// Integer.parseInt throws NumberFormatException on a non-numeric token. In
				// loadItems that exception drops every cached row.
				String val = st.nextToken();
				((int[])oReturn)[i] = Integer.parseInt(val);
			}
		}else if(returnWhat == 2){
			for(int i = 0; i < iValCount; i++) {
				String val = st.nextToken();
				saValues[i] = val;
			}
		}else if(returnWhat == 3){
			String val = null;
			for(int i = 0; i < iValCount; i++) {
				// Each pass overwrites val, so only the last token is kept. For example, tokens "4
				// 7 9" give "9".
				val = st.nextToken();
			}
			oReturn = (Object)val;
		}
		
		return oReturn;
	}
}
