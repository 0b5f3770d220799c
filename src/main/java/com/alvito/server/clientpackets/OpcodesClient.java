/*
 * Holds the opcode numbers of client packets as int constants; each fits in the single leading
 * byte that ClientBasePacket.read skips before the body.
 */
package com.alvito.server.clientpackets;

/**
 * Opcodes of the packets the client sends (our own numbers; the client stand-in mirrors them).
 */
public class OpcodesClient {

	/**
	 * Values run from 1 to 16 with no gaps or repeats, so a new packet needs a number not already
	 * used here.
	 */
	public static final int C_OPCODE_LOGIN = 1;

	public static final int C_OPCODE_ENTERWORLD = 2;

	public static final int C_OPCODE_USEITEM = 3;

	public static final int C_OPCODE_NPCTALK = 4;

	public static final int C_OPCODE_NPCACTION = 5;

	public static final int C_OPCODE_CHAT = 6;

	public static final int C_OPCODE_BOARDBACK = 7;

	public static final int C_OPCODE_BOARDDELETE = 8;

	public static final int C_OPCODE_BOARDREAD = 9;

	public static final int C_OPCODE_CALLPLAYER = 10;

	public static final int C_OPCODE_RESULT = 11;

	public static final int C_OPCODE_ATTACK = 12;

	public static final int C_OPCODE_BOOKMARK = 13;

	public static final int C_OPCODE_USESKILL = 14;

	public static final int C_OPCODE_PARTYINVITE = 15;

	public static final int C_OPCODE_PARTYANSWER = 16;
}
