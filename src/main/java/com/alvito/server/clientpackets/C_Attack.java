package com.alvito.server.clientpackets;

import com.alvito.echo.ClientExecutor;
import com.alvito.server.model.L1Attack;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Object;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.world.World;

/**
 * A player's attack on a target (its object id): the attack runs when the target stands within reach.
 */
public class C_Attack extends ClientBasePacket {

	/** Reach of an attack, in tiles. */
	private static final int RANGE = 2;

	@Override
	public void start(final byte[] decrypt, final ClientExecutor client) throws Exception {
		try {
			read(decrypt);
			final int objId = readD();

			final L1PcInstance pc = client.getActiveChar();
			final L1Object obj = World.get().findObject(objId);
			if (pc.isDead() || obj == pc || !(obj instanceof L1Character) || ((L1Character) obj).isDead()
					|| obj.getMapId() != pc.getMapId()
					|| pc.getLocation().getTileLineDistance(obj.getLocation()) > RANGE) {
				return;
			}
			new L1Attack(pc, (L1Character) obj).action();
		} finally {
			over();
		}
	}
}
