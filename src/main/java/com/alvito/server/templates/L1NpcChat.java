package com.alvito.server.templates;

/**
 * One line an NPC says (table npcchat): the NPC id, when it is said (0 = on appearing), the text and
 * the delay in ms.
 */
public class L1NpcChat {

	private final int _npcId;

	private final int _chatTiming;

	private final String _text;

	private final int _delay;

	public L1NpcChat(final int npcId, final int chatTiming, final String text, final int delay) {
		_npcId = npcId;
		_chatTiming = chatTiming;
		_text = text;
		_delay = delay;
	}

	public int getNpcId() {
		return _npcId;
	}

	public int getChatTiming() {
		return _chatTiming;
	}

	public String getText() {
		return _text;
	}

	public int getDelay() {
		return _delay;
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
	public static String decrypt(final Object obj) {
		return (String) obj;
	}
}
