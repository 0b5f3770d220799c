/*
 * Seeds a three-row experience table (level 1 at 0, 2 at 125, 3 at 300) and starts the server. It
 * then checks that adding experience to a fresh player sets the level to the highest row the total
 * reaches.
 */
package com.alvito.server.datatables;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestServer;
import com.alvito.server.model.Instance.L1PcInstance;

/**
 * A player's level follows the experience table.
 */
class ExpTableTest {

	@BeforeAll
	static void start() throws Exception {
		// The rows go in before the start, which is when the server loads its tables.
		TestServer.sql("INSERT IGNORE INTO exp (level, exp) VALUES (?, ?), (?, ?), (?, ?)", 1, 0, 2, 125, 3, 300);
		TestServer.start();
	}

	@Test
	void theLevelIsTheHighestOneTheExperienceReaches() {
		final L1PcInstance pc = new L1PcInstance();
		pc.setLevel(1);
		pc.addExp(0);
		assertEquals(1, pc.getLevel());
		// With the seeded rows this adds 299, and 299 passes 125 but not 300.
		pc.addExp(ExpTable.getExpByLevel(3) - 1);
		assertEquals(2, pc.getLevel());
		// The total is now 300, exactly the row for level 3.
		pc.addExp(1);
		// the levels after the table's last are not reached
		assertEquals(3, pc.getLevel());
		assertEquals(3, pc.getHighLevel());
	}
}
