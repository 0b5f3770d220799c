/*
 * Loads all rows of william_game_bar once, on the first getInstance call, into a map keyed by id;
 * each row becomes one L1WizardGameBar, which getTemplate(id) returns, or null.
 */
package com.galvarix;

/**
 * The game bar prizes by bar id: for each of 16 slots the chance, the item id and the count (L1WizardGameBar).
 */
public class GameBar extends TemplateTable<L1WizardGameBar> {

	private static GameBar _instance;

	/**
	 * Synchronized, so threads calling at the same moment still load the table only once.
	 */
	public static synchronized GameBar getInstance() {
		if (_instance == null) {
			_instance = new GameBar();
		}
		return _instance;
	}

	private GameBar() {
		// The select lists 49 columns: the id, then 16 triples of chance, item id and count. Slot
		// n sits at columns 3n-1, 3n and 3n+1, so slot 1 is columns 2 to 4 and slot 16 is columns
		// 47 to 49. The reader passes them to the constructor in the same order, so the query and
		// the argument list must change together.
		super("SELECT id, item_rnd_1, item_id_1, item_count_1, item_rnd_2, item_id_2, item_count_2, item_rnd_3, item_id_3, item_count_3, item_rnd_4, item_id_4, item_count_4,"
				+ " item_rnd_5, item_id_5, item_count_5, item_rnd_6, item_id_6, item_count_6, item_rnd_7, item_id_7, item_count_7, item_rnd_8, item_id_8, item_count_8,"
				+ " item_rnd_9, item_id_9, item_count_9, item_rnd_10, item_id_10, item_count_10, item_rnd_11, item_id_11, item_count_11, item_rnd_12, item_id_12, item_count_12,"
				+ " item_rnd_13, item_id_13, item_count_13, item_rnd_14, item_id_14, item_count_14, item_rnd_15, item_id_15, item_count_15, item_rnd_16, item_id_16, item_count_16 FROM william_game_bar",
				rs -> new L1WizardGameBar(rs.getInt(1), rs.getInt(2), rs.getInt(3), rs.getInt(4), rs.getInt(5), rs.getInt(6), rs.getInt(7), rs.getInt(8),
						rs.getInt(9), rs.getInt(10), rs.getInt(11), rs.getInt(12), rs.getInt(13), rs.getInt(14), rs.getInt(15), rs.getInt(16),
						rs.getInt(17), rs.getInt(18), rs.getInt(19), rs.getInt(20), rs.getInt(21), rs.getInt(22), rs.getInt(23), rs.getInt(24),
						rs.getInt(25), rs.getInt(26), rs.getInt(27), rs.getInt(28), rs.getInt(29), rs.getInt(30), rs.getInt(31), rs.getInt(32),
						rs.getInt(33), rs.getInt(34), rs.getInt(35), rs.getInt(36), rs.getInt(37), rs.getInt(38), rs.getInt(39), rs.getInt(40),
						rs.getInt(41), rs.getInt(42), rs.getInt(43), rs.getInt(44), rs.getInt(45), rs.getInt(46), rs.getInt(47), rs.getInt(48),
						rs.getInt(49)));
	}
}
