/*
 * Grants reward items to a player character from database rows held in a shared static list.
 * getItem loads the list on first use and then checks every row. A row applies when the
 * character's level reaches the row's minimum, the turn level matches exactly, the three item
 * arrays exist, and the stored quest step differs from the row's step. For each class switch that
 * is set and matches the character, it creates each item, sets its count and enchant, stores it in
 * the inventory or on the ground, and records the quest step. reloadReward empties and refills the
 * list.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.lock.DwarfReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Town;
import com.alvito.server.world.World;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * 依角色等級、轉生等級與職業發放獎勵物品
 */
public class Reward {
	/**
	 * Singleton handle created by get(); getItem and reloadReward are static and work without it.
	 */
	private static Reward _instance;
	public static final String TOKEN = "";
	/**
	 * Shared list of reward rows, each an ArrayList laid out in the index order documented on
	 * loadRewards; filled by loadRewards and emptied by reloadReward or by a failed load.
	 */
	private static ArrayList rewards;
	/**
	 * Set true by getItem before its first load, and reset to false when a load throws, so the
	 * next getItem tries again.
	 */
	private static boolean loaded;

	static {
		Reward.rewards = new ArrayList();
		Reward.loaded = false;
	}

	/**
	 * One call can grant items from several rows, because each row is checked on its own against
	 * the character's current level, turn level and quest steps. Example: a row with level 50,
	 * turn level 0, quest 1000 and step 255 matches a level 52, turn 0 character whose step for
	 * quest 1000 is 0; after the grant that step becomes 255, so later calls skip the row.
	 */
	public static void getItem(final L1PcInstance pc) {
		ArrayList row = null;
		// The flag is raised before loading, so a load that finds no rows is not repeated on every
		// call; loadRewards lowers it again only on an exception.
		if (!Reward.loaded) {
			Reward.loaded = true;
			loadRewards();
		}
		for (int count = 0; count < Reward.rewards.size(); ++count) {
			row = (ArrayList) Reward.rewards.get(count);
			// Level is a minimum and turn level must be equal. The quest step test makes a row
			// one-shot per character: once set_step stores column 12, this condition fails for
			// that row.
			if (pc.getLevel() >= (int) row.get(0) && pc.getTurnLevel() == (int) row.get(14) && row.get(8) != null
					&& row.get(9) != null && row.get(10) != null
					&& pc.getQuest().get_step((int) row.get(11)) != (int) row.get(12)) {
				// Columns 1 to 7 are per-class switches, and any nonzero value enables the row for
				// that class. Each class block below repeats the same grant sequence.
				if ((int) row.get(1) != 0 && pc.isCrown()) {
					// Limits the row's text message to one send per class block, sent before its
					// first item.
					boolean sendMsg = false;
					final int[] itemid = (int[]) row.get(8);
					final int[] count2 = (int[]) row.get(9);
					final int[] enchant = (int[]) row.get(10);
					// The id, count and enchant arrays share index j, so the count and enchant
					// lists need at least as many entries as the item id list.
					for (int j = 0; j < itemid.length; ++j) {
						final L1ItemInstance _item = ItemTable.get().createItem(itemid[j]);
						// Stackable items take the configured count; any other item is created as
						// a single piece whatever the count column holds.
						if (_item.isStackable()) {
							_item.setCount(count2[j]);
						} else {
							_item.setCount(1L);
						}
						// The column 10 enchant is applied only when the template's type2 is 1 or
						// 2; every other type is set to enchant 0.
						if (_item.getItem().getType2() != 1 && _item.getItem().getType2() != 2) {
							_item.setEnchantLevel(0);
						} else {
							_item.setEnchantLevel(enchant[j]);
						}
						if (_item != null) {
							if ((String) row.get(13) != null && !sendMsg) {
								sendMsg = true;
								pc.sendPackets(new S_SystemMessage((String) row.get(13)));
							}
							// checkAddItem is asked about the configured count even for a single
							// non-stackable piece. A result of 0 stores the item in the inventory;
							// any other result drops it on the ground at the player's current x, y
							// and map.
							if (pc.getInventory().checkAddItem(_item, count2[j]) == 0) {
								pc.getInventory().storeItem(_item);
							} else {
								World.get().getInventory(pc.getX(), pc.getY(), pc.getMapId()).storeItem(_item);
							}
							// Message 403 names the granted item by its log name. The quest step
							// is written after each item, so it is already set once the row's
							// first item is granted.
							pc.sendPackets(new S_ServerMessage(403, _item.getLogName()));
							pc.getQuest().set_step((int) row.get(11), (int) row.get(12));
						}
					}
				}
				// Same grant sequence, enabled by column 2 for knights.
				if ((int) row.get(2) != 0 && pc.isKnight()) {
					boolean sendMsg = false;
					final int[] itemid = (int[]) row.get(8);
					final int[] count2 = (int[]) row.get(9);
					final int[] enchant = (int[]) row.get(10);
					for (int j = 0; j < itemid.length; ++j) {
						final L1ItemInstance _item = ItemTable.get().createItem(itemid[j]);
						if (_item.isStackable()) {
							_item.setCount(count2[j]);
						} else {
							_item.setCount(1L);
						}
						if (_item.getItem().getType2() != 1 && _item.getItem().getType2() != 2) {
							_item.setEnchantLevel(0);
						} else {
							_item.setEnchantLevel(enchant[j]);
						}
						if (_item != null) {
							if ((String) row.get(13) != null && !sendMsg) {
								sendMsg = true;
								pc.sendPackets(new S_SystemMessage((String) row.get(13)));
							}
							if (pc.getInventory().checkAddItem(_item, count2[j]) == 0) {
								pc.getInventory().storeItem(_item);
							} else {
								World.get().getInventory(pc.getX(), pc.getY(), pc.getMapId()).storeItem(_item);
							}
							pc.sendPackets(new S_ServerMessage(403, _item.getLogName()));
							pc.getQuest().set_step((int) row.get(11), (int) row.get(12));
						}
					}
				}
				// Same grant sequence, enabled by column 3 for wizards.
				if ((int) row.get(3) != 0 && pc.isWizard()) {
					boolean sendMsg = false;
					final int[] itemid = (int[]) row.get(8);
					final int[] count2 = (int[]) row.get(9);
					final int[] enchant = (int[]) row.get(10);
					for (int j = 0; j < itemid.length; ++j) {
						final L1ItemInstance _item = ItemTable.get().createItem(itemid[j]);
						if (_item.isStackable()) {
							_item.setCount(count2[j]);
						} else {
							_item.setCount(1L);
						}
						if (_item.getItem().getType2() != 1 && _item.getItem().getType2() != 2) {
							_item.setEnchantLevel(0);
						} else {
							_item.setEnchantLevel(enchant[j]);
						}
						if (_item != null) {
							if ((String) row.get(13) != null && !sendMsg) {
								sendMsg = true;
								pc.sendPackets(new S_SystemMessage((String) row.get(13)));
							}
							if (pc.getInventory().checkAddItem(_item, count2[j]) == 0) {
								pc.getInventory().storeItem(_item);
							} else {
								World.get().getInventory(pc.getX(), pc.getY(), pc.getMapId()).storeItem(_item);
							}
							pc.sendPackets(new S_ServerMessage(403, _item.getLogName()));
							pc.getQuest().set_step((int) row.get(11), (int) row.get(12));
						}
					}
				}
				// Same grant sequence, enabled by column 4 for elves.
				if ((int) row.get(4) != 0 && pc.isElf()) {
					boolean sendMsg = false;
					final int[] itemid = (int[]) row.get(8);
					final int[] count2 = (int[]) row.get(9);
					final int[] enchant = (int[]) row.get(10);
					for (int j = 0; j < itemid.length; ++j) {
						final L1ItemInstance _item = ItemTable.get().createItem(itemid[j]);
						if (_item.isStackable()) {
							_item.setCount(count2[j]);
						} else {
							_item.setCount(1L);
						}
						if (_item.getItem().getType2() != 1 && _item.getItem().getType2() != 2) {
							_item.setEnchantLevel(0);
						} else {
							_item.setEnchantLevel(enchant[j]);
						}
						if (_item != null) {
							if ((String) row.get(13) != null && !sendMsg) {
								sendMsg = true;
								pc.sendPackets(new S_SystemMessage((String) row.get(13)));
							}
							if (pc.getInventory().checkAddItem(_item, count2[j]) == 0) {
								pc.getInventory().storeItem(_item);
							} else {
								World.get().getInventory(pc.getX(), pc.getY(), pc.getMapId()).storeItem(_item);
							}
							pc.sendPackets(new S_ServerMessage(403, _item.getLogName()));
							pc.getQuest().set_step((int) row.get(11), (int) row.get(12));
						}
					}
				}
				// Same grant sequence, enabled by column 5 for dark elves.
				if ((int) row.get(5) != 0 && pc.isDarkelf()) {
					boolean sendMsg = false;
					final int[] itemid = (int[]) row.get(8);
					final int[] count2 = (int[]) row.get(9);
					final int[] enchant = (int[]) row.get(10);
					for (int j = 0; j < itemid.length; ++j) {
						final L1ItemInstance _item = ItemTable.get().createItem(itemid[j]);
						if (_item.isStackable()) {
							_item.setCount(count2[j]);
						} else {
							_item.setCount(1L);
						}
						if (_item.getItem().getType2() != 1 && _item.getItem().getType2() != 2) {
							_item.setEnchantLevel(0);
						} else {
							_item.setEnchantLevel(enchant[j]);
						}
						if (_item != null) {
							if ((String) row.get(13) != null && !sendMsg) {
								sendMsg = true;
								pc.sendPackets(new S_SystemMessage((String) row.get(13)));
							}
							if (pc.getInventory().checkAddItem(_item, count2[j]) == 0) {
								pc.getInventory().storeItem(_item);
							} else {
								World.get().getInventory(pc.getX(), pc.getY(), pc.getMapId()).storeItem(_item);
							}
							pc.sendPackets(new S_ServerMessage(403, _item.getLogName()));
							pc.getQuest().set_step((int) row.get(11), (int) row.get(12));
						}
					}
				}
				// Same grant sequence, enabled by column 6 for dragon knights.
				if ((int) row.get(6) != 0 && pc.isDragonKnight()) {
					boolean sendMsg = false;
					final int[] itemid = (int[]) row.get(8);
					final int[] count2 = (int[]) row.get(9);
					final int[] enchant = (int[]) row.get(10);
					for (int j = 0; j < itemid.length; ++j) {
						final L1ItemInstance _item = ItemTable.get().createItem(itemid[j]);
						if (_item.isStackable()) {
							_item.setCount(count2[j]);
						} else {
							_item.setCount(1L);
						}
						if (_item.getItem().getType2() != 1 && _item.getItem().getType2() != 2) {
							_item.setEnchantLevel(0);
						} else {
							_item.setEnchantLevel(enchant[j]);
						}
						if (_item != null) {
							if ((String) row.get(13) != null && !sendMsg) {
								sendMsg = true;
								pc.sendPackets(new S_SystemMessage((String) row.get(13)));
							}
							if (pc.getInventory().checkAddItem(_item, count2[j]) == 0) {
								pc.getInventory().storeItem(_item);
							} else {
								World.get().getInventory(pc.getX(), pc.getY(), pc.getMapId()).storeItem(_item);
							}
							pc.sendPackets(new S_ServerMessage(403, _item.getLogName()));
							pc.getQuest().set_step((int) row.get(11), (int) row.get(12));
						}
					}
				}
				// Same grant sequence, enabled by column 7 for illusionists.
				if ((int) row.get(7) != 0 && pc.isIllusionist()) {
					boolean sendMsg = false;
					final int[] itemid = (int[]) row.get(8);
					final int[] count2 = (int[]) row.get(9);
					final int[] enchant = (int[]) row.get(10);
					for (int j = 0; j < itemid.length; ++j) {
						final L1ItemInstance _item = ItemTable.get().createItem(itemid[j]);
						if (_item.isStackable()) {
							_item.setCount(count2[j]);
						} else {
							_item.setCount(1L);
						}
						if (_item.getItem().getType2() != 1 && _item.getItem().getType2() != 2) {
							_item.setEnchantLevel(0);
						} else {
							_item.setEnchantLevel(enchant[j]);
						}
						if (_item != null) {
							if ((String) row.get(13) != null && !sendMsg) {
								sendMsg = true;
								pc.sendPackets(new S_SystemMessage((String) row.get(13)));
							}
							if (pc.getInventory().checkAddItem(_item, count2[j]) == 0) {
								pc.getInventory().storeItem(_item);
							} else {
								World.get().getInventory(pc.getX(), pc.getY(), pc.getMapId()).storeItem(_item);
							}
							pc.sendPackets(new S_ServerMessage(403, _item.getLogName()));
							pc.getQuest().set_step((int) row.get(11), (int) row.get(12));
						}
					}
				}
			}
		}
	}

