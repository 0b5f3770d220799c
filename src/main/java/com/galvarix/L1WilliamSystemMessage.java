/*
 * Holds a system message by id, resolves ids through the SystemMessage lookup with an empty string
 * for missing ids, and offers a two-key XOR string transform whose keys differ from those in
 * L1WilliamCrackSystemMessage.
 */
package com.galvarix;

public class L1WilliamSystemMessage {
	private int id;

	private String message;


	public L1WilliamSystemMessage(int id,String message) {
		this.id = id;
		this.message = message;
	}

	public int getId() {
		return id;
	}
	public String getMessage() {
		return message;
	}


	public static String ShowMessage(int id) {
		L1WilliamSystemMessage msg = SystemMessage.getInstance().getTemplate(
				id);
		if (msg == null) {
			return "";
		}
		return msg.getMessage();
	}

	// XOR-decodes in place from the last char, alternating two keys
	public static String decode(Object pData) {
		int baseKey = 68;
		String text = (String) pData;
		int size = text.length();
		char[] _messageByte = new char[size];
		int evenKey = 53;
		int oddKey = 104;
		// Walks from the last index down: for length 5, indexes 4, 2 and 0 use oddKey and indexes
		// 3 and 1 use evenKey. Applying decode to its own output restores the input, since each
		// char meets the same key both times.
		int i = size - 1;
		while (i >= 0) {
			_messageByte[i] = ((char) (text.charAt(i) ^ oddKey));
			i--;
			if (i < 0) {
				break;
			}
			_messageByte[i] = ((char) (text.charAt(i) ^ evenKey));
			i--;
		}

		return new String(_messageByte);
	}

	public static String Andy(final Object obj) {
		// Plain alias for decode; a non-String argument fails at the cast inside decode.
		return decode(obj);
	}
}
