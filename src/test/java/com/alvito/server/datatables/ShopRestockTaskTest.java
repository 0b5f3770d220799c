/*
 * Inserts seven item templates and starts the server, then stocks a DE shop NPC from rows the test
 * puts into the static DeShopItemTable.shopItems list itself. The first test shows that an empty
 * list leaves the sell list empty. It then adds rows and runs ShopRestockTask repeatedly, checking
 * each stocked item against its row's count, enchant level and price. The second test swaps the
 * shared list for a single row and restores it in a finally block, so the other test's rows
 * survive whichever order the tests run in.
 */
package com.alvito.server.datatables;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestServer;
import com.alvito.server.model.Instance.L1DeInstance;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.templates.DeName;
import com.alvito.server.templates.DeShopItem;
import com.alvito.server.templates.L1Npc;
import com.alvito.server.world.World;

/**
 * A DE shop is stocked from the rows of DeShopItemTable (read by hidden SQL, so the test gives the rows).
 */
class ShopRestockTaskTest {

	@BeforeAll
	static void start() throws Exception {
		for (int id = 300002; id <= 300008; id++) {
			// 300002-300005 stack, 300006-300008 don't
			TestServer.sql("INSERT IGNORE INTO items (item_id, name, stackable, bless) VALUES (?, ?, ?, ?)", id,
					"de shop test item", id <= 300005 ? 1 : 0, 0);
		}
		TestServer.start();
	}

	@Test
	void theShopSellsItsRowsItemsAndNothingWithoutRows() throws Exception {
		final L1DeInstance shop = new L1DeInstance(new L1Npc(), new DeName(300001, "de shop tester", 1, 0, 0));
		// the table's load runs hidden SQL: no rows, the restock logs its error and stocks nothing
		shop.start_shop();
		// Gives the restock that start_shop launches time to finish before the list is checked.
		Thread.sleep(600);
		assertTrue(shop.get_sellList().isEmpty());
		// Stops the first run so that the next start_shop begins a fresh one.
		shop.stop_shop();

		for (int id = 300002; id <= 300008; id++) {
			final DeShopItem row = new DeShopItem();
			row.set_item_id(id);
			// Stackable rows cost 20000, which falls under the price rule above 10000; the others
			// cost 300, which stays as given.
			row.set_price(id <= 300005 ? 20000 : 300);
			row.set_sellcount(id <= 300005 ? 5 : 2);
			row.set_enchantlvl(id <= 300005 ? 0 : 7);
			DeShopItemTable.shopItems.add(row);
		}
		shop.start_shop();
		// Polls at most 30 times at 100 ms each, about three seconds, until the restarted shop has
		// stock.
		for (int i = 0; i < 30 && shop.get_sellList().isEmpty(); i++) {
			Thread.sleep(100);
		}
		assertFalse(shop.get_sellList().isEmpty());
		for (int run = 0; run < 20; run++) {
			// Runs the task on the test thread 20 times, so the randomly drawn counts and prices
			// vary between the checks.
			new ShopRestockTask(DeShopItemTable.get(), shop).run();
			for (final Map.Entry<L1ItemInstance, Integer> sold : shop.get_sellList().entrySet()) {
				final L1ItemInstance item = sold.getKey();
				assertTrue(item.isIdentified());
				// Each stocked item must be the very object the World holds under its id.
				assertSame(item, World.get().findObject(item.getId()));
				if (item.getItem().isStackable()) {
					// Stackable rows have sellcount 5, so any count from 1 to 5 is accepted.
					assertTrue(item.getCount() >= 1 && item.getCount() <= 5);
					// above 10000 the last three digits give way to a hidden suffix (""): 16 to 20 for 20000
					assertTrue(sold.getValue() >= 16 && sold.getValue() <= 20, "price " + sold.getValue());
				} else {
					// Non-stackable rows always carry their exact count 2, enchant 7 and price
					// 300.
					assertEquals(2, item.getCount());
					assertEquals(7, item.getEnchantLevel());
					assertEquals(300, sold.getValue());
				}
			}
		}
	}

	@Test
	void aTableWithFewerRowsThanTheCountStillStocksTheShop() throws Exception {
		final L1DeInstance shop = new L1DeInstance(new L1Npc(), new DeName(300009, "small de shop", 1, 0, 0));
		// Copies the current rows before clearing, so the finally block can put them back.
		final List<DeShopItem> rows = new ArrayList<>(DeShopItemTable.shopItems);
		DeShopItemTable.shopItems.clear();
		final DeShopItem row = new DeShopItem();
		row.set_item_id(300006);
		row.set_price(300);
		row.set_sellcount(2);
		DeShopItemTable.shopItems.add(row);
		try {
			shop.start_shop();
			// one row, against a count of 1 to 7 drawn for each restock
			assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
				for (int run = 0; run < 10; run++) {
					new ShopRestockTask(DeShopItemTable.get(), shop).run();
					// Each run must end with exactly the single row's item, however large the
					// drawn count is.
					assertEquals(1, shop.get_sellList().size());
				}
			});
		} finally {
			// Stops the shop and restores the shared list even when an assertion or the timeout
			// fails.
			shop.stop_shop();
			DeShopItemTable.shopItems.clear();
			DeShopItemTable.shopItems.addAll(rows);
		}
	}
}
