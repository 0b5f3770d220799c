/*
 * Holds the NPC templates, their chat lines and one executor per template, each in its own map
 * that the load methods rebuild. load reads the templates into a local map, swaps it in under the
 * map's lock, then calls loadChats. loadExecutors must run after load, since it walks a copy of
 * the templates. Readers take the same locks, so they see either the old or the new contents,
 * never a half-filled map. newNpcInstance turns a template into the live NPC class chosen by its
 * impl string.
 */
package com.alvito.server.datatables;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.alvito.DatabaseFactory;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1CnInstance;
import com.alvito.server.model.Instance.L1DwarfInstance;
import com.alvito.server.model.Instance.L1EffectInstance;
import com.alvito.server.model.Instance.L1FurnitureInstance;
import com.alvito.server.model.Instance.L1GamblingInstance;
import com.alvito.server.model.Instance.L1GuardInstance;
import com.alvito.server.model.Instance.L1GuardianInstance;
import com.alvito.server.model.Instance.L1MerchantInstance;
import com.alvito.server.model.Instance.L1MonsterInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.templates.L1Npc;
import com.alvito.server.templates.L1NpcChat;
import com.alvito.server.utils.SQLUtil;

/**
 * The NPC templates (table npc) and, per template, the executor named by its class string.
 */
public class NpcTable {

	private static final Log _log = LogFactory.getLog(NpcTable.class);

	/** Package of the NPC executors; a class string's first word is the class name under it. */
	private static final String EXECUTOR_PACKAGE = "com.alvito.data.npc.";

	private static NpcTable _instance;

	/**
	 * Templates by NPC id, guarded by the map's own monitor.
	 */
	private final Map<Integer, L1Npc> _npcs = new HashMap<>();

	/**
	 * Executors by NPC id; only templates whose class string resolved are present.
	 */
	private final Map<Integer, NpcExecutor> _executors = new HashMap<>();

	/** Lines of each NPC id. */
	private final Map<Integer, List<L1NpcChat>> _chats = new HashMap<>();

	/**
	 * Lazily created; synchronized so that concurrent first calls share one instance.
	 */
	public static synchronized NpcTable get() {
		if (_instance == null) {
			_instance = new NpcTable();
		}
		return _instance;
	}

