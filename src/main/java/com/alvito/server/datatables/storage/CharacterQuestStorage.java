package com.alvito.server.datatables.storage;

import java.util.Map;

/**
 * The storage that {@code CharacterQuestTable} implements; its reading hands each call to it.
 */
public interface CharacterQuestStorage {
	void delQuest(int char_id, int key);
	void updateQuest(int char_id, int key, int value);
	Map get(int char_id);
	void load();
	void storeQuest(int char_id, int key, int value);
}
