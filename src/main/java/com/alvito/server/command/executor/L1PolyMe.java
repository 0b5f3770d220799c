/*
 * Handles an admin command that transforms the caller into the polymorph id given as the argument,
 * with a duration value of 7200. The inner try catches failures inside doPoly and answers with a
 * system message. The outer catch handles a non-numeric argument with a log entry and message 261.
 */
package com.alvito.server.command.executor;

import com.alvito.config.ConfigSpecialPotion03;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1PolyMorph;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Config;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 給變身自己
 * 
 */
public class L1PolyMe implements L1CommandExecutor {

	private final static Log _log = LogFactory.getLog(L1PolyMe.class);

	private L1PolyMe() {
	}

	public static L1CommandExecutor getInstance() {
		return new L1PolyMe();
	}

	@Override
	public void execute(L1PcInstance pc, String cmdName, String arg) {

		try {
			int polyId = Integer.parseInt(arg);
			try {
				// 變身狀態
				final int time = 7200;
				// The duration and the final argument 2 are passed to doPoly unchanged, so the
				// command offers no way to choose them.
				L1PolyMorph.doPoly(pc, polyId, time, 2);

			} catch (Exception e) {
				pc.sendPackets(new S_SystemMessage(ConfigSpecialPotion03.Andy("")));
			}

		} catch (Exception e) {
			_log.error(L1Config.Andy("") + getClass().getSimpleName() + ConfigSpecialPotion03.Andy("") + pc.getName());
			pc.sendPackets(new S_ServerMessage(261));
			
		}
	}
}
