package com.alvito.server.command;

import com.alvito.server.command.executor.L1AllBuff;
import com.alvito.server.command.executor.L1Color;
import com.alvito.server.command.executor.L1CommandExecutor;
import com.alvito.server.command.executor.L1Money;
import com.alvito.server.command.executor.L1NpcSet;
import com.alvito.server.command.executor.L1PacketTest;
import com.alvito.server.command.executor.L1PartyRecall;
import com.alvito.server.command.executor.L1PolyMe;
import com.alvito.server.command.executor.L1Port;
import com.alvito.server.command.executor.L1PowerKick;
import com.alvito.server.command.executor.L1ReLoad;
import com.alvito.server.command.executor.L1SKick;
import com.alvito.server.command.executor.L1Search;
import com.alvito.server.command.executor.L1SpawnDe;
import com.alvito.server.command.executor.L1ipm;
import com.alvito.server.command.executor.L1ipmx;
import com.alvito.server.command.executor.L1pcm;
import com.alvito.server.datatables.lock.ServerGmCommandReading;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_SystemMessage;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The GM command table: each command name with its executor, and the dispatcher of a GM's (or the
 * console's) command line.
 */
public class GMCommands {

	private static final Log _log = LogFactory.getLog(GMCommands.class);

	/** The prefix of a command line in chat. */
	public static final String PREFIX = ".";

	/** Each command name and the getInstance() of its executor. */
	private static final Map<String, Supplier<L1CommandExecutor>> COMMANDS = Map.ofEntries(
			Map.entry("allbuff", L1AllBuff::getInstance),
			Map.entry("color", L1Color::getInstance),
			Map.entry("money", L1Money::getInstance),
			Map.entry("npcset", L1NpcSet::getInstance),
			Map.entry("packettest", L1PacketTest::getInstance),
			Map.entry("partyrecall", L1PartyRecall::getInstance),
			Map.entry("polyme", L1PolyMe::getInstance),
			Map.entry("port", L1Port::getInstance),
			Map.entry("powerkick", L1PowerKick::getInstance),
			Map.entry("reload", L1ReLoad::getInstance),
			Map.entry("skick", L1SKick::getInstance),
			Map.entry("search", L1Search::getInstance),
			Map.entry("spawnde", L1SpawnDe::getInstance),
			Map.entry("ipm", L1ipm::getInstance),
			Map.entry("ipmx", L1ipmx::getInstance),
			Map.entry("pcm", L1pcm::getInstance));

	private static final GMCommands _instance = new GMCommands();

	private final Map<String, L1CommandExecutor> _executors = new HashMap<>();

	public static GMCommands get() {
		return _instance;
	}

	private GMCommands() {
	}

	/** Creates every command's executor (at the start). */
	public void load() {
		for (final Map.Entry<String, Supplier<L1CommandExecutor>> e : COMMANDS.entrySet()) {
			_executors.put(e.getKey(), e.getValue().get());
		}
		_log.info("GM commands: " + _executors.size());
	}

	/**
	 * Runs a command line without its prefix ("name arg...") for a GM, or for the console when pc is null;
	 * records it. False for a player who is not a GM: no command runs.
	 */
	public boolean handleCommands(final L1PcInstance pc, final String line) {
		if (pc != null && !pc.isGm()) {
			return false;
		}
		final String text = line.trim();
		final int space = text.indexOf(' ');
		final String name = (space < 0 ? text : text.substring(0, space)).toLowerCase(Locale.ROOT);
		final String arg = space < 0 ? "" : text.substring(space + 1).trim();
		final L1CommandExecutor executor = _executors.get(name);
		if (executor == null) {
			if (pc == null) {
				_log.warn("unknown command: " + name);
			} else {
				pc.sendPackets(new S_SystemMessage("unknown command: " + name));
			}
			return true;
		}
		try {
			ServerGmCommandReading.get().create(pc, text);
		} catch (final Exception e) {
			_log.error("GM command not recorded: " + text, e);
		}
		executor.execute(pc, name, arg);
		return true;
	}
}
