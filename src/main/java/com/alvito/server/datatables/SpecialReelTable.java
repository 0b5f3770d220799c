/*
 * Loads rows of 37 integers from the database into a list of SpecialReel objects when
 * getInstance() first builds the table, and exposes that list through getTemplate(). It also
 * provides decrypt(), a character-wise XOR transform, and Andy(), which forwards to it.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigGameMap04;
import com.alvito.server.utils.SQLUtil;
import com.galvarix.SpecialReel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class SpecialReelTable {
	
	/**
	 * Raw list filled once by the constructor; getTemplate() hands out this same list, so a change
	 * made by one caller is seen by every other caller.
	 */
	private final ArrayList reels;
	private static SpecialReelTable instance;
	
	private void fillReels(final ResultSet rs) throws SQLException {
		// Each row's 37 values are read in a fixed order and passed positionally to SpecialReel,
		// so the column order and the constructor's parameter order must change together.
		while (rs.next()) {
			final int i1 = rs.getInt(SQLUtil.decrypt(""));
			final int i2 = rs.getInt(ConfigGameMap04.decrypt(""));
			final int i3 = rs.getInt(SQLUtil.decrypt(""));
			final int i4 = rs.getInt(ConfigGameMap04.decrypt(""));
			final int i5 = rs.getInt(SQLUtil.decrypt(""));
			final int i6 = rs.getInt(ConfigGameMap04.decrypt(""));
			final int i7 = rs.getInt(SQLUtil.decrypt(""));
			final int i8 = rs.getInt(ConfigGameMap04.decrypt(""));
			final int i9 = rs.getInt(SQLUtil.decrypt(""));
			final int i10 = rs.getInt(ConfigGameMap04.decrypt(""));
			final int i11 = rs.getInt(SQLUtil.decrypt(""));
			final int i12 = rs.getInt(ConfigGameMap04.decrypt(""));
			final int i13 = rs.getInt(SQLUtil.decrypt(""));
			final int i14 = rs.getInt(ConfigGameMap04.decrypt(""));
			final int i15 = rs.getInt(SQLUtil.decrypt(""));
			final int i16 = rs.getInt(ConfigGameMap04.decrypt(""));
			final int i17 = rs.getInt(SQLUtil.decrypt(""));
			final int i18 = rs.getInt(ConfigGameMap04.decrypt(""));
			final int i19 = rs.getInt(SQLUtil.decrypt(""));
			final int i20 = rs.getInt(ConfigGameMap04.decrypt(""));
			final int i21 = rs.getInt(SQLUtil.decrypt(""));
			final int i22 = rs.getInt(ConfigGameMap04.decrypt(""));
			final int i23 = rs.getInt(SQLUtil.decrypt(""));
			final int i24 = rs.getInt(ConfigGameMap04.decrypt(""));
			final int i25 = rs.getInt(SQLUtil.decrypt(""));
			final int i26 = rs.getInt(ConfigGameMap04.decrypt(""));
			final int i27 = rs.getInt(SQLUtil.decrypt(""));
			final int i28 = rs.getInt(ConfigGameMap04.decrypt(""));
			final int i29 = rs.getInt(SQLUtil.decrypt(""));
			final int i30 = rs.getInt(ConfigGameMap04.decrypt(""));
			final int i31 = rs.getInt(SQLUtil.decrypt(""));
			final int i32 = rs.getInt(ConfigGameMap04.decrypt(""));
			final int i33 = rs.getInt(SQLUtil.decrypt(""));
			final int i34 = rs.getInt(ConfigGameMap04.decrypt(""));
			final int i35 = rs.getInt(SQLUtil.decrypt(""));
			final int i36 = rs.getInt(ConfigGameMap04.decrypt(""));
			final int i37 = rs.getInt(SQLUtil.decrypt(""));
			reels.add(new SpecialReel(i1, i2, i3, i4, i5, i6, i7, i8, i9,
					i10, i11, i12, i13, i14, i15, i16, i17, i18, i19, i20,
					i21, i22, i23, i24, i25, i26, i27, i28, i29, i30, i31,
					i32, i33, i34, i35, i36, i37));
		}
	}
	
	public static SpecialReelTable getInstance() {
		// First call builds the list from the database.
		if (instance == null) {
			instance = new SpecialReelTable();
		}
		return instance;
	}
	
	// 末尾から1文字ずつ、2種類のキーで交互にXORして復号する
	public static String decrypt(final Object o) {
		final int seed = 1 << 3 ^ 1;
		// The cast throws ClassCastException for a non-String, and a null argument fails at
		// length().
		final String text = (String) o;
		final int length = text.length();
		final char[] array = new char[length];
		// << binds tighter than ^, so each shift is done before the XOR that combines it.
		final int evenKey = 4 << 4 ^ (3 ^ 5) << 1;
		final int oddKey = 5 << 4 ^ 1;
		// Walks backwards from the last character: the last gets oddKey, the one before it
		// evenKey, and so on, so the first character gets oddKey for an odd length and evenKey for
		// an even one.
		int n = length - 1;
		while (n >= 0) {
			array[n] = (char) (text.charAt(n) ^ oddKey);
			n--;
			// Stops mid-pair once the first character has been handled for an odd length.
			if (n < 0) {
				break;
			}
			array[n] = (char) (text.charAt(n) ^ evenKey);
			n--;
		}
		
		return new String(array);
	}
	
	public final ArrayList getTemplate() {
		return reels;
	}
	
	private SpecialReelTable() {
		// The list is created before loadReels() so that fillReels has somewhere to add rows.
		this.reels = new ArrayList();
		this.loadReels();
	}
	
	private void loadReels() {
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			con = DatabaseFactory.get().getConnection();
			final String sql = ConfigGameMap04.decrypt("");
			ps = con.prepareStatement(sql);
			rs = ps.executeQuery();
			// A failed query or read leaves reels holding the rows added before the error, or
			// empty if the query itself failed, and nothing is logged.
			fillReels(rs);
		} catch (SQLException e) {
			// 読み込み失敗時は何もしない
		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(ps);
			SQLUtil.close(con);
		}
	}

	public static String Andy(final Object obj) {
		// Returns exactly what decrypt() returns for the same argument.
		return decrypt(obj);
	}
}
