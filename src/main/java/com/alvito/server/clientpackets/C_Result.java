/*
 * Applies a client's confirmation of a list dialog: start reads a header of target object id,
 * action type and entry count, then hands off to one private handler per trade or storage action.
 * Each handler reads its own entry fields from the same packet buffer, so handlers must run only
 * after start has consumed the header and only once per packet. Targets include NPC shops,
 * gambling and other vendor NPCs, the personal, clan and elf warehouses, and other players'
 * private shops. Private-shop handlers guard the shop owner's list with that owner's trading flag
 * and delay list removals until all entries are processed. Negative counts are clamped to zero,
 * and a zero count is logged together with a kick() call on the connection.
 */
package com.alvito.server.clientpackets;

import com.alvito.config.ConfigOtherSet;
import com.alvito.data.event.ShopXSet;
import com.alvito.echo.ClientExecutor;
import com.alvito.server.datatables.ItemRestrictionsTable;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.ItemUpdateTable;
import com.alvito.server.datatables.ShopTable;
import com.alvito.server.datatables.ShopXTable;
import com.alvito.server.datatables.lock.CharItemsReading;
import com.alvito.server.datatables.lock.DwarfForClanReading;
import com.alvito.server.datatables.lock.DwarfForElfReading;
import com.alvito.server.datatables.lock.DwarfReading;
import com.alvito.server.datatables.lock.LogChatReading;
import com.alvito.server.datatables.lock.OtherUserBuyReading;
import com.alvito.server.datatables.lock.OtherUserSellReading;
import com.alvito.server.model.Instance.L1CnInstance;
import com.alvito.server.model.Instance.L1DeInstance;
import com.alvito.server.model.Instance.L1DwarfInstance;
import com.alvito.server.model.Instance.L1GamblingInstance;
import com.alvito.server.model.Instance.L1HierarchInstance;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1MerchantInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.Instance.L1PetInstance;
import com.alvito.server.model.L1Clan;
import com.alvito.server.model.L1Object;
import com.alvito.server.model.L1PcInventory;
import com.alvito.server.model.shop.L1Shop;
import com.alvito.server.model.shop.L1ShopBuyOrderList;
import com.alvito.server.model.shop.L1ShopSellOrderList;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_CnsSell;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1ItemUpdate;
import com.alvito.server.templates.L1NpcChat;
import com.alvito.server.templates.L1PrivateShopBuyList;
import com.alvito.server.templates.L1PrivateShopSellList;
import com.alvito.server.timecontroller.event.GamblingTime;
import com.alvito.server.world.World;
import com.alvito.server.world.WorldClan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each instance holds one packet: read(decrypt) in start loads the buffer, and every readD, readCH
 * or readC call advances a shared cursor, so the handlers below depend on reading their fields in
 * exactly the order the client wrote them.
 */
public class C_Result extends ClientBasePacket {
	public static final Log _log = LogFactory.getLog(C_Result.class);
	public static final Random _random = new Random();

