/*
 * Loads every row of william_system_message once, on the first getInstance call, keyed by id;
 * getTemplate(id) returns the message object or null.
 */
package com.galvarix;

/**
 * The system messages by id (L1WilliamSystemMessage.ShowMessage).
 */
public class SystemMessage extends TemplateTable<L1WilliamSystemMessage> {

	private static SystemMessage _instance;

	public static synchronized SystemMessage getInstance() {
		if (_instance == null) {
			_instance = new SystemMessage();
		}
		return _instance;
	}

	private SystemMessage() {
		super("SELECT id, message FROM william_system_message", rs -> new L1WilliamSystemMessage(rs.getInt(1), rs.getString(2)));
	}
}
