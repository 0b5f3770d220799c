package com.alvito.server.templates;

import com.alvito.server.datatables.C1_Name_Type_Table;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.c1.C1Executor;
import com.alvito.server.serverpackets.S_ServerMessage;

/**
 * A player's camp: the camp type, its name and the rank the player's score gives.
 */
public class L1User_Power {

	private int _object_id;
	private int _c1_type;
	private String _note;
	private L1Name_Power _power;

	public void set_object_id(final int value) {
		this._object_id = value;
	}

	public int get_c1_type() {
		return this._c1_type;
	}

	public void set_c1_type(final int value) {
		this._c1_type = value;
	}

	public String get_note() {
		return this._note;
	}

	public void set_note(final String value) {
		this._note = value;
	}

	public L1Name_Power get_power() {
		return this._power;
	}

	/**
	 * Sets the rank that the player's score reaches in the camp (a death then costs one score point
	 * per rank level); tell sends the player the rank's name.
	 */
	public void set_power(final L1PcInstance pc, final boolean tell) {
		final int lv = C1_Name_Type_Table.get().getLv(_c1_type, pc.get_other().get_score());
		if (_power != null) {
			for (final C1Executor c1 : C1_Name_Type_Table.get().getPowers(_power.get_c1_id())) {
				c1.remove_c1(pc);
			}
		}
		for (final C1Executor c1 : C1_Name_Type_Table.get().getPowers(lv)) {
			c1.set_c1(pc);
		}
		final L1Name_Power power = new L1Name_Power();
		power.set_c1_id(lv);
		power.set_c1_name_type(_note);
		power.set_down(lv);
		_power = power;
		if (tell) {
			pc.sendPackets(new S_ServerMessage(_note));
		}
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return (String) obj;
	}

	public static String getText(final Object obj) {
		return (String) obj;
	}
}
