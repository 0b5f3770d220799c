/*
 * Handles a search command: it splits the argument into an optional type keyword and a name, runs
 * the matching database queries and sends each result row to the player as a system message. With
 * no keyword, five queries run in a fixed order, rows are counted per query, and a summary of the
 * non-zero counts follows. With a keyword, only the query that keyword selects runs, followed by
 * its count. The name is joined into each query's text as given. Both search methods swallow
 * exceptions, so a failed query simply ends the reply.
 */
package com.alvito.server.command.executor;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigGameTeleport_10;
import com.alvito.config.ConfigWeaponArmor;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_SystemMessage;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.StringTokenizer;

public class L1Search implements L1CommandExecutor {

	/**
	 * Runs five queries one after another on one connection, reusing ps and rs. count1 to count5
	 * hold the rows each query returned and feed the closing summary. The first three queries read
	 * a third integer column that picks a label; the last two read only two columns.
	 */
	private void search(L1PcInstance pc, String name) {
		try {
			String item_name = null;
			String caname = null;
			int type = 0;
			String class_name = null;
			PreparedStatement ps = null;
			ResultSet rs = null;
			Connection con = null;
			con = DatabaseFactory.getInstance().getConnection();
			int count1 = 0;
			int count2 = 0;
			int count3 = 0;
			int count4 = 0;
			int count5 = 0;

			// The name is echoed with a replace() applied, so the player sees a display form of
			// the search text.
			pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_10.Andy(""))); 
			pc.sendPackets(new S_SystemMessage(ConfigWeaponArmor.Andy("")
					+ name.replace(ConfigGameTeleport_10.Andy(""),
							ConfigWeaponArmor.Andy("")) + ConfigGameTeleport_10.Andy("") 
							));
			
			
			ps = con.prepareStatement(ConfigWeaponArmor.Andy("") 
							+ name + ConfigGameTeleport_10.Andy("")); 
			rs = ps.executeQuery();
			while (rs.next()) {
				// The section header goes out only with the first row, so a query with no rows
				// adds no header and no lines.
				if (count1 == 0) {
					pc.sendPackets(new S_SystemMessage(ConfigWeaponArmor.Andy("")));
				}
				item_name = rs.getString(1);
				caname = rs.getString(2);
				type = rs.getInt(3);
				// Column 3 picks the prefix: 1 gives an empty label, 0 gives one fixed label and
				// any other value gives a second one.
				if (type == 1) {
					class_name = ""; 
				} else if (type == 0) {
					class_name = ConfigGameTeleport_10.Andy(""); 
				} else {
					class_name = ConfigWeaponArmor.Andy("");                                                                              
				}
				pc.sendPackets(new S_SystemMessage(class_name + ConfigGameTeleport_10.Andy("")
						+ item_name + ConfigWeaponArmor.Andy("")
						+ caname));                                                                   
				count1++;
			}
			// Result set and statement are closed and nulled before ps is reassigned, so each of
			// the five queries holds only its own statement.
			rs.close();
			rs = null;
			ps.close();
			ps = null;

