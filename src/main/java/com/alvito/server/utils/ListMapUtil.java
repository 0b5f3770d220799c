/*
 * Empties an ArrayList, Map, List or Queue, doing nothing for null. Any exception from clear, such
 * as from a collection that refuses changes, is caught and logged with a message from another
 * class's decode, so callers never see it.
 */
package com.alvito.server.utils;

import com.alvito.server.datatables.lock.CharItemBlessReading;
import com.galvarix.L1WizardTurnLevelElf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListMapUtil {

	private static final Log _log = LogFactory.getLog(ListMapUtil.class);

	public static void clear(final ArrayList di) {
		try {
			if (di == null) {
				return;
			}

			di.clear();
		} catch (Exception e) {
			_log.error(CharItemBlessReading.decode(""), e);
		}
	}
	
	public static void clear(final Map di) {
		try {
			if (di == null) {
				return;
			}

			di.clear();
		} catch (Exception e) {
			_log.error(L1WizardTurnLevelElf.decode(""), e);
		}
	}

	/**
	 * An argument typed as LinkedList fits both this and the Queue overload, so such a call needs
	 * a cast to compile.
	 */
	public static void clear(final List di) {
		try {
			if (di == null) {
				return;
			}

			di.clear();
		} catch (Exception e) {
			_log.error(CharItemBlessReading.decode(""), e);
		}
	}

	public static void clear(final Queue di) {
		try {
			if (di == null) {
				return;
			}

			di.clear();
		} catch (Exception e) {
			_log.error(L1WizardTurnLevelElf.decode(""), e);
		}
	}

}
