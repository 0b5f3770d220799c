/*
 * Reads shop item rows into a static list, skipping any row whose item id has no template in
 * ItemTable and deleting that item's entries from the database. Prices of 0 or less become 1, and
 * rows with a positive buy count are counted in limitedCount. getItems does not read the list; it
 * schedules a ShopRestockTask for the given instance on GeneralThreadPool. The list, counter,
 * random and log are package-visible rather than private.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactoryLogin;
import com.alvito.config.ConfigCrack;
import com.alvito.server.model.Instance.L1DeInstance;
import com.alvito.server.templates.DeShopItem;
import com.alvito.server.templates.L1CharName;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Items sold in DE shops.
 */
public class DeShopItemTable {

	static final Log log = LogFactory.getLog(DeShopItemTable.class);

	private static DeShopItemTable _instance;

	static final ArrayList<DeShopItem> shopItems =
			new ArrayList<DeShopItem>();

	/**
	 * Counts loaded rows with buycount above 0; load adds to it without resetting, so each call
	 * counts its rows again.
	 */
	static int limitedCount = 0;

	static final Random random = new Random();

	public void getItems(L1DeInstance deInstance) {
		// Fixed delay handed to the pool; every call schedules a new task for the instance.
		int sec = 250;
		ShopRestockTask restock_shop =
				new ShopRestockTask(this, deInstance);
		GeneralThreadPool.get()
		.schedule(restock_shop, sec);
	}

	public static DeShopItemTable get() {
		if (_instance == null) {
			_instance = new DeShopItemTable();
		}
		return _instance;
	}

	/**
	 * Deletes the shop entries of an item from the database.
	 * @param item_id
	 */
	private static void deleteShopItem(int item_id) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactoryLogin.get().getConnection();
			pstm = con.prepareStatement(ConfigCrack.Andy(""));
			// The item id is the statement's only parameter.
			pstm.setInt(1, item_id);
			pstm.execute();

		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}

	public void load() {

		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;

		try {
			con = DatabaseFactoryLogin.get().getConnection();
			pstm = con.prepareStatement(L1CharName.Andy(""));
			rs = pstm.executeQuery();

			while (rs.next()) {
				final int id = rs.getInt(ConfigCrack.Andy(""));
				final int item_id = rs.getInt(L1CharName.Andy(""));
				int price = rs.getInt(ConfigCrack.Andy(""));
				// A stored price of 0 or below becomes 1, so -5 is read as 1.
				if (price <= 0) {
					price = 1;
				}
				final int sellcount = rs.getInt(L1CharName.Andy(""));
				final int buycount = rs.getInt(ConfigCrack.Andy(""));
				final int enchantlvl = rs.getInt(L1CharName.Andy(""));

				// skip items without a template
				if (!isValidItem(item_id)) {
					// The row is dropped after all its columns were read, and isValidItem has
					// already removed it from the database.
					continue;
				}

				final DeShopItem shopItem = new DeShopItem();
				shopItem.set_id(id);
				shopItem.set_item_id(item_id);
				shopItem.set_price(price);
				shopItem.set_sellcount(sellcount);
				if (buycount > 0) {
					limitedCount++;
				}
				shopItem.set_buycount(buycount);
				shopItem.set_enchantlvl(enchantlvl);
				shopItems.add(shopItem);
			}

		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}

	private boolean isValidItem(int item_id) {
		// ItemTable must hold its templates before load runs, since a missing template both skips
		// the row and deletes it.
		if (ItemTable.get().getTemplate(
				item_id) == null) {
			deleteShopItem(item_id);
			return false;
		}
		return true;
	}
}
