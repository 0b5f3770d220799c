package com.alvito.server.model;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ChangeHeading;
import com.alvito.server.serverpackets.S_MoveCharPacket;
import com.alvito.server.serverpackets.S_RemoveObject;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.serverpackets.S_VisibleObject;
import com.alvito.server.world.World;

/**
 * Moves a player to another place: the old viewers lose sight of it, the player is put at the new
 * place, and the player and the new viewers are told.
 */
public class L1Teleport {

	/** Effect graphic shown where the player leaves when the teleport has an effect. */
	private static final int TELEPORT_GFX = 169;

	private L1Teleport() {
	}

	public static void teleport(final L1PcInstance pc, final L1Location loc, final int heading,
			final boolean effectable) {
		teleport(pc, loc.getX(), loc.getY(), loc.getMapId(), heading, effectable);
	}

	public static void teleport(final L1PcInstance pc, final int x, final int y, final short mapId,
			final int heading, final boolean effectable) {
		if (effectable) {
			final S_SkillSound sound = new S_SkillSound(pc.getId(), TELEPORT_GFX);
			pc.sendPackets(sound);
			pc.broadcastPacket(sound);
		}
		// the old viewers lose sight of the player, the player of what stood around it
		final S_RemoveObject remove = new S_RemoveObject(pc);
		for (final L1PcInstance other : World.get().getVisiblePlayer(pc)) {
			other.sendPackets(remove);
		}
		for (final L1Object obj : World.get().getVisibleObjects(pc)) {
			pc.sendPackets(new S_RemoveObject(obj));
		}
		pc.getMap().setPassable(pc.getLocation(), true);

		pc.setMap(mapId);
		pc.setX(x);
		pc.setY(y);
		pc.setHeading(heading);
		pc.getMap().setPassable(pc.getLocation(), false);

		// the player learns its new place, the new viewers see it, and it sees them
		pc.sendPackets(new S_MoveCharPacket(pc));
		pc.sendPackets(new S_ChangeHeading(pc));
		final S_VisibleObject visible = new S_VisibleObject(pc);
		for (final L1PcInstance other : World.get().getVisiblePlayer(pc)) {
			other.sendPackets(visible);
		}
		for (final L1Object obj : World.get().getVisibleObjects(pc)) {
			pc.sendPackets(new S_VisibleObject(obj));
		}
	}
}
