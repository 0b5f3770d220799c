/*
 * Holds a crack system message by id, resolves ids through the CrackSystemMessage lookup, and
 * provides a two-key XOR transform for strings.
 */
package com.galvarix;

public class L1WilliamCrackSystemMessage {
	private int id;

	private String message;

	public String getMessage() {
		return this.message;
	}

	public L1WilliamCrackSystemMessage(int id, String message) {
		this.id = id;
		this.message = message;
	}

	// XOR-decodes in place from the last char, alternating two keys
	public static String decode(Object pData) {
		int baseKey = 79;
		String msg = (String) pData;
		int size = msg.length();
		char[] _messageByte = new char[size];
		int evenKey = 125;
		int oddKey = 83;
		// Keys are chosen by distance from the end: for length 3, indexes 2 and 0 use oddKey and
		// index 1 evenKey; for length 4, indexes 3 and 1 use oddKey. XOR undoes itself, so
		// decoding the output again returns the input. An empty string gives an empty string, and
		// a null argument fails at length().
		int i = size - 1;
		while (i >= 0) {
			_messageByte[i] = ((char) (msg.charAt(i) ^ oddKey));
			i--;
			if (i < 0) {
				break;
			}
			_messageByte[i] = ((char) (msg.charAt(i) ^ evenKey));
			i--;
		}
		return new String(_messageByte);
	}

	public int getId() {
		return this.id;
	}

	public static String ShowMessage(int id) {
		L1WilliamCrackSystemMessage msg = CrackSystemMessage.getInstance()
				.getTemplate(id);
		// Missing ids give an empty string, not null.
		if (msg == null) {
			return "";
		}
		return msg.getMessage();
	}

	public static String Andy(final Object obj) {
		// Plain alias for decode, with the same cast and null behaviour.
		return decode(obj);
	}
}
