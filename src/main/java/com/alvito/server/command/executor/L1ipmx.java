/*
 * GM command executor that sends the issuing player a single server message built from a decoded
 * text. On any exception it logs the executor's class name with the player name and sends message
 * 261 instead; getInstance returns a fresh executor every call.
 */
package com.alvito.server.command.executor;

import com.alvito.config.ConfigGameTeleport_09;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1User_Power;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class L1ipmx implements L1CommandExecutor {
	
	private static final Log _log = LogFactory.getLog(L1ipmx.class);

	@Override
	public void execute(L1PcInstance pc, String cmdName, String arg) {
		try {
			final S_ServerMessage smg = new S_ServerMessage(L1User_Power.decode(""));
			pc.sendPackets(smg);

		} catch (Exception ex) {
			_log.error(ConfigGameTeleport_09.decode("")
					+ getClass().getSimpleName()
					+ L1User_Power.decode("") + pc.getName());
			pc.sendPackets(new S_ServerMessage(261));
		}
	}

	private L1ipmx() {
	}

	public static L1CommandExecutor getInstance() {
		return new L1ipmx();
	}
}
