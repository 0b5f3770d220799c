package com.alvito.server;

import com.alvito.commons.system.LanSecurityManager;
import com.alvito.config.Config;
import com.alvito.echo.ClientExecutor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The game ports: the start opens {@code Config.GAME_SERVER_PORT}, the GM command L1Port closes and opens ports at
 * run time. Each open port accepts clients on its own thread, a ClientExecutor per client, on
 * {@code Config.GAME_SERVER_HOST} (empty: every address); a banned address is closed at once.
 */
public class EchoServerTimer {

	private static final Log _log = LogFactory.getLog(EchoServerTimer.class);

	private static final EchoServerTimer _instance = new EchoServerTimer();

	private final Map<Integer, ServerSocket> _ports = new ConcurrentHashMap<Integer, ServerSocket>();

	public static EchoServerTimer get() {
		return _instance;
	}

	private EchoServerTimer() {
	}

	/** Opens the port for clients when it is not open yet; false when it cannot be opened. */
	public synchronized boolean startPort(final int port) {
		if (_ports.containsKey(port)) {
			return true;
		}
		try {
			final String host = Config.GAME_SERVER_HOST;
			final ServerSocket server = new ServerSocket(port, 50,
					host == null || host.isEmpty() ? null : InetAddress.getByName(host));
			_ports.put(port, server);
			final Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					accept(server);
				}
			}, "game-port-" + port);
			thread.start();
			_log.info("port open: " + server.getLocalSocketAddress());
			return true;
		} catch (final IOException e) {
			_log.error("cannot open port " + port + ": " + e.getLocalizedMessage(), e);
			return false;
		}
	}

	/** Closes the port: no new client gets in (the connected ones stay). */
	public synchronized void stopPort(final int port) {
		final ServerSocket server = _ports.remove(port);
		if (server == null) {
			return;
		}
		try {
			server.close();
			_log.info("port closed: " + port);
		} catch (final IOException e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	private void accept(final ServerSocket server) {
		while (!server.isClosed()) {
			try {
				final Socket socket = server.accept();
				if (LanSecurityManager.BANIPMAP.containsKey(socket.getInetAddress().getHostAddress())) {
					_log.info("banned address refused: " + socket.getInetAddress().getHostAddress());
					socket.close();
					continue;
				}
				new ClientExecutor(socket).start();
			} catch (final IOException e) {
				if (!server.isClosed()) {
					_log.error(e.getLocalizedMessage(), e);
				}
			}
		}
	}
}
