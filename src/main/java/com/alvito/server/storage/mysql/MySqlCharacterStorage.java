/*
 * Saves and loads player characters in a JDBC database, one row per character. createCharacter
 * binds the fields of an L1PcInstance to one statement. storeCharacter binds most of the same
 * fields, adds a logout time, and puts the character id last. loadCharacter rebuilds an
 * L1PcInstance from a row looked up by name, plus a clan-member row when the character has a clan.
 * deleteCharacter checks that the account owns the name, then runs several statements keyed by
 * that name. Each method opens its own connection from DatabaseFactory and closes it in finally.
 * Statement texts and column labels come from UpdateLocReading.Andy and ConfigSkillIllusion.Andy
 * calls.
 */
package com.alvito.server.storage.mysql;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigSkillIllusion;
import com.alvito.server.datatables.CharObjidTable;
import com.alvito.server.datatables.lock.CharItemsReading;
import com.alvito.server.datatables.lock.CharOtherReading;
import com.alvito.server.datatables.lock.UpdateLocReading;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.storage.CharacterStorage;
import com.alvito.server.templates.L1PcOther;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 角色資料存取介面
 * 
 */
public class MySqlCharacterStorage implements CharacterStorage {

	/**
	 * Shared logger for all methods; SQLExceptions are written here and not passed on to callers.
	 */
	private static final Log LOG = LogFactory.getLog(MySqlCharacterStorage.class);

