/*
 * Reads chat lines from the database into a static list through load, and getChat returns one of
 * them at random.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactoryLogin;
import com.alvito.config.Config;
import com.alvito.config.ConfigDayReward10;
import com.alvito.server.templates.DeName;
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
 * Chat lines for DE global chat.
 */
public class DeGlobalChatTable {

	private static final Log log = LogFactory.getLog(DeGlobalChatTable.class);

	private static DeGlobalChatTable _instance;

	/**
	 * load appends without clearing, so calling it twice keeps every line twice.
	 */
	private static final ArrayList<String> chats =
			new ArrayList<String>();

	private static final Random random = new Random();

	public String getChat() {
		// nextInt throws on a bound of 0, so load must have added at least one line first; with 4
		// lines rnd is 0 to 3.
		final int rnd = random.nextInt(chats.size());
		return chats.get(rnd);
	}

	public void load() {

		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactoryLogin.get().getConnection();
			pstm = con.prepareStatement(DeName.Andy(""));
			rs = pstm.executeQuery();

			while (rs.next()) {
				String chat = "";

				// Language 3 takes the line from another column than every other language.
				if (Config.CLIENT_LANGUAGE == 3) {
					chat = rs.getString(ConfigDayReward10.Andy(""));

				} else {
					chat = rs.getString(DeName.Andy(""));
				}

				chats.add(chat);
			}

		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}

	public static DeGlobalChatTable get() {
		if (_instance == null) {
			_instance = new DeGlobalChatTable();
		}
		return _instance;
	}
}
