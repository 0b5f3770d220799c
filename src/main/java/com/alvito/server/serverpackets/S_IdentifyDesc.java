package com.alvito.server.serverpackets;

import com.alvito.data.ItemClass;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1ItemStatus;
import com.alvito.server.utils.BinaryOutputStream;

/**
 * Item description: object id, name id and the item's status bytes (no body when no item is given).
 */
public class S_IdentifyDesc extends ServerBasePacket {

	public S_IdentifyDesc() {
		writeC(OpcodesServer.S_OPCODE_IDENTIFYDESC);
	}

	public S_IdentifyDesc(final L1ItemInstance item) {
		writeC(OpcodesServer.S_OPCODE_IDENTIFYDESC);
		writeD(item.getId());
		writeS(item.getItem().getNameId());
		final byte[] status = statusBytes(item);
		writeH(status.length);
		writeByte(status);
	}

	/** The item's own status block from its executor, else its normal status (none for a type without one). */
	private static byte[] statusBytes(final L1ItemInstance item) {
		BinaryOutputStream status = ItemClass.get().itemStatus(item);
		if (status == null) {
			status = new L1ItemStatus(item).getStatusBytes();
		}
		return status == null ? new byte[0] : status.getBytes();
	}
}
