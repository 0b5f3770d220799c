/*
 * Plain holder of a quest's id, level and note, each with a getter and setter; the id and level
 * default to 0 and the note to null.
 */
package com.alvito.server.templates;

/**
 * A quest template (QuestTable): its id, level and note.
 */
public class L1Quest {
	private int _id;
	private int _questlevel;
	private String _note;

	public int get_id() {
		return _id;
	}

	public void set_id(final int id) {
		_id = id;
	}

	public int get_questlevel() {
		return _questlevel;
	}

	public void set_questlevel(final int questlevel) {
		_questlevel = questlevel;
	}

	public String get_note() {
		return _note;
	}

	public void set_note(final String note) {
		_note = note;
	}
}
