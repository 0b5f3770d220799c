package com.alvito.data.quest;

import com.alvito.server.datatables.QuestTable;
import com.alvito.server.templates.L1Quest;

/**
 * Quest of the prince or princess, level 30: its template is the row of the quest table whose note is "CrownLv30_1".
 */
public class CrownLv30_1 {

	/** The quest's template (id, level). */
	public static final L1Quest QUEST = QuestTable.get().getTemplate("CrownLv30_1");
}
