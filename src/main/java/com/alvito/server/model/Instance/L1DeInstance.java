package com.alvito.server.model.Instance;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;

import com.alvito.server.datatables.DeShopItemTable;
import com.alvito.server.serverpackets.S_DoActionGFX;
import com.alvito.server.serverpackets.S_DoActionShop;
import com.alvito.server.serverpackets.S_NpcChat;
import com.alvito.server.serverpackets.S_SkillHaste;
import com.alvito.server.templates.DeName;
import com.alvito.server.templates.L1Npc;
import com.alvito.server.thread.GeneralThreadPool;

/**
 * A simulated player (a "DE" NPC) under a name from DeNameTable: it can keep a shop, fish, chat on its
 * own, and have summons and dolls like a player.
 */
public class L1DeInstance extends L1NpcInstance {

	/** Action shown while fishing. */
	private static final int ACTION_FISHING = 71;

	/** Action shown when standing idle again. */
	private static final int ACTION_IDLE = 0;

	/** Seconds between two lines of the automatic chat. */
	private static final int CHAT_INTERVAL = 60;

	/** Longest fishing (seconds) the fishing AI keeps up before it stops on its own. */
	private static final int FISHING_AI_MAX = 600;

	private static final Random _random = new Random();

	/** Class graphics by DeName type (prince, knight, elf, wizard, dark elf, dragon knight, illusionist), male then female. */
	private static final int[][] CLASS_GFX = { { 0, 1 }, { 61, 48 }, { 138, 37 }, { 734, 1186 }, { 2786, 2796 },
			{ 6658, 6661 }, { 6671, 6650 } };

	private final DeName _deName;

	private final Map<Integer, L1NpcInstance> _petList = new ConcurrentHashMap<>();

	private final Map<Integer, L1DollInstance> _dolls = new ConcurrentHashMap<>();

	private boolean _shop;

	private boolean _fishing;

	private Map<L1ItemInstance, Integer> _sellList = new HashMap<>();

	private Map<Integer, int[]> _buyList = new HashMap<>();

	private String _chat;

	private ScheduledFuture<?> _chatTimer;

	private ScheduledFuture<?> _fishingTimer;

	public L1DeInstance(final L1Npc template, final DeName deName) {
		super(template);
		_deName = deName;
		if (deName != null) {
			setName(deName.get_name());
			setGfxId(getClassId());
			setTempCharGfx(getClassId());
		}
	}

	/** The name record this NPC plays. */
	public DeName get_deName() {
		return _deName;
	}

	/** The shown name is the played name. */
	@Override
	public String getNameId() {
		return getName();
	}

	/** The class graphics of the played character (by its DeName type and sex). */
	public int getClassId() {
		if (_deName == null) {
			return getGfxId();
		}
		final int type = _deName.get_type();
		final int sex = _deName.get_sex();
		if (type < 0 || type >= CLASS_GFX.length || sex < 0 || sex > 1) {
			return getGfxId();
		}
		return CLASS_GFX[type][sex];
	}

	/** Summons and pets by object id. */
	public Map<Integer, L1NpcInstance> getPetList() {
		return _petList;
	}

	/** Magic dolls by object id. */
	public Map<Integer, L1DollInstance> getDolls() {
		return _dolls;
	}

	// shop

	public boolean isShop() {
		return _shop;
	}

	/** Opens the shop: shows the shop action and lets DeShopItemTable stock it. */
	public void start_shop() {
		_shop = true;
		broadcastPacket(new S_DoActionShop(getId(), getName()));
		DeShopItemTable.get().getItems(this);
	}

	/** Closes the shop and empties its lists. */
	public void stop_shop() {
		_shop = false;
		synchronized (this) {
			_sellList = new HashMap<>();
			_buyList = new HashMap<>();
		}
		broadcastPacket(new S_DoActionGFX(getId(), ACTION_IDLE));
	}

	/** Items the shop sells, with their prices. */
	public synchronized Map<L1ItemInstance, Integer> get_sellList() {
		return _sellList;
	}

	/** Keeps a copy: the restock task clears the map it hands over. */
	public synchronized void sellList(final HashMap<L1ItemInstance, Integer> sellList) {
		_sellList = new HashMap<>(sellList);
	}

	/** Item ids the shop buys: {price, enchant level, count left}. */
	public synchronized Map<Integer, int[]> get_buyList() {
		return _buyList;
	}

	public synchronized void buyList(final HashMap<Integer, int[]> buyList) {
		_buyList = new HashMap<>(buyList);
	}

	public synchronized void updateBuyList(final int itemId, final int[] info) {
		_buyList.put(itemId, info);
	}

	// fishing

	public boolean isFishing() {
		return _fishing;
	}

	/** Starts fishing until stop_fishing(). */
	public void start_fishing() {
		_fishing = true;
		broadcastPacket(new S_DoActionGFX(getId(), ACTION_FISHING));
	}

	/** Starts fishing and stops on its own after a random time. */
	public void start_fishingAI() {
		start_fishing();
		_fishingTimer = GeneralThreadPool.get().schedule(this::stop_fishing,
				(_random.nextInt(FISHING_AI_MAX) + 1) * 1000L);
	}

	public void stop_fishing() {
		GeneralThreadPool.get().cancel(_fishingTimer, false);
		_fishingTimer = null;
		_fishing = false;
		broadcastPacket(new S_DoActionGFX(getId(), ACTION_IDLE));
	}

	// automatic chat

	/** The line said on its own, or null. */
	public String get_chat() {
		return _chat;
	}

	/** Says chat every minute from now on (mode is the GM's chat mode); null stops it. */
	public synchronized void set_chat(final String chat, final int mode) {
		GeneralThreadPool.get().cancel(_chatTimer, false);
		_chatTimer = null;
		_chat = chat;
		if (chat != null) {
			_chatTimer = GeneralThreadPool.get().scheduleAtFixedRate(() -> {
				final String text = _chat;
				if (text != null) {
					broadcastPacket(new S_NpcChat(this, text));
				}
			}, 0L, CHAT_INTERVAL * 1000L);
		}
	}

	/** Tells the viewers the NPC's speed after it moved. */
	public void setNpcSpeed() {
		broadcastPacket(new S_SkillHaste(getId(), getMoveSpeed(), 0));
	}

	/** Leaves the world with its summons and dolls; shop, fishing and chat stop. */
	@Override
	public synchronized void deleteMe() {
		set_chat(null, 0);
		GeneralThreadPool.get().cancel(_fishingTimer, false);
		_shop = false;
		_fishing = false;
		for (final L1NpcInstance pet : _petList.values()) {
			pet.deleteMe();
		}
		_petList.clear();
		for (final L1DollInstance doll : _dolls.values()) {
			doll.deleteDoll();
		}
		super.deleteMe();
	}
}
