/*
 * Resolves the player named by arg, tells the caller (or the log, when pc is null) who is being
 * kicked, moves that player to a fixed location and then closes its network connection. A name
 * with no online player gets a not-found reply instead. Any exception is logged, and a non-null
 * caller gets server message 261.
 */
package com.alvito.server.command.executor;

import com.alvito.server.datatables.lock.EzpayReading1;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Exp;
import com.alvito.server.world.World;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class L1SKick implements L1CommandExecutor {

	private static final Log log = LogFactory.getLog(L1SKick.class);

	public static L1CommandExecutor getInstance() {
		return new L1SKick();
	}

	private L1SKick() {
	}

	@Override
	public void execute(L1PcInstance pc, String cmdName, String arg) {
		try {
			// A null pc marks a call with no player behind it; from here on, every reply meant for
			// a client goes to the log instead.
			if (pc == null) {
				log.warn(L1Exp.Andy("")
						+ cmdName + EzpayReading1.Andy("")
						+ arg + L1Exp.Andy(""));
			}
			L1PcInstance target = World.get().getPlayer(arg);
			if( target != null){ 
				String msg = EzpayReading1.Andy("")
						+ target.getName() + L1Exp.Andy("");
				if (pc == null) {
					log.warn(msg);
				} else {
					pc.sendPackets(new S_SystemMessage(msg));
				}
				// The position is written before kick(), so the target already stands at 33080,
				// 33392 on map 4 when its connection is dropped.
				target.setX(33080);
				target.setY(33392);
				target.setMap((short) 4);
				target.getNetConnection().kick();
			}else{
				if (pc == null) {
					log.warn(arg + EzpayReading1.Andy(""));
				} else {
					// Server message 73 takes arg as its parameter, so the reply names the player
					// that was not found.
					pc.sendPackets(new S_ServerMessage(73, arg));

				}
			}
		} catch (Exception e) {
			if (pc == null) {
				log.error(L1Exp.Andy("")
						+ getClass().getSimpleName());
			} else {
				log.error(EzpayReading1.Andy("")
						+ getClass().getSimpleName() + L1Exp.Andy("")
						+ pc.getName());
				pc.sendPackets(new S_ServerMessage(261));

			}
		}
	}
}
