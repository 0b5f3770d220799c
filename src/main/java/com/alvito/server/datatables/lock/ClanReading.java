package com.alvito.server.datatables.lock;

import com.alvito.server.model.L1Clan;
import com.alvito.server.world.WorldClan;

/**
 * Clans: puts them into the world, deletes them, and saves their skill (table clan_data).
 */
public class ClanReading {
	private static final ClanReading _instance = new ClanReading();

	public static ClanReading get() {
		return _instance;
	}

	private ClanReading() {
	}

	/** Puts a DE clan into the world (it has no row of its own). */
	public void addDeClan(final int clanId, final L1Clan clan) {
		WorldClan.get().put(clan);
	}

	/** Takes the clan out of the world and deletes its row. */
	public void deleteClan(final String clanName) {
		WorldClan.get().remove(clanName);
		ReadingSql.update("DELETE FROM clan_data WHERE clan_name = ?", clanName);
	}

	/** Saves whether the clan skill is on and until when. */
	public void updateClan(final L1Clan clan) {
		ReadingSql.update("UPDATE clan_data SET clan_skill = ?, skill_time = ? WHERE clan_id = ?",
				clan.is_clanskill(), clan.get_skilltime(), clan.getClanId());
	}

	/** Saves the clan skill and its level. */
	public void updateClanSkill(final L1Clan clan) {
		ReadingSql.update("UPDATE clan_data SET skill_id = ?, skill_level = ? WHERE clan_id = ?",
				clan.getClanSkillId(), clan.getClanSkillLv(), clan.getClanId());
	}
}
