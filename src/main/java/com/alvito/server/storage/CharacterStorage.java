package com.alvito.server.storage;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * The character storage that {@code MySqlCharacterStorage} implements; {@code CharacterTable} hands each call to it.
 */
public interface CharacterStorage {
	void createCharacter(L1PcInstance pc);
	void deleteCharacter(String accountName, String charName) throws Exception;
	L1PcInstance loadCharacter(String charName);
	void storeCharacter(L1PcInstance pc);
}