			ps = con.prepareStatement(ConfigGameTeleport_10.Andy("") 
							+ name + ConfigWeaponArmor.Andy("")); 
			rs = ps.executeQuery();
			while (rs.next()) {
				if (count2 == 0) {
					pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_10.Andy("")));  
				}
				item_name = rs.getString(1);
				caname = rs.getString(2);
				type = rs.getInt(3);
				if (type == 1) {
					class_name = ""; 
				} else if (type == 0) {
					class_name = ConfigWeaponArmor.Andy("");  
				} else {
					class_name = ConfigGameTeleport_10.Andy("");    
				}
				pc.sendPackets(new S_SystemMessage(class_name + ConfigWeaponArmor.Andy("") 
						+ item_name + ConfigGameTeleport_10.Andy("") 
						+ caname));           
				count2++;
			}
			rs.close();
			rs = null;
			ps.close();
			ps = null;

			ps = con.prepareStatement(ConfigWeaponArmor.Andy("") 
							+ name + ConfigGameTeleport_10.Andy(""));    
			rs = ps.executeQuery();
			while (rs.next()) {
				if (count3 == 0) {
					pc.sendPackets(new S_SystemMessage(ConfigWeaponArmor.Andy(""))); 
				}
				item_name = rs.getString(1);
				caname = rs.getString(2);
				type = rs.getInt(3);
				if (type == 1) {
					class_name = "";    
				} else if (type == 0) {
					class_name = ConfigGameTeleport_10.Andy(""); 
				} else {
					class_name = ConfigWeaponArmor.Andy("");  
				}
				pc.sendPackets(new S_SystemMessage(class_name + ConfigGameTeleport_10.Andy("") 
						+ item_name + ConfigWeaponArmor.Andy("")
						+ caname));
				count3++;
			}
			rs.close();
			rs = null;
			ps.close();
			ps = null;

			// The fourth and fifth queries read only columns 1 and 2, so their lines carry a fixed
			// prefix and no type label.
			ps = con.prepareStatement(ConfigGameTeleport_10.Andy("") 
							+ name + ConfigWeaponArmor.Andy(""));    
			rs = ps.executeQuery();
			while (rs.next()) {
				if (count4 == 0) {
					pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_10.Andy("")));  
				}
				item_name = rs.getString(1);
				caname = rs.getString(2);
				pc.sendPackets(new S_SystemMessage(ConfigWeaponArmor.Andy("")
						+ item_name + ConfigGameTeleport_10.Andy("")
						+ caname));
				count4++;
			}
			rs.close();
			rs = null;
			ps.close();
			ps = null;
			
			ps = con.prepareStatement(ConfigWeaponArmor.Andy("") 
							+ name + ConfigGameTeleport_10.Andy(""));    
			rs = ps.executeQuery();
			while (rs.next()) {
				if (count5 == 0) {
					pc.sendPackets(new S_SystemMessage(ConfigWeaponArmor.Andy(""))); 
				}
				item_name = rs.getString(1);
				caname = rs.getString(2);
				pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_10.Andy("") 
						+ item_name + ConfigWeaponArmor.Andy("")
						+ caname));
				count5++;
			}
			rs.close();
			rs = null;
			ps.close();
			ps = null;
			
			// The connection is closed only after all five queries have run, before the summary is
			// built from the counts.
			con.close();
			con = null;

			String stype = ""; 
			pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_10.Andy("")));  

			// Only non-zero counts join the summary. For example, count1 = 2, count3 = 5 and all
			// others 0 produce two pieces, in query order.
			if (count1 > 0) {
				stype += ConfigWeaponArmor.Andy("")
						+ count1 + ConfigGameTeleport_10.Andy(""); 
			}
			if (count2 > 0) {
				stype += ConfigWeaponArmor.Andy("")
						+ count2 + ConfigGameTeleport_10.Andy(""); 
			}
			if (count3 > 0) {
				stype += ConfigWeaponArmor.Andy("")
						+ count3 + ConfigGameTeleport_10.Andy(""); 
			}
			if (count4 > 0) {
				stype += ConfigWeaponArmor.Andy("")
						+ count4 + ConfigGameTeleport_10.Andy(""); 
			}
			if (count5 > 0) {
				stype += ConfigWeaponArmor.Andy("")
						+ count5 + ConfigGameTeleport_10.Andy(""); 
			}

			// drop the trailing separator of the summary
			if (stype.length() > 0) {
				stype = stype.substring(0, stype.length() - 1) + ConfigWeaponArmor.Andy(""); 
			} else {
				// Reached when every count is 0: stype is still empty, so a fixed message replaces
				// the summary.
				stype = ConfigGameTeleport_10.Andy("");
			}

			pc.sendPackets(new S_SystemMessage(stype));
		} catch (Exception e) {
		}

	}

	/**
	 * Typed search: the type string is compared against keywords in an if/else chain, so the first
	 * matching keyword picks the single query that runs. An unrecognised type runs nothing and
	 * only sends a message.
	 */
	private void search(L1PcInstance pc, String type , String name) {
		try {
			String item_name = null;
			String caname = null;
			int iItem_type2 = 0;
			PreparedStatement ps = null;
			ResultSet rs = null;
			Connection con = null;
			con = DatabaseFactory.getInstance().getConnection();
			int count = 0;
			boolean type_exist = true;

			pc.sendPackets(new S_SystemMessage(ConfigWeaponArmor.Andy(""))); 

			if (type.equals(ConfigGameTeleport_10.Andy("")))  
				ps = con.prepareStatement(ConfigWeaponArmor.Andy("") 
								+ name + ConfigGameTeleport_10.Andy("")); 
						else if (type.equals(ConfigWeaponArmor.Andy(""))) 
							ps = con.prepareStatement(ConfigGameTeleport_10.Andy("") 
									+ name + ConfigWeaponArmor.Andy(""));   
						else if (type.equals(ConfigGameTeleport_10.Andy(""))) 
							ps = con.prepareStatement(ConfigWeaponArmor.Andy("") 
									+ name + ConfigGameTeleport_10.Andy(""));    
						else if (type.equals(ConfigWeaponArmor.Andy(""))) 
							ps = con.prepareStatement(ConfigGameTeleport_10.Andy("") 
									+ name + ConfigWeaponArmor.Andy(""));   
						else if (type.equals(ConfigGameTeleport_10.Andy(""))) 
							ps = con.prepareStatement(ConfigWeaponArmor.Andy("") 
									+ name + ConfigGameTeleport_10.Andy(""));   
						else {
							// ps stays null on this branch, which is why executeQuery below sits
							// behind type_exist.
							type_exist = false;
							pc.sendPackets(new S_SystemMessage(ConfigWeaponArmor.Andy("")));  
						}

			String class_name = null;
			if (type_exist){
				rs = ps.executeQuery(); 
				pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_10.Andy("")
						+ name.replace(ConfigWeaponArmor.Andy(""), ConfigGameTeleport_10.Andy("")) 
						+ ConfigWeaponArmor.Andy("") + type + ConfigGameTeleport_10.Andy("")));  
				while (rs.next()) {
					item_name = rs.getString(1);
					caname = rs.getString(2);
					// Only these keywords read a third column for the type label. All other types
					// print rows with a fixed prefix.
					if(type.equals(ConfigWeaponArmor.Andy(""))
							|| type.equals(ConfigGameTeleport_10.Andy(""))
							|| type.equals(ConfigWeaponArmor.Andy(""))){
						iItem_type2 = rs.getInt(3);
						if(iItem_type2 == 1){
							class_name = ""; 
						}else if(iItem_type2 == 0){
							class_name = ConfigGameTeleport_10.Andy("");  
						}else{
							class_name = ConfigWeaponArmor.Andy("");                                                                            
						}
						pc.sendPackets(new S_SystemMessage(class_name + ConfigGameTeleport_10.Andy("") + item_name + ConfigWeaponArmor.Andy("") + caname));                                                                        
					}else{
						pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_10.Andy("") + item_name + ConfigWeaponArmor.Andy("") + caname ));
					}
					count++;
				}
				rs.close();
				rs = null;
				ps.close();
				ps = null;
				// The connection is closed only on this path. When the type is not recognised, no
				// query runs, no total is sent and con is not closed here.
				con.close();
				con = null;			
				// The total is sent together with the type keyword, so the player sees which kind
				// of row was counted.
				pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_10.Andy("") + count + ConfigWeaponArmor.Andy("") + type + ConfigGameTeleport_10.Andy("")));  
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Each call builds a new executor, because the constructor is private and this is the only way
	 * to create one.
	 */
	public static L1CommandExecutor getInstance() {
		return new L1Search();
	}

	@Override
	public void execute(L1PcInstance pc, String cmdName, String arg) {
		try {
			// The default StringTokenizer splits on whitespace. An empty arg yields no tokens,
			// which leaves name empty and runs the untyped search.
			StringTokenizer tok = new StringTokenizer(arg);  
			String type = "";  
			String name = "";    
			String an = "";   
			boolean search = true;
			int i = 0;
			while (tok.hasMoreTokens()) {			
				// an stays empty for the first token and holds a separator from the second token
				// on. For example, arg "a b c" with no keyword builds name as "a", then
				// "a"+an+"b", then that + an + "c".
				if(i == 1)
					an = ConfigWeaponArmor.Andy("");  
				String param = tok.nextToken();
				// a known type keyword as first token selects the typed search
				if (i == 0
						&&(param.equals(ConfigGameTeleport_10.Andy(""))
								|| param.equals(ConfigWeaponArmor.Andy(""))
								|| param.equals(ConfigGameTeleport_10.Andy(""))
								||param.equals(ConfigWeaponArmor.Andy(""))
								|| param.equals(ConfigGameTeleport_10.Andy("")))) {  
					// A keyword is recognised only as the first token. The same word later in arg
					// becomes part of the name.
					search = false;
					type = param;
				} else {
					name = name + an + param;
				}
				i++;
			
			}
			
			if(search == false){
				search(pc, type, name);
			}else{
				search(pc, name);
			}
		} catch (Exception e) {
			// Any exception raised while parsing arg or dispatching ends with this fixed message
			// to the caller.
			pc.sendPackets(new S_SystemMessage(ConfigWeaponArmor.Andy("")));  
		}
	}

	/**
	 * Private, so instances come only from getInstance().
	 */
	private L1Search() {
	}
}
