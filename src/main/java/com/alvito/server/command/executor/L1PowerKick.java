/*
 * Handles an admin command that manages blocked IPs and disconnects players, with the argument
 * picking one of three paths. If marker text from L1Town.Andy appears, the second token is an IP
 * to remove from the block list. If the marker is found by lastIndexOf, the whole argument is
 * added as a blocked IP. Otherwise the argument is a character name: that player's IP is added
 * through IpReading unless BANIPMAP already holds it, and the connection is kicked. allowGM
 * records the issuer, which is either the caller's name or fixed text when pc is null.
 */
package com.alvito.server.command.executor;

import com.alvito.commons.system.LanSecurityManager;
import com.alvito.echo.ClientExecutor;
import com.alvito.server.datatables.lock.AccountBankReading;
import com.alvito.server.datatables.lock.IpReading;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_PacketBoxGm;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Town;
import com.alvito.server.world.World;

import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 將玩家踢出遊戲.強制斷線
 * 
 */
public class L1PowerKick implements L1CommandExecutor {

	private static final Log _log = LogFactory.getLog(L1PowerKick.class);

	private L1PowerKick() {
	}

	public static L1CommandExecutor getInstance() {
		return new L1PowerKick();
	}

	@Override
	public void execute(final L1PcInstance pc, final String cmdName,
			final String arg) {
		try {
			String allowGM = ""; // 強制斷線執行者名稱
			// gm and arg always hold the same string, so the checks below test the argument either
			// way.
			String gm = arg; // 強制斷線目標名稱
			if (pc == null) {
				_log.warn(AccountBankReading.Andy("") + cmdName + L1Town.Andy("")
						+ arg + AccountBankReading.Andy(""));
				allowGM = L1Town.Andy("");
				gm = arg;
			}else{
				allowGM = pc.getName() + AccountBankReading.Andy("") ; // 執行者
			}
			
			if (gm.indexOf(L1Town.Andy("")) != -1) {
				final StringTokenizer tok = new StringTokenizer(arg);
				// 目標IP位址的處理
				tok.nextToken();
				final String ipfull = tok.nextToken();
				// 是否已經含有這個ip
				boolean isContained = false;
				// This lookup uses the whole argument, not ipfull, and IpReading.remove runs only
				// when BANIPMAP has no such key.
				if (LanSecurityManager.BANIPMAP.containsKey(arg)) {
					isContained = true;
				}
				if (!isContained) {
					IpReading.get().remove(ipfull);
					_log.warn(AccountBankReading.Andy("") + cmdName + L1Town.Andy("") + ipfull
							+ AccountBankReading.Andy(""));
				}
				// The removal path returns without sending the caller any confirmation.
				return;

			} else if (arg.lastIndexOf(L1Town.Andy("")) != -1) {
				// 鎖定IP
				if (!LanSecurityManager.BANIPMAP.containsKey(arg)) {
					// 如果的安全管理器的IP登記表中沒有現在設定IP條件, 則追加
					IpReading.get().add(arg.toString(), allowGM + AccountBankReading.Andy(""));

				}

			} else {
				// 其他動作、 都是角色名稱對象
				final L1PcInstance target = World.get().getPlayer(arg);
				if (target != null) {
					final ClientExecutor client = target.getNetConnection();
					
					// 求pc角色的ip, 判斷是否已被封鎖
					String ip = client.getIp().toString();
					// 設定ip封鎖
					if (ip != null && !LanSecurityManager.BANIPMAP.containsKey(ip)) {
						// 如果安全管理器的IP登記表中沒有現在IP, 則追加
						IpReading.get().add(ip.toString(), allowGM + L1Town.Andy(""));
					}
					
					// The IP entry is written before the kick, and the confirmation names the
					// target.
					S_SystemMessage message = new S_SystemMessage(target.getName() + AccountBankReading.Andy(""));
					
					// A console caller gets no confirmation packet, but the kick still runs.
					if(pc != null){
						pc.sendPackets(message); // 斷線成功
					}
					client.kick();
					
				} else {// 斷線失敗
					// For an offline target, a console caller gets an error log, and an in-game
					// caller gets S_PacketBoxGm type 6.
					if (pc == null) {
						_log.error(L1Town.Andy(""));
						return;
					}
					pc.sendPackets(new S_PacketBoxGm(pc, 6));
					
				}
			}

		} catch (Exception e) {
			if (pc == null) {
				_log.error(AccountBankReading.Andy("") + getClass().getSimpleName());
				
			} else {
				_log.error(L1Town.Andy("") + getClass().getSimpleName()
						+ AccountBankReading.Andy("") + pc.getName());
				pc.sendPackets(new S_ServerMessage(261));
				
			}
		}
	}
}
