/*
 * Handles an admin command that stops or starts a listening port through EchoServerTimer. The
 * argument takes two tokens: a keyword, compared case-insensitively with text from
 * PcLvSkillList.Andy, and a port number. A matching keyword logs a warning and calls stopPort or
 * startPort. An unmatched keyword does nothing and sends no reply.
 */
package com.alvito.server.command.executor;

import com.alvito.config.ConfigGameTeleport_12;
import com.alvito.list.PcLvSkillList;
import com.alvito.server.EchoServerTimer;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;

import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 游戏開關控制
 *
 */
public class L1Port implements L1CommandExecutor {

	private static final Log _log = LogFactory.getLog(L1Port.class);

	private L1Port() {
	}

	public static L1CommandExecutor getInstance() {
		return new L1Port();
	}

	@Override
	public void execute(L1PcInstance pc, String cmdName, String arg) {

		try {
			final StringTokenizer st = new StringTokenizer(arg);

			final String typeStr = st.nextToken();
			// A missing second token throws NoSuchElementException, and a non-number throws
			// NumberFormatException; both reach the catch before any port is touched.
			final int blockPort = Integer.valueOf(st.nextToken());

			if (typeStr.equalsIgnoreCase(PcLvSkillList.Andy(""))) {
				_log.warn(ConfigGameTeleport_12.Andy("") + cmdName + PcLvSkillList.Andy("") + arg + ConfigGameTeleport_12.Andy(""));
				EchoServerTimer.get().stopPort(blockPort);

			} else if (typeStr.equalsIgnoreCase(PcLvSkillList.Andy(""))) {
				_log.warn(ConfigGameTeleport_12.Andy("") + cmdName + PcLvSkillList.Andy("") + arg + ConfigGameTeleport_12.Andy(""));
				EchoServerTimer.get().startPort(blockPort);
			}

		} catch (Exception e) {
			// A console caller, with pc null, only gets the log line; an in-game caller also gets
			// message 261.
			if (pc == null){
				_log.error(PcLvSkillList.Andy("") + getClass().getSimpleName());
			}else{
				_log.error(ConfigGameTeleport_12.Andy("") + getClass().getSimpleName() + PcLvSkillList.Andy("") + pc.getName());
				pc.sendPackets(new S_ServerMessage(261));
				
			}
		}
	}
}
