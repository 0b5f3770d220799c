package com.alvito.server.datatables.lock;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * Characters' saved buffs (table character_buff): deletes a character's rows.
 */
public class CharBuffReading {
	private static final CharBuffReading _instance = new CharBuffReading();

	public static CharBuffReading get() {
		return _instance;
	}

	private CharBuffReading() {
	}

	/** Deletes every buff saved for the player. */
	public void deleteBuff(final L1PcInstance pc) {
		ReadingSql.update("DELETE FROM character_buff WHERE char_obj_id = ?", pc.getId());
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return (String) obj;
	}

	public static String decrypt(final Object obj) {
		return (String) obj;
	}
}
