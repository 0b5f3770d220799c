/*
 * Runs an NPC that sends players into one configured map, with every rule read once from
 * ConfigGameMap11 into static finals. talk fills a dialog with seventeen strings that describe the
 * entry rules and the target map's flags, and sends it under talkTitle when set_set supplied one.
 * action runs the entry checks in a fixed order: an active 9711 effect, the open switch, the time
 * window, then an existing 9611 effect. It then checks the requirements either for the caller
 * alone or for the caller paired with each visible party member, and on success consumes items,
 * starts a timed 9611 effect and teleports. The only per-instance state is location and talkTitle.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigGameMap11;
import com.alvito.config.ConfigSkillDragon;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.C1_Name_Table;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Location;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_PacketBoxMapWindow;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Item;
import com.alvito.server.world.World;
import com.galvarix.GetNowTime;
import com.galvarix.L1Blend;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_GameMap11 extends NpcExecutor {
	private static final Log log = LogFactory.getLog(Npc_GameMap11.class);
	/**
	 * These values are copied when the class loads, so later changes to ConfigGameMap11 are not
	 * seen here.
	 */
	private static final boolean mapOpen = ConfigGameMap11.GameMapOpen;

	private static final boolean timeOpen = ConfigGameMap11.GameTimeOpen;
	private static final int timeDay = ConfigGameMap11.GameTimeDay;
	private static final int timeStart = ConfigGameMap11.GameTimeStart;
	private static final int timeEnd = ConfigGameMap11.GameTimeEnd;

	private static final boolean partyRequired = ConfigGameMap11.GameMapParty;
	private static final int partyCount = ConfigGameMap11.GameMapPartyCount;
	private static final int requiredLevel = ConfigGameMap11.GameMapLevel;
	private static final boolean consumeRequired = ConfigGameMap11.GameMapConsume;
	private static final int itemId = ConfigGameMap11.GameMapItem;
	private static final int itemCount = ConfigGameMap11.GameMapCount;
	private static final int requiredTurnLevel = ConfigGameMap11.GameMapTurnLevel;
	private static final int requiredHonor = ConfigGameMap11.GameMapHonor;
	private static final int requiredPowerType = ConfigGameMap11.GameMapKyo;

	private static final int durationMinutes = ConfigGameMap11.GameMapTime;
	private static final int targetX = ConfigGameMap11.GameX;
	private static final int targetY = ConfigGameMap11.GameY;
	private static final int targetMapId = ConfigGameMap11.GameMapId;

	/**
	 * Only talk reads location, to describe the target map's teleport, resurrection and pet flags.
	 */
	private L1Location location = new L1Location(
			ConfigGameMap11.GameX,
			ConfigGameMap11.GameY,
			ConfigGameMap11.GameMapId);

	private Npc_GameMap11() {
	}

	/**
	 * Each call builds a new instance, so a talkTitle stored by set_set belongs only to that
	 * instance.
	 */
	public static NpcExecutor get() {
		return new Npc_GameMap11();
	}

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc,
			final String cmd, final long amount) {
		// The power name is looked up once and is only placed into the power-requirement messages.
		String powerName = C1_Name_Table.get().get(requiredPowerType);
		boolean checkOk = false;
		boolean ownerOk = false;
		boolean canTeleport = false;
		String failResponse = "";
		// Days 1 to 7 pick a text that is placed into the closed-hours message; 0 or any other
		// value leaves failResponse empty.
		switch (timeDay) {
		case 1:
			failResponse = ConfigSkillDragon.Andy("");
			break;
		case 2:
			failResponse = L1Blend.Andy("");
			break;
		case 3:
			failResponse = ConfigSkillDragon.Andy("");
			break;
		case 4:
			failResponse = L1Blend.Andy("");
			break;
		case 5:
			failResponse = ConfigSkillDragon.Andy("");
			break;
		case 6:
			failResponse = L1Blend.Andy("");
			break;
		case 7:
			failResponse = ConfigSkillDragon.Andy("");
			break;
		}
		// Only this command runs the checks. Any other cmd skips them and leaves canTeleport
		// false, so the method ends without doing anything.
		if (cmd.equalsIgnoreCase(L1Blend.Andy(""))) {
			// Remaining seconds are divided by 60 with integer division, so 150 seconds left shows
			// as 2.
			if (pc.hasSkillEffect(9711)) {
				pc.sendPackets(new S_SystemMessage(
						ConfigSkillDragon.Andy("")+ pc.getSkillEffectTimeSec(9711)/60+ L1Blend.Andy("")));
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}
			
			if (!mapOpen) {
				pc.sendPackets(new S_SystemMessage(
						ConfigSkillDragon.Andy("")));
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}

			if (timeOpen) {
				// The start hour is included and timeEnd is not: with start 20 and end 22, hours
				// 20 and 21 pass and 22 fails. A nonzero timeDay must also equal GetNowDayWeek(),
				// while 0 accepts any day.
				if ((timeDay != 0 && GetNowTime.GetNowDayWeek() == timeDay
						&& GetNowTime.GetNowHour() >= timeStart && GetNowTime
						.GetNowHour() <= (timeEnd - 1))
						|| (timeDay == 0
								&& GetNowTime.GetNowHour() >= timeStart && GetNowTime
								.GetNowHour() <= (timeEnd - 1))) {
					checkOk = true;
				} else {
					String string = L1Blend.Andy("")+failResponse+ ConfigSkillDragon.Andy("")
							+ timeStart + L1Blend.Andy("") + timeEnd
							+ ConfigSkillDragon.Andy("");
					pc.sendPackets(new S_SystemMessage(string));
					pc.sendPackets(new S_CloseList(pc.getId()));
					return;
				}
			} else {
				checkOk = true;
			}

			// A player who still carries 9611 is teleported straight away, skipping every
			// requirement and consuming nothing. Because this sits after the time check, re-entry
			// still honours the open hours.
			if (pc.hasSkillEffect(9611)) {
				L1Teleport.teleport(pc, targetX, targetY, (short) targetMapId,
						5, true);
				return;
			}


			if (checkOk) {
				if (partyRequired) {
					if (!pc.isInParty()) {
						pc.sendPackets(new S_SystemMessage(
								ConfigSkillDragon.Andy("")+ partyCount + L1Blend.Andy("")));
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}
					// Party members are taken only from players visible to pc who belong to pc's
					// party, so members out of view are neither checked nor teleported.
					final List<L1PcInstance> players = World.get()
							.getVisiblePlayer(pc);
					// Each pass checks pc together with one member, and the first member whose
					// checks fail ends the whole action through the return at 234. canTeleport
					// becomes true only after at least one member passes. If no visible player
					// shares the party, it stays false and nothing happens.
					for (final L1PcInstance otherPc : players) {
						if (pc.isInParty()) {
							if (!otherPc.isInParty() || !otherPc.getParty().isMember(pc)) {
								continue;
							}
						}else {
							continue;
						}
						// A party smaller than partyCount fails on the first matching member,
						// because this sets ownerOk.
						if (pc.getParty().getNumOfMembers() < partyCount) {
							pc.sendPackets(new S_SystemMessage(L1Blend.Andy("")));
							ownerOk = true;
						}
						
						if (consumeRequired) {
							// Both pc and the member must each hold itemCount of itemId; this only
							// checks the items, and consumption happens further down.
							if (!pc.getInventory().checkItem(itemId, itemCount)
									|| !otherPc.getInventory().
									checkItem(itemId, itemCount)) {
								String string = ConfigSkillDragon.Andy("");
								pc.sendPackets(new S_SystemMessage(string));
								otherPc.sendPackets(new S_SystemMessage(
										L1Blend.Andy("")));
								ownerOk = true;
							}
						}
						if (requiredLevel > 0) {
							if (pc.getLevel() < requiredLevel || otherPc.getLevel() < requiredLevel) {
								pc.sendPackets(new S_SystemMessage(
										ConfigSkillDragon.Andy("")));
								otherPc.sendPackets(new S_SystemMessage(
										L1Blend.Andy("")));
								ownerOk = true;
							}
						}
						if (requiredTurnLevel > 0) {
							if (pc.getTurnLevel() < requiredTurnLevel
									|| otherPc.getTurnLevel() < requiredTurnLevel) {
								pc.sendPackets(new S_SystemMessage(
										ConfigSkillDragon.Andy("")));
								otherPc.sendPackets(new S_SystemMessage(
										L1Blend.Andy("")));
								ownerOk = true;
							}
						}
						if (requiredHonor > 0) {
							if (pc.get_other().get_score() < requiredHonor
									|| otherPc.get_other().get_score() < requiredHonor) {
								pc.sendPackets(new S_SystemMessage(
										ConfigSkillDragon.Andy("")));
								otherPc.sendPackets(new S_SystemMessage(
										L1Blend.Andy("")));
								ownerOk = true;
							}
						}
						// A null power fails. A negative c1_type passes. Any other c1_type must
						// equal requiredPowerType for both players.
						if (requiredPowerType > 0) {
							if (pc.get_c_power() == null
									|| otherPc.get_c_power() == null) {
								pc.sendPackets(new S_SystemMessage(
										ConfigSkillDragon.Andy("")
												+ powerName
												+ L1Blend.Andy("")));
								otherPc.sendPackets(new S_SystemMessage(
										ConfigSkillDragon.Andy("")
												+ powerName
												+ L1Blend.Andy("")));
								ownerOk = true;
							} else if ((pc.get_c_power().get_c1_type() >= 0 && pc
									.get_c_power().get_c1_type() != requiredPowerType)
									|| (otherPc.get_c_power().get_c1_type() >= 0 && otherPc
											.get_c_power().get_c1_type() != requiredPowerType)) {

								pc.sendPackets(new S_SystemMessage(
										ConfigSkillDragon.Andy("")
												+ powerName
												+ L1Blend.Andy("")));
								otherPc.sendPackets(new S_SystemMessage(
										ConfigSkillDragon.Andy("")
												+ powerName
												+ L1Blend.Andy("")));
								ownerOk = true;
							}
						}
						if (ownerOk) {
							pc.sendPackets(new S_CloseList(pc.getId()));
							return;
						}
						canTeleport = true;
					}

				} else {
					// Without a party requirement, every check runs before the return, so the
					// player receives a message for each unmet condition at once.
					if (consumeRequired) {
						if (!pc.getInventory().checkItem(itemId, itemCount)) {
							String string = ConfigSkillDragon.Andy("");
							pc.sendPackets(new S_SystemMessage(string));
							ownerOk = true;
						}
					}
					if (requiredLevel > 0) {
						if (pc.getLevel() < requiredLevel) {
							pc.sendPackets(new S_SystemMessage(
									L1Blend.Andy("")));
							ownerOk = true;
						}
					}
					if (requiredTurnLevel > 0) {
						if (pc.getTurnLevel() < requiredTurnLevel) {
							pc.sendPackets(new S_SystemMessage(
									ConfigSkillDragon.Andy("")));
							ownerOk = true;
						}
					}

					if (requiredHonor > 0) {
						if (pc.get_other().get_score() < requiredHonor) {
							pc.sendPackets(new S_SystemMessage(
									L1Blend.Andy("")));
							ownerOk = true;
						}
					}
					if (requiredPowerType > 0) {
						if (pc.get_c_power() == null) {
							pc.sendPackets(new S_SystemMessage(
									ConfigSkillDragon.Andy("")
											+ powerName
											+ L1Blend.Andy("")));
							ownerOk = true;

						} else if (pc.get_c_power().get_c1_type() >= 0
								&& pc.get_c_power().get_c1_type() != requiredPowerType) {
							pc.sendPackets(new S_SystemMessage(
									ConfigSkillDragon.Andy("")
											+ powerName
											+ L1Blend.Andy("")));
							ownerOk = true;
						}
					}
					if (ownerOk) {
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}
					canTeleport = true;
				}
			}
		}

		// For a solo entry, a durationMinutes of 30 sets 9611 for 30 * 60 * 1000 = 1,800,000 ms
		// and sends the map window timer. A duration of 0 teleports without any timer.
		if (canTeleport && !partyRequired) {
			if (consumeRequired) pc.getInventory().consumeItem(itemId, itemCount);
			if (durationMinutes > 0) {
				pc.sendPackets(new S_SystemMessage(
						ConfigSkillDragon.Andy("")+ durationMinutes + L1Blend.Andy("")));
				pc.setSkillEffect(9611, durationMinutes * 60 * 1000);
				pc.sendPackets(new S_PacketBoxMapWindow(durationMinutes));
			}
			L1Teleport.teleport(pc, targetX, targetY, (short) targetMapId, 5,
					true);
		}

		if (canTeleport && partyRequired) {
			final List<L1PcInstance> players = World.get().getVisiblePlayer(pc);
			// pc's items are consumed once before the loop, and each member's items are consumed
			// inside it.
			if (consumeRequired) pc.getInventory().consumeItem(itemId, itemCount);
			for (final L1PcInstance otherPc : players) {
				if (pc.isInParty()) {
					if (!otherPc.isInParty() || !otherPc.getParty().isMember(pc)) {
						continue;
					}
				} else {
					continue;
				}
				if (consumeRequired) otherPc.getInventory().consumeItem(itemId, itemCount);
				if (durationMinutes > 0) {
					otherPc.sendPackets(new S_SystemMessage(
							ConfigSkillDragon.Andy("")+ durationMinutes + L1Blend.Andy("")));
					// On each member's pass, pc's 9611 effect is set again to the full duration
					// and pc is teleported again, so pc's timer counts from the last member
					// handled.
					otherPc.setSkillEffect(9611,durationMinutes * 60 * 1000);
					pc.sendPackets(new S_SystemMessage(
							ConfigSkillDragon.Andy("")
									+ durationMinutes + L1Blend.Andy("")));
					pc.setSkillEffect(9611,durationMinutes * 60 * 1000);

					pc.sendPackets(new S_PacketBoxMapWindow(durationMinutes));
					otherPc.sendPackets(new S_PacketBoxMapWindow(
							durationMinutes));
				}
				L1Teleport.teleport(otherPc, targetX, targetY,
						(short) targetMapId, 5, true);

				L1Teleport.teleport(pc, targetX, targetY, (short) targetMapId,
						5, true);
			}
		}
	}

	/**
	 * talkTitle comes from set[1] in set_set; null makes talk use the default page name.
	 */
	private String talkTitle = null;

	@Override
	public void set_set(final String[] set) {
		// An array with fewer than two entries throws here, and the exception is swallowed, so
		// talkTitle stays null.
		try {
			talkTitle = set[1];

		} catch (final Exception e) {
			// no talk page configured; the default one is used
		}
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			final L1Item Item = ItemTable.get().getTemplate(itemId);
			final StringBuilder strBuff = new StringBuilder();
			String powerName = C1_Name_Table.get().get(requiredPowerType);

			String E01 = "";
			String E02 = "";
			String E03 = "";
			String E04 = "";
			String E05 = "";
			String E06 = "";
			String E07 = "";
			String E08 = "";
			String E09 = "";
			String E10 = "";

			String E11 = "";
			String E12 = "";
			String E13 = "";
			String E14 = "";
			String E15 = "";
			String E16 = "";
			String E17 = "";

			E01 = mapOpen ? ConfigSkillDragon.Andy("")
					: L1Blend.Andy("");
			// With the time window on, this shows the raw start and end hours, not the last hour
			// that actually passes the check in action.
			E02 = timeOpen ? timeStart + ConfigSkillDragon.Andy("")
					+ timeEnd + L1Blend.Andy("") : ConfigSkillDragon.Andy("");

			E08 = partyRequired ? L1Blend.Andy("") : ConfigSkillDragon.Andy("");
			E04 = partyRequired ? partyCount + L1Blend.Andy("") : ConfigSkillDragon.Andy("");
			E05 = requiredLevel + "";

			// strBuff is empty, so inserting at 0 yields just the item name.
			E06 = consumeRequired ? strBuff.insert(0, Item.getName()) + "" : L1Blend.Andy("");
			E07 = consumeRequired ? itemCount + "" : ConfigSkillDragon.Andy("");
			E10 = durationMinutes > 0 ? durationMinutes + L1Blend.Andy("")  : ConfigSkillDragon.Andy("");
			// E11 to E14 report the target map's own flags, not any setting from ConfigGameMap11.
			E11 = location.getMap().isTeleportable() ? L1Blend.Andy("") : ConfigSkillDragon.Andy("");

			E12 = location.getMap().isUseResurrection() ? L1Blend.Andy("") : ConfigSkillDragon.Andy("");
			E13 = location.getMap().isTakePets() ? L1Blend.Andy("")
					: ConfigSkillDragon.Andy("");
			E14 = location.getMap().isRecallPets() ? L1Blend.Andy("")
					: ConfigSkillDragon.Andy("");
			E15 = requiredTurnLevel + "";
			E16 = Npc_GameMap11.requiredHonor + "";
			// A requiredPowerType of 0 shows a fixed text in place of the power name.
			E17 = requiredPowerType == 0 ? L1Blend.Andy("") : powerName + "";
			// E09 stays empty both for 0 and for any value outside 1 to 7, because the switch has
			// no default.
			if (timeDay == 0) {
				E09 = "";
			} else {
				switch (timeDay) {
				case 1:
					E09 = ConfigSkillDragon.Andy("");
					break;
				case 2:
					E09 = L1Blend.Andy("");
					break;
				case 3:
					E09 = ConfigSkillDragon.Andy("");
					break;
				case 4:
					E09 = L1Blend.Andy("");
					break;
				case 5:
					E09 = ConfigSkillDragon.Andy("");
					break;
				case 6:
					E09 = L1Blend.Andy("");
					break;
				case 7:
					E09 = ConfigSkillDragon.Andy("");
					break;
				}
			}
			
			// E03 shows the whole minutes left on 9711, or a fixed text when none remain.
			if (pc.getSkillEffectTimeSec(9711) > 0) {
				E03 = L1Blend.Andy("") + pc.getSkillEffectTimeSec(9711) / 60 + ConfigSkillDragon.Andy("");
			} else {
				E03 = L1Blend.Andy("");
			}
			// The array order differs from the E numbering: E08 comes third, and E09 and E03 come
			// last. The dialog page's slots depend on this exact order.
			final String[] talkData = new String[] { E01, E02, E08, E04, E05, E06, E07,
					E10, E11, E12, E13, E14, E15, E16, E17, E09, E03 };
			if (talkTitle != null) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), talkTitle,
						talkData));
			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigSkillDragon.Andy(""), talkData));
			}
		} catch (final Exception ex) {
			// Any failure while building the dialog is logged, and the player receives no dialog.
			log.error(ex.getLocalizedMessage(), ex);
		}
	}
}
