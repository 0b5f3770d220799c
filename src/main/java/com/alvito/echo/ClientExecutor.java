package com.alvito.echo;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_RemoveObject;
import com.alvito.server.serverpackets.ServerBasePacket;
import com.alvito.server.templates.L1Account;
import com.alvito.server.world.World;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One client's connection: a read loop on its own thread hands each packet to {@link PacketHandler};
 * {@link #outPacket} writes packets. Frame: 2-byte little-endian length (those 2 bytes included), opcode, body.
 */
public class ClientExecutor implements Runnable {

	private static final Log _log = LogFactory.getLog(ClientExecutor.class);

	/** Logged-in account names and their connections: one connection per account. */
	private static final Map<String, ClientExecutor> ONLINE = new ConcurrentHashMap<String, ClientExecutor>();

	private final Socket _socket;

	private final InputStream _in;

	private final OutputStream _out;

	private final PacketHandler _handler;

	private final StringBuilder _ip;

	private StringBuilder _mac;

	private L1Account _account;

	private L1PcInstance _activeChar;

	private volatile boolean _closed;

	public ClientExecutor(final Socket socket) throws IOException {
		_socket = socket;
		_in = socket.getInputStream();
		_out = socket.getOutputStream();
		_ip = new StringBuilder(socket.getInetAddress().getHostAddress());
		_handler = new PacketHandler(this);
	}

	/** Starts the read loop on the client's own thread. */
	public void start() {
		final Thread thread = new Thread(this, "client-" + _ip);
		thread.start();
	}

	@Override
	public void run() {
		_log.info("client connected: " + _ip);
		try {
			while (!_closed) {
				final int lo = _in.read();
				final int hi = _in.read();
				if (lo < 0 || hi < 0) {
					break;
				}
				final int length = (lo | hi << 8) - 2;
				if (length < 1) {
					_log.warn("bad packet length from " + _ip + ": " + (length + 2));
					break;
				}
				final byte[] data = _in.readNBytes(length);
				if (data.length < length) {
					throw new EOFException("packet cut short");
				}
				_handler.handle(data);
			}
		} catch (final IOException e) {
			if (!_closed) {
				_log.info("client " + _ip + " read ended: " + e.getMessage());
			}
		} finally {
			close();
		}
	}

	/** Writes one packet's frame. */
	public void outPacket(final ServerBasePacket packet) {
		if (_closed) {
			return;
		}
		final byte[] content = packet.getContent();
		final byte[] frame = new byte[content.length + 2];
		frame[0] = (byte) (frame.length & 0xff);
		frame[1] = (byte) (frame.length >> 8 & 0xff);
		System.arraycopy(content, 0, frame, 2, content.length);
		try {
			synchronized (_out) {
				_out.write(frame);
				_out.flush();
			}
		} catch (final IOException e) {
			_log.info("client " + _ip + " write failed: " + e.getMessage());
			close();
		}
	}

	/** Closes the connection (its player leaves the world); false when it was already closed. */
	public boolean kick() {
		return close();
	}

	private synchronized boolean close() {
		if (_closed) {
			return false;
		}
		_closed = true;
		final L1PcInstance pc = _activeChar;
		if (pc != null) {
			_activeChar = null;
			pc.setNetConnection(null);
			pc.broadcastPacket(new S_RemoveObject(pc));
			World.get().removeObject(pc);
			try {
				pc.save();
			} catch (final Exception e) {
				_log.error("saving " + pc.getName() + ": " + e.getLocalizedMessage(), e);
			}
		}
		if (_account != null) {
			ONLINE.remove(_account.get_login(), this);
		}
		try {
			_socket.close();
		} catch (final IOException e) {
			_log.info("client " + _ip + " close: " + e.getMessage());
		}
		_log.info("client disconnected: " + _ip + (_account != null ? " (" + getAccountName() + ")" : ""));
		return true;
	}

	public L1PcInstance getActiveChar() {
		return _activeChar;
	}

	public void setActiveChar(final L1PcInstance pc) {
		_activeChar = pc;
	}

	/** Takes the account for this connection; false when another connection holds it. */
	public synchronized boolean login(final L1Account account) {
		if (_closed || ONLINE.putIfAbsent(account.get_login(), this) != null) {
			return false;
		}
		_account = account;
		return true;
	}

	public L1Account getAccount() {
		return _account;
	}

	/** The logged-in account's name, or null before login. */
	public String getAccountName() {
		return _account != null ? _account.get_login() : null;
	}

	public StringBuilder getIp() {
		return _ip;
	}

	/** The hardware address the client gave at login, or null when it gave none. */
	public StringBuilder getMac() {
		return _mac;
	}

	public void setMac(final StringBuilder mac) {
		_mac = mac;
	}
}
