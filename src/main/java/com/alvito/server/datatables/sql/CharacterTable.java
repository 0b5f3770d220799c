package com.alvito.server.datatables.sql;

import com.alvito.server.datatables.CharObjidTable;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.storage.CharacterStorage;
import com.alvito.server.storage.mysql.MySqlCharacterStorage;

/**
 * Characters: hands create, load, store and delete to the character storage, {@code MySqlCharacterStorage}.
 */
public class CharacterTable {
	private static final CharacterTable _instance = new CharacterTable();

	private final CharacterStorage _storage = new MySqlCharacterStorage();

	public static CharacterTable get() {
		return _instance;
	}

	private CharacterTable() {
	}

	/** Stores a new character and registers its object id and name. */
	public void createCharacter(final L1PcInstance pc) {
		_storage.createCharacter(pc);
		CharObjidTable.get().addChar(pc.getId(), pc.getName());
	}

	public L1PcInstance loadCharacter(final String charName) {
		return _storage.loadCharacter(charName);
	}

	/** Loads an offline character to change and save it. */
	public L1PcInstance restoreCharacter(final String charName) {
		return _storage.loadCharacter(charName);
	}

	public void storeCharacter(final L1PcInstance pc) {
		_storage.storeCharacter(pc);
	}

	public void deleteCharacter(final String accountName, final String charName) throws Exception {
		_storage.deleteCharacter(accountName, charName);
	}
}
