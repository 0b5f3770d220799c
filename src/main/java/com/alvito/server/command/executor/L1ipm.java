/*
 * GM command executor that opens the GmHtml page in mode 2 for the issuing player, with
 * getInstance building a new executor on each call. If showing the page throws, the command class
 * name and player name are logged and message 261 is sent back.
 */
package com.alvito.server.command.executor;

import com.alvito.config.ConfigBossCrystal02;
import com.alvito.server.command.GmHtml;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.utils.SystemUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class L1ipm implements L1CommandExecutor {
	
	private static final Log _log = LogFactory.getLog(L1ipm.class);

	private L1ipm() {
	}

	public static L1CommandExecutor getInstance() {
		return new L1ipm();
	}

	@Override
	public void execute(L1PcInstance pc, String cmdName, String arg) {
		try {
			final GmHtml gmHtml = new GmHtml(pc, 2);
			gmHtml.show();

		} catch (Exception ex) {
			_log.error(SystemUtil.decode("")
					+ getClass().getSimpleName()
					+ ConfigBossCrystal02.decode("") + pc.getName());
			pc.sendPackets(new S_ServerMessage(261));
		}
	}
}
