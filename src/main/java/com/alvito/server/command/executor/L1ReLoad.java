/*
 * Handles an admin command that reloads data tables by numeric type. Type 1 reloads DropTable, and
 * type 2 reloads ShopTable and then ShopCnTable. Any other number does nothing and sends no reply.
 * A load failure in the inner try sends a system message, and a non-numeric argument reaches the
 * outer catch with message 261.
 */
package com.alvito.server.command.executor;

import com.alvito.config.ConfigBossCrystal16;
import com.alvito.config.ConfigGameTeleport_10;
import com.alvito.server.datatables.DropTable;
import com.alvito.server.datatables.ShopCnTable;
import com.alvito.server.datatables.ShopTable;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 檔案重新讀取
 * 
 * 
 */
public class L1ReLoad implements L1CommandExecutor {

	private static final Log _log = LogFactory.getLog(L1ReLoad.class);

	private L1ReLoad() {
	}

	public static L1CommandExecutor getInstance() {
		return new L1ReLoad();
	}

	@Override
	public void execute(L1PcInstance pc, String cmdName, String arg) {
		try {
			// pc is used on every path, including both catches, so this command needs an in-game
			// caller.
			int type = Integer.parseInt(arg);
			try {
				switch (type) {
				case 1:
					// 場景爆率
					DropTable droptable = DropTable.get();
					droptable.load();
					pc.sendPackets(new S_SystemMessage(ConfigBossCrystal16.Andy(""))); // 重新讀取成功
					break;
				case 2:
					// 商店販賣
					ShopTable.get().load();
					// Both shop tables are reloaded in one case. If ShopTable.load throws,
					// ShopCnTable is not reloaded, and the inner catch sends the failure message.
					ShopCnTable.get().load();
					pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_10.Andy(""))); // 重新讀取成功
					break;
				default:
					break;
				}

			} catch (Exception e) {
				pc.sendPackets(new S_SystemMessage(ConfigBossCrystal16.Andy("")));// 重新讀取執行失敗
			}

		} catch (Exception e) {
			_log.error(ConfigGameTeleport_10.Andy("") + getClass().getSimpleName()
					+ ConfigBossCrystal16.Andy("") + pc.getName());
			pc.sendPackets(new S_ServerMessage(261));
			
		}
	}
}
