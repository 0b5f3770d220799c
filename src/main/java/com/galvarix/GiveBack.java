package com.galvarix;

import com.alvito.server.model.Instance.L1ItemInstance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The items kept for buying back at Npc_GiveBack: three parallel lists (owner's object id, the item's
 * shown name, the item), one entry per kept item.
 */
public class GiveBack {

	/** Object id of the player each kept item belongs to. */
	public static final List<Integer> savepcid = Collections.synchronizedList(new ArrayList<Integer>());

	/** Shown name of each kept item. */
	public static final List<String> savename = Collections.synchronizedList(new ArrayList<String>());

	/** The kept items. */
	public static final List<L1ItemInstance> saveweapon = Collections.synchronizedList(new ArrayList<L1ItemInstance>());
}
