/*
 * Holds starting items for new characters, grouped by an upper-cased activation key, and writes
 * them into a character's stored items. load reads every row with a positive count into the map.
 * giveItem then picks the key for the character's class, stores that group, and stores a second
 * shared group after it. The instance is a lazily built singleton, while the map is static.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.datatables.lock.CharItemsReading;
import com.alvito.server.datatables.lock.CharItemsTimeReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.DeName;
import com.alvito.server.templates.L1Beginner;
import com.alvito.server.templates.L1ItemCrystal;
import com.alvito.server.utils.PerformanceTimer;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BeginnerTable {

	private static BeginnerTable _instance;

	private static final Map<String, ArrayList<L1Beginner>> beginnerMap = new HashMap<>();

	public static final Log _log = LogFactory.getLog(BeginnerTable.class);

	public void load() {

		PerformanceTimer timer = new PerformanceTimer();
		// Counts accepted rows, while the map size logged later counts distinct keys; for example,
		// five rows spread over two keys log 2 and 5.
		int counter = 0;

		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;

		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(DeName.decode(""));
			rs = pstm.executeQuery();

			while (rs.next()) {
				// Keys are upper-cased here, so rows whose keys differ only in letter case land in
				// the same group.
				String activate = rs.getString(L1ItemCrystal.decode("")).toUpperCase();
				int itemid = rs.getInt(DeName.decode(""));
				int count = rs.getInt(L1ItemCrystal.decode(""));
				int enchant = rs.getInt(DeName.decode(""));
				int chaint = rs.getInt(L1ItemCrystal.decode(""));
				int time = rs.getInt(DeName.decode(""));
				int IsEquipped = rs.getInt(L1ItemCrystal.decode("")); 

				// Rows with a count of zero or less are dropped and never handed out.
				if (count > 0) {
					L1Beginner information = new L1Beginner();
					information.set_activate(activate);
					information.set_itemid(itemid);
					information.set_count(count);
					information.set_enchantlvl(enchant);
					information.set_charge_count(chaint);
					counter++;
					information.set_time(time); // 拥有时间
					information.set_IsEquipped(IsEquipped);
					addBeginner(information);
				}
			}

		} catch (SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}

		_log.info(DeName.decode("") + beginnerMap.size()
				+ L1ItemCrystal.decode("") + counter + DeName.decode("")
				+ timer.get() + L1ItemCrystal.decode(""));
	}

	private BeginnerTable() {
	}

	/**
	 * 給予新手禮物
	 * 
	 */
	public void giveItem(L1PcInstance pc) {

		// 新手裝備(各職業)
		String typeClass = DeName.decode("");
		// Checks run in this order and the first match wins, and a character matching none keeps
		// the default key.
		if (pc.isCrown()) {
			typeClass = L1ItemCrystal.decode("");

		} else if (pc.isKnight()) {
			typeClass = DeName.decode("");

		} else if (pc.isElf()) {
			typeClass = L1ItemCrystal.decode("");

		} else if (pc.isWizard()) {
			typeClass = DeName.decode("");

		} else if (pc.isDarkelf()) {
			typeClass = L1ItemCrystal.decode("");

		} else if (pc.isDragonKnight()) {
			typeClass = DeName.decode("");

		} else if (pc.isIllusionist()) {
			typeClass = L1ItemCrystal.decode("");
		}

		ArrayList<L1Beginner> list = beginnerMap.get(typeClass);

		if ((list != null) && !list.isEmpty()) {
			for (L1Beginner information : list) {
				storeBeginnerItem(pc.getId(), information);
			}
		}

		// The shared group is stored after the class group; if it is missing or empty, only the
		// class items are given.
		ArrayList<L1Beginner> allList = beginnerMap.get(DeName.decode(""));

		if ((allList == null) || allList.isEmpty()) {
			return;
		}

		for (L1Beginner item : allList) {
			storeBeginnerItem(pc.getId(), item);
		}
	}

	/**
	 * 新手道具寫入
	 * 
	 * @param objid
	 *            人物OBJID
	 * @param beginner
	 *            參照
	 */
	private void storeBeginnerItem(int objid, L1Beginner beginner) {
		// Each item is stored before its expiry time and equipped flag are set. Any exception is
		// logged and ends the handling of this item only, so giveItem goes on with the remaining
		// entries.
		try {
			L1ItemInstance item = ItemTable.get()
					.createItem(beginner.get_itemid());
			// A null from createItem skips this entry without logging.
			if (item == null) {
				return;
			}
			item.setCount(beginner.get_count());
			item.setEnchantLevel(beginner.get_enchantlvl());
			item.setChargeCount(beginner.get_charge_count());
			item.setBless(item.getBless());

			// 人物道具寫入
			CharItemsReading.get().storeItem(objid, item);
			
			
			
			// 擁有時間
			if (beginner.get_time() > 0) {
				// 系統當前時間
				long sysTime = System.currentTimeMillis();
				// Hours become milliseconds added to the current time: a time of 24 gives 24 * 60
				// * 60 * 1000 = 86,400,000 ms, one day from now.
				final long time = beginner.get_time() * 60 * 60 * 1000L + sysTime;
				final Timestamp timestamp = new Timestamp(time);
				item.set_time(timestamp);
				// 道具時間效期寫入
				CharItemsTimeReading.get().addTime(item.getId(), timestamp);
			}

			// 已裝備的物品
			if (beginner.get_IsEquipped() <= 0) {
				return;
			}
			// 裝備設置
			item.setEquipped(true);

		} catch (Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	public static BeginnerTable get() {
		if (_instance == null) {
			_instance = new BeginnerTable();
		}
		return _instance;
	}

	/**
	 * Appends to the existing list for the key, or creates one on first use, so rows keep their
	 * query order within each group.
	 */
	private void addBeginner(L1Beginner information) {
		String activate = information.get_activate();

		ArrayList<L1Beginner> list = beginnerMap.get(activate);

		if (list == null) {
			list = new ArrayList<>();
			list.add(information);

		} else {
			list.add(information);
		}

		beginnerMap.put(activate, list);
	}
}
