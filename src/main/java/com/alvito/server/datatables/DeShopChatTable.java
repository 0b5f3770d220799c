/*
 * Reads shop chat lines from the database into a static list through load, and getChat returns one
 * of them at random.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactoryLogin;
import com.alvito.config.Config;
import com.alvito.data.executor.EventExecutor;
import com.alvito.server.datatables.lock.CharOtherReading;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Chat lines for DE shops.
 */
public class DeShopChatTable {

	private static final Log log = LogFactory.getLog(DeShopChatTable.class);

	private static DeShopChatTable _instance;

	/**
	 * load appends without clearing, so a repeated call duplicates every line.
	 */
	private static final ArrayList<String> chats =
			new ArrayList<String>();

	private static final Random random = new Random();

	public String getChat() {
		// nextInt throws on a bound of 0, so at least one line must be loaded first; with 3 lines
		// rnd is 0, 1 or 2.
		final int rnd = random.nextInt(chats.size());
		return chats.get(rnd);
	}

	public static DeShopChatTable get() {
		if (_instance == null) {
			_instance = new DeShopChatTable();
		}
		return _instance;
	}

	public void load() {

		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactoryLogin.get().getConnection();
			pstm = con.prepareStatement(EventExecutor.Andy(""));
			rs = pstm.executeQuery();

			while (rs.next()) {
				String chat = "";

				// Language 3 reads the line from another column than every other language.
				if (Config.CLIENT_LANGUAGE == 3) {
					chat = rs.getString(CharOtherReading.Andy(""));

				} else {
					chat = rs.getString(EventExecutor.Andy(""));
				}

				chats.add(chat);
			}

		} catch (SQLException e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}
}
