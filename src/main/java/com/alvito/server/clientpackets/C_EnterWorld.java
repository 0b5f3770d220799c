package com.alvito.server.clientpackets;

import com.alvito.echo.ClientExecutor;
import com.alvito.server.datatables.lock.CharItemsReading;
import com.alvito.server.datatables.sql.CharacterTable;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Object;
import com.alvito.server.serverpackets.S_InvList;
import com.alvito.server.serverpackets.S_LoginResult;
import com.alvito.server.serverpackets.S_OwnCharStatus;
import com.alvito.server.serverpackets.S_VisibleObject;
import com.alvito.server.world.World;
import com.galvarix.AutoLearnSkill;
import com.galvarix.CastleOriginal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Entering the world with one of the account's characters (by name): the player joins the {@code World} with its
 * stored items (the worn ones put on), gets its status, inventory and the objects in sight, and those in sight see it.
 */
public class C_EnterWorld extends ClientBasePacket {

	private static final Log _log = LogFactory.getLog(C_EnterWorld.class);

	@Override
	public void start(final byte[] decrypt, final ClientExecutor client) {
		try {
			read(decrypt);
			final String charName = readS();

			final L1PcInstance pc = CharacterTable.get().loadCharacter(charName);
			if (pc == null || !client.getAccountName().equalsIgnoreCase(pc.getAccountName())) {
				_log.info("enter refused: " + client.getAccountName() + " asked for " + charName);
				client.outPacket(new S_LoginResult(S_LoginResult.REASON_NO_CHARACTER));
				return;
			}
			pc.setOnlineStatus(1);
			pc.startHpRegeneration();
			pc.startMpRegeneration();
			pc.setNetConnection(client);
			client.setActiveChar(pc);
			World.get().storeObject(pc);
			pc.getInventory().loadItems(CharItemsReading.get().loadItems(pc.getId()));
			pc.setLoginToServer(true);
			_log.info("enter world: " + pc.getName() + " (" + client.getAccountName() + ")");

			pc.sendPackets(new S_OwnCharStatus(pc));
			pc.sendPackets(new S_InvList(pc.getInventory().getItems()));
			for (final L1Object obj : World.get().getVisibleObjects(pc)) {
				pc.sendPackets(new S_VisibleObject(obj));
			}
			pc.broadcastPacket(new S_VisibleObject(pc));
			// the custom systems of entering: the castle owners' bonus, the skills due at the level
			CastleOriginal.forCastleOriginal(pc);
			AutoLearnSkill.forAutoLearnSkill(pc);
		} finally {
			over();
		}
	}
}
