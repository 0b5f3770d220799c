/*
 * Loads turn_level_crown once, on the first getInstance call, into L1WizardTurnLevelCrown objects
 * keyed by turn_level, which getTemplate(level) returns, or null.
 */
package com.galvarix;

/**
 * The rebirth-level bonuses of the royal class by rebirth level (like TurnLevelElf).
 */
public class TurnLevelCrown extends TemplateTable<L1WizardTurnLevelCrown> {

	private static TurnLevelCrown _instance;

	public static synchronized TurnLevelCrown getInstance() {
		if (_instance == null) {
			_instance = new TurnLevelCrown();
		}
		return _instance;
	}

	private TurnLevelCrown() {
		// Twenty columns in select order: turn_level is both the key and the first argument, name
		// is read as a string, and the eighteen bonus columns follow as ints, so the column list
		// and the argument list must change together.
		super("SELECT turn_level, name, add_hp, add_mp, add_str, add_dex, add_int, add_con, add_wis, add_cha,"
				+ " add_all_mr, add_mr, add_sp, add_hit, add_dmg, add_reduction_dmg, add_magic_dmg, add_bow_hit,"
				+ " add_bow_dmg, add_reduction_magic_dmg FROM turn_level_crown",
				rs -> new L1WizardTurnLevelCrown(rs.getInt(1), rs.getString(2), rs.getInt(3), rs.getInt(4),
						rs.getInt(5), rs.getInt(6), rs.getInt(7), rs.getInt(8), rs.getInt(9), rs.getInt(10),
						rs.getInt(11), rs.getInt(12), rs.getInt(13), rs.getInt(14), rs.getInt(15), rs.getInt(16),
						rs.getInt(17), rs.getInt(18), rs.getInt(19), rs.getInt(20)));
	}
}
