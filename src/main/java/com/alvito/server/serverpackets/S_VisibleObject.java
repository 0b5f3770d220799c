package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Object;

/**
 * An object coming into sight: object id, template id (NPC or item, 0 for a player), x, y and name.
 */
public class S_VisibleObject extends ServerBasePacket {

	public S_VisibleObject(final L1Object obj) {
		int templateId = 0;
		String name = null;
		if (obj instanceof L1NpcInstance) {
			templateId = ((L1NpcInstance) obj).getNpcTemplate().get_npcId();
		} else if (obj instanceof L1ItemInstance) {
			templateId = ((L1ItemInstance) obj).getItemId();
			name = ((L1ItemInstance) obj).getItem().getName();
		}
		if (obj instanceof L1Character) {
			name = ((L1Character) obj).getName();
		}
		writeC(OpcodesServer.S_OPCODE_VISIBLEOBJECT);
		writeD(obj.getId());
		writeD(templateId);
		writeH(obj.getX());
		writeH(obj.getY());
		writeS(name);
	}
}
