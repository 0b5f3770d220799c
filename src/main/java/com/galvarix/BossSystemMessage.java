/*
 * Loads every row of william_boss_system_message once, on the first getInstance call, keyed by id;
 * getTemplate(id) then returns the message object or null.
 */
package com.galvarix;

/**
 * The boss messages by id (L1WilliamBossSystemMessage.ShowMessage).
 */
public class BossSystemMessage extends TemplateTable<L1WilliamBossSystemMessage> {

	private static BossSystemMessage _instance;

	public static synchronized BossSystemMessage getInstance() {
		if (_instance == null) {
			_instance = new BossSystemMessage();
		}
		return _instance;
	}

	private BossSystemMessage() {
		super("SELECT id, message FROM william_boss_system_message", rs -> new L1WilliamBossSystemMessage(rs.getInt(1), rs.getString(2)));
	}
}
