/*
 * Which opcodes are accepted depends on how far the connection has got, read from the
 * ClientExecutor each time: C_AuthLogin sets the account through client.login, and C_EnterWorld
 * sets the active character. With no account, only the login opcode is taken; with an account but
 * no character, only entering the world; after that, the inWorld table. An opcode outside its
 * state is logged and dropped. An exception from a handler is logged here, so the read loop goes
 * on with the next packet.
 */
package com.alvito.echo;

import static com.alvito.server.clientpackets.OpcodesClient.*;

import com.alvito.server.clientpackets.C_AddBookmark;
import com.alvito.server.clientpackets.C_Attack;
import com.alvito.server.clientpackets.C_AuthLogin;
import com.alvito.server.clientpackets.C_BoardBack;
import com.alvito.server.clientpackets.C_BoardDelete;
import com.alvito.server.clientpackets.C_BoardRead;
import com.alvito.server.clientpackets.C_CallPlayer;
import com.alvito.server.clientpackets.C_Chat;
import com.alvito.server.clientpackets.C_EnterWorld;
import com.alvito.server.clientpackets.C_NPCAction;
import com.alvito.server.clientpackets.C_NPCTalk;
import com.alvito.server.clientpackets.C_PartyAnswer;
import com.alvito.server.clientpackets.C_PartyInvite;
import com.alvito.server.clientpackets.C_Result;
import com.alvito.server.clientpackets.C_UseItem;
import com.alvito.server.clientpackets.C_UseSkill;
import com.alvito.server.clientpackets.ClientBasePacket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Dispatcher from a client packet's opcode to its handler (one handler object per packet).
 * Before login only the login packet is taken; before entering the world, only entering the world.
 */
public class PacketHandler {

	private static final Log _log = LogFactory.getLog(PacketHandler.class);

	private final ClientExecutor _client;

	public PacketHandler(final ClientExecutor client) {
		_client = client;
	}

	/** Handles one packet: {@code data} is the opcode byte followed by the body. */
	public void handle(final byte[] data) {
		// Masking turns the signed byte into 0..255, so a byte of -1 is compared as 255. data[0]
		// always exists because ClientExecutor never passes an empty packet.
		final int opcode = data[0] & 0xff;
		final ClientBasePacket packet;
		if (_client.getAccount() == null) {
			packet = opcode == C_OPCODE_LOGIN ? new C_AuthLogin() : null;
		} else if (_client.getActiveChar() == null) {
			packet = opcode == C_OPCODE_ENTERWORLD ? new C_EnterWorld() : null;
		} else {
			packet = inWorld(opcode);
		}
		if (packet == null) {
			_log.info("packet dropped from " + _client.getIp() + ": opcode " + opcode);
			return;
		}
		// An unchecked exception is caught here because it would otherwise leave
		// ClientExecutor.run, which catches only IOException, and close the connection.
		try {
			packet.start(data, _client);
		} catch (final Exception e) {
			_log.error(packet.getType() + ": " + e.getLocalizedMessage(), e);
		}
	}

	/**
	 * A new object is made for every packet, so read state held by one handler is never shared
	 * between packets or client threads.
	 */
	private static ClientBasePacket inWorld(final int opcode) {
		switch (opcode) {
		case C_OPCODE_USEITEM:
			return new C_UseItem();
		case C_OPCODE_NPCTALK:
			return new C_NPCTalk();
		case C_OPCODE_NPCACTION:
			return new C_NPCAction();
		case C_OPCODE_CHAT:
			return new C_Chat();
		case C_OPCODE_BOARDBACK:
			return new C_BoardBack();
		case C_OPCODE_BOARDDELETE:
			return new C_BoardDelete();
		case C_OPCODE_BOARDREAD:
			return new C_BoardRead();
		case C_OPCODE_CALLPLAYER:
			return new C_CallPlayer();
		case C_OPCODE_RESULT:
			return new C_Result();
		case C_OPCODE_ATTACK:
			return new C_Attack();
		case C_OPCODE_BOOKMARK:
			return new C_AddBookmark();
		case C_OPCODE_USESKILL:
			return new C_UseSkill();
		case C_OPCODE_PARTYINVITE:
			return new C_PartyInvite();
		case C_OPCODE_PARTYANSWER:
			return new C_PartyAnswer();
		default:
			return null;
		}
	}
}
