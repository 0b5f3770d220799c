package com.alvito.data.quest;

import com.alvito.server.datatables.QuestTable;
import com.alvito.server.templates.L1Quest;

/**
 * Quest of the dark elf, level 45: its template is the row of the quest table whose note is "DarkElfLv45_1".
 */
public class DarkElfLv45_1 {

	/** The quest's template (id, level). */
	public static final L1Quest QUEST = QuestTable.get().getTemplate("DarkElfLv45_1");
}
