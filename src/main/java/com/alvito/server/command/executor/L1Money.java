/*
 * Handles an admin command that sets the global adena drop rate from the first token of the
 * argument. The token is parsed as an integer and compared with the shared static
 * ConfigRate.RATE_DROP_ADENA. An equal value only reports the current rate back to the caller. Any
 * different value overwrites the field and broadcasts a server message to every player. A null pc
 * means the command came from the console, so results go to the log instead of packets, and parse
 * failures end in the catch.
 */
package com.alvito.server.command.executor;

import com.alvito.config.ConfigRate;
import com.alvito.server.datatables.lock.OtherUserTitleReading;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1Gambling;
import com.alvito.server.world.World;

import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 改變楓幣倍率
 * 
 */
public class L1Money implements L1CommandExecutor {

	private static final Log _log = LogFactory.getLog(L1Money.class);

	private L1Money() {
	}

	public static L1CommandExecutor getInstance() {
		return new L1Money();
	}

	@Override
	public void execute(L1PcInstance pc, String cmdName, String arg) {
		try {
			final StringTokenizer st = new StringTokenizer(arg);
			
			final String name = st.nextToken();
			// Radix 10 is explicit, so "05" gives 5. A non-number such as "x" throws
			// NumberFormatException, and an empty argument makes nextToken throw; both jump to the
			// catch.
			final int rate = Integer.parseInt(name, 10);
			String notice = null;
			
			if (pc == null){
				_log.warn(L1Gambling.Andy("") + cmdName + OtherUserTitleReading.Andy("") + arg);
			}

			// If the stored rate holds a fraction, the cast truncates it before comparing, so a
			// stored 2.5 matches an argument of 2 and leaves the rate unchanged.
			if ((int) ConfigRate.RATE_DROP_ADENA == rate) {
				if (pc == null){
					_log.warn(L1Gambling.Andy("") + rate);
					return;
				}
				pc.sendPackets(new S_ServerMessage(166, OtherUserTitleReading.Andy("") + rate));
				return;
				
			} else if (ConfigRate.RATE_DROP_ADENA < rate) {
				// The greater and smaller branches make the same assignment, and either one sets
				// notice, so the broadcast below runs for every changed rate.
				ConfigRate.RATE_DROP_ADENA = rate;
				notice = L1Gambling.Andy("") + ConfigRate.RATE_DROP_ADENA + OtherUserTitleReading.Andy("");

			} else if (ConfigRate.RATE_DROP_ADENA > rate) {
				ConfigRate.RATE_DROP_ADENA = rate;
				notice = L1Gambling.Andy("") + ConfigRate.RATE_DROP_ADENA + OtherUserTitleReading.Andy("");
			}

			if (notice != null){
				World.get().broadcastPacketToAll(
						new S_ServerMessage(notice));
			}

			// 控制台執行時才印LOG
			if (pc == null){
				_log.warn(L1Gambling.Andy("") + rate);
			}

		} catch (Exception e) {
			// An in-game caller gets message 261 as well as the log line; a console caller only
			// gets the log line.
			if (pc == null){
				_log.error(OtherUserTitleReading.Andy("") + getClass().getSimpleName());
			}else{
				_log.error(L1Gambling.Andy("") + getClass().getSimpleName() + OtherUserTitleReading.Andy("") + pc.getName());
				pc.sendPackets(new S_ServerMessage(261));
			}
		}
	}

}
