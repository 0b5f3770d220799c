package com.alvito.server.serverpackets;

import com.alvito.server.templates.L1BookMark;

/**
 * A bookmark added: its name and id, then its place (x, y, map).
 */
public class S_Bookmarks extends ServerBasePacket {

	public S_Bookmarks(final String name, final L1BookMark book) {
		writeC(OpcodesServer.S_OPCODE_BOOKMARKS);
		writeS(name);
		writeD(book.getId());
		writeH(book.getLocX());
		writeH(book.getLocY());
		writeH(book.getMapId());
	}
}
