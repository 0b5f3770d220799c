/*
 * Builds paged dialogs for a GM over online players, wish NPCs (L1DeInstance) and banned IP/name
 * entries, and routes dialog clicks to actions on a chosen row or on the wish NPC the GM is
 * talking to. Either constructor registers the instance on the player through
 * get_other().set_gmHtml and resets the shared page to zero. The list constructor copies the world
 * into TreeMaps keyed 0..n-1 once, and nothing here refreshes them. action() parses a click id and
 * calls showPage for paging, applyAction for the row at page*10+num, or action_to_de for wish NPC
 * commands. The page stored on the player is the state that showPage writes and applyAction reads.
 */
package com.alvito.server.command;

import com.alvito.commons.system.LanSecurityManager;
import com.alvito.echo.PacketWc;
import com.alvito.server.datatables.DeGlobalChatTable;
import com.alvito.server.datatables.DollPowerTable;
import com.alvito.server.datatables.NpcTable;
import com.alvito.server.datatables.lock.IpReading;
import com.alvito.server.model.Instance.L1DeInstance;
import com.alvito.server.model.Instance.L1DollInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.Instance.L1SummonInstance;
import com.alvito.server.model.L1Location;
import com.alvito.server.model.L1Object;
import com.alvito.server.model.L1PolyMorph;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.serverpackets.S_ChangeHeading;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_DoActionGFX;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.templates.L1Doll;
import com.alvito.server.templates.L1Npc;
import com.alvito.server.update.AutoUpdateClient;
import com.alvito.server.world.World;
import com.alvito.server.world.WorldNpc;

import java.util.Iterator;
import java.util.Random;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One instance per open dialog, reached again through the player's other data when the next click
 * arrives.
 */
public class GmHtml {

	private static final Log log = LogFactory.getLog(GmHtml.class);

	// 亂數物件
	private static final Random random = new Random();

	private TreeMap macBans;

	// 在線玩家資料
	private TreeMap players;

	// 許願NPC資料
	private TreeMap deNpcs;

	// 封鎖IP及名稱資料
	private TreeMap bannedEntries;

	/**
	 * The GM who owns the dialog; every reply packet goes here, and the current page is kept on
	 * its other data.
	 */
	private final L1PcInstance player;

	/**
	 * Online count taken at construction; printed at the head of list types 0 and 1 even when the
	 * rows are wish NPCs.
	 */
	private int playerCount;

	/**
	 * Selects which map showPage and applyAction use: 0 players, 1 wish NPCs, 2 banned IPs and
	 * names, 3 macBans; stays 0 with the single-argument constructor.
	 */
	private int listType = 0;

	/**
	 * Builds no lists and leaves every map null; this instance serves the wish NPC paths
	 * action_to_de and show.
	 */
	public GmHtml(final L1PcInstance pc) {
		this.player = pc;
		this.player.get_other().set_page(0);
		this.player.get_other().set_gmHtml(this);
	}