	/**
	 * 建立角色資料
	 */
	@Override
	public void createCharacter(final L1PcInstance pc) {

		// 資料庫
		Connection cn = null;
		PreparedStatement ps = null;
		try {

			// k is the running 1-based JDBC parameter index; because ++k increments first, the
			// first bind uses index 1. The set calls must follow the statement's placeholder order
			// exactly, since adding or dropping one shifts every later value by one position.
			int k = 0;
			cn = DatabaseFactory.get().getConnection();
			// The statement text comes from UpdateLocReading.Andy; the parameters bound below fill
			// it from left to right.
			ps = cn.prepareStatement(UpdateLocReading.Andy(""));

			ps.setString(++k, pc.getAccountName());// 帐号
			ps.setInt(++k, pc.getId()); // 编号
			ps.setString(++k, pc.getName()); // 中文名字
			ps.setInt(++k, pc.getTurnLevel()); // 转生等级 
			ps.setInt(++k, pc.getOtherSp()); // 额外魔法伤害
			ps.setInt(++k, pc.getAddSp()); // 基本魔法伤害
			ps.setInt(++k, pc.getOtherMr()); // 额外魔攻
			ps.setInt(++k, pc.getAddAllMr()); // 抵抗全属性魔法
			ps.setInt(++k, pc.getAddHitModifier()); // 物理攻击命中率
			ps.setInt(++k, pc.getAddDmgModifier()); // 物理攻击伤害
			ps.setInt(++k, pc.getModifierDmg()); // 被物理攻击伤害
			ps.setInt(++k, pc.getReductionDmg()); // 物理攻击减伤
			ps.setInt(++k, pc.getMagicModifierDmg()); // 魔法攻击伤害
			ps.setInt(++k, pc.getMagicReductionDmg()); // 魔法攻击减伤
			ps.setInt(++k, pc.getRing_Set()); // 封印戒指开启
			ps.setInt(++k, pc.getOtherDoubleDmg()); // 额外双倍物理攻击
			ps.setInt(++k, pc.getOtherDoubleMagiDmg()); // 额外双倍魔法攻击
			ps.setInt(++k, pc.getOtherDoubleDmgHurt()); // 额外双倍物理攻击被
			ps.setInt(++k, pc.getOtherDoubleMagiDmgHurt()); // 额外双倍魔法攻击被
			ps.setInt(++k, pc.getOtherExp()); // 额外漁夫经验加权
			ps.setInt(++k, pc.getLevel()); // 等级
			ps.setInt(++k, pc.getHighLevel()); // 最高等级
			ps.setLong(++k, pc.getExp()); // 经验值
			ps.setInt(++k, pc.getBaseMaxHp()); // MaxHp

			// 修正 HP < 1
			int currentHp;
			// Stored HP has a floor of 1, so a character at 0 or -5 HP is written with 1.
			// loadCharacter applies the same floor when reading.
			if ((currentHp = pc.getCurrentHp()) < 1) {
				currentHp = 1;
			}
			ps.setInt(++k, currentHp); // CurrentHp

			ps.setInt(++k, pc.getBaseMaxMp()); // MaxMp
			ps.setInt(++k, pc.getCurrentMp()); // CurrentMp
			ps.setInt(++k, pc.getAc()); // Ac
			ps.setInt(++k, pc.getBaseStr()); // Str
			ps.setInt(++k, pc.getBaseCon()); // Con
			ps.setInt(++k, pc.getBaseDex()); // Dex
			ps.setInt(++k, pc.getBaseCha()); // Cha
			ps.setInt(++k, pc.getBaseInt()); // Intel.
			ps.setInt(++k, pc.getBaseWis()); // Wis

			ps.setInt(++k, pc.getCurrentWeapon()); // CurrentWeapon
			ps.setInt(++k, pc.getClassId()); // ClassId
			ps.setInt(++k, pc.get_sex()); // Sex
			ps.setInt(++k, pc.getType()); // Type
			ps.setInt(++k, pc.getHeading()); // Heading
			ps.setInt(++k, pc.getX()); // LocX
			ps.setInt(++k, pc.getY()); // LocY
			ps.setInt(++k, pc.getMapId()); // MapID

			ps.setInt(++k, pc.getTalentCount()); // 天赋点数
			ps.setInt(++k, pc.getTalent1()); // 天赋力量
			ps.setInt(++k, pc.getTalent2()); // 天赋听觉
			ps.setInt(++k, pc.getTalent3()); // 天赋爆击
			ps.setInt(++k, pc.getTalent4()); // 天赋历史
			ps.setInt(++k, pc.getTalent5()); // 天赋法术
			ps.setInt(++k, pc.getTalent6()); // 天赋敏捷
			ps.setInt(++k, pc.getTalent7()); // 天赋隐匿
			ps.setInt(++k, pc.getTalent8()); // 天赋技巧
			ps.setInt(++k, pc.getTalent9()); // 天赋恢复
			ps.setInt(++k, pc.getTalent10()); // 天赋圣言
			ps.setInt(++k, pc.getTalent11()); // 角色状态1
			ps.setInt(++k, pc.getTalent12()); // 角色状态2

			ps.setInt(++k, pc.get_food()); // Food
			ps.setInt(++k, pc.getLawful()); // Lawful
			ps.setString(++k, pc.getTitle()); // Title
			ps.setInt(++k, pc.getClanid()); // ClanID
			ps.setString(++k, pc.getClanname()); // ClanName
			ps.setInt(++k, pc.getClanRank()); // Clanrank
			ps.setInt(++k, pc.getBonusStats()); // BonusStats
			ps.setInt(++k, pc.getElixirStats()); // ElixirStats
			ps.setInt(++k, pc.getElfAttr()); // ElfAttr
			ps.setInt(++k, pc.get_PKcount()); // PKcount
			ps.setInt(++k, pc.getPkCountForElf()); // PkCountForElf
			ps.setInt(++k, pc.getExpRes()); // 经验珠数值
			ps.setInt(++k, pc.getPartnerId()); // 配偶ID

			// 修正存取权限大於等於20000的值
			int accessLevel;
			// Access levels of 20000 or more are written as 0, and smaller values are cast to
			// short. For example, 20000 is stored as 0 and 200 is stored as 200.
			if ((accessLevel = pc.getAccessLevel()) >= 20000) {
				accessLevel = 0;
			}
			ps.setShort(++k, (short) accessLevel); // 权限等级 GM

			ps.setInt(++k, pc.getOnlineStatus()); // OnlineStatus
			ps.setInt(++k, pc.getHomeTownId()); // AdenRank
			ps.setInt(++k, pc.getContribution()); // Contribution
			// Pay is always 0 when a character is created; storeCharacter binds no Pay value.
			ps.setInt(++k, 0); // Pay
			ps.setInt(++k, pc.getHellTime()); // HellTime

			ps.setBoolean(++k, pc.isBanned()); // Banned
			ps.setInt(++k, pc.getKarma()); // Karma
			ps.setTimestamp(++k, pc.getLastPk()); // LastPk
			ps.setTimestamp(++k, pc.getLastPkForElf()); // LastPkForElf
			ps.setTimestamp(++k, pc.getDeleteTime()); // 设置角色删除时间

			// 制作游戏日期
			final SimpleDateFormat form = new SimpleDateFormat(ConfigSkillIllusion.Andy(""));
			// The current time is formatted with a pattern from ConfigSkillIllusion.Andy. The text
			// from UpdateLocReading.Andy is then removed and the rest is parsed as an int. If the
			// rest is not an integer, parseInt throws NumberFormatException. That is not an
			// SQLException, so it leaves the method after finally runs.
			final String day = form.format(Long.valueOf(System.currentTimeMillis()));
			ps.setInt(++k, Integer.parseInt(day.replace(UpdateLocReading.Andy(""), ""))); // 创建游戏日期

			// The creation timestamp is the server clock at bind time, separate from the formatted
			// day value above.
			ps.setTimestamp(++k, new Timestamp(System.currentTimeMillis())); // 建立时间
			ps.setLong(++k, pc.getEinPoint()); // 点数
			ps.setLong(++k, pc.getEinCount()); // 次数
			ps.setString(++k, pc.getOtherName()); // 别名

			// 执行资料
			ps.execute();

		} catch (final SQLException e) {
			// A failed write is only logged, so the caller returns normally and cannot tell the
			// row was not stored.
			LOG.error(e.getLocalizedMessage(), e);

		} finally {
			// Runs on success and on failure: the statement is closed first, then the connection.
			SQLUtil.close(ps);
			SQLUtil.close(cn);
		}
	}

