package com.alvito.server.serverpackets;

import com.alvito.data.ItemClass;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1ItemStatus;
import com.alvito.server.utils.BinaryOutputStream;

/**
 * Inventory item refresh: object id, shown name, count and status bytes.
 */
public class S_ItemStatus extends ServerBasePacket {

	public S_ItemStatus(final L1ItemInstance item) {
		writeC(OpcodesServer.S_OPCODE_ITEMSTATUS);
		writeD(item.getId());
		writeS(item.getViewName());
		writeD(item.getCount());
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
