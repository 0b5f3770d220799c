package com.alvito.server.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Little-endian byte writer used to build item status blocks; {@link #getBytes()} gives what was written.
 */
public class BinaryOutputStream {

	private final ByteArrayOutputStream _bao = new ByteArrayOutputStream();

	public void writeC(final int value) {
		_bao.write(value & 0xff);
	}

	public void writeH(final int value) {
		_bao.write(value & 0xff);
		_bao.write(value >> 8 & 0xff);
	}

	public void writeD(final int value) {
		_bao.write(value & 0xff);
		_bao.write(value >> 8 & 0xff);
		_bao.write(value >> 16 & 0xff);
		_bao.write(value >> 24 & 0xff);
	}

	/** UTF-8 bytes then a zero; null writes only the zero. */
	public void writeS(final String text) {
		if (text != null) {
			final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
			_bao.write(bytes, 0, bytes.length);
		}
		_bao.write(0);
	}

	public byte[] getBytes() {
		return _bao.toByteArray();
	}
}
