package com.alvito.server.clientpackets;

import com.alvito.data.ItemClass;
import com.alvito.echo.ClientExecutor;
import com.alvito.server.datatables.DollPowerTable;
import com.alvito.server.datatables.NpcTable;
import com.alvito.server.model.Instance.L1DollInstance;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.templates.L1Doll;
import com.alvito.server.templates.L1Npc;
import com.galvarix.L1WizardMobSpawn;

/**
 * Item use: the item's object id, then two ints for its executor (mostly a target's object id, then a
 * second value); handed to the item dispatcher {@link ItemClass}.
 */
public class C_UseItem extends ClientBasePacket {

	/** The NPC template a magic doll is shown with. */
	private static final int DOLL_NPC_ID = 71082;

	/** The use type of a ring, and how many rings are worn at once. */
	private static final int RING = 23;

	private static final int RING_SLOTS = 4;

	@Override
	public void start(final byte[] decrypt, final ClientExecutor client) throws Exception {
		try {
			read(decrypt);
			final int itemObjId = readD();
			final int[] data = { readD(), readD() };

			final L1PcInstance pc = client.getActiveChar();
			if (pc.isDead() || pc.isTeleport()) {
				return;
			}
			final L1ItemInstance item = pc.getInventory().getItem(itemObjId);
			if (item == null) {
				return;
			}
			if (ItemClass.get().item(data, pc, item)) {
				// an executor may leave a teleport pending (DeDislocation_reel): carried out where the player stands
				if (pc.isTeleport()) {
					L1Teleport.teleport(pc, pc.getLocation(), pc.getTeleportHeading(), true);
					pc.setTeleport(false);
				}
				return;
			}
			// an item of the monster summons (MobSpawn) calls its monsters
			if (L1WizardMobSpawn.checkItemId(item.getItemId()) != 0) {
				L1WizardMobSpawn.getItemSummon(pc, item, item.getItemId());
				return;
			}
			final L1Doll doll = DollPowerTable.get().get_type(item.getItemId());
			if (doll != null) {
				useDoll(pc, item, doll);
			} else if (item.getItem().getType2() == 1 || item.getItem().getType2() == 2) {
				useEquipment(pc, item);
			}
		} finally {
			over();
		}
	}

	/** A doll item: its doll goes back when out, else it comes out in place of any other (template of GmHtml's dolls). */
	private static void useDoll(final L1PcInstance pc, final L1ItemInstance item, final L1Doll doll) {
		final boolean wasOut = pc.getDoll(item.getId()) != null;
		for (final L1DollInstance out : pc.getDolls().values()) {
			out.deleteDoll();
		}
		final L1Npc template = NpcTable.get().getTemplate(DOLL_NPC_ID);
		if (!wasOut && template != null) {
			new L1DollInstance(template, pc, doll, item.getId()).setNpcMoveSpeed();
		}
	}

	/**
	 * A weapon or armour: taken off when worn, else put on in place of the weapon or armour of the same use; a ring
	 * goes on beside the worn ones and takes one's place only when all ring slots (L1EquipmentSlot) are taken.
	 */
	private static void useEquipment(final L1PcInstance pc, final L1ItemInstance item) {
		if (!item.isEquipped()) {
			int rings = 0;
			for (final L1ItemInstance worn : pc.getInventory().getItems()) {
				if (worn.isEquipped() && worn.getItem().getType2() == 2 && worn.getItem().getUseType() == RING) {
					rings++;
				}
			}
			// with every ring slot taken, the first worn ring found makes room
			for (final L1ItemInstance worn : pc.getInventory().getItems()) {
				if (worn.isEquipped() && worn.getItem().getType2() == item.getItem().getType2()
						&& (item.getItem().getType2() == 1 || worn.getItem().getUseType() == item.getItem().getUseType())
						&& (item.getItem().getUseType() != RING || rings-- == RING_SLOTS)) {
					pc.getInventory().setEquipped(worn, false);
				}
			}
		}
		pc.getInventory().setEquipped(item, !item.isEquipped());
	}
}
