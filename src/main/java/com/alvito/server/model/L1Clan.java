package com.alvito.server.model;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.world.World;

import java.sql.Timestamp;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A clan: id, name, leader, castle and house, the clan skill it learned, its warehouse lock and members.
 */
public class L1Clan {

	private int _clanId;

	private String _clanName;

	private int _leaderId;

	private String _leaderName;

	private int _castleId;

	private int _houseId;

	private int _warehouseUsingChar;

	private L1DwarfForClanInventory _dwarfForClan;

	private int _clanSkillId;

	private int _clanSkillLv;

	private boolean _clanskill;

	private Timestamp _skilltime;

	private final Set<String> _memberNames = new LinkedHashSet<String>();

	public int getClanId() {
		return _clanId;
	}

	public void setClanId(final int clanId) {
		_clanId = clanId;
	}

	public String getClanName() {
		return _clanName;
	}

	public void setClanName(final String clanName) {
		_clanName = clanName;
	}

	public int getLeaderId() {
		return _leaderId;
	}

	public void setLeaderId(final int leaderId) {
		_leaderId = leaderId;
	}

	public void setLeaderName(final String leaderName) {
		_leaderName = leaderName;
	}

	public int getCastleId() {
		return _castleId;
	}

	public void setCastleId(final int castleId) {
		_castleId = castleId;
	}

	public int getHouseId() {
		return _houseId;
	}

	public void setHouseId(final int houseId) {
		_houseId = houseId;
	}

	/** Object id of the player using the clan warehouse (0 when free). */
	public int getWarehouseUsingChar() {
		return _warehouseUsingChar;
	}

	public void setWarehouseUsingChar(final int objid) {
		_warehouseUsingChar = objid;
	}

	/** The clan warehouse, loaded on first use. */
	public synchronized L1DwarfForClanInventory getDwarfForClanInventory() {
		if (_dwarfForClan == null) {
			_dwarfForClan = new L1DwarfForClanInventory(this);
		}
		return _dwarfForClan;
	}

	public int getClanSkillId() {
		return _clanSkillId;
	}

	public void setClanSkillId(final int skillId) {
		_clanSkillId = skillId;
	}

	public int getClanSkillLv() {
		return _clanSkillLv;
	}

	public void setClanSkillLv(final int lv) {
		_clanSkillLv = lv;
	}

	/** True when the clan learned the clan skills. */
	public boolean isClanskill() {
		return _clanskill;
	}

	public boolean is_clanskill() {
		return _clanskill;
	}

	public void set_clanskill(final boolean clanskill) {
		_clanskill = clanskill;
	}

	/** Until when the clan skills last. */
	public Timestamp get_skilltime() {
		return _skilltime;
	}

	public void set_skilltime(final Timestamp time) {
		_skilltime = time;
	}

	/** Names of the members: those recorded and those online now. */
	public String[] getAllMembers() {
		final Set<String> names = new LinkedHashSet<String>(_memberNames);
		for (final L1PcInstance pc : World.get().getAllPlayers()) {
			if (pc.getClanid() == _clanId && _clanId != 0) {
				names.add(pc.getName());
			}
		}
		return names.toArray(new String[names.size()]);
	}

	/** Members online now. */
	public int getOnlineClanMemberSize() {
		int count = 0;
		for (final L1PcInstance pc : World.get().getAllPlayers()) {
			if (_clanId != 0 && pc.getClanid() == _clanId) {
				count++;
			}
		}
		return count;
	}
}
