package com.alvito.data.quest;

import com.alvito.server.datatables.QuestTable;
import com.alvito.server.templates.L1Quest;

/**
 * Quest of the second dragon raid, level 80: its template is the row of the quest table whose note is "ADLv80_2".
 */
public class ADLv80_2 {

	/** The quest's template (id, level). */
	public static final L1Quest QUEST = QuestTable.get().getTemplate("ADLv80_2");
}
