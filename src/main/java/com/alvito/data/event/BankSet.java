package com.alvito.data.event;

import com.alvito.config.ConfigErrorException;
import com.alvito.config.ConfigLoader;

/**
 * Settings of the bank (Npc_Bank), from config/bank.properties: the item kept, the most an account may keep,
 * the interest in percent paid every BANK_TIME hours on deposits of at least BANK_INTEREST_OVER.
 */
public class BankSet {

	public static int BANK_ITEMID = 40308;

	public static int BANKMAX = 2000000000;

	public static int BANK_INTEREST = 1;

	public static int BANK_INTEREST_OVER = 1000000;

	public static int BANK_TIME = 24;

	public static void load() throws ConfigErrorException {
		ConfigLoader.load(BankSet.class, "./config/bank.properties");
	}
}
