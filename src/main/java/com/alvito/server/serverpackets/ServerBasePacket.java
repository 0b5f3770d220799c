package com.alvito.server.serverpackets;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Base of every packet the server sends: little-endian writers over a byte buffer.
 * The first write of each packet is its opcode (see {@link OpcodesServer}).
 */
public abstract class ServerBasePacket {

	private final ByteArrayOutputStream _bao = new ByteArrayOutputStream();

	protected void writeC(final int value) {
		_bao.write(value & 0xff);
	}

	protected void writeH(final int value) {
		_bao.write(value & 0xff);
		_bao.write(value >> 8 & 0xff);
	}

	protected void writeD(final int value) {
		_bao.write(value & 0xff);
		_bao.write(value >> 8 & 0xff);
		_bao.write(value >> 16 & 0xff);
		_bao.write(value >> 24 & 0xff);
	}

	/** Writes the low 32 bits. */
	protected void writeD(final long value) {
		writeD((int) value);
	}

	protected void writeL(final long value) {
		writeD((int) value);
		writeD((int) (value >>> 32));
	}

	/** UTF-8 bytes then a zero; null writes only the zero. */
	protected void writeS(final String text) {
		if (text != null) {
			final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
			_bao.write(bytes, 0, bytes.length);
		}
		_bao.write(0);
	}

	protected void writeByte(final byte[] bytes) {
		if (bytes != null) {
			_bao.write(bytes, 0, bytes.length);
		}
	}

	/** Opcode byte followed by the body. */
	public byte[] getContent() {
		return _bao.toByteArray();
	}

	public String getType() {
		return getClass().getSimpleName();
	}
}