	/**
	 * Creates the single instance on first call; its constructor runs loadRewards, which appends
	 * rows to the shared static list.
	 */
	public static Reward get() {
		if (Reward._instance == null) {
			Reward._instance = new Reward();
		}
		return Reward._instance;
	}

	/**
	 * 依 type 拆解字串: 1 = int[], 2 = String[], 3 = 最後一個字段
	 */
	private static Object parseTokens(final String stringToParse, final String separator, final int type) {
		// Tokens are counted first so the result array is sized exactly. Type 1 converts each
		// token with Integer.parseInt, so a non-numeric token throws NumberFormatException back to
		// the caller. Type 2 returns the raw tokens. Type 3 walks all tokens and returns the last
		// one, or null when there are none. Any other type returns null. With no tokens, types 1
		// and 2 return empty arrays.
		final StringTokenizer st = new StringTokenizer(stringToParse, separator);
		final int max = st.countTokens();
		String tmp = null;
		String[] token = null;
		int[] iken = null;
		if (type == 1) {
			iken = new int[max];
			for (int j = 0; j < max; ++j) {
				tmp = st.nextToken();
				iken[j] = Integer.parseInt(tmp);
			}
			return iken;
		}
		if (type == 2) {
			token = new String[max];
			for (int j = 0; j < max; ++j) {
				tmp = st.nextToken();
				token[j] = tmp;
			}
			return token;
		}
		if (type == 3) {
			for (int j = 0; j < max; ++j) {
				tmp = st.nextToken();
			}
			return tmp;
		}
		return null;
	}

