/*
 * Loads every row of william_crack_system_message once, on the first getInstance call, keyed by
 * id; getTemplate(id) then returns its message object or null.
 */
package com.galvarix;

/**
 * The crack messages by id (L1WilliamCrackSystemMessage.ShowMessage).
 */
public class CrackSystemMessage extends TemplateTable<L1WilliamCrackSystemMessage> {

	private static CrackSystemMessage _instance;

	public static synchronized CrackSystemMessage getInstance() {
		if (_instance == null) {
			_instance = new CrackSystemMessage();
		}
		return _instance;
	}

	private CrackSystemMessage() {
		super("SELECT id, message FROM william_crack_system_message", rs -> new L1WilliamCrackSystemMessage(rs.getInt(1), rs.getString(2)));
	}
}
