/*
 * Holds a ready flag plus step and tick counters for a CastleWarGiftTable.
 */
package com.alvito.server.datatables;

class CastleWarGiftState {
	boolean ready = false;
	int step;
	int ticks;
	final CastleWarGiftTable table;

	CastleWarGiftState(CastleWarGiftTable table) {
		this.table = table;
	}
}