	/**
	 * Moves entries from the clan warehouse into the player's inventory. For each entry it checks
	 * that the item exists, that DwarfForClanReading confirms the clan's record for that count,
	 * that the player is the current warehouse user or the clan leader, that the inventory accepts
	 * the item, and that a 30-unit fee of item 40308 can be consumed. Any failure ends the whole
	 * request, but entries already moved stay moved.
	 */
	private void withdrawClanItems(final L1PcInstance pc, final int npcObjId,
			final int resultSize) {
		// A null clan skips the loop entirely, so no entry fields are read and nothing is moved.
		final L1Clan clan = WorldClan.get().getClan(pc.getClanname());
		try {
			if (clan != null) {
				for (int i = 0; i < resultSize; i++) {
					final int itemObjectId = readD();
					// Math.max turns a negative count into 0, so the following check catches both
					// zero and negative values and ends the request.
					final int count = Math.max(0, readD());// 変な値を保護
					if (count <= 0) {
						final String text = L1NpcChat
								.decode("");
						_log.error(text + pc.getName()
								+ pc.getNetConnection().kick());
						return;
					}
					final L1ItemInstance item = clan.getDwarfForClanInventory()
							.getItem(itemObjectId);
					if (item == null) {
						final String text = LogChatReading
								.decode("");
						_log.error(text + pc.getName()
								+ L1NpcChat.decode("")
								+ pc.getNetConnection().hashCode());
						return;
					}
					if (!DwarfForClanReading.get().getUserItems(
							pc.getClanname(), itemObjectId, count)) {
						final String text = LogChatReading
								.decode("");
						_log.error(text + pc.getName()
								+ L1NpcChat.decode("")
								+ pc.getNetConnection().hashCode());
						return;
					}
					// The permission check runs for each entry, after the lookups but before any
					// inventory change for that entry.
					if ((clan.getWarehouseUsingChar() != pc.getId())
							&& (clan.getLeaderId() != pc.getId())) {
						pc.sendPackets(new S_ServerMessage(
								LogChatReading
										.decode("")));
						return;
					}
					// Only a checkAddItem result of 0 lets the move go ahead; the fee is charged
					// per entry, so withdrawing three entries consumes 90 of item 40308.
					if (pc.getInventory().checkAddItem(item, count) == 0) {
						if (pc.getInventory().consumeItem(40308, 30L)) {
							clan.getDwarfForClanInventory().tradeItem(item,
									count, pc.getInventory());
						} else {
							pc.sendPackets(new S_ServerMessage(
									189));
							return;
						}
					} else {
						pc.sendPackets(new S_ServerMessage(
								270));
						return;
					}
				}
			}
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);

		} finally {
			// finally runs on every exit, including the early returns inside the loop and any
			// exception, so the clan warehouse user is always reset to 0 here.
			if (clan != null) {
				clan.setWarehouseUsingChar(0); // 血盟倉庫のロックを解除
			}
		}
	}

	@Override
	public String getType() {
		return getClass().getSimpleName();
	}

	/**
	 * Personal warehouse withdrawal: the same steps as the clan version, including the 30-unit fee
	 * per entry, but with no user lock or permission check. Ownership is confirmed against the
	 * account name rather than the character.
	 */
	private void withdrawDwarfItems(final L1PcInstance pc, final int npcObjId,
			final int resultSize) {
		for (int i = 0; i < resultSize; i++) {
			final int itemObjectId = readD();
			final int count = Math.max(0, readD());// 変な値を保護
			if (count <= 0) {
				final String text = L1NpcChat.decode("");
				_log.error(text + pc.getName() + pc.getNetConnection().kick());
				return;
			}

			final L1ItemInstance item = pc.getDwarfInventory().getItem(
					itemObjectId);
			if (item == null) {
				final String text = LogChatReading
						.decode("");
				_log.error(text + pc.getName() + L1NpcChat.decode("")
						+ pc.getNetConnection().hashCode());
				return;
			}
			// The warehouse object alone is not enough: DwarfReading must also confirm the stored
			// record for this account, object id and count. A mismatch is logged with the
			// connection's hash code and ends the request.
			if (!DwarfReading.get().getUserItems(pc.getAccountName(),
					itemObjectId, count)) {
				final String text = LogChatReading
						.decode("");
				_log.error(text + pc.getName() + L1NpcChat.decode("")
						+ pc.getNetConnection().hashCode());
				return;
			}
			if (pc.getInventory().checkAddItem(item, count) == 0) {
				if (pc.getInventory().consumeItem(40308, 30)) {
					pc.getDwarfInventory().tradeItem(item, count,
							pc.getInventory());

				} else {
					pc.sendPackets(new S_ServerMessage(
							189));
					return;
				}
			} else {
				pc.sendPackets(new S_ServerMessage(
						270));
				return;
			}
		}
	}

	/**
	 * Collects object id to count pairs into a map and passes the whole map to get_buyCnS in one
	 * call. A zero count is logged and kicked, but the loop keeps reading, so later entries are
	 * still collected.
	 */
	private void submitBuyCns(final L1PcInstance pc, final int resultSize) {
		try {
			final Map<Integer, Integer> items = new HashMap<Integer, Integer>();
			for (int i = 0; i < resultSize; i++) {
				final int itemObjectId = readD();
				final int count = Math.max(0, readD());// 変な値を保護
				if (count <= 0) {

					final String text = LogChatReading
							.decode("");
					_log.error(text + pc.getName() + L1NpcChat.decode("")
							+ pc.getNetConnection().kick());
				} else {
					// Duplicate object ids overwrite earlier ones in the HashMap; entries (5, 2)
					// then (5, 7) leave {5=7}.
					items.put(new Integer(itemObjectId), new Integer(count));
				}
			}
			pc.get_otherList().get_buyCnS(items);

		} catch (final Exception e) {
			_log.error(LogChatReading.decode("")
					+ pc.getName());
		}
	}

	/**
	 * Buy and sell with the gambling NPC. Buying is refused with a close-list packet while
	 * GamblingTime.isStart() is true, before any entry is read. Otherwise buys are gathered into
	 * one map for get_buyGam, while sells call get_sellGam once per entry as each one is read.
	 */
	private void gamblingTrade(final L1PcInstance pc, final int npcObjId,
			final int resultSize, final boolean isBuy) {
		if (isBuy) { // 商店からの購入
			if (GamblingTime.isStart()) {
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}

			final Map<Integer, Integer> items = new HashMap<Integer, Integer>();
			for (int i = 0; i < resultSize; i++) {
				final int itemObjectId = readD();
				final int count = Math.max(0, readD());// 変な値を保護
				if (count <= 0) {

					final String text = L1NpcChat.decode("");
					_log.error(text + pc.getName() + LogChatReading.decode("")
							+ pc.getNetConnection().kick());
				} else {
					items.put(new Integer(itemObjectId), new Integer(count));
				}
			}
			pc.get_otherList().get_buyGam(items);

		} else { // 商店からの売却
			for (int i = 0; i < resultSize; i++) {
				final int itemObjectId = readD();
				final int count = Math.max(0, readD());// 変な値を保護
				if (count <= 0) {

					final String text = L1NpcChat.decode("");
					_log.error(text + pc.getName() + LogChatReading.decode("")
							+ pc.getNetConnection().kick());
				} else {
					pc.get_otherList().get_sellGam(itemObjectId, count);
				}
			}
		}
	}

	/**
	 * Accepts exactly one entry with a count of exactly 1. It looks up that inventory item's
	 * upgrade options in ItemUpdateTable and builds one text line per option from the target
	 * template name and its rnd value. It then stores the chosen object id with set_mode_id for a
	 * later step and sends the lines in an S_NPCTalkReturn with an empty page name.
	 */
	private void showItemUpdates(final L1PcInstance pc, final int resultSize,
			final int objId) {
		try {
			if (resultSize != 1) {
				pc.sendPackets(new S_ServerMessage(
						L1NpcChat
								.decode("")));
				pc.sendPackets(new S_CloseList(pc.getId()));
			} else {
				final int itemId = readD();
				int cnt = Math.max(0, readD());// 変な値を保護
				if (cnt != 1) {
					pc.sendPackets(new S_CloseList(pc.getId()));
					return;
				}
				final L1ItemInstance item = pc.getInventory().getItem(itemId);
				final ArrayList<L1ItemUpdate> list = ItemUpdateTable.get().get(
						item.getItemId());
				// The array is sized to the option list, so an option whose target template is
				// missing leaves a null slot at its index instead of shifting later lines.
				String[] msg = new String[list.size()];
				for (int i = 0; i < list.size(); i++) {
					final int to = list.get(i).get_toid();
					final int rnd = list.get(i).get_rnd();
					final L1Item l1item = ItemTable.get().getTemplate(to);
					if (l1item != null) {
						msg[i] = l1item.getName() + LogChatReading.decode("")
								+ rnd + L1NpcChat.decode("");
					}
				}
				// The selected object id is kept on the player, so a later request can find the
				// item without the client sending it again.
				pc.set_mode_id(itemId);
				pc.sendPackets(new S_NPCTalkReturn(objId, "", msg));
			}
		} catch (final Exception e) {
			_log.error(LogChatReading
					.decode("")
					+ pc.getName());
		}
	}

	/**
	 * The player sells inventory items to an NPC shop found in ShopTable by the npc id that start
	 * passes in as objId. Items whose ids are in ItemRestrictionsTable.RESTRICTIONS get message
	 * 210 and are left out. The others are added to one sell order list, which shop.buyItems
	 * settles once after the loop.
	 */
	private void shopSell(final L1PcInstance pc, final int objId,
			final int resultSize) {
		final L1Shop shop = ShopTable.get().get(objId);
		if (shop != null) {
			final L1ShopSellOrderList orderList = shop
					.newSellOrderList(pc);
			for (int i = 0; i < resultSize; i++) {
				final int itemObjectId = readD();
				final int count = Math.max(0, readD());// 変な値を保護
				if (count <= 0) {

					final String text = L1NpcChat.decode("");
					_log.error(text + pc.getName() + LogChatReading.decode("")
							+ pc.getNetConnection().kick());
				} else {
					final L1ItemInstance item = pc.getInventory()
							.getItem(itemObjectId);

					// 交易禁止対象
					if (ItemRestrictionsTable.RESTRICTIONS.contains(item
							.getItemId())) {
						pc.sendPackets(new S_ServerMessage(
								210, item.getItem().getNameId()));

					} else {
						orderList.add(itemObjectId, count);
					}
				}
			}
			shop.buyItems(orderList);

		} else {
			pc.sendPackets(new S_CloseList(pc.getId()));
		}
	}

	/**
	 * The player buys from targetPc's private shop. Each entry gives a row index into the seller's
	 * sell list and a count. The whole exchange runs while holding the sell list's monitor and
	 * with the seller's trading flag set, so two buyers cannot change the same rows at once.
	 */
	private void privateShopSell(final L1PcInstance pc,
			final L1PcInstance targetPc, final int resultSize) {
		// Only 8 flag slots exist, so only rows 0 to 7 can be bought and flagged as sold out.
		final boolean[] isRemoveFromList = new boolean[8];
		if (targetPc.isTradingInPrivateShop()) {
			return;
		}

		final ArrayList<L1PrivateShopSellList> sellList = targetPc.getSellList();
		synchronized (sellList) {
			// The buyer's stored partner item count must still equal the list size; if the list
			// changed since the window opened, the method returns before setting the trading flag.
			if (pc.getPartnersPrivateShopItemCount() != sellList.size()) {
				return;
			}
			// From here on, every exit clears the flag again: the two overflow returns clear it
			// directly, and each break falls through to the reset after the loop.
			targetPc.setTradingInPrivateShop(true);
			for (int i = 0; i < resultSize; i++) {
				final int index = readD();
				int count = Math.max(0, readD());// 変な値を保護

				if (count <= 0) {

					final String text = L1NpcChat.decode("");
					_log.error(text + pc.getName() + pc.getNetConnection().kick());

					// break stops reading the rest of the entries, but the sold-out removal and
					// the flag reset after the loop still run.
					break;
				}
				if ((index < 0) || (index >= sellList.size())
						|| (index >= isRemoveFromList.length)) {
					break;
				}
				final L1PrivateShopSellList pssl = sellList.get(index);
				final int itemObjectId = pssl.getItemObjectId();
				final int sellPrice = pssl.getSellPrice();
				final int sellTotalCount = pssl.getSellTotalCount();
				final int sellCount = pssl.getSellCount();
				final L1ItemInstance item = targetPc.getInventory().getItem(
						itemObjectId);
				if (item != null) {
					// Items with a time value are skipped without a message, and the loop moves on
					// to the next entry.
					if (item.get_time() != null) {
						continue;
					}
					// The count is capped at what is left for sale: total 10, already sold 7,
					// requested 5 gives count 3.
					if (count > (sellTotalCount - sellCount)) {
						count = sellTotalCount - sellCount;
					}
					if (count > 0) {
						if (pc.getInventory().checkAddItem(item, count) == 0) {
							// 상업지구인 잉고아이템처리
							for (int j = 0; j < count; j++) {
								if (((long) sellPrice * j) > 2000000000L) {
									pc.sendPackets(new S_ServerMessage(
											904,
											LogChatReading
													.decode("")));
									targetPc.setTradingInPrivateShop(false);
									return;
								}
							}
							// This second check keeps the int multiplication on the next line from
							// overflowing.
							if (((long) count * sellPrice) > Integer.MAX_VALUE) {
								pc.sendPackets(new S_ServerMessage(
										904,
										LogChatReading
												.decode("")));
								targetPc.setTradingInPrivateShop(false);
								return;
							}

							final int price = count * sellPrice;

							// 맵아덴수 picks the payment item id: IngotItem0N when both players stand
							// on IngotMap0N, or 40308 when neither player is on any of the four
							// maps. In any mixed case it stays 0. When several configured maps
							// hold the same value, the later check wins.
							int 맵아덴수 = 0;
							if ((pc.getMapId() == ConfigOtherSet.IngotMap01)
									&& (targetPc.getMapId() == ConfigOtherSet.IngotMap01)) {
								맵아덴수 = ConfigOtherSet.IngotItem01;
							}
							if ((pc.getMapId() == ConfigOtherSet.IngotMap02)
									&& (targetPc.getMapId() == ConfigOtherSet.IngotMap02)) {
								맵아덴수 = ConfigOtherSet.IngotItem02;
							}
							if ((pc.getMapId() == ConfigOtherSet.IngotMap03)
									&& (targetPc.getMapId() == ConfigOtherSet.IngotMap03)) {
								맵아덴수 = ConfigOtherSet.IngotItem03;
							}
							if ((pc.getMapId() == ConfigOtherSet.IngotMap04)
									&& (targetPc.getMapId() == ConfigOtherSet.IngotMap04)) {
								맵아덴수 = ConfigOtherSet.IngotItem04;
							}
							if ((pc.getMapId() != ConfigOtherSet.IngotMap01)
									&& (targetPc.getMapId() != ConfigOtherSet.IngotMap01)
									&& (pc.getMapId() != ConfigOtherSet.IngotMap02)
									&& (targetPc.getMapId() != ConfigOtherSet.IngotMap02)
									&& (pc.getMapId() != ConfigOtherSet.IngotMap03)
									&& (targetPc.getMapId() != ConfigOtherSet.IngotMap03)
									&& (pc.getMapId() != ConfigOtherSet.IngotMap04)
									&& (targetPc.getMapId() != ConfigOtherSet.IngotMap04)) {
								맵아덴수 = 40308;
							}

							final L1ItemInstance adenaitem = pc
									.getInventory().findItemId(맵아덴수);

							final L1Item l1item = ItemTable.get().getTemplate(
									맵아덴수);

							// If the buyer holds none of the payment item, the message uses the
							// template name, and no goods move for this entry.
							if (adenaitem == null) {
								final String msg = l1item.getName()
										+ L1NpcChat.decode("");
								pc.sendPackets(new S_ServerMessage(msg));
							} else if (adenaitem.getCount() < price) {
								String 지역 = null;
								if (pc.getMapId() == ConfigOtherSet.IngotMap01) {
									지역 = adenaitem.getName()
											+ LogChatReading
													.decode("");
									pc.sendPackets(new S_ServerMessage(지역));
								}
								if (pc.getMapId() == ConfigOtherSet.IngotMap02) {
									지역 = adenaitem.getName()
											+ L1NpcChat.decode("");
									pc.sendPackets(new S_ServerMessage(지역));
								}
								if (pc.getMapId() == ConfigOtherSet.IngotMap03) {
									지역 = adenaitem.getName()
											+ LogChatReading
													.decode("");
									pc.sendPackets(new S_ServerMessage(지역));
								}
								if (pc.getMapId() == ConfigOtherSet.IngotMap04) {
									지역 = adenaitem.getName()
											+ L1NpcChat.decode("");
									pc.sendPackets(new S_ServerMessage(지역));
								}
								if ((pc.getMapId() != ConfigOtherSet.IngotMap01)
										&& (pc.getMapId() != ConfigOtherSet.IngotMap02)
										&& (pc.getMapId() != ConfigOtherSet.IngotMap03)
										&& (pc.getMapId() != ConfigOtherSet.IngotMap04)) {
									지역 = adenaitem.getName()
											+ LogChatReading
													.decode("");
									pc.sendPackets(new S_ServerMessage(지역));
								}
							} else if (targetPc != null) {
								// The seller's stack can be smaller than the row allows; message
								// 989 is sent and this entry is skipped.
								if (item.getCount() < count) {
									pc.sendPackets(new S_ServerMessage(
											989));

								} else {
									// The sale is recorded before anything moves. Then goods go
									// from seller to buyer, and after that price units of the
									// payment item go from buyer to seller.
									OtherUserBuyReading.get().add(
											item.getItem().getName(),
											item.getId(), sellPrice, count,
											pc.getId(), pc.getName(),
											targetPc.getId(),
											targetPc.getName());
									targetPc.getInventory().tradeItem(
											item,
											count, pc.getInventory());
									pc.getInventory().tradeItem(adenaitem,
											price, targetPc.getInventory());
									String itemName = "";
									itemName = item.getItem().getNameId();
									itemName += L1NpcChat.decode("")
											+ String.valueOf(count)
											+ LogChatReading.decode("");
									targetPc.sendPackets(new S_ServerMessage(
											877, pc.getName(), itemName));
									// The sold count grows by the amount moved, and the row is
									// written back at the same index.
									pssl.setSellCount(count + sellCount);
									// 売り物に設定していたのが売れたので、リストを更新
									sellList.set(index, pssl);
									// A sold-out row is only flagged here and not removed, so the
									// indexes that later entries in this packet refer to still
									// point at the same rows.
									if (pssl.getSellCount() == pssl
											.getSellTotalCount()) {
										isRemoveFromList[index] = true;// リストから削除するフラグを立てておく
									}
								}
							}
						} else {
							pc.sendPackets(new S_ServerMessage(
									270));
							break;
						}
					}
				}
			}
			// Removal runs from index 7 down to 0 so that deleting a row never shifts a row still
			// waiting to be deleted; with flags at 1 and 3, row 3 goes first, then row 1.
			for (int i = 7; i >= 0; i--) {
				if (isRemoveFromList[i]) { // 売り物リストから削除（売り切れ）
					sellList.remove(i);
				}
			}
			targetPc.setTradingInPrivateShop(false);
		}
	}

	/**
	 * Deposits entries into the clan warehouse. The player needs a non-zero clan id. Each entry's
	 * item must exist, be confirmed by CharItemsReading, be tradable, have no time value, not be
	 * restricted, and not be tied to a pet, doll or power doll. Any failure ends the request, but
	 * entries already deposited stay in the warehouse.
	 */
	private void depositToClan(final L1PcInstance pc, final int i,
			final int resultSize) {
		try {
			if (pc.getClanid() == 0) {
				pc.sendPackets(new S_ServerMessage(
						208));
				return;
			}
			for (int j = 0; j < resultSize; j++) {
				final int item_object_id = readD();
				final int count = Math.max(0, readD());// 変な値を保護
				if (count <= 0) {
					final String text = L1NpcChat.decode("");
					_log.error(text + pc.getName()
							+ pc.getNetConnection().kick());
					return;
				}

				// The clan is looked up again for each entry. If it is null, the entry passes
				// every check but nothing is moved or written to history.
				final L1Clan clan = WorldClan.get().getClan(pc.getClanname());
				final L1Object object = pc.getInventory().getItem(
						item_object_id);
				if (object == null) {
					final String text = LogChatReading
							.decode("");
					_log.error(text + pc.getName()
							+ L1NpcChat.decode("")
							+ pc.getNetConnection().hashCode());
					return;
				}
				if (!CharItemsReading.get().getUserItems(pc.getId(),
						item_object_id, count)) {
					final String text = LogChatReading
							.decode("");
					_log.error(text + pc.getName()
							+ L1NpcChat.decode("")
							+ pc.getNetConnection().hashCode());
					return;
				}

				final L1ItemInstance item = (L1ItemInstance) object;
				// 預けることが不可能なアイテム
				if (item.getItem().isTradable() == false) { // Tradable
					pc.sendPackets(new S_ServerMessage(
							210, item.getItem().getNameId()));
					return;
				}
				if (item.get_time() != null) {
					pc.sendPackets(new S_ServerMessage(
							210, item.getItem().getNameId()));
					return;
				}
				if (ItemRestrictionsTable.RESTRICTIONS.contains(item
						.getItemId())) { // 交易禁止対象
					pc.sendPackets(new S_ServerMessage(
							210, item.getItem().getNameId()));
					return;
				}

				// The pet map is copied to an array first, so removing entries from it during the
				// scan does not disturb the iteration.
				Object[] petlist = pc.getPetList().values().toArray();
				for (Object pet : petlist) {
					if (pet instanceof L1PetInstance) {
						L1PetInstance dpet = (L1PetInstance) pet;
						if (item.getId() == dpet.getItemObjId()) {
							pc.sendPackets(new S_ServerMessage(
									210, item.getItem().getNameId()));
							return;
						}
					}
					// Every L1HierarchInstance met during the scan is removed from the pet map and
					// deleted, whether or not it is linked to the item being deposited.
					if (pet instanceof L1HierarchInstance) {
						L1HierarchInstance hi = (L1HierarchInstance) pet;
						pc.getPetList().remove(Integer.valueOf(hi.getId()));
						hi.deleteMe();
					}
				}
				if (pc.getDoll(item.getId()) != null) {
					pc.sendPackets(new S_ServerMessage(
							1181));
					return;
				}
				if ((pc.get_power_doll() != null)
						&& (pc.get_power_doll().getItemObjId() == item.getId())) {
					pc.sendPackets(new S_ServerMessage(
							1181));
					return;
				}
				if (clan != null) {
					// The third argument is 1 here and 0 for the personal and elf warehouses. A
					// result of 1 is answered with message 75 and ends the request.
					if (clan.getDwarfForClanInventory().checkAddItemToWarehouse(
							item, count, 1) == 1) {
						pc.sendPackets(new S_ServerMessage(
								75));
						return;
					} else {
						// The item moves by object id, and only after the move does
						// DwarfForClanReading write the history entry.
						pc.getInventory().tradeItem(item_object_id, count,
								clan.getDwarfForClanInventory());
						DwarfForClanReading.get().writeHistory(pc,
								item, count, 0);
					}
				}
			}
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	// ドワーフにアイテム入庫
	private void depositToDwarf(final L1PcInstance pc, final int objId,
			final int resultSize) {
		// Personal warehouse deposit: the same checks as the clan deposit except the restriction
		// table and clan lookup, with one extra guard on the item's own count. As in the other
		// handlers, a failure stops the remaining entries.
		for (int i = 0; i < resultSize; i++) {
			final int item_object_id = readD();
			final int count = Math.max(0, readD());// 変な値を保護
			final L1PcInventory trainInv = pc.getInventory();
			if (count <= 0) {
				final String text = LogChatReading
						.decode("");
				_log.error(text + pc.getName()
						+ pc.getNetConnection().kick());
				return;
			}
			final L1Object object = pc.getInventory().getItem(item_object_id);// 타겟검색
			if (object == null) {// 객체검색
				final String text = L1NpcChat.decode("");
				_log.error(text + pc.getName() + LogChatReading.decode("")
						+ pc.getNetConnection().hashCode());
				return;
			}
			if (!CharItemsReading.get().getUserItems(pc.getId(),
					item_object_id, count)) {// 존재확인
				final String text = L1NpcChat.decode("");
				_log.error(text + pc.getName() + LogChatReading.decode("")
						+ pc.getNetConnection().hashCode());
				return;
			}
			final L1ItemInstance item = (L1ItemInstance) object;
			// An inventory item whose count is already zero or less ends the request silently.
			if (item.getCount() <= 0) {// 최소값 보호
				return;
			}
			// 預けることが不可能なアイテム
			if (item.getItem().isTradable() == false) { // Tradable
				pc.sendPackets(new S_ServerMessage(
						210, item.getItem().getNameId()));
				return;
			}
			if (item.get_time() != null) {
				pc.sendPackets(new S_ServerMessage(
						210, item.getItem().getNameId()));
				return;
			}
			Object[] petlist1 = pc.getPetList().values().toArray();
			for (Object pet : petlist1) {
				if (pet instanceof L1PetInstance) {
					L1PetInstance dpet = (L1PetInstance) pet;
					if (item.getId() == dpet.getItemObjId()) {
						pc.sendPackets(new S_ServerMessage(
								210, item.getItem().getNameId()));
						return;
					}
				}
				if (pet instanceof L1HierarchInstance) {
					L1HierarchInstance hi = (L1HierarchInstance) pet;
					pc.getPetList().remove(Integer.valueOf(hi.getId()));
					hi.deleteMe();
				}
			}
			if (pc.getDoll(item.getId()) != null) {
				pc.sendPackets(new S_ServerMessage(
						1181));
				return;
			}
			if ((pc.get_power_doll() != null)
					&& (pc.get_power_doll().getItemObjId() == item.getId())) {
				pc.sendPackets(new S_ServerMessage(
						1181));
				return;
			}
			// Flag 0 marks the personal warehouse check; a result of 1 is answered with message 75
			// and ends the request.
			if (pc.getDwarfInventory().checkAddItemToWarehouse(item, count, 0) == 1) {
				pc.sendPackets(new S_ServerMessage(75));
				return;
			} else {
				trainInv.tradeItem(item_object_id, count, pc.getDwarfInventory());
			}
		}
	}

	/**
	 * Elf warehouse withdrawal, built like the personal one but checked against
	 * DwarfForElfReading. The fee is 2 of item 40494, and when it is missing message 337 is sent
	 * and the request ends.
	 */
	private void withdrawFromElfDwarf(final L1PcInstance pc, final int objId,
			final int resultSize) {
		for (int i = 0; i < resultSize; i++) {
			final int item_object_id = readD();
			final int count = Math.max(0, readD());// 変な値を保護
			if (count <= 0) {
				final String text = L1NpcChat.decode("");
				_log.error(text + pc.getName()
						+ pc.getNetConnection().kick());
				return;
			}
			// 出庫アイテム
			final L1ItemInstance item = pc.getDwarfForElfInventory()
					.getItem(item_object_id);
			if (item == null) {
				final String text = LogChatReading
						.decode("");
				_log.error(text + pc.getName()
						+ L1NpcChat.decode("")
						+ pc.getNetConnection().hashCode());
				return;
			}
			if (!DwarfForElfReading.get().getUserItems(pc.getAccountName(),
					item_object_id, count)) {
				final String text = LogChatReading
						.decode("");
				_log.error(text + pc.getName()
						+ L1NpcChat.decode("")
						+ pc.getNetConnection().hashCode());
				return;
			}
			if (pc.getInventory().checkAddItem(item, count) == 0) {
				if (pc.getInventory().consumeItem(40494, 2)) {
					pc.getDwarfForElfInventory().tradeItem(item, count,
							pc.getInventory());

				} else {
					pc.sendPackets(new S_ServerMessage(
							337,
							LogChatReading.decode("")));
					return;
				}
			} else {
				pc.sendPackets(
						new S_ServerMessage(270));
				return;
			}
		}
	}

	/**
	 * The player buys from an NPC shop. Each entry holds an order id and a count, and zero counts
	 * are logged and skipped. shop.sellItems settles the whole order list once, after all entries
	 * are read.
	 */
	private void shopBuy(final L1PcInstance pc, final int objId,
			final int resultSize) {
		final L1Shop shop = ShopTable.get().get(objId);
		if (shop != null) {
			final L1ShopBuyOrderList orderList = shop.newBuyOrderList();
			for (int i = 0; i < resultSize; i++) {
				final int orderId = readD();
				final int count = Math.max(0, readD());// 変な値を保護
				if (count <= 0) {
					final String text = L1NpcChat.decode("");
					_log.error(text + pc.getName()
							+ LogChatReading.decode("")
							+ pc.getNetConnection().kick());
				} else {
					orderList.add(orderId, count);
				}
			}
			shop.sellItems(pc, orderList);
		} else {
			pc.sendPackets(new S_CloseList(pc.getId()));
		}
	}

	/**
	 * Elf warehouse deposit with the same per-entry checks as the personal deposit, except for the
	 * item-count guard, moving items into the player's elf warehouse inventory.
	 */
	private void depositToElfDwarf(final L1PcInstance pc, final int objId,
			final int resultSize) {
		for (int i = 0; i < resultSize; i++) { // 預け入れ
			final int item_object_id = readD();
			final int count = Math.max(0, readD());// 変な値を保護
			if (count <= 0) {
				final String text = L1NpcChat.decode("");
				_log.error(text + pc.getName()
						+ pc.getNetConnection().kick());
				return;
			}
			final L1Object object = pc.getInventory().getItem(item_object_id);// 타겟검색
			if (object == null) {// 객체검색
				final String text = LogChatReading
						.decode("");
				_log.error(text + pc.getName()
						+ L1NpcChat.decode("")
						+ pc.getNetConnection().hashCode());
				return;
			}
			if (!CharItemsReading.get().getUserItems(pc.getId(),
					item_object_id, count)) {// 존재확인
				final String text = LogChatReading
						.decode("");
				_log.error(text + pc.getName()
						+ L1NpcChat.decode("")
						+ pc.getNetConnection().hashCode());
				return;
			}
			final L1ItemInstance item = (L1ItemInstance) object;
			// 預けることが不可能なアイテム
			if (item.getItem().isTradable() == false) { // Tradable
				pc.sendPackets(new S_ServerMessage(
						210, item.getItem().getNameId()));
				return;
			}
			if (item.get_time() != null) {
				pc.sendPackets(new S_ServerMessage(
						210, item.getItem().getNameId()));
				return;
			}
			Object[] petlist = pc.getPetList().values().toArray();
			for (Object pet : petlist) {
				if (pet instanceof L1PetInstance) {
					L1PetInstance dpet = (L1PetInstance) pet;
					if (item.getId() == dpet.getItemObjId()) {
						pc.sendPackets(new S_ServerMessage(
								210, item.getItem().getNameId()));
						return;
					}
				}
				if (pet instanceof L1HierarchInstance) {
					L1HierarchInstance hi = (L1HierarchInstance) pet;
					pc.getPetList().remove(Integer.valueOf(hi.getId()));
					hi.deleteMe();
				}
			}
			if (pc.getDoll(item.getId()) != null) {
				pc.sendPackets(new S_ServerMessage(
						1181));
				return;
			}
			if ((pc.get_power_doll() != null)
					&& (pc.get_power_doll().getItemObjId() == item.getId())) {
				pc.sendPackets(new S_ServerMessage(
						1181));
				return;
			}
			if (pc.getDwarfForElfInventory().checkAddItemToWarehouse(item,
					count, 0) == 1) {
				pc.sendPackets(new S_ServerMessage(
						75));
				return;
			} else {
				pc.getInventory().tradeItem(item_object_id, count,
						pc.getDwarfForElfInventory());
			}
		}
	}

	/**
	 * The player sells items to the L1DeInstance against its buy list, which is keyed by item id
	 * and holds price, enchant level and remaining quantity. An entry is accepted only if the item
	 * has no time value, is not equipped, has the listed enchant level, and the remaining quantity
	 * covers the count. With {100, 0, 5} and count 3, the player gets 300 of item 40308 and the
	 * row becomes {100, 0, 2}; with count 5 the row is removed after the loop.
	 */
	private void buyFromDe(final L1PcInstance pc, final L1DeInstance de,
			final int resultSize) {

		// アイテムID -> {価格, 強化値, 残り数}
		final Map<Integer, int[]> buyList = de.get_buyList();

		// Item ids whose quantity has run out are queued here and removed from buyList only after
		// the loop, so the map does not change while entries are still being matched.
		final Queue<Integer> IDReList = new ConcurrentLinkedQueue<Integer>();

		for (int i = 0; i < resultSize; i++) {
			final int itemObjectId = readD();
			// Counts in this packet form are read with readCH, not the readD used by most other
			// handlers.
			int count = readCH();
			count = Math.max(0, count);// 変な値を保護
			if (count <= 0) {
				final String text = LogChatReading.decode("");
				_log.error(text + pc.getName() + L1NpcChat.decode("")
						+ pc.getNetConnection().kick());
			} else {
				final L1ItemInstance item = pc.getInventory().getItem(itemObjectId);
				if (item != null) {
					if (item.get_time() != null) {
						pc.sendPackets(new S_ServerMessage(
								210, item.getItem().getNameId()));
					} else if (item.isEquipped()) {
						pc.sendPackets(new S_ServerMessage(905));
					} else {
						final int[] info = buyList.get(item.getItemId());
						if (info != null) {
							final int price = info[0];
							final int enchantLevel = info[1];
							final int remaining = info[2];
							if ((item.getEnchantLevel() == enchantLevel)
									&& (remaining >= count)) {
								// The credit of price * count is paid only when removeItem reports
								// that the full count was taken.
								if (pc.getInventory().removeItem(itemObjectId,
										count) == count) {
									pc.getInventory().storeItem(40308,
											price * count);
								} else {
									pc.sendPackets(new S_ServerMessage(989));
								}
								final int left = remaining - count;
								if (left <= 0) {
									IDReList.add(item.getItemId());
								} else {
									final int[] newInfo = { price,
											enchantLevel, left };
									de.updateBuyList(item.getItemId(), newInfo);
								}
							}
						}
					}
				}
			}
		}
		if (!IDReList.isEmpty()) {
			for (final Iterator<Integer> iter = IDReList.iterator(); iter.hasNext();) {
				final Integer itemId = iter.next();
				iter.remove();
				buyList.remove(itemId);
			}
		}
		// The player's DELIST map, the same map that sellToDe reads, is emptied once this request
		// is finished.
		pc.get_otherList().DELIST.clear();
	}

	/**
	 * The player sells items into targetPc's private buy list. Each entry holds the offered object
	 * id, a readCH count and a one-byte row index. The owner's trading flag is set for the whole
	 * loop, and every return or break path ends with it cleared again.
	 */
	private void privateShopBuy(final L1PcInstance pc,
			final L1PcInstance targetPc, final int resultSize) {
		final boolean[] isRemoveFromList = new boolean[8];
		if (targetPc.isTradingInPrivateShop()) {
			return;
		}
		targetPc.setTradingInPrivateShop(true);
		final ArrayList<L1PrivateShopBuyList> buyList = targetPc.getBuyList();
		for (int i = 0; i < resultSize; i++) {
			final int sellableItemObjectId = readD();
			int count = readCH();
			count = Math.max(0, count);// 変な値を保護
			if (count <= 0) {

				final String text = L1NpcChat.decode("");
				_log.error(text + pc.getName() + pc.getNetConnection().kick());
				// Stopping here skips the remaining entries, but the removal pass and the flag
				// reset after the loop still run.
				break;
			}
			final int buyListIndex = readC();
			if ((buyListIndex < 0) || (buyListIndex >= buyList.size())
					|| (buyListIndex >= isRemoveFromList.length)) {
				break;
			}
			final L1ItemInstance item = pc.getInventory().getItem(
					sellableItemObjectId);

			if (item != null) {
				if (item.get_time() != null) {
					continue;
				}
				final L1PrivateShopBuyList psbl = buyList.get(buyListIndex);
				final int buyableItemObjectId = psbl.getItemObjectId();
				final long buyPrice = psbl.getBuyPrice();
				final int buyTotalCount = psbl.getBuyTotalCount();
				final int buyCount = psbl.getBuyCount();
				// The count is capped at what the buyer still wants: total 20, already bought 15,
				// offered 8 gives count 5.
				final int diff = buyTotalCount - buyCount;
				if (count > diff) {
					count = diff;
				}
				if (item.isEquipped()) {
					pc.sendPackets(new S_ServerMessage(
							905));
					continue;
				}
				// The buyer's reference item must match the offered item in item id and enchant
				// level. A mismatch is logged, clears the flag and ends the whole request.
				final L1ItemInstance buyItem = targetPc.getInventory().getItem(
						buyableItemObjectId);
				if (buyItem.get_time() != null) {
					continue;
				}
				if ((item.getItemId() != buyItem.getItemId())
						|| (item.getEnchantLevel() != buyItem.getEnchantLevel())) {

					final String text = LogChatReading.decode("");
					_log.error(text + pc.getName() + L1NpcChat.decode("") + pc.getId());
					targetPc.setTradingInPrivateShop(false);
					return;
				}
				// If the buyer's inventory cannot take the goods, message 271 is sent and the
				// remaining entries are skipped.
				if (targetPc.getInventory().checkAddItem(item, count) != 0) {
					pc.sendPackets(new S_ServerMessage(
							271));
					break;
				}
				// 상업지구인 잉고아이템처리

				for (int j = 0; j < count; j++) {
					if ((buyPrice * j) > 2000000000L) {
						targetPc.sendPackets(new S_ServerMessage(
								904, LogChatReading.decode("")));
						targetPc.setTradingInPrivateShop(false);
						return;
					}
				}

				// The payment item is chosen by the same map rules as in privateShopSell, but here
				// it is the shop owner who pays.
				int 맵아덴수 = 0;
				if ((pc.getMapId() == ConfigOtherSet.IngotMap01)
						&& (targetPc.getMapId() == ConfigOtherSet.IngotMap01)) {
					맵아덴수 = ConfigOtherSet.IngotItem01;
				}
				if ((pc.getMapId() == ConfigOtherSet.IngotMap02)
						&& (targetPc.getMapId() == ConfigOtherSet.IngotMap02)) {
					맵아덴수 = ConfigOtherSet.IngotItem02;
				}
				if ((pc.getMapId() == ConfigOtherSet.IngotMap03)
						&& (targetPc.getMapId() == ConfigOtherSet.IngotMap03)) {
					맵아덴수 = ConfigOtherSet.IngotItem03;
				}
				if ((pc.getMapId() == ConfigOtherSet.IngotMap04)
						&& (targetPc.getMapId() == ConfigOtherSet.IngotMap04)) {
					맵아덴수 = ConfigOtherSet.IngotItem04;
				}
				if ((pc.getMapId() != ConfigOtherSet.IngotMap01)
						&& (targetPc.getMapId() != ConfigOtherSet.IngotMap01)
						&& (pc.getMapId() != ConfigOtherSet.IngotMap02)
						&& (targetPc.getMapId() != ConfigOtherSet.IngotMap02)
						&& (pc.getMapId() != ConfigOtherSet.IngotMap03)
						&& (targetPc.getMapId() != ConfigOtherSet.IngotMap03)
						&& (pc.getMapId() != ConfigOtherSet.IngotMap04)
						&& (targetPc.getMapId() != ConfigOtherSet.IngotMap04)) {
					맵아덴수 = 40308;
				}

				final L1Item l1item = ItemTable.get().getTemplate(맵아덴수);

				// The buyer must hold count * buyPrice of the payment item. If not, both players
				// get a message and the remaining entries are skipped.
				if (!targetPc.getInventory().checkItem(맵아덴수, count * buyPrice)) {
					final String msg = l1item.getName() + L1NpcChat.decode("");
					targetPc.sendPackets(new S_ServerMessage(msg));
					pc.sendPackets(new S_ServerMessage(LogChatReading.decode("")
							+ l1item.getName() + L1NpcChat.decode("")));
					break;
				}

				final L1ItemInstance adenaitem = targetPc.getInventory()
						.findItemId(맵아덴수);

				if (adenaitem != null) {

					// An offered stack smaller than the count is refused with message 989 and
					// logged.
					if (item.getCount() < count) {
						pc.sendPackets(new S_ServerMessage(
								989));

						final String text = L1NpcChat.decode("");
						_log.error(text + pc.getName() + LogChatReading.decode("")
								+ pc.getId());

					} else {

						// The sale is recorded first. Then the payment moves from buyer to seller,
						// the goods move from seller to buyer, and the row's bought count grows.
						OtherUserSellReading.get().add(item.getItem().getName(),
								item.getId(), (int) buyPrice, count, pc.getId(),
								pc.getName(), targetPc.getId(), targetPc.getName());
						targetPc.getInventory().tradeItem(adenaitem,
								(count * buyPrice), pc.getInventory());
						pc.getInventory().tradeItem(item, count, targetPc.getInventory());
						psbl.setBuyCount(count + buyCount);

						// 買い物でしたリストの更新
						buyList.set(buyListIndex, psbl);
						if (psbl.getBuyCount() == psbl.getBuyTotalCount()) {
							// 買い物でしたリストから削除フラグをセット
							isRemoveFromList[buyListIndex] = true;
						}
					}
				}
			}
		}
		// Flagged rows are removed from the highest index down, so earlier removals do not shift
		// rows still to be removed.
		for (int i = 7; i >= 0; i--) {
			if (isRemoveFromList[i]) {
				buyList.remove(i);
			}
		}
		targetPc.setTradingInPrivateShop(false);
	}

	/**
	 * Gathers buy or sell entries into a map for get_buyCn or get_sellCn. Any count outside 1 to
	 * 9999 is logged, kicked and returns at once, so the whole request is dropped and the map is
	 * never passed on; a count of 10000 is enough to drop it.
	 */
	private void cnTrade(final L1PcInstance pc, final int resultSize,
			final boolean isBuy) {
		if (isBuy) { // 商店からの購入
			try {
				final Map<Integer, Integer> items = new HashMap<Integer, Integer>();
				for (int i = 0; i < resultSize; i++) {
					final int itemObjectId = readD();
					final int count = Math.max(0, readD());// 変な値を保護
					if (count <= 0) {
						final String text = LogChatReading
								.decode("");
						_log.error(text + pc.getName()
								+ L1NpcChat.decode("")
								+ pc.getNetConnection().kick());
						return;
					} else if (count > 9999) {
						final String text = LogChatReading
								.decode("");
						_log.error(text + pc.getName()
								+ L1NpcChat.decode("")
								+ pc.getNetConnection().kick());
						return;
					}
					items.put(new Integer(itemObjectId), new Integer(count));
				}
				pc.get_otherList().get_buyCn(items);

			} catch (final Exception e) {
				_log.error(LogChatReading.decode("")
						+ pc.getName());
			}
		} else { // 商店からの売却

			try {
				final Map<Integer, Integer> items = new HashMap<Integer, Integer>();
				for (int i = 0; i < resultSize; i++) {
					final int itemObjectId = readD();
					final int count = Math.max(0, readD());// 変な値を保護
					if (count <= 0) {
						final String text = LogChatReading
								.decode("");
						_log.error(text + pc.getName()
								+ L1NpcChat.decode("")
								+ pc.getNetConnection().kick());
						return;
					} else if (count > 9999) {
						final String text = LogChatReading
								.decode("");
						_log.error(text + pc.getName()
								+ L1NpcChat.decode("")
								+ pc.getNetConnection().kick());
						return;
					}
					items.put(new Integer(itemObjectId), new Integer(count));
				}
				pc.get_otherList().get_sellCn(items);
			} catch (final Exception e) {
				_log.error(LogChatReading.decode("")
						+ pc.getName());
			}
		}
	}

	/**
	 * Reached for merchant npc 99999: like shopSell, it leaves out restricted items with message
	 * 210, but it gathers the rest into one object-id-to-count map and hands it to sellall.
	 */
	private void sellAll(final L1PcInstance pc, final int resultSize) {
		try {
			final Map<Integer, Integer> items = new HashMap<Integer, Integer>();
			for (int i = 0; i < resultSize; i++) {
				final int itemObjectId = readD();
				final int count = Math.max(0, readD());// 変な値を保護
				if (count <= 0) {
					final String text = L1NpcChat.decode("");
					_log.error(text + pc.getName()
							+ LogChatReading.decode("")
							+ pc.getNetConnection().kick());
				} else {
					final L1ItemInstance item = pc
							.getInventory().getItem(itemObjectId);

					// 交易禁止対象
					if (ItemRestrictionsTable.RESTRICTIONS.contains(item
							.getItemId())) {
						pc.sendPackets(new S_ServerMessage(
								210, item.getItem().getNameId()));

					} else {
						items.put(new Integer(itemObjectId), new Integer(count));
					}
				}
			}
			pc.get_otherList().sellall(items);

		} catch (final Exception e) {
			_log.error(L1NpcChat.decode("")
					+ pc.getName());
		}
	}

	/**
	 * Reads a single object id with no count and decides whether that item may be offered for
	 * sale. Any one disqualifying condition sets the flag id, and a set flag sends an NPC page and
	 * ends the request. An accepted item needs the checkItemX(44070, ShopXSet.ADENA) result to be
	 * non-null; it is then stored through set_item and an S_CnsSell packet is sent.
	 */
	private void requestCnsSell(final L1PcInstance pc, final int resultSize,
			final int npcObjId) {
		try {
			if (resultSize != 1) {
				pc.sendPackets(new S_NPCTalkReturn(npcObjId,
						LogChatReading.decode("")));
			} else {
				final int itemId = readD();
				final L1Object object = pc.getInventory().getItem(itemId);
				boolean id = false;
				if (object instanceof L1ItemInstance) {
					final L1ItemInstance item = (L1ItemInstance) object;
					if (item.isEquipped()) {
						id = true;
					}
					if (!item.isIdentified()) {
						id = true;
					}
					if (item.getItem().getMaxUseTime() != 0) { // 使用期限がある
						id = true;
					}
					if (item.get_time() != null) {
						id = true;
					}
					if (ShopXTable.get()
							.getTemplate(item.getItem().getItemId()) != null) {
						id = true;
					}

					// Both pet and hierarch entries are compared by linked item object id, and
					// here nothing is removed from the pet map.
					final Object[] petlist = pc.getPetList().values().toArray();
					for (final Object pet : petlist) {
						if (pet instanceof L1PetInstance) {
							final L1PetInstance pet1 = (L1PetInstance) pet;
							if (item.getId() == pet1.getItemObjId()) {
								id = true;
							}
						}
						if (pet instanceof L1HierarchInstance) {
							final L1HierarchInstance pet1 = (L1HierarchInstance) pet;
							if (item.getId() == pet1.getItemObjId()) {
								id = true;
							}
						}
					}
					if (pc.getDoll(item.getId()) != null) {
						id = true;
					}
					if ((pc.get_power_doll() != null)
							&& (pc.get_power_doll().getItemObjId() == item
									.getId())) {
						id = true;
					}
					if (item.getGamNo() != null) {
						id = true;
					}
					// A negative enchant level or, for chargeable items, zero charges left also
					// disqualifies the item.
					if (item.getEnchantLevel() < 0) {
						id = true;
					}
					if ((item.getItem().getMaxChargeCount() != 0)
							&& (item.getChargeCount() <= 0)) {
						id = true;
					}
					if (id == true) {
						pc.sendPackets(new S_NPCTalkReturn(npcObjId,
								LogChatReading
										.decode("")));
						return;
					}
					// A null result means the player lacks the required amount; message 337 is
					// sent and the dialog is closed.
					final L1ItemInstance adena = pc.getInventory().checkItemX(
							44070, ShopXSet.ADENA);
					if (adena == null) {
						pc.sendPackets(new S_ServerMessage(
								337,
								L1NpcChat.decode("")));
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}

					pc.get_other().set_item(item);
					pc.sendPackets(
							new S_CnsSell(
									npcObjId,
									LogChatReading.decode(""),
									L1NpcChat.decode("")));
				}
			}
		} catch (final Exception e) {
			_log.error(L1NpcChat.decode("")
					+ pc.getName());
		}
	}

	/**
	 * Entry point for the packet. It loads the buffer, then refuses ghost, dead, teleporting or
	 * private-shop players before reading any field. It then reads the header, checks distance to
	 * the target, and dispatches on the type byte. over() in finally runs on every path, including
	 * the early returns and any exception.
	 */
	@Override
	public void start(final byte[] decrypt, final ClientExecutor client) {
		try {
			read(decrypt);
			final L1PcInstance pc = client.getActiveChar();
			if (pc.isGhost()) {
				return;
			}
			if (pc.isDead()) {
				return;
			}
			if (pc.isTeleport()) {
				return;
			}
			if (pc.isPrivateShop()) {
				return;
			}

			final int objectId = readD();
			final int type = readC();

			final int resultSize = readC();
			// The fourth header byte is read and discarded, so that the handlers' first read lands
			// on the first entry field.
			readC();
			int npcId = 0;
			// 対象がプレイヤーかどうか
			boolean isPrivateShop = false;
			final L1Object findObject = World.get().findObject(objectId);

			// If no object is found there is no distance check and npcId stays 0; cases 0 to 9
			// then match no branch, and cases 10 and 12 fall to their defaults.
			if (findObject != null) {
				boolean isNpc = false;
				if (findObject instanceof L1NpcInstance) {
					final L1NpcInstance targetNpc = (L1NpcInstance) findObject;
					npcId = targetNpc.getNpcTemplate().get_npcId();
					isNpc = true;
				} else if (findObject instanceof L1PcInstance) {
					// A player target also sets isNpc, so the same distance rule applies to
					// private shops.
					isPrivateShop = true;
					isNpc = true;
				}
				if (isNpc == true) {
					final int distance = Math.abs(pc.getX() - findObject.getX());
					final int distance1 = Math.abs(pc.getY() - findObject.getY());
					// Each axis is checked on its own: offsets of 3 and 3 pass, while an offset of
					// 4 on either axis ends the request.
					if ((distance > 3) || (distance1 > 3)) {
						return;
					}
				}
			}

			// Type 0 buys from the target, 1 sells to it, 2 and 3 deposit to or withdraw from the
			// personal warehouse, 4 and 5 the clan warehouse, 8 and 9 the elf warehouse, 10 lists
			// item upgrades, and 12 starts an item sale request. Any other type is ignored, and
			// every warehouse type first needs a dwarf NPC target.
			switch (type) {
				case 0: {
					if (resultSize <= 0) {
						break;
					}
					// Merchant npc 70535 goes to submitBuyCns; any other merchant goes to shopBuy
					// with its npc id as the shop key.
					if (findObject instanceof L1MerchantInstance) {
						switch (npcId) {
							case 70535:
								submitBuyCns(pc, resultSize);
								break;
							default:
								shopBuy(pc, npcId, resultSize);
								break;
						}
					} else if (findObject instanceof L1GamblingInstance) {
						gamblingTrade(pc, npcId, resultSize, true);
					} else if (findObject instanceof L1CnInstance) {
						cnTrade(pc, resultSize, true);
					} else if (findObject instanceof L1DeInstance) {
						final L1DeInstance de = (L1DeInstance) findObject;
						sellToDe(pc, de, resultSize);
					} else if (pc.equals(findObject)) {
						cnTrade(pc, resultSize, true);
					} else if ((findObject instanceof L1PcInstance)
							&& isPrivateShop == true) {
						final L1PcInstance targetPc = (L1PcInstance) findObject;
						// Type 0 against another player calls privateShopSell, because that player
						// is the one selling from a shop.
						privateShopSell(pc, targetPc, resultSize);
					}
					break;
				}
				case 1: { // 売る
					if (resultSize <= 0) {
						break;
					}
					if (findObject instanceof L1MerchantInstance) {
						switch (npcId) {
							case 99999:
								sellAll(pc, resultSize);
								break;
							default:
								shopSell(pc, npcId, resultSize);
						}
					} else if (findObject instanceof L1GamblingInstance) {
						gamblingTrade(pc, npcId, resultSize, false);
					} else if (findObject instanceof L1CnInstance) {
						cnTrade(pc, resultSize, false);
					} else if (findObject instanceof L1DeInstance) {
						final L1DeInstance de = (L1DeInstance) findObject;
						buyFromDe(pc, de, resultSize);
					} else if ((findObject instanceof L1PcInstance)
							&& isPrivateShop == true) {
						final L1PcInstance targetPc = (L1PcInstance) findObject;
						// Type 1 against another player calls privateShopBuy, so the requester
						// fills that player's buy list.
						privateShopBuy(pc, targetPc, resultSize);
					}
					break;
				}
				case 2: {
					if (resultSize <= 0) {
						break;
					}
					if (!(findObject instanceof L1DwarfInstance)) {
						break;
					}
					// Warehouses need level 5 or more; at level 4 the request is dropped without
					// any entry being read.
					final int lv = pc.getLevel();
					if (lv < 5) {
						break;
					}
					depositToDwarf(pc, npcId, resultSize);
					break;
				}
				case 3: {
					if (resultSize <= 0) {
						break;
					}
					if (!(findObject instanceof L1DwarfInstance)) {
						break;
					}
					final int lv = pc.getLevel();
					if (lv < 5) {
						break;
					}
					withdrawDwarfItems(pc, npcId, resultSize);
					break;
				}
				case 4: {
					if (resultSize <= 0) {
						break;
					}
					if (!(findObject instanceof L1DwarfInstance)) {
						break;
					}
					final int lv = pc.getLevel();
					if (lv < 5) {
						break;
					}
					depositToClan(pc, npcId, resultSize);
					break;
				}
				case 5: {
					if (resultSize <= 0) {
						break;
					}
					if (!(findObject instanceof L1DwarfInstance)) {
						break;
					}
					final int lv = pc.getLevel();
					if (lv >= 5) {
						withdrawClanItems(pc, npcId, resultSize);
					} else {
						final L1Clan clan = WorldClan.get().getClan(pc.getClanname());
						if (clan != null) {
							clan.setWarehouseUsingChar(0);
						}
					}
					break;
				}
				// エルフ倉庫
				case 8: {
					if (resultSize <= 0) {
						break;
					}
					if (!(findObject instanceof L1DwarfInstance)) {
						break;
					}
					final int lv = pc.getLevel();
					if (lv < 5) {
						break;
					}
					// Elf warehouse actions also require the player to be an elf.
					if (!pc.isElf()) {
						break;
					}
					depositToElfDwarf(pc, npcId, resultSize);
					break;
				}
				case 9: {
					if (resultSize <= 0) {
						break;
					}
					if (!(findObject instanceof L1DwarfInstance)) {
						break;
					}
					final int lv = pc.getLevel();
					if (lv < 5) {
						break;
					}
					if (!pc.isElf()) {
						break;
					}
					withdrawFromElfDwarf(pc, npcId, resultSize);
					break;
				}
				case 10: {
					if (resultSize <= 0) {
						break;
					}
					// Only npc ids 91141, 91142 and 91143 answer type 10; any other npc leaves the
					// request unhandled.
					switch (npcId) {
						case 91141:
						case 91142:
						case 91143:
							showItemUpdates(pc, resultSize, objectId);
							break;
					}
					break;
				}
				case 12: {
					if (resultSize <= 0) {
						break;
					}
					switch (npcId) {
						case 70535:
							requestCnsSell(pc, resultSize, objectId);
							break;
						default:
							break;
					}
					break;
				}
				default:
					break;
			}
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			over();
		}
	}

	/**
	 * The L1DeInstance sells stock to the player. Each entry's object id is matched against the
	 * player's DELIST map, and the price per unit comes from the NPC's sell list. The player pays
	 * count times that price in item 40308 before the goods are stored, and sold-out stock is
	 * removed from the sell list after the loop.
	 */
	private void sellToDe(final L1PcInstance pc, final L1DeInstance de,
			final int resultSize) {
		final Map<L1ItemInstance, Integer> spawndList = de.get_sellList();

		final Queue<L1ItemInstance> IDReList = new ConcurrentLinkedQueue<L1ItemInstance>();

		for (int i = 0; i < resultSize; i++) {
			final int itemObjectId = readD();
			final int count = Math.max(0, readD());// 変な値を保護
			if (count <= 0) {
				final String text = LogChatReading.decode("");
				_log.error(text + pc.getName() + pc.getNetConnection().kick());
				// A zero count stops all remaining entries, unlike the inner breaks below, which
				// only leave the key scan for the current entry.
				break;
			}
			final Map<Integer, L1ItemInstance> tgList = pc.get_otherList().DELIST;
			// The key set is scanned in full for each entry, and only the key equal to the
			// requested object id goes on to the checks.
			for (final int objId : tgList.keySet()) {
				if (itemObjectId != objId) {
					continue;
				}

				final L1ItemInstance item = tgList.get(objId);
				if (item == null) {
					continue;
				}
				if (item.getCount() < count) {
					continue;
				}
				if (pc.getInventory().checkAddItem(item, count) != 0) {
					pc.sendPackets(new S_ServerMessage(
							270));
					// Leaving the key scan here moves on to the next packet entry; it does not end
					// the request.
					break;
				}
				// The long cast keeps the price from overflowing: 3 units at 1,500,000,000 give
				// 4,500,000,000, which an int could not hold.
				final long Price = (long) count * spawndList.get(item);
				if (!pc.getInventory().consumeItem(40308, Price)) {
					pc.sendPackets(new S_ServerMessage(189));
					break;
				}
				// A stackable item is credited by item id and the NPC's stack is reduced; for
				// example, a stack of 10 sold 4 times leaves 6. A stack that reaches zero, or any
				// non-stackable instance handed over with storeTradeItem, is queued for removal.
				if (item.isStackable()) {
					pc.getInventory().storeItem(item.getItemId(), count);
					final long cal = item.getCount() - count;
					if (cal > 0) {
						item.setCount(cal);
					} else {
						IDReList.add(item);
					}
				} else {
					pc.getInventory().storeTradeItem(item);
					IDReList.add(item);
				}
			}
		}
		// Queued items leave the sell list only after all entries are processed, so the list does
		// not change while later entries are still being priced.
		if (!IDReList.isEmpty()) {
			for (final Iterator<L1ItemInstance> iter = IDReList.iterator(); iter.hasNext();) {
				final L1ItemInstance item = iter.next();
				iter.remove();
				spawndList.remove(item);
			}
		}
		pc.get_otherList().DELIST.clear();
	}

}
