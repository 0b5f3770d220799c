/*
 * Closes JDBC result sets, statements and connections without throwing. Each single close skips
 * null and returns the SQLException it caught, or null on success, so the caller decides whether
 * to report it.
 */
package com.alvito.server.utils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SQLUtil {

	public static SQLException close(final ResultSet rs) {
		try {
			if (rs != null) {
				rs.close();
			}
			return (null);
		} catch (SQLException e) {
			return (e);
		}
	}

	public static SQLException close(final Statement ps) {
		try {
			if (ps != null) {
				ps.close();
			}
			return (null);
		} catch (SQLException e) {
			return (e);
		}
	}

	public static SQLException close(final Connection cn) {
		try {
			if (cn != null) {
				cn.close();
			}
			return (null);
		} catch (SQLException e) {
			return (e);
		}
	}

	/**
	 * Closes the result set, then the statement, then the connection. Each call catches its own
	 * failure, so one failing close does not stop the rest. The exceptions they return are dropped
	 * here.
	 */
	public static void close(final ResultSet rs, final Statement ps, final Connection cn) {
		close(rs);
		close(ps);
		close(cn);
	}

	// XOR string decoder, alternating two keys from the last character backwards
	public static String decode(Object text) {
		// Same backward two-key XOR as the other decoders in this package, with its own keys; Andy
		// and decrypt forward to it.
		int length = ((String) text).length();
		char[] chars = new char[length];
		int index = length - 1;
		int secondKey = 4 << 3;
		int firstKey = 5 << 4 ^ 5;
		while (index >= 0) {
			chars[index] = (char) (((String) text).charAt(index--) ^ firstKey);
			if (index < 0) {
				break;
			}
			chars[index] = (char) (((String) text).charAt(index--) ^ secondKey);
		}
		return new String(chars);
	}

	public static String Andy(final Object obj) {
		return decode(obj);
	}

	public static String decrypt(final Object obj) {
		return decode(obj);
	}
}
