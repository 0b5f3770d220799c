package com.alvito.server.templates;

/**
 * One level of a clan skill (RewardClanSkillsTable): its name, note, and the materials (item ids, counts, enchant levels) it needs.
 */
public class L1ClanSkills {
	private String _clanSkillName;
	private String _note;
	private int[] _material;
	private int[] _materialCount;
	private int[] _materialLevel;

	public L1ClanSkills(final String clanSkillName, final String note, final int[] material, final int[] materialCount,
			final int[] materialLevel) {
		_clanSkillName = clanSkillName;
		_note = note;
		_material = material;
		_materialCount = materialCount;
		_materialLevel = materialLevel;
	}

	public String getClanSkillName() {
		return _clanSkillName;
	}

	public String getNote() {
		return _note;
	}

	public int[] getMaterial() {
		return _material;
	}

	public int[] getMaterialCount() {
		return _materialCount;
	}

	public int[] getMaterialLevel() {
		return _materialLevel;
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decodeString(final Object obj) {
		return (String) obj;
	}
}