	/**
	 * 許願NPC動作處理清單
	 * @param action
	 */
	public void action_to_de(final int action) {
		// Acts on the wish NPC from get_outChat and does nothing when there is none. Fishing,
		// shop, chat and delete actions finish inside the switch, other known actions only choose
		// a value for the shared tail below, and unknown numbers choose nothing.
		try {
			L1DeInstance de = null;

			// 取回玩家所點擊處理的許願NPC
			if ((de = this.player.get_outChat()) == null) {
				return;
			}

			// 封包處理值
			int npcId = -1;
			// -1 marks "not chosen" for these four; speed uses 0 instead, and the tail tests
			// speed, heading, poly, npcId, then doll, so only the first one set takes effect.
			int count = -1;
			int doll = -1;
			int heading = -1;
			int poly = -1;
			int speed = 0;
			final int[] swordPoly = {};

			// 模式1~9限定職業
			if ((action >= 1) && (action <= 9)) {
				// Actions 1–9 are allowed only when the NPC class id is 734 or 1186; otherwise
				// message 166, prefixed with the NPC name, is sent and nothing changes.
				switch (de.getClassId()) {
					case 734:
						break;
					case 1186:
						break;
					default:
						this.player.sendPackets(new S_ServerMessage(166, de.getNameId() + PacketWc.decode("")));
						return;
				}
			}

			// 模式10~17限定職業
			if ((action >= 10) && (action <= 17)) {
				// Actions 10–17 likewise need class id 37 or 138.
				switch (de.getClassId()) {
					case 37:
						break;
					case 138:
						break;
					default:
						this.player.sendPackets(new S_ServerMessage(166, de.getNameId() + AutoUpdateClient.decode("")));
						return;
				}
			}

			// 命令解析
			switch (action) {
				// 召喚(模式1)
				case 1:
					doll = -1;
					npcId = 81239;
					count = 1;
					break;

				// 召喚(模式2)
				case 2:
					doll = -1;
					npcId = 81240;
					count = 1;
					break;

				// 召喚(最多3隻)(模式3)
				case 3:
					doll = -1;

					npcId = 81228;
					// nextInt(3) yields 0–2, so one to three summons are made; the same holds for
					// modes 4, 5, 7, 8 and 9.
					count = random.nextInt(3) + 1;

					break;

				// 召喚(最多3隻)(模式4)
				case 4:
					doll = -1;
					npcId = 81231;
					count = random.nextInt(3) + 1;
					break;

				// 召喚(最多3隻)(模式5)
				case 5:
					doll = -1;
					npcId = 81236;
					count = random.nextInt(3) + 1;
					break;

				// 召喚(模式6)
				case 6:
					doll = -1;
					npcId = 81238;
					count = 1;

					break;

				// 召喚(最多3隻)(模式7)
				case 7:
					doll = -1;
					npcId = 81227;
					count = random.nextInt(3) + 1;

					break;

				// 召喚(最多3隻)(模式8)
				case 8:
					doll = -1;
					npcId = 81226;
					count = random.nextInt(3) + 1;

					break;

				// 召喚(最多3隻)(模式9)
				case 9:
					doll = -1;
					npcId = 81237;
					count = random.nextInt(3) + 1;

					break;

				// 招喚(模式10)
				case 10:
					doll = -1;
					npcId = 81053;
					count = 1;
					break;

				// 招喚(模式11)
				case 11:
					doll = -1;
					npcId = 81050;
					count = 1;
					break;

				// 招喚(模式12)
				case 12:
					doll = -1;
					npcId = 81051;
					count = 1;
					break;

				// 招喚(模式13)
				case 13:
					doll = -1;
					npcId = 81052;
					count = 1;
					break;

				// 招喚(模式14)
				case 14:
					doll = -1;
					npcId = 45306;
					count = 1;
					break;

				// 招喚(模式15)
				case 15:
					doll = -1;
					npcId = 45303;
					count = 1;
					break;

				// 招喚(模式16)
				case 16:
					doll = -1;
					npcId = 45304;
					count = 1;
					break;

				// 招喚(模式17)
				case 17:
					doll = -1;
					npcId = 45305;
					count = 1;
					break;

				// 招喚魔法娃娃(隨機)(模式23)
				case 23:
					// Picks one key of the doll power map with equal chance; an empty map makes
					// nextInt(0) throw, which the outer catch only logs.
					final Object[] dollKeys = DollPowerTable.get().map().keySet().toArray();
					doll = (Integer) dollKeys[random.nextInt(dollKeys.length)];
					break;

				// 開始釣魚(模式24)
				case 24:

				// 釣魚AI(模式32)
				case 32:
					// 開店模式，無法執行本命令
					if (de.isShop()) {
						this.player.sendPackets(new S_ServerMessage(166, de.getNameId() + PacketWc.decode("")));
						return;
					}

					// 釣魚模式，無法執行本命令
					if (de.isFishing()) {
						this.player.sendPackets(new S_ServerMessage(166, de.getNameId() + AutoUpdateClient.decode("")));
						return;
					}

					// 開始釣魚組件
					if (action == 24) {
						de.start_fishing();
					}
					// 開始釣魚AI
					else if (action == 32) {
						de.start_fishingAI();
					}
					return;

				// 開始開店(模式25)
				case 25:
					// A shop can start only on map ids 340, 350, 360 or 370, and not twice.
					switch (de.getMapId()) {
						case 340:
						case 350:
						case 360:
						case 370:
							break;
						default:
							this.player.sendPackets(new S_ServerMessage(166, de.getNameId() + AutoUpdateClient.decode("")));
							return;
					}

					// 開店模式，無法執行本命令
					if (de.isShop()) {
						this.player.sendPackets(new S_ServerMessage(166, de.getNameId() + PacketWc.decode("")));
						return;
					}
					de.start_shop();
					return;

				// 結束開店(模式26)
				case 26:
					// 釣魚模式，無法執行本命令
					if (de.isFishing()) {
						this.player.sendPackets(new S_ServerMessage(166, de.getNameId() + PacketWc.decode("")));
						return;
					}

					// 不是開店模式，無法執行本命令
					if (!de.isShop()) {
						this.player.sendPackets(new S_ServerMessage(166, de.getNameId() + AutoUpdateClient.decode("")));
						return;
					}
					de.stop_shop();
					return;

				// 結束釣魚(模式33)
				case 33:
					// 開店模式，無法執行本命令
					if (de.isShop()) {
						this.player.sendPackets(new S_ServerMessage(166, de.getNameId() + PacketWc.decode("")));
						return;
					}

					// 不是釣魚模式，無法執行本命令
					if (!de.isFishing()) {
						this.player.sendPackets(new S_ServerMessage(166, de.getNameId() + AutoUpdateClient.decode("")));
						return;
					}
					de.stop_fishing();
					return;

				// 移動
				case 34:
					// Only a flag; the tail moves the NPC one step in its current heading.
					speed = 1;
					break;

				// 變更面向(模式35~42)
				case 35:
					// Actions 35–41 give headings 1–7 and 42 gives 0, e.g. 38 gives heading 4.
					heading = 1;
					break;

				case 36:
					heading = 2;
					break;

				case 37:
					heading = 3;
					break;

				case 38:
					heading = 4;
					break;

				case 39:
					heading = 5;
					break;

				case 40:
					heading = 6;
					break;

				case 41:
					heading = 7;
					break;

				case 42:
					heading = 0;
					break;
				/**
				 * 自動對話模式
				 */
				case 28:
				case 27:
					// 27 and 28 both start auto chat with a line from DeGlobalChatTable; the
					// action number is passed on so the NPC keeps which of the two was chosen, and
					// a second start is refused while a chat is set.
					if (de.get_chat() != null) {
						this.player.sendPackets(new S_ServerMessage(166, de.getNameId() + PacketWc.decode("")));
						return;
					}
					final String chatName = DeGlobalChatTable.get().getChat();
					de.set_chat(chatName, action);
					return;

				/**
				 * 結束自動對話模式
				 */
				case 43:
					// Clearing the chat sets it to null with mode 0 and is refused when no chat is
					// set.
					if (de.get_chat() == null) {
						this.player.sendPackets(new S_ServerMessage(166, de.getNameId() + AutoUpdateClient.decode("")));
						return;
					}
					de.set_chat(null, 0);
					return;
				/** 刪除許願NPC */
				case 30: {
					// Deletes the NPC and closes the GM's dialog, since its menu no longer has a
					// target.
					de.deleteMe();
					// 移除對話窗
					this.player.sendPackets(new S_CloseList(this.player.getId()));
					return;
				}
				/**
				 * 刪除許願NPC(附帶特效)
				 */
				case 29: {
					// The sound 169 is broadcast before deleteMe, while the NPC is still in the
					// world to send it.
					de.broadcastPacketAll(new S_SkillSound(de.getId(), 169));
					de.deleteMe();
					// 移除對話窗
					this.player.sendPackets(new S_CloseList(this.player.getId()));
					return;
				}
				/** 變身模式 */
				case 31:
					poly = random.nextInt(swordPoly.length);
					poly = swordPoly[poly];
					break;
				default:
					break;
			}

			// 開店模式，無法執行本命令
			if (de.isShop()) {
				this.player.sendPackets(new S_ServerMessage(166, de.getNameId() + PacketWc.decode("")));
				return;
			}

			// 釣魚模式，無法執行本命令
			if (de.isFishing()) {
				this.player.sendPackets(new S_ServerMessage(166, de.getNameId() + AutoUpdateClient.decode("")));
				return;
			}

			if (speed != 0) {
				// Moves one tile along the present heading, then setNpcSpeed.
				de.getMove().setDirectionMove(de.getHeading());
				de.setNpcSpeed();
				return;
			}
			if (heading != -1) {
				de.setHeading(heading);
				// broadcastPacketX8 sends the new heading to players around the NPC.
				de.broadcastPacketX8(new S_ChangeHeading(de));
				return;
			} else if (poly != -1) {
				// 變更外型
				L1PolyMorph.doPoly(de, poly, 300, 1);
				return;
			}

			if (npcId != -1) {
				// 已有寵物，無法執行本命令
				if (!de.getPetList().isEmpty()) {
					this.player.sendPackets(new S_ServerMessage(166, de.getNameId() + PacketWc.decode("")));
					return;
				}

				// 建立範本物件
				L1Npc npcTemp = null;
				// With no template for npcId, no summon is made but action graphic 19 is still
				// broadcast.
				if ((npcTemp = NpcTable.get().getTemplate(npcId)) != null) {
					L1SummonInstance summon = null;
					for (int i = 0; i < count; i++) {
						// Each summon is built with the wish NPC as master, then given pet status
						// 1 and move speed 1.
						summon = new L1SummonInstance(npcTemp, de);
						summon.set_currentPetStatus(1);
						summon.setMoveSpeed(1);
					}
				}
				de.broadcastPacketX8(new S_DoActionGFX(de.getId(), 19));
				return;
			} else if (doll != -1) {
				// 已有魔法娃娃，無法執行本命令
				if (!de.getDolls().isEmpty()) {
					this.player.sendPackets(new S_ServerMessage(166, de.getNameId() + AutoUpdateClient.decode("")));
					return;
				}

				// 建立範本物件
				L1Npc npcTemp = null;
				// Template 71082 is the body for every doll; its power type comes from
				// DollPowerTable by the chosen key.
				if ((npcTemp = NpcTable.get().getTemplate(71082)) != null) {
					final L1Doll type = DollPowerTable.get().get_type(doll);
					final L1DollInstance ndi = new L1DollInstance(npcTemp, de, type);
					// 設定移動速度
					ndi.setNpcMoveSpeed();
					return;
				}
				return;
			}
		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	public void action(final String htmlid) {
		// Two exact ids step the stored page down or up and let showPage bring it back in range.
		// Prefixed ids parse the text after the first character as a row number for applyAction
		// modes 1–4, and the last prefix parses from the third character as a wish NPC action. The
		// first matching branch wins, and a non-numeric suffix throws NumberFormatException, which
		// is logged.
		try {
			if (htmlid.equals(PacketWc.decode(""))) {
				int page = this.player.get_other().get_page();
				page--;
				showPage(page);
			} else if (htmlid.equals(AutoUpdateClient.decode(""))) {
				int page = this.player.get_other().get_page();
				page++;
				showPage(page);
			} else if (htmlid.startsWith(PacketWc.decode(""))) {
				final int num = Integer.parseInt(htmlid.substring(1));
				applyAction(1, num);
			} else if (htmlid.startsWith(AutoUpdateClient.decode(""))) {
				final int num = Integer.parseInt(htmlid.substring(1));
				applyAction(2, num);
			} else if (htmlid.startsWith(PacketWc.decode(""))) {
				final int num = Integer.parseInt(htmlid.substring(1));
				applyAction(3, num);
			} else if (htmlid.startsWith(AutoUpdateClient.decode(""))) {
				final int num = Integer.parseInt(htmlid.substring(1));
				applyAction(4, num);
			}
			// 動作清單
			else if (htmlid.startsWith(PacketWc.decode(""))) {
				final int action = Integer.parseInt(htmlid.substring(2));
				action_to_de(action);
			}
		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	public void show(final L1DeInstance de_tmp) {
		L1DeInstance de = null;
		// Sends the info dialog only when the GM has a current wish NPC.
		if ((de = this.player.get_outChat()) != null) {
			final String[] type = { AutoUpdateClient.decode(""), PacketWc.decode(""),
					AutoUpdateClient.decode(""), PacketWc.decode(""),
					AutoUpdateClient.decode(""), PacketWc.decode(""),
					AutoUpdateClient.decode("") };
			final String[] sex = { PacketWc.decode(""), AutoUpdateClient.decode("") };
			// Fields are name id, a type label indexed by get_type (0–6), a sex label indexed by
			// get_sex (0–1), and level; an index outside these throws, and with no try here the
			// exception goes to the caller.
			final String[] data = { de.getNameId(), type[de.get_deName()
					.get_type()],
					sex[de.get_deName().get_sex()],
					String.valueOf(de.getLevel()) };
			this.player.sendPackets(new S_NPCTalkReturn(this.player.getId(),
					PacketWc.decode(""), data));
		}
	}

	/*** 傳回在線資料
	 * @param pc
	 * @param type
	 */
	public GmHtml(final L1PcInstance pc, final int type) {
		// Takes one snapshot of players, wish NPCs and banned entries; later world changes are not
		// seen by this dialog.
		this.player = pc;
		this.player.get_other().set_page(0);
		this.player.get_other().set_gmHtml(this);
		// Read separately from the players map, so the header count and the row count can differ
		// if players join or leave between the two reads.
		this.playerCount = World.get().getAllPlayers().size();
		this.deNpcs = new TreeMap();
		this.players = new TreeMap();
		this.bannedEntries = new TreeMap();
		this.macBans = new TreeMap();

		this.listType = type;

		// deNpcs查詢
		int index_npc = 0;
		// Only L1DeInstance NPCs get keys, numbered 0.. in WorldNpc order; TreeMap keeps that
		// order, so showPage rows match applyAction's index.
		for (final L1NpcInstance npc : WorldNpc.get().all()) {
			if (npc instanceof L1DeInstance) {
				final L1DeInstance deNpc = (L1DeInstance) npc;
				this.deNpcs.put(new Integer(index_npc++), deNpc);
			}
		}

		// players查詢
		int index_player = 0;
		for (final Iterator<L1PcInstance> iterator = World.get()
				.getAllPlayers().iterator(); iterator
						.hasNext();) {
			final L1PcInstance target = iterator.next();
			this.players.put(new Integer(index_player++), target);
		}

		// bannedEntries查詢(IP與名稱共用同一組索引)
		int index_banIp = 0;
		// IPs take keys 0..k-1 and names go on from k in one index space, e.g. 3 IPs and 2 names
		// give keys 0–2 and 3–4.
		for (final Iterator<String> iterator = LanSecurityManager.BANIPMAP.keySet()
				.iterator(); iterator.hasNext();) {
			final String IP_tmp = iterator.next();
			this.bannedEntries.put(new Integer(index_banIp++), IP_tmp);
		}

		// bannedEntries查詢
		for (final Iterator<String> iterator = LanSecurityManager.BANNAMEMAP.keySet()
				.iterator(); iterator.hasNext();) {
			final String NAME_tmp = iterator.next();
			this.bannedEntries.put(new Integer(index_banIp++), NAME_tmp);
		}
	}

	/**
	 * Renders one page of ten rows for listType into a StringBuilder, stores the page actually
	 * shown, and picks the reply packet.
	 */
	private void showPage(int nowPage) {
		try {
			// 總頁數
			int mapPage = 0;
			final StringBuilder sb = new StringBuilder();

			// —— ——傳回在線資料 Start—— ——
			if (this.listType == 0) {
				// size/10 is taken before the clamp, so a page equal to it passes; e.g. with 25
				// players page 3 is reset to 0, page 2 stays, and 25%10 then lifts the page total
				// to 3.
				mapPage = this.players.size() / 10;

				if ((nowPage > mapPage) || (nowPage < 0)) {
					nowPage = 0;
				}

				if (((this.players.size()) % 10) != 0) {
					mapPage += 1;
				}

				// 目前頁數
				this.player.get_other().set_page(nowPage);

				// Every key is walked with counter c2, and only rows s1..s1+9 are added, e.g. page
				// 2 gives rows 20–29.
				final int s1 = nowPage * 10;

				// 在線人數顯示
				final String on_line = String.valueOf(this.playerCount);
				// Lists 0 and 1 begin with the online count; lists 2 and 3 have no header.
				sb.append(on_line + "");

				int c2 = 0;
				for (final Iterator<Integer> iterator = this.players.keySet()
						.iterator(); iterator
								.hasNext();) {
					final Integer key = iterator.next();
					if ((c2 >= s1) && (c2 < (s1 + 10))) {
						final L1PcInstance temp = (L1PcInstance) this.players
								.get(key);
						if (temp != null) {
							// 角色名稱 / 帳號 / 等級
							sb.append(temp.getName() + AutoUpdateClient.decode("")
									+ temp.getAccountName() + PacketWc.decode("")
									+ temp.getLevel() + "");
						}
					}
					c2++;
				}
			}

			// —— ——傳回許願NPC資料 Start—— ——
			else if (this.listType == 1) {
				mapPage = this.deNpcs.size() / 10;

				if ((nowPage > mapPage) || (nowPage < 0)) {
					nowPage = 0;
				}

				if (((this.deNpcs.size()) % 10) != 0) {
					mapPage += 1;
				}

				// 目前頁數
				this.player.get_other().set_page(nowPage);

				final int s1 = nowPage * 10;

				// 在線人數顯示
				final String on_line = String.valueOf(this.playerCount);
				sb.append(on_line + "");

				int c2 = 0;
				for (final Iterator<Integer> iterator = this.deNpcs.keySet()
						.iterator(); iterator
								.hasNext();) {
					final Integer key = iterator.next();
					if ((c2 >= s1) && (c2 < (s1 + 10))) {
						final L1DeInstance temp = (L1DeInstance) this.deNpcs
								.get(key);
						if (temp != null) {
							// 名稱 / 等級
							sb.append(temp.getNameId() + AutoUpdateClient.decode("") + temp.getLevel()
									+ "");
						}
					}
					c2++;
				}
			}

			// —— ——傳回封鎖IP名稱資料 Start—— ——
			else if (this.listType == 2) {
				// Same paging over the shared IP-and-name index.
				mapPage = this.bannedEntries.size() / 10;

				if ((nowPage > mapPage) || (nowPage < 0)) {
					nowPage = 0;
				}

				if (((this.bannedEntries.size()) % 10) != 0) {
					mapPage += 1;
				}

				// 目前頁數
				this.player.get_other().set_page(nowPage);

				final int s1 = nowPage * 10;

				int c2 = 0;
				for (final Iterator<Integer> iterator = this.bannedEntries.keySet()
						.iterator(); iterator
								.hasNext();) {
					final Integer key = iterator.next();
					if ((c2 >= s1) && (c2 < (s1 + 10))) {
						final String temp = (String) this.bannedEntries.get(key);
						if (temp != null) {
							// 封鎖項目
							sb.append(temp + "");
						}
					}
					c2++;
				}
			}

			// —— ——傳回封鎖MAC資料 Start—— ——
			else if (this.listType == 3) {
				// Same paging over macBans.
				mapPage = this.macBans.size() / 10;

				if ((nowPage > mapPage) || (nowPage < 0)) {
					nowPage = 0;
				}

				if (((this.macBans.size()) % 10) != 0) {
					mapPage += 1;
				}

				// 目前頁數
				this.player.get_other().set_page(nowPage);

				final int s1 = nowPage * 10;

				int c2 = 0;
				for (final Iterator<Integer> iterator = this.macBans.keySet()
						.iterator(); iterator
								.hasNext();) {
					final Integer key = iterator.next();
					if ((c2 >= s1) && (c2 < (s1 + 10))) {
						final String temp = (String) this.macBans.get(key);
						if (temp != null) {
							// 封鎖項目
							sb.append(temp + "");
						}
					}
					c2++;
				}
			}

			// —— ——傳回資料 Start—— ——
			if (mapPage >= (nowPage + 1)) {
				final String data[] = sb.toString().split("");
				// One less than the number of pieces; lists 0 and 1 add it to the dialog id and
				// send only when it is above zero.
				final int count = data.length - 1;

				// Lists 2 and 3 use fixed dialog ids and are sent even when the page adds no rows.
				if (this.listType == 2) {
					this.player.sendPackets(new S_NPCTalkReturn(this.player.getId(),
							PacketWc.decode(""), data));
				} else if (this.listType == 3) {
					this.player.sendPackets(new S_NPCTalkReturn(this.player.getId(),
							AutoUpdateClient.decode(""), data));
				} else {
					if (count > 0) {
						this.player.sendPackets(new S_NPCTalkReturn(this.player
								.getId(), PacketWc.decode("") + count, data));
					}
				}
			} else {
				this.player.sendPackets(new S_ServerMessage(AutoUpdateClient.decode("")));
			}
		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	public void show() {
		// Opens the first page; call it on a list-constructor instance, whose maps are filled.
		showPage(0);
	}

	/**
	 * 動作處理清單
	 * @param mode
	 * @param num
	 */
	private void applyAction(final int mode, final int num) {

		try {
			// The row key is page*10 + num, e.g. page 2 and num 3 give 23; a key with no entry
			// yields null, and the next call throws NullPointerException, which is caught and
			// logged.
			int page = this.player.get_other().get_page();

			if (page > 0) {
				page *= 10;
			}

			final int index = page + num;
			boolean deleteNpc = false;

			if (listType == 0) { // —— ——在線查詢指令 Start—— ——
				switch (mode) {
					// 踢除模式
					case 1:
						// The kick goes through the live player found by name, so a target who has
						// already left gets only the notice to the GM.
						final L1PcInstance target = (L1PcInstance) this.players.get(index);

						this.player.sendPackets(new S_ServerMessage(target.getName() + PacketWc.decode("")));
						L1PcInstance c = null;
						if ((c = World.get().getPlayer(target.getName())) != null) {
							c.getNetConnection().kick();
						}
						break;

					// IP無法登入模式
					case 2:
						final L1PcInstance target_ip = (L1PcInstance) this.players.get(index);

						// The account name is added to IpReading before the kick, so it is
						// recorded even if the target is offline.
						IpReading.get().add(target_ip.getAccountName(), AutoUpdateClient.decode(""));

						this.player.sendPackets(new S_ServerMessage(target_ip.getName() + PacketWc.decode("")));
						L1PcInstance c_ip = null;
						if ((c_ip = World.get().getPlayer(target_ip.getName())) != null) {
							c_ip.getNetConnection().kick();
						}
						break;
					// MAC無法登入模式
					case 3:
						final L1PcInstance target_Mac = (L1PcInstance) this.players.get(index);

						L1PcInstance c_Mac = null;
						if ((c_Mac = World.get().getPlayer(target_Mac.getName())) != null) {
							// For an online target the connection's MAC is added only when known,
							// but the kick happens either way.
							final StringBuilder macAtt = c_Mac.getNetConnection().getMac();

							if (macAtt != null) {
								IpReading.get().add(macAtt.toString(), AutoUpdateClient.decode(""));
								this.player.sendPackets(new S_ServerMessage(c_Mac.getName()
										+ PacketWc.decode("")));
							}
							c_Mac.getNetConnection().kick();
						} else { // 目標不在線上，改以帳號加入封鎖
							// An offline target has no connection to read, so the account name is
							// added instead.
							IpReading.get().add(target_Mac.getAccountName(), AutoUpdateClient.decode(""));
							this.player.sendPackets(new S_ServerMessage(target_Mac.getName()
									+ PacketWc.decode("")));
						}
						break;

					// 傳送至該目標畫面
					case 4:
						final L1PcInstance target_up = (L1PcInstance) this.players.get(index);

						L1PcInstance c_up = null;
						if ((c_up = World.get().getPlayer(target_up.getName())) != null) {
							// The GM lands at a point from L1Location.randomLocation near the
							// target on the target's map, keeping the GM's own heading.
							final L1Location newLocation = L1Location.randomLocation(c_up
									.getLocation(), 1, 2, false);
							L1Teleport.teleport(this.player, newLocation.getX(), newLocation
									.getY(), c_up.getMapId(), this.player.getHeading(), false);
							this.player.sendPackets(new S_ServerMessage(AutoUpdateClient.decode("") + c_up.getName()));
						} else {
							// Message 73 with the name when the target is no longer online.
							this.player.sendPackets(new S_ServerMessage(73, target_up.getName()));
						}
						break;
					default:
						break;
				}
			} else if (listType == 1) { // —— ——許願NPC查詢指令 Start—— ——
				switch (mode) {
					case 1:
						// Modes 1–3 only mark the row for deletion, which the shared step after
						// this switch does.
						deleteNpc = true;
						break;
					case 2:
						deleteNpc = true;
						break;
					case 3:
						deleteNpc = true;
						break;
					case 4:
						final L1DeInstance targetNpc = (L1DeInstance) this.deNpcs
								.get(index);
						// Looked up again by id so a wish NPC removed since the snapshot is not
						// used as a teleport target.
						final L1Object findObject = World.get().findObject(targetNpc
								.getId());
						if (findObject != null) {
							final L1Location newLocation = L1Location.randomLocation(
									targetNpc.getLocation(), 1, 2, false);
							L1Teleport.teleport(this.player, newLocation.getX(), newLocation
									.getY(), targetNpc.getMapId(), this.player.getHeading(),
									false);
							this.player
									.sendPackets(new S_ServerMessage(PacketWc.decode("") + targetNpc.getName()));
						} else {
							this.player.sendPackets(new S_ServerMessage(AutoUpdateClient.decode("")
									+ targetNpc.getName()));
						}
						break;
					default:
						break;
				}
			} else if (listType == 2) { // —— ——封鎖IP位置查詢指令 Start—— ——
				switch (mode) {
					case 1:
						// Removes the entry from IpReading by its string, whether it came from the
						// IP map or the name map; other modes, and every mode of list 3, do
						// nothing.
						final String target = (String) this.bannedEntries.get(index);

						IpReading.get().remove(target);

						this.player.sendPackets(new S_ServerMessage(PacketWc.decode("") + target));
						break;
					default:
						break;
				}
			}

			if (deleteNpc) {
				final L1DeInstance targetNpc = (L1DeInstance) this.deNpcs.get(index);

				// Deletes only if the world still holds the NPC's id; otherwise only a message
				// with the name is sent.
				final L1Object findObject = World.get().findObject(targetNpc.getId());
				if (findObject != null) {
					targetNpc.deleteMe();
					this.player.sendPackets(new S_ServerMessage(AutoUpdateClient.decode("") + targetNpc.getName()));
				} else {
					this.player.sendPackets(new S_ServerMessage(PacketWc.decode("") + targetNpc.getName()));
				}
			}
		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}
}
