package com.alvito.server.clientpackets;

import com.alvito.echo.ClientExecutor;

import java.nio.charset.StandardCharsets;

/**
 * Base of every packet the client sends: little-endian readers over one packet's bytes (opcode first).
 * One object per packet: {@link #start} reads and handles it, {@link #over()} lets the bytes go.
 */
public abstract class ClientBasePacket {

	private byte[] _decrypt;

	private int _off;

	/** Reads and handles one packet; {@code decrypt} is the opcode byte followed by the body. */
	public abstract void start(final byte[] decrypt, final ClientExecutor client) throws Exception;

	/** Takes the packet's bytes; reading begins after the opcode. */
	public void read(final byte[] decrypt) {
		_decrypt = decrypt;
		_off = 1;
	}

	public int readC() {
		return _decrypt[_off++] & 0xff;
	}

	public int readH() {
		return readC() | readC() << 8;
	}

	/** Three bytes, little-endian. */
	public int readCH() {
		return readC() | readC() << 8 | readC() << 16;
	}

	public int readD() {
		return readC() | readC() << 8 | readC() << 16 | readC() << 24;
	}

	/** A zero-terminated UTF-8 string (the end of the packet ends it too). */
	public String readS() {
		final int begin = _off;
		while (_off < _decrypt.length && _decrypt[_off] != 0) {
			_off++;
		}
		final String text = new String(_decrypt, begin, _off - begin, StandardCharsets.UTF_8);
		if (_off < _decrypt.length) {
			_off++;
		}
		return text;
	}

	/** The bytes not read yet. */
	public byte[] readByte() {
		final byte[] rest = new byte[_decrypt.length - _off];
		System.arraycopy(_decrypt, _off, rest, 0, rest.length);
		_off = _decrypt.length;
		return rest;
	}

	/** Ends the packet: its bytes are let go. */
	public void over() {
		_decrypt = null;
		_off = 0;
	}

	public String getType() {
		return getClass().getSimpleName();
	}
}
