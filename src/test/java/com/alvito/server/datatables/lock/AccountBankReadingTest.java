package com.alvito.server.datatables.lock;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestServer;
import com.alvito.server.templates.L1Bank;

/**
 * A reading hands its calls to its storage (here AccountBankTable, whose SQL is hidden).
 */
class AccountBankReadingTest {

	@BeforeAll
	static void start() throws Exception {
		TestServer.start();
	}

	@Test
	void aCreatedBankIsFoundThroughTheReading() {
		assertNull(AccountBankReading.get().get("banktester"));
		final L1Bank bank = new L1Bank();
		bank.set_account_name("banktester");
		bank.set_pass("secret");
		// the storage keeps it in memory, then its hidden INSERT fails and is logged
		AccountBankReading.get().create("banktester", bank);
		assertSame(bank, AccountBankReading.get().get("banktester"));
	}
}