	/**
	 * 欄位順序: 0 等級, 1~7 各職業開關, 8 物品編號, 9 數量, 10 強化值,
	 * 11 任務編號, 12 任務階段, 13 訊息, 14 轉生等級
	 */
	private static void loadRewards() {
		Connection con = null;
		try {
			// The connection is closed only after every row has been added to the list.
			con = DatabaseFactory.get().getConnection();
			final Statement stmt = con.createStatement();
			final ResultSet rs = stmt.executeQuery(L1Town.decode(""));
			ArrayList<Object> row = null;
			if (rs != null) {
				while (rs.next()) {
					// Each row is built with positional adds 0 to 14 in order, matching the
					// indexes getItem reads. Columns 8 to 10 become int arrays through parseTokens
					// type 1, column 13 stays a String that may be null, and the rest are boxed
					// Integers. A SQL NULL integer reads as 0, which turns a class switch off.
					row = new ArrayList<Object>();
					row.add(0, Integer.valueOf(rs.getInt(DwarfReading.decode(""))));
					row.add(1, Integer.valueOf(rs.getInt(L1Town.decode(""))));
					row.add(2, Integer.valueOf(rs.getInt(DwarfReading.decode(""))));
					row.add(3, Integer.valueOf(rs.getInt(L1Town.decode(""))));
					row.add(4, Integer.valueOf(rs.getInt(DwarfReading.decode(""))));
					row.add(5, Integer.valueOf(rs.getInt(L1Town.decode(""))));
					row.add(6, Integer.valueOf(rs.getInt(DwarfReading.decode(""))));
					row.add(7, Integer.valueOf(rs.getInt(L1Town.decode(""))));
					row.add(8, parseTokens(rs.getString(DwarfReading.decode("")), "", 1));
					row.add(9, parseTokens(rs.getString(L1Town.decode("")), "", 1));
					row.add(10, parseTokens(rs.getString(DwarfReading.decode("")), "", 1));
					row.add(11, Integer.valueOf(rs.getInt(L1Town.decode(""))));
					row.add(12, Integer.valueOf(rs.getInt(DwarfReading.decode(""))));
					row.add(13, rs.getString(L1Town.decode("")));
					row.add(14, Integer.valueOf(rs.getInt(DwarfReading.decode(""))));
					// Rows are appended, not replaced, so reloadReward clears the list before
					// calling this.
					Reward.rewards.add(row);
				}
			}
			if (con != null && !con.isClosed()) {
				con.close();
			}
		} catch (Exception ex) {
			// Any failure, including a bad number in an item list, discards every row loaded so
			// far and lowers the loaded flag, so getItem tries the load again on its next call.
			ex.printStackTrace();
			Reward.rewards.clear();
			Reward.loaded = false;
		}
	}

	/**
	 * Private, so get() is the only way to create an instance; construction loads rows into the
	 * static list.
	 */
	private Reward() {
		loadRewards();
	}

	/**
	 * Empties the shared list and reads the table again, leaving the loaded flag unchanged; if the
	 * load throws, the list ends empty and the flag is lowered.
	 */
	public static void reloadReward() {
		Reward.rewards.clear();
		loadRewards();
	}

}
