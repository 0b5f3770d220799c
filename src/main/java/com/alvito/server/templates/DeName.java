/*
 * Holds one name record: an object id and name fixed at construction, and a type, sex and clan id
 * that setters can change. The static helpers cast their argument to String and do nothing else.
 */
package com.alvito.server.templates;

/**
 * A DE (fake player) name: its object id, name, type, sex and clan (DeNameTable).
 */
public class DeName {
	private int _deobjid;
	private String _name;
	private int _type;
	private int _sex;
	private int _clanid;

	public DeName(final int deobjid, final String name, final int type, final int sex, final int clanid) {
		_deobjid = deobjid;
		_name = name;
		_type = type;
		_sex = sex;
		_clanid = clanid;
	}

	public int get_deobjid() {
		return _deobjid;
	}

	public String get_name() {
		return _name;
	}

	public int get_type() {
		return _type;
	}

	public void set_type(final int type) {
		_type = type;
	}

	public int get_sex() {
		return _sex;
	}

	public void set_sex(final int sex) {
		_sex = sex;
	}

	public int get_clanid() {
		return _clanid;
	}

	public void set_clanid(final int clanid) {
		_clanid = clanid;
	}

	/**
	 * Throws ClassCastException for a non-String argument and returns null for null, the same as
	 * decode below.
	 */
	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return (String) obj;
	}
}