	/**
	 * 删除角色资料
	 */
	@Override
	public void deleteCharacter(final String accountName, final String charName)
			throws Exception {

		// 资料库
		Connection cn = null;
		// This single variable is reassigned for each statement prepared below.
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			cn = DatabaseFactory.get().getConnection();
			// The first query binds both account and character name. A row must come back before
			// anything is removed, which ties the deletion to the owning account.
			ps = cn.prepareStatement(ConfigSkillIllusion.Andy(""));
			ps.setString(1, accountName);
			ps.setString(2, charName);
			rs = ps.executeQuery();

			// A missing row throws RuntimeException rather than SQLException. The catch below
			// skips it, so it reaches the caller after finally closes the resources.
			if (!rs.next()) {
				throw new RuntimeException(UpdateLocReading.Andy(""));
			}

			// 取回装备OBJID
			final int objid = CharObjidTable.get().charObjid(charName);
			// The object id comes from CharObjidTable. Item removal through CharItemsReading runs
			// only for a non-zero id, and it happens before the character-name statements.
			if (objid != 0) {
				CharItemsReading.get().delUserItems(objid);
			}

			// 执行删除
			ps = cn.prepareStatement(ConfigSkillIllusion.Andy(""));
			ps.setString(1, charName);
			ps.execute();

			ps = cn.prepareStatement(UpdateLocReading.Andy(""));
			ps.setString(1, charName);
			ps.execute();

			ps = cn.prepareStatement(ConfigSkillIllusion.Andy(""));
			ps.setString(1, charName);
			ps.execute();

			ps = cn.prepareStatement(UpdateLocReading.Andy(""));
			ps.setString(1, charName);
			ps.execute();

			ps = cn.prepareStatement(ConfigSkillIllusion.Andy(""));
			ps.setString(1, charName);
			ps.execute();

			ps = cn.prepareStatement(UpdateLocReading.Andy(""));
			ps.setString(1, charName);
			ps.execute();

			ps = cn.prepareStatement(ConfigSkillIllusion.Andy(""));
			ps.setString(1, charName);
			ps.execute();

		} catch (final SQLException e) {
			// An SQLException from any of these statements is logged and swallowed. Statements
			// that already ran have executed, and the caller sees a normal return.
			LOG.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(ps);
			SQLUtil.close(cn);
		}

	}

	/**
	 * 取回角色资料
	 */
	@Override
	public L1PcInstance loadCharacter(final String charName) {

		// Stays null unless the main row is found and, for clan members, the clan row is found
		// too.
		L1PcInstance rtnPc = null;

		// 资料库
		Connection cn = null;
		PreparedStatement ps = null;
		PreparedStatement clanPs = null;
		ResultSet rs = null;

		try {
			cn = DatabaseFactory.get().getConnection();
			// Looks up the character by name only; no account check is made here.
			ps = cn.prepareStatement(UpdateLocReading.Andy(""));
			ps.setString(1, charName);
			rs = ps.executeQuery();

			// 无资料
			if (!rs.next()) {
				// No matching name returns null; finally still closes the result set, statement
				// and connection.
				return null;
			}

			// 实体化新角色
			rtnPc = new L1PcInstance();

			// 帐号
			final String account = rs.getString(ConfigSkillIllusion.Andy("")).toLowerCase();
			// The account name is lowercased on load, whatever case it was stored in.
			rtnPc.setAccountName(account);

			// 编号
			final int objid = rs.getInt(UpdateLocReading.Andy(""));
			// setId runs before the CharOtherReading lookup, so getOther receives an instance that
			// already carries the loaded id.
			rtnPc.setId(objid);
			// The show id is set to -1 on every load, not read from the row.
			rtnPc.set_showId(-1);

			// 建立 CharOther
			L1PcOther charOther;
			// If CharOtherReading has no entry, a new L1PcOther with this object id is attached.
			// Every loaded character therefore has a non-null other record.
			if ((charOther = CharOtherReading.get().getOther(rtnPc)) == null) {
				charOther = new L1PcOther();
				charOther.set_objid(objid);
			}
			rtnPc.set_other(charOther);

			// 中文名字
			rtnPc.setName(rs.getString(ConfigSkillIllusion.Andy("")));

			// 转生等级
			rtnPc.setTurnLevel(rs.getInt(UpdateLocReading.Andy("")));

			// 额外魔攻
			rtnPc.setOtherSp(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 基本魔攻
			rtnPc.setAddSp(rs.getInt(UpdateLocReading.Andy("")));

			// 额外魔防
			rtnPc.setOtherMr(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 抵抗全属性魔法
			rtnPc.setAddAllMr(rs.getInt(UpdateLocReading.Andy("")));

			// 物理攻击命中率
			rtnPc.setAddHitModifier(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 物理攻击伤害
			rtnPc.setAddDmgModifier(rs.getInt(UpdateLocReading.Andy("")));

			// 被物理攻击伤害
			rtnPc.setModifierDmg(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 物理攻击减伤
			rtnPc.setReductionDmg(rs.getInt(UpdateLocReading.Andy("")));

			// 魔法攻击伤害
			rtnPc.setMagicModifierDmg(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 魔法攻击减伤
			rtnPc.setMagicReductionDmg(rs.getInt(UpdateLocReading.Andy("")));

			// 封印戒指开启
			rtnPc.setRing_Set(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 额外双倍物理攻击
			rtnPc.setOtherDoubleDmg(rs.getInt(UpdateLocReading.Andy("")));

			// 额外双倍魔法攻击
			rtnPc.setOtherDoubleMagiDmg(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 额外双倍物理攻击被
			rtnPc.setOtherDoubleDmgHurt(rs.getInt(UpdateLocReading.Andy("")));

			// 额外双倍魔法攻击被
			rtnPc.setOtherDoubleMagiDmgHurt(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 额外漁夫经验加权
			rtnPc.setOtherExp(rs.getInt(UpdateLocReading.Andy("")));

			// 最高等级
			rtnPc.setHighLevel(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 经验值
			rtnPc.setExp(rs.getLong(UpdateLocReading.Andy("")));

			// MaxHp
			rtnPc.addBaseMaxHp(rs.getShort(ConfigSkillIllusion.Andy("")));

			// 修正 CurrentHp < 1
			int currentHp;
			// Current HP is read as a short with a floor of 1. Together with setDead(false) and
			// setStatus(0), a character saved at 0 HP loads alive with 1 HP.
			if ((currentHp = rs.getShort(UpdateLocReading.Andy("")))< 1) {
				currentHp = 1;
			}
			rtnPc.setDead(false);
			// The value goes in through the direct setter; max HP has already been added on the
			// line above.
			rtnPc.setCurrentHpDirect(currentHp);
			rtnPc.setStatus(0);

			// MaxMp
			rtnPc.addBaseMaxMp(rs.getShort(ConfigSkillIllusion.Andy("")));

			// CurrentMp
			rtnPc.setCurrentMpDirect(rs.getShort(UpdateLocReading.Andy("")));

			// Str
			rtnPc.addBaseStr(rs.getInt(ConfigSkillIllusion.Andy("")));

			// Con
			rtnPc.addBaseCon(rs.getInt(UpdateLocReading.Andy("")));

			// Dex
			rtnPc.addBaseDex(rs.getInt(ConfigSkillIllusion.Andy("")));

			// Cha
			rtnPc.addBaseCha(rs.getInt(UpdateLocReading.Andy("")));

			// Intel
			rtnPc.addBaseInt(rs.getInt(ConfigSkillIllusion.Andy("")));

			// Wis
			rtnPc.addBaseWis(rs.getInt(UpdateLocReading.Andy("")));

			// 现在的武器
			rtnPc.setCurrentWeapon(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 职业ID
			final int classId = rs.getInt(UpdateLocReading.Andy(""));
			// The class id also becomes the temporary and current graphic id, so any stored look
			// other than the class id is not restored.
			rtnPc.setClassId(classId);
			rtnPc.setTempCharGfx(classId);
			rtnPc.setGfxId(classId);

			// 性别
			rtnPc.set_sex(rs.getInt(ConfigSkillIllusion.Andy(""))); // psmale or psfemale

			// 未知的数值
			rtnPc.setType(rs.getInt(UpdateLocReading.Andy("")));

			// 方向
			int heading;
			// Headings above 7 are reset to 0, so a stored 9 loads as 0; only the upper bound is
			// checked.
			if ((heading = rs.getInt(ConfigSkillIllusion.Andy(""))) > 7) {
				heading = 0;
			}
			rtnPc.setHeading(heading);

			// 位置
			rtnPc.setX(rs.getInt(UpdateLocReading.Andy("")));

			// 位置
			rtnPc.setY(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 地图
			rtnPc.setMap(rs.getShort(UpdateLocReading.Andy(""))); // MapID

			// 天赋点数
			rtnPc.setTalentCount(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 天赋力量
			rtnPc.setTalent1(rs.getInt(UpdateLocReading.Andy("")));

			// 天赋听觉
			rtnPc.setTalent2(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 天赋爆击
			rtnPc.setTalent3(rs.getInt(UpdateLocReading.Andy("")));

			// 天赋历史
			rtnPc.setTalent4(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 天赋法术
			rtnPc.setTalent5(rs.getInt(UpdateLocReading.Andy("")));

			// 天赋敏捷
			rtnPc.setTalent6(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 天赋隐匿
			rtnPc.setTalent7(rs.getInt(UpdateLocReading.Andy("")));

			// 天赋技巧
			rtnPc.setTalent8(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 天赋恢复
			rtnPc.setTalent9(rs.getInt(UpdateLocReading.Andy("")));

			// 天赋圣言
			rtnPc.setTalent10(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 角色状态1
			rtnPc.setTalent11(rs.getInt(UpdateLocReading.Andy("")));

			// 角色状态2
			rtnPc.setTalent12(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 空腹
			rtnPc.set_food(rs.getInt(UpdateLocReading.Andy("")));

			// 正负
			rtnPc.setLawful(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 称号
			rtnPc.setTitle(rs.getString(UpdateLocReading.Andy("")));

			// 血盟ID
			rtnPc.setClanid(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 血盟名称
			rtnPc.setClanname(rs.getString(UpdateLocReading.Andy("")));

			// 血盟阶级
			rtnPc.setClanRank(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 属性
			rtnPc.setBonusStats(rs.getInt(UpdateLocReading.Andy("")));

			// 仙药
			rtnPc.setElixirStats(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 属性强化
			rtnPc.setElfAttr(rs.getInt(UpdateLocReading.Andy("")));

			// PKcount
			rtnPc.set_PKcount(rs.getInt(ConfigSkillIllusion.Andy("")));

			// PkCountForElf
			rtnPc.setPkCountForElf(rs.getInt(UpdateLocReading.Andy("")));

			// 经验珠数值
			rtnPc.setExpRes(rs.getInt(ConfigSkillIllusion.Andy(""))); 

			// 配偶ID
			rtnPc.setPartnerId(rs.getInt(UpdateLocReading.Andy("")));

			// 权限
			rtnPc.setAccessLevel(rs.getShort(ConfigSkillIllusion.Andy("")));

			// 权限
			if (rtnPc.getAccessLevel() >= 200) { // GM
				// Levels of 200 or more mark a GM. Exactly 100 marks a monitor, and any other
				// value sets neither flag, so 150 sets neither. storeCharacter writes 20000 and
				// above as 0.
				rtnPc.setGm(true);
				rtnPc.setMonitor(false);

			} else if (rtnPc.getAccessLevel() == 100) { // Gm Monitor
				rtnPc.setGm(false);
				rtnPc.setMonitor(true);

			} else {
				rtnPc.setGm(false);
				rtnPc.setMonitor(false);
			}

			// 上线状态
			rtnPc.setOnlineStatus(rs.getInt(UpdateLocReading.Andy("")));

			// 城镇ID
			rtnPc.setHomeTownId(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 贡献值
			rtnPc.setContribution(rs.getInt(UpdateLocReading.Andy("")));

			// 地狱值
			rtnPc.setHellTime(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 封印状态
			rtnPc.setBanned(rs.getBoolean(UpdateLocReading.Andy("")));

			// 友好状态
			rtnPc.setKarma(rs.getInt(ConfigSkillIllusion.Andy("")));

			// LastPk
			rtnPc.setLastPk(rs.getTimestamp(UpdateLocReading.Andy("")));

			// LastPkForElf
			rtnPc.setLastPkForElf(rs.getTimestamp(ConfigSkillIllusion.Andy(""))); 

			// 设置角色删除时间
			rtnPc.setDeleteTime(rs.getTimestamp(UpdateLocReading.Andy(""))); 

			// ##### 原始属性 #####
			// Str
			rtnPc.setOriginalStr(rs.getInt(ConfigSkillIllusion.Andy("")));

			// Con
			rtnPc.setOriginalCon(rs.getInt(UpdateLocReading.Andy("")));

			// Dex
			rtnPc.setOriginalDex(rs.getInt(ConfigSkillIllusion.Andy("")));

			// Cha
			rtnPc.setOriginalCha(rs.getInt(UpdateLocReading.Andy("")));

			// Intel
			rtnPc.setOriginalInt(rs.getInt(ConfigSkillIllusion.Andy("")));

			// Wis
			rtnPc.setOriginalWis(rs.getInt(UpdateLocReading.Andy("")));
			// ##### 原始属性 #####

			// 离开时间
			rtnPc.setEinLogoutTime(rs.getTimestamp(ConfigSkillIllusion.Andy(""))); 

			// 点数
			rtnPc.setEinPoint(rs.getInt(UpdateLocReading.Andy(""))); 

			// 次数
			rtnPc.setEinCount(rs.getInt(ConfigSkillIllusion.Andy("")));

			// 别名
			rtnPc.setOtherName(rs.getString(UpdateLocReading.Andy(""))); 

			// 刷新
			rtnPc.refresh();

			// 初始移动速度
			rtnPc.setMoveSpeed(0);
			// Both speed states start at 0 after refresh, whatever they were when the character
			// was saved.
			rtnPc.setBraveSpeed(0);

			// 初始隐身状态
			rtnPc.setGmInvis(false);

			// 血盟存在
			if (rtnPc.getClanid() > 0) {
				// Only characters with a positive clan id run this second query, which is keyed by
				// character id. If it returns no row, the whole load returns null even though the
				// character row exists.
				clanPs = cn.prepareStatement(ConfigSkillIllusion.Andy(""));
				// rs is reassigned to the clan result, so finally closes this result set rather
				// than the main one.
				clanPs.setInt(1, rtnPc.getId());
				rs = clanPs.executeQuery();

				// 设置所属血盟成员ID
				if (rs.next()) {
					// The member id and notes come from the clan row's columns, whose labels are
					// also given by the Andy calls.
					rtnPc.setClanMemberId(rs.getInt(UpdateLocReading.Andy("")));
					rtnPc.setClanMemberNotes(rs.getString(ConfigSkillIllusion.Andy("")));

				} else {
					// 无血盟成员资料
					return null;
				}
			}

		} catch (final SQLException e) {
			// Any SQLException during the load gives null, the same result as a missing character.
			LOG.error(e.getLocalizedMessage(), e);
			return null;

		} finally {
			// rs here is whichever result set was assigned last.
			SQLUtil.close(rs);
			SQLUtil.close(ps);
			SQLUtil.close(cn);
		}

		// Returned only after every field is set and the clan check has passed.
		return rtnPc;
	}

	/**
	 * 储存角色资料
	 */
	@Override
	public void storeCharacter(final L1PcInstance pc) {

		// 资料库
		Connection cn = null;
		PreparedStatement ps = null;

		try {

			// Same k indexing as createCharacter, but the order differs. Account, id and name are
			// not bound first, Pay is left out, a logout time is added, and the id comes last.
			int k = 0;
			cn = DatabaseFactory.get().getConnection();
			// The text comes from UpdateLocReading.Andy; the id bound at the end must match that
			// statement's final placeholder.
			ps = cn.prepareStatement(UpdateLocReading.Andy(""));

			ps.setInt(++k, pc.getTurnLevel()); // 转生等级 
			ps.setInt(++k, pc.getOtherSp()); // 额外魔法伤害
			ps.setInt(++k, pc.getAddSp()); // 基本魔法伤害
			ps.setInt(++k, pc.getOtherMr()); // 额外魔攻
			ps.setInt(++k, pc.getAddAllMr()); // 抵抗全属性魔法
			ps.setInt(++k, pc.getAddHitModifier()); // 物理攻击命中率
			ps.setInt(++k, pc.getAddDmgModifier()); // 物理攻击伤害
			ps.setInt(++k, pc.getModifierDmg()); // 被物理攻击伤害
			ps.setInt(++k, pc.getReductionDmg()); // 物理攻击减伤
			ps.setInt(++k, pc.getMagicModifierDmg()); // 魔法攻击伤害
			ps.setInt(++k, pc.getMagicReductionDmg()); // 魔法攻击减伤
			ps.setInt(++k, pc.getRing_Set()); // 封印戒指开启
			ps.setInt(++k, pc.getOtherDoubleDmg()); // 额外双倍物理攻击
			ps.setInt(++k, pc.getOtherDoubleMagiDmg()); // 额外双倍魔法攻击
			ps.setInt(++k, pc.getOtherDoubleDmgHurt()); // 额外双倍物理攻击被
			ps.setInt(++k, pc.getOtherDoubleMagiDmgHurt()); // 额外双倍魔法攻击被
			ps.setInt(++k, pc.getOtherExp()); // 额外漁夫经验加权
			ps.setInt(++k, pc.getLevel()); // 等级
			ps.setInt(++k, pc.getHighLevel()); // 最高等级
			ps.setLong(++k, pc.getExp()); // 经验值			
			ps.setInt(++k, pc.getBaseMaxHp()); // MaxHp			

			// 修正 HP < 1
			int currentHp;
			// Same HP floor as createCharacter and loadCharacter, so saved HP is never below 1.
			if ((currentHp = pc.getCurrentHp()) < 1) {
				currentHp = 1;
			}
			ps.setInt(++k, currentHp); // CurrentHp

			ps.setInt(++k, pc.getBaseMaxMp()); // MaxMp
			ps.setInt(++k, pc.getCurrentMp()); // CurrentMp
			ps.setInt(++k, pc.getAc()); // Ac
			ps.setInt(++k, pc.getBaseStr()); // Str
			ps.setInt(++k, pc.getBaseCon()); // Con
			ps.setInt(++k, pc.getBaseDex()); // Dex
			ps.setInt(++k, pc.getBaseCha()); // Cha
			ps.setInt(++k, pc.getBaseInt()); // Intel.
			ps.setInt(++k, pc.getBaseWis()); // Wis
			ps.setInt(++k, pc.getCurrentWeapon()); // CurrentWeapon
			ps.setInt(++k, pc.getClassId()); // ClassId
			ps.setInt(++k, pc.get_sex()); // Sex
			ps.setInt(++k, pc.getType()); // Type
			ps.setInt(++k, pc.getHeading()); // Heading
			ps.setInt(++k, pc.getX()); // LocX
			ps.setInt(++k, pc.getY()); // LocY
			ps.setInt(++k, pc.getMapId()); // MapID

			ps.setInt(++k, pc.getTalentCount()); // 天赋点数
			ps.setInt(++k, pc.getTalent1()); // 天赋力量
			ps.setInt(++k, pc.getTalent2()); // 天赋听觉
			ps.setInt(++k, pc.getTalent3()); // 天赋爆击
			ps.setInt(++k, pc.getTalent4()); // 天赋历史
			ps.setInt(++k, pc.getTalent5()); // 天赋法术
			ps.setInt(++k, pc.getTalent6()); // 天赋敏捷
			ps.setInt(++k, pc.getTalent7()); // 天赋隐匿
			ps.setInt(++k, pc.getTalent8()); // 天赋技巧
			ps.setInt(++k, pc.getTalent9()); // 天赋恢复
			ps.setInt(++k, pc.getTalent10()); // 天赋圣言
			ps.setInt(++k, pc.getTalent11()); // 角色状态1
			ps.setInt(++k, pc.getTalent12()); // 角色状态2

			ps.setInt(++k, pc.get_food()); // Food
			ps.setInt(++k, pc.getLawful()); // Lawful
			ps.setString(++k, pc.getTitle()); // Title
			ps.setInt(++k, pc.getClanid()); // ClanID
			ps.setString(++k, pc.getClanname()); // ClanName
			ps.setInt(++k, pc.getClanRank()); // Clanrank
			ps.setInt(++k, pc.getBonusStats()); // BonusStats
			ps.setInt(++k, pc.getElixirStats()); // ElixirStats
			ps.setInt(++k, pc.getElfAttr()); // ElfAttr
			ps.setInt(++k, pc.get_PKcount()); // PKcount
			ps.setInt(++k, pc.getPkCountForElf()); // PkCountForElf
			ps.setInt(++k, pc.getExpRes()); // 经验珠数值
			ps.setInt(++k, pc.getPartnerId()); // 配偶ID

			// 修正存取权限大於等於20000的值
			int accessLevel;
			// Access levels of 20000 and above are saved as 0 here too, so loadCharacter sees
			// neither GM nor monitor for them.
			if ((accessLevel = pc.getAccessLevel()) >= 20000) {
				accessLevel = 0;
			}
			ps.setShort(++k, (short) accessLevel); // 权限等级 GM

			ps.setInt(++k, pc.getOnlineStatus()); // OnlineStatus
			ps.setInt(++k, pc.getHomeTownId()); // AdenRank
			ps.setInt(++k, pc.getContribution()); // Contribution
			ps.setInt(++k, pc.getHellTime()); // HellTime
			ps.setBoolean(++k, pc.isBanned()); // Banned
			ps.setInt(++k, pc.getKarma()); // Karma
			ps.setTimestamp(++k, pc.getLastPk()); // LastPk
			ps.setTimestamp(++k, pc.getLastPkForElf()); // LastPkForElf
			ps.setTimestamp(++k, pc.getDeleteTime()); // 设置角色删除时间

			// The logout time is the server clock at save time; loadCharacter reads it back
			// through setEinLogoutTime.
			ps.setTimestamp(++k, new Timestamp(System.currentTimeMillis())); // 离开时间

			ps.setLong(++k, pc.getEinPoint()); // 点数
			ps.setLong(++k, pc.getEinCount()); // 次数
			ps.setString(++k, pc.getOtherName()); // 别名
			// The character id is the last parameter, so it selects which row the values above are
			// written to.
			ps.setInt(++k, pc.getId()); // 编号

			// 执行资料
			ps.execute();

		} catch (final SQLException e) {
			// As in createCharacter, a failed save is only logged; the in-memory character keeps
			// its values while the stored row may be unchanged.
			LOG.error(e.getLocalizedMessage(), e);

		} finally {
			// Closes the statement and then the connection on both the success and failure paths.
			SQLUtil.close(ps);
			SQLUtil.close(cn);
		}
	}
}
