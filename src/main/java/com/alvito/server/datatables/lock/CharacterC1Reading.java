package com.alvito.server.datatables.lock;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * Characters' camp (C1) choice (table character_c1): stores and updates it.
 */
public class CharacterC1Reading {
	private static final CharacterC1Reading _instance = new CharacterC1Reading();

	public static CharacterC1Reading get() {
		return _instance;
	}

	private CharacterC1Reading() {
	}

	/** Stores the player's camp power ({@code get_c_power()}). */
	public void storeCharacterC1(final L1PcInstance pc) {
		ReadingSql.update("INSERT INTO character_c1 (char_obj_id, c1_type, note) VALUES (?, ?, ?)",
				pc.getId(), pc.get_c_power().get_c1_type(), pc.get_c_power().get_note());
	}

	public void updateCharacterC1(final int objId, final int c1Type, final String note) {
		ReadingSql.update("UPDATE character_c1 SET c1_type = ?, note = ? WHERE char_obj_id = ?", c1Type, note, objId);
	}
}
