package com.alvito.server.clientpackets;

import com.alvito.echo.ClientExecutor;
import com.alvito.server.IdFactory;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_Bookmarks;
import com.alvito.server.templates.L1BookMark;

/**
 * Adds a teleport bookmark (its name): the player's current place under a new id, which the client is told.
 */
public class C_AddBookmark extends ClientBasePacket {

	@Override
	public void start(final byte[] decrypt, final ClientExecutor client) throws Exception {
		try {
			read(decrypt);
			final String name = readS();

			final L1PcInstance pc = client.getActiveChar();
			final L1BookMark book = new L1BookMark(IdFactory.get().nextId(), pc.getX(), pc.getY(), pc.getMapId());
			pc.addBookMark(book);
			pc.sendPackets(new S_Bookmarks(name, book));
		} finally {
			over();
		}
	}
}
