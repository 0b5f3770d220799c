/*
 * GM command executor that opens the GmHtml page in mode 0 for the issuing player, and getInstance
 * hands out a new executor each time. Failures while building or showing the page are logged with
 * the class and player names, and the player receives message 261.
 */
package com.alvito.server.command.executor;

import com.alvito.config.ConfigDayReward12;
import com.alvito.server.command.GmHtml;
import com.alvito.server.datatables.lock.DwarfReading;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class L1pcm implements L1CommandExecutor {
	
	private static final Log _log = LogFactory.getLog(L1pcm.class);

	private L1pcm() {
	}

	public static L1CommandExecutor getInstance() {
		return new L1pcm();
	}

	@Override
	public void execute(L1PcInstance pc, String cmdName, String arg) {
		try {
			final GmHtml gmHtml = new GmHtml(pc, 0);
			gmHtml.show();

		} catch (Exception ex) {
			_log.error(ConfigDayReward12.decode("")
					+ getClass().getSimpleName() + DwarfReading.decode("")
					+ pc.getName());
			pc.sendPackets(new S_ServerMessage(261));
		}
	}
}