	/** Reads the table npc. */
	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		final Map<Integer, L1Npc> npcs = new HashMap<>();
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT npcid, name, nameid, impl, gfxid, lvl, hp, mp, light_size,"
					+ " transform_id, amount_fixed, classname FROM npc");
			rs = pstm.executeQuery();
			while (rs.next()) {
				final L1Npc npc = new L1Npc();
				npc.set_npcId(rs.getInt("npcid"));
				npc.set_name(rs.getString("name"));
				npc.set_nameid(rs.getString("nameid"));
				npc.setImpl(rs.getString("impl"));
				npc.set_gfxid(rs.getInt("gfxid"));
				npc.set_level(rs.getInt("lvl"));
				npc.set_hp(rs.getInt("hp"));
				npc.set_mp(rs.getInt("mp"));
				npc.setLightSize(rs.getInt("light_size"));
				npc.setTransformId(rs.getInt("transform_id"));
				npc.setAmountFixed(rs.getBoolean("amount_fixed"));
				npc.set_classname(rs.getString("classname"));
				npcs.put(npc.get_npcId(), npc);
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		// The swap runs even after an SQL error, so a failed read replaces the templates with the
		// rows read before it, possibly none.
		synchronized (_npcs) {
			_npcs.clear();
			_npcs.putAll(npcs);
		}
		_log.info("npc templates loaded: " + npcs.size());
		loadChats();
	}

	/** Reads the table npcchat. */
	private void loadChats() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		final Map<Integer, List<L1NpcChat>> chats = new HashMap<>();
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT npc_id, chat_timing, chat_text, delay_ms FROM npcchat");
			rs = pstm.executeQuery();
			while (rs.next()) {
				final L1NpcChat chat = new L1NpcChat(rs.getInt("npc_id"), rs.getInt("chat_timing"),
						rs.getString("chat_text"), rs.getInt("delay_ms"));
				// Lines of one NPC are grouped in the order the query returns them.
				chats.computeIfAbsent(chat.getNpcId(), k -> new ArrayList<>()).add(chat);
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		synchronized (_chats) {
			_chats.clear();
			_chats.putAll(chats);
		}
		// The count is of NPC ids that have lines, not of lines.
		_log.info("npc chats loaded: " + chats.size());
	}

	/** The lines the NPC says at that timing (0 = on appearing). */
	public List<L1NpcChat> getChats(final int npcId, final int chatTiming) {
		// Each call returns a new list, empty when the NPC has no lines at that timing, so callers
		// may change it.
		final List<L1NpcChat> result = new ArrayList<>();
		synchronized (_chats) {
			for (final L1NpcChat chat : _chats.getOrDefault(npcId, new ArrayList<>())) {
				if (chat.getChatTiming() == chatTiming) {
					result.add(chat);
				}
			}
		}
		return result;
	}

	/**
	 * Loads each template's executor: the class string is split on whitespace, the class
	 * com.alvito.data.npc.&lt;set[0]&gt; is loaded, its static get() called, then set_set(set).
	 */
	public void loadExecutors() {
		final Map<Integer, NpcExecutor> executors = new HashMap<>();
		for (final L1Npc npc : all()) {
			final String classname = npc.get_classname();
			// Templates with no class string get no executor.
			if (classname == null || classname.trim().isEmpty()) {
				continue;
			}
			// Example: the class string "Foo 5 10" gives set {"Foo", "5", "10"}, loads
			// com.alvito.data.npc.Foo and hands it the whole array, class name included.
			final String[] set = classname.trim().split("\\s+");
			try {
				final Class<?> cls = Class.forName(EXECUTOR_PACKAGE + set[0]);
				final Method get = cls.getMethod("get");
				// get must be public, static and take no arguments, since it is invoked with no
				// target; its result must implement NpcExecutor, or the cast fails.
				final NpcExecutor exe = (NpcExecutor) get.invoke(null);
				exe.set_set(set);
				executors.put(npc.get_npcId(), exe);
			} catch (final Exception e) {
				_log.error("npc " + npc.get_npcId() + ": no executor " + set[0] + " (" + e + ")");
			}
		}
		synchronized (_executors) {
			_executors.clear();
			_executors.putAll(executors);
		}
		_log.info("npc executors loaded: " + executors.size());
	}

	private Iterable<L1Npc> all() {
		synchronized (_npcs) {
			// Copied under the lock so callers can iterate while a reload clears and refills the
			// map.
			return new ArrayList<>(_npcs.values());
		}
	}

	/** The template with that NPC id, or null. */
	public L1Npc getTemplate(final int npcId) {
		synchronized (_npcs) {
			return _npcs.get(npcId);
		}
	}

	/** The executor of that NPC id, or null. */
	public NpcExecutor getExecutor(final int npcId) {
		synchronized (_executors) {
			return _executors.get(npcId);
		}
	}

	/** A new NPC of the template's kind (no object id, not placed yet), or null for an unknown id. */
	public L1NpcInstance newNpcInstance(final int npcId) {
		final L1Npc template = getTemplate(npcId);
		if (template == null) {
			_log.error("no npc template " + npcId);
			return null;
		}
		return newNpcInstance(template);
	}

	/** A new NPC of the template's kind, chosen by its impl. */
	public L1NpcInstance newNpcInstance(final L1Npc template) {
		// A null impl is treated as empty, so it and any unknown impl fall to the plain
		// L1NpcInstance.
		final String impl = template.getImpl() == null ? "" : template.getImpl();
		switch (impl) {
		case "L1Monster":
			return new L1MonsterInstance(template);
		case "L1Merchant":
			return new L1MerchantInstance(template);
		case "L1Dwarf":
			return new L1DwarfInstance(template);
		case "L1Guard":
			return new L1GuardInstance(template);
		case "L1Guardian":
			return new L1GuardianInstance(template);
		case "L1Effect":
			return new L1EffectInstance(template);
		case "L1Furniture":
			return new L1FurnitureInstance(template);
		case "L1Gambling":
			return new L1GamblingInstance(template);
		case "L1Cn":
			return new L1CnInstance(template);
		default:
			return new L1NpcInstance(template);
		}
	}
}
