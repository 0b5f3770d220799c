package com.alvito.server.templates;

/**
 * A camp member's rank: the rank id, its name and the score lost at each death.
 */
public class L1Name_Power {

	private int _c1_id;
	private String _c1_name_type;
	private int _down;

	public int get_c1_id() {
		return this._c1_id;
	}

	public void set_c1_id(final int value) {
		this._c1_id = value;
	}

	public String get_c1_name_type() {
		return this._c1_name_type;
	}

	public void set_c1_name_type(final String value) {
		this._c1_name_type = value;
	}

	public int get_down() {
		return this._down;
	}

	public void set_down(final int value) {
		this._down = value;
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return (String) obj;
	}
}
