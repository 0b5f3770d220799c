/*
 * Holds mutable status for one Npc_Bank: three flags, label and remark text, and a target that
 * starts out null.
 */
package com.alvito.data.npc.event;

class BankState {

	final Npc_Bank bank;
	boolean active;
	boolean enabled;
	boolean locked;
	String label;
	String remark;
	String target;

	BankState(final Npc_Bank bank2) {
		bank = bank2;
		active = false;
		locked = false;
		enabled = false;
		label = "";
		remark = "";
		target = null;
	}
}
