/*
 * Handles use of a consumable teleport item whose destination is chosen by the integer Andy, which
 * set_set reads from the executor's setup strings. On each use, execute reads the twenty
 * ConfigGameTeleport groups, keeps the group numbered like Andy, and checks two player skill
 * effects with ids 9900 + Andy and 9800 + Andy. If the first effect is present, the use is refused
 * and the item is kept. The second effect decides whether the player is only moved, or whether a
 * timed effect, a map window packet and a message come first. Instances come only from get, so
 * set_set has to run before execute can reach any case but the default.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigClangame;
import com.alvito.config.ConfigGameTeleport_01;
import com.alvito.config.ConfigGameTeleport_02;
import com.alvito.config.ConfigGameTeleport_03;
import com.alvito.config.ConfigGameTeleport_04;
import com.alvito.config.ConfigGameTeleport_05;
import com.alvito.config.ConfigGameTeleport_06;
import com.alvito.config.ConfigGameTeleport_07;
import com.alvito.config.ConfigGameTeleport_08;
import com.alvito.config.ConfigGameTeleport_09;
import com.alvito.config.ConfigGameTeleport_10;
import com.alvito.config.ConfigGameTeleport_11;
import com.alvito.config.ConfigGameTeleport_12;
import com.alvito.config.ConfigGameTeleport_13;
import com.alvito.config.ConfigGameTeleport_14;
import com.alvito.config.ConfigGameTeleport_15;
import com.alvito.config.ConfigGameTeleport_16;
import com.alvito.config.ConfigGameTeleport_17;
import com.alvito.config.ConfigGameTeleport_18;
import com.alvito.config.ConfigGameTeleport_19;
import com.alvito.config.ConfigGameTeleport_20;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.serverpackets.A_ColorMessage;
import com.alvito.server.serverpackets.S_PacketBoxMapWindow;
import com.alvito.server.templates.L1House;

/**
 * Subclass of ItemExecutor whose only state is the per-instance Andy, so each instance built by
 * get serves one destination number.
 */
public class GameTeleport extends ItemExecutor {

	/**
	 * Destination number that picks a config group and forms the skill ids 9800 + Andy and 9900 +
	 * Andy. It stays 0 until set_set parses a value; 0 or anything outside 1..20 goes to the
	 * default branch.
	 */
	private int Andy = 0;

	/**
	 * 遊戲類瞬間移動卷軸
	 */
	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		// 時間TAG秒
		final int gameMapTime1 = ConfigGameTeleport_01.GameMapTime;
		// 地圖編號
		final int gameMapId1 = ConfigGameTeleport_01.GameMapId;
		// 座標X
		final int gameX1 = ConfigGameTeleport_01.GameX;
		// 座標Y
		final int gameY1 = ConfigGameTeleport_01.GameY;

		// 時間TAG秒
		final int gameMapTime2 = ConfigGameTeleport_02.GameMapTime;
		// 地圖編號
		final int gameMapId2 = ConfigGameTeleport_02.GameMapId;
		// 座標X
		final int gameX2 = ConfigGameTeleport_02.GameX;
		// 座標Y
		final int gameY2 = ConfigGameTeleport_02.GameY;

		// 時間TAG秒
		final int gameMapTime3 = ConfigGameTeleport_03.GameMapTime;
		// 地圖編號
		final int gameMapId3 = ConfigGameTeleport_03.GameMapId;
		// 座標X
		final int gameX3 = ConfigGameTeleport_03.GameX;
		// 座標Y
		final int gameY3 = ConfigGameTeleport_03.GameY;

		// 時間TAG秒
		final int gameMapTime4 = ConfigGameTeleport_04.GameMapTime;
		// 地圖編號
		final int gameMapId4 = ConfigGameTeleport_04.GameMapId;
		// 座標X
		final int gameX4 = ConfigGameTeleport_04.GameX;
		// 座標Y
		final int gameY4 = ConfigGameTeleport_04.GameY;

		// 時間TAG秒
		final int gameMapTime5 = ConfigGameTeleport_05.GameMapTime;
		// 地圖編號
		final int gameMapId5 = ConfigGameTeleport_05.GameMapId;
		// 座標X
		final int gameX5 = ConfigGameTeleport_05.GameX;
		// 座標Y
		final int gameY5 = ConfigGameTeleport_05.GameY;

		// 時間TAG秒
		final int gameMapTime6 = ConfigGameTeleport_06.GameMapTime;
		// 地圖編號
		final int gameMapId6 = ConfigGameTeleport_06.GameMapId;
		// 座標X
		final int gameX6 = ConfigGameTeleport_06.GameX;
		// 座標Y
		final int gameY6 = ConfigGameTeleport_06.GameY;

		// 時間TAG秒
		final int gameMapTime7 = ConfigGameTeleport_07.GameMapTime;
		// 地圖編號
		final int gameMapId7 = ConfigGameTeleport_07.GameMapId;
		// 座標X
		final int gameX7 = ConfigGameTeleport_07.GameX;
		// 座標Y
		final int gameY7 = ConfigGameTeleport_07.GameY;

		// 時間TAG秒
		final int gameMapTime8 = ConfigGameTeleport_08.GameMapTime;
		// 地圖編號
		final int gameMapId8 = ConfigGameTeleport_08.GameMapId;
		// 座標X
		final int gameX8 = ConfigGameTeleport_08.GameX;
		// 座標Y
		final int gameY8 = ConfigGameTeleport_08.GameY;

		// 時間TAG秒
		final int gameMapTime9 = ConfigGameTeleport_09.GameMapTime;
		// 地圖編號
		final int gameMapId9 = ConfigGameTeleport_09.GameMapId;
		// 座標X
		final int gameX9 = ConfigGameTeleport_09.GameX;
		// 座標Y
		final int gameY9 = ConfigGameTeleport_09.GameY;

		// 時間TAG秒
		final int gameMapTime10 = ConfigGameTeleport_10.GameMapTime;
		// 地圖編號
		final int gameMapId10 = ConfigGameTeleport_10.GameMapId;
		// 座標X
		final int gameX10 = ConfigGameTeleport_10.GameX;
		// 座標Y
		final int gameY10 = ConfigGameTeleport_10.GameY;

		// 時間TAG秒
		final int gameMapTime11 = ConfigGameTeleport_11.GameMapTime;
		// 地圖編號
		final int gameMapId11 = ConfigGameTeleport_11.GameMapId;
		// 座標X
		final int gameX11 = ConfigGameTeleport_11.GameX;
		// 座標Y
		final int gameY11 = ConfigGameTeleport_11.GameY;

		// 時間TAG秒
		final int gameMapTime12 = ConfigGameTeleport_12.GameMapTime;
		// 地圖編號
		final int gameMapId12 = ConfigGameTeleport_12.GameMapId;
		// 座標X
		final int gameX12 = ConfigGameTeleport_12.GameX;
		// 座標Y
		final int gameY12 = ConfigGameTeleport_12.GameY;

		// 時間TAG秒
		final int gameMapTime13 = ConfigGameTeleport_13.GameMapTime;
		// 地圖編號
		final int gameMapId13 = ConfigGameTeleport_13.GameMapId;
		// 座標X
		final int gameX13 = ConfigGameTeleport_13.GameX;
		// 座標Y
		final int gameY13 = ConfigGameTeleport_13.GameY;

		// 時間TAG秒
		final int gameMapTime14 = ConfigGameTeleport_14.GameMapTime;
		// 地圖編號
		final int gameMapId14 = ConfigGameTeleport_14.GameMapId;
		// 座標X
		final int gameX14 = ConfigGameTeleport_14.GameX;
		// 座標Y
		final int gameY14 = ConfigGameTeleport_14.GameY;

		// 時間TAG秒
		final int gameMapTime15 = ConfigGameTeleport_15.GameMapTime;
		// 地圖編號
		final int gameMapId15 = ConfigGameTeleport_15.GameMapId;
		// 座標X
		final int gameX15 = ConfigGameTeleport_15.GameX;
		// 座標Y
		final int gameY15 = ConfigGameTeleport_15.GameY;

		// 時間TAG秒
		final int gameMapTime16 = ConfigGameTeleport_16.GameMapTime;
		// 地圖編號
		final int gameMapId16 = ConfigGameTeleport_16.GameMapId;
		// 座標X
		final int gameX16 = ConfigGameTeleport_16.GameX;
		// 座標Y
		final int gameY16 = ConfigGameTeleport_16.GameY;

		// 時間TAG秒
		final int gameMapTime17 = ConfigGameTeleport_17.GameMapTime;
		// 地圖編號
		final int gameMapId17 = ConfigGameTeleport_17.GameMapId;
		// 座標X
		final int gameX17 = ConfigGameTeleport_17.GameX;
		// 座標Y
		final int gameY17 = ConfigGameTeleport_17.GameY;

		// 時間TAG秒
		final int gameMapTime18 = ConfigGameTeleport_18.GameMapTime;
		// 地圖編號
		final int gameMapId18 = ConfigGameTeleport_18.GameMapId;
		// 座標X
		final int gameX18 = ConfigGameTeleport_18.GameX;
		// 座標Y
		final int gameY18 = ConfigGameTeleport_18.GameY;

		// 時間TAG秒
		final int gameMapTime19 = ConfigGameTeleport_19.GameMapTime;
		// 地圖編號
		final int gameMapId19 = ConfigGameTeleport_19.GameMapId;
		// 座標X
		final int gameX19 = ConfigGameTeleport_19.GameX;
		// 座標Y
		final int gameY19 = ConfigGameTeleport_19.GameY;

		// 時間TAG秒
		final int gameMapTime20 = ConfigGameTeleport_20.GameMapTime;
		// 地圖編號
		final int gameMapId20 = ConfigGameTeleport_20.GameMapId;
		// 座標X
		final int gameX20 = ConfigGameTeleport_20.GameX;
		// 座標Y
		final int gameY20 = ConfigGameTeleport_20.GameY;

		// Only the config group whose number equals Andy is used in the switch below. A null item
		// or player ends the call here, with no packet sent and nothing removed.
		if (item == null) {
			return;
		}
		// Both null checks run before any call on pc or item, so every branch below can call them
		// directly.
		if (pc == null) {
			return;
		}
		// Cases 1 to 20 run the same steps with their own config values, and the case number is
		// also added to 9900 and 9800 to form the skill ids. For example, Andy 7 checks 9907
		// first, then 9807.
		switch (Andy) {
		case 1: {
			// When effect 9901 is present, a message with code 17 is sent and the method returns
			// before removeItem, so a refused use keeps the item.
			if (pc.hasSkillEffect(9900 + Andy)) {// 使用中
				pc.sendPackets(new A_ColorMessage(17,
						L1House.Andy("")));
				return;
			}
			// If 9801 is still present from an earlier use, the player is moved again without
			// restarting the effect or resending the map window, and the item is still consumed
			// below.
			if (pc.hasSkillEffect(9800 + Andy)) {// 傳送
				// The map id is cast to short, so a configured id has to fit in -32768..32767. The
				// trailing 5 and true are the same in every branch.
				L1Teleport.teleport(pc, gameX1, gameY1,
						(short) gameMapId1, 5, true);
			} else {// 遊戲地圖計時(秒)
				pc.setSkillEffect(9800 + Andy, gameMapTime1 * 1000);
				// The map window packet gets the unmultiplied time value from the config, not the
				// product passed to setSkillEffect.
				pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime1));
				// A code 11 message built by string concatenation: ConfigClangame text, then the
				// time, then L1House text. With GameMapTime 600 the middle part reads "600".
				pc.sendPackets(new A_ColorMessage(11,
						ConfigClangame.Andy("")
								+ gameMapTime1
								+ L1House.Andy("")));
				// The teleport comes after the effect and both packets, so they are already sent
				// when the player is moved.
				L1Teleport.teleport(pc, gameX1, gameY1,
						(short) gameMapId1, 5, true);
			}
			// Both the repeat path and the first-use path reach this line, so each use that passes
			// the 9901 check removes exactly one item.
			pc.getInventory().removeItem(item, 1);
			break;
		}
		// Same flow as case 1, using group 02 and ids 9902 and 9802. Here the refusal text comes
		// from ConfigClangame, and the code 11 message puts the L1House text before the time and
		// the ConfigClangame text after it.
		case 2: {
			if (pc.hasSkillEffect(9900 + Andy)) {// 使用中
				pc.sendPackets(new A_ColorMessage(17,
						ConfigClangame.Andy("")));
				return;
			}
			if (pc.hasSkillEffect(9800 + Andy)) {// 傳送
				L1Teleport.teleport(pc, gameX2, gameY2,
						(short) gameMapId2, 5, true);
			} else {// 遊戲地圖計時(秒)
				// For example, GameMapTime 45 in group 02 gives 45000 for effect 9802, while the
				// packet below gets 45.
				pc.setSkillEffect(9800 + Andy, gameMapTime2 * 1000);
				pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime2));
				pc.sendPackets(new A_ColorMessage(11,
						L1House.Andy("")
								+ gameMapTime2
								+ ConfigClangame.Andy("")));
				L1Teleport.teleport(pc, gameX2, gameY2,
						(short) gameMapId2, 5, true);
			}
			pc.getInventory().removeItem(item, 1);
			break;
		}
		// Odd cases up to 19 keep case 1's message order, with the refusal from L1House and
		// ConfigClangame first in the code 11 message. Case 3 uses group 03 and ids 9903 and 9803.
		case 3: {
			if (pc.hasSkillEffect(9900 + Andy)) {// 使用中
				pc.sendPackets(new A_ColorMessage(17,
						L1House.Andy("")));
				return;
			}
			if (pc.hasSkillEffect(9800 + Andy)) {// 傳送
				L1Teleport.teleport(pc, gameX3, gameY3,
						(short) gameMapId3, 5, true);
			} else {// 遊戲地圖計時(秒)
				// Only a use with no 9803 present reaches this branch, so the time from group 03
				// is applied once per effect period.
				pc.setSkillEffect(9800 + Andy, gameMapTime3 * 1000);
				pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime3));
				pc.sendPackets(new A_ColorMessage(11,
						ConfigClangame.Andy("")
								+ gameMapTime3
								+ L1House.Andy("")));
				L1Teleport.teleport(pc, gameX3, gameY3,
						(short) gameMapId3, 5, true);
			}
			pc.getInventory().removeItem(item, 1);
			break;
		}
		// Even cases up to 20 keep case 2's message order. Case 4 uses group 04 and ids 9904 and
		// 9804.
		case 4: {
			if (pc.hasSkillEffect(9900 + Andy)) {// 使用中
				pc.sendPackets(new A_ColorMessage(17,
						ConfigClangame.Andy("")));
				return;
			}
			if (pc.hasSkillEffect(9800 + Andy)) {// 傳送
				L1Teleport.teleport(pc, gameX4, gameY4,
						(short) gameMapId4, 5, true);
			} else {// 遊戲地圖計時(秒)
				pc.setSkillEffect(9800 + Andy, gameMapTime4 * 1000);
				pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime4));
				pc.sendPackets(new A_ColorMessage(11,
						L1House.Andy("")
								+ gameMapTime4
								+ ConfigClangame.Andy("")));
				L1Teleport.teleport(pc, gameX4, gameY4,
						(short) gameMapId4, 5, true);
			}
			pc.getInventory().removeItem(item, 1);
			break;
		}
		// Case 5 uses group 05, and the refusal check reads 9905.
		case 5: {
			if (pc.hasSkillEffect(9900 + Andy)) {// 使用中
				pc.sendPackets(new A_ColorMessage(17,
						L1House.Andy("")));
				return;
			}
			if (pc.hasSkillEffect(9800 + Andy)) {// 傳送
				L1Teleport.teleport(pc, gameX5, gameY5,
						(short) gameMapId5, 5, true);
			} else {// 遊戲地圖計時(秒)
				// For example, GameMapTime 30 gives effect 9805 a value of 30000.
				pc.setSkillEffect(9800 + Andy, gameMapTime5 * 1000);
				pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime5));
				pc.sendPackets(new A_ColorMessage(11,
						ConfigClangame.Andy("")
								+ gameMapTime5
								+ L1House.Andy("")));
				L1Teleport.teleport(pc, gameX5, gameY5,
						(short) gameMapId5, 5, true);
			}
			pc.getInventory().removeItem(item, 1);
			break;
		}
		// Case 6 uses group 06 and ids 9906 and 9806.
		case 6: {
			if (pc.hasSkillEffect(9900 + Andy)) {// 使用中
				pc.sendPackets(new A_ColorMessage(17,
						ConfigClangame.Andy("")));
				return;
			}
			if (pc.hasSkillEffect(9800 + Andy)) {// 傳送
				L1Teleport.teleport(pc, gameX6, gameY6,
						(short) gameMapId6, 5, true);
			} else {// 遊戲地圖計時(秒)
				pc.setSkillEffect(9800 + Andy, gameMapTime6 * 1000);
				pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime6));
				pc.sendPackets(new A_ColorMessage(11,
						L1House.Andy("")
								+ gameMapTime6
								+ ConfigClangame.Andy("")));
				L1Teleport.teleport(pc, gameX6, gameY6,
						(short) gameMapId6, 5, true);
			}
			pc.getInventory().removeItem(item, 1);
			break;
		}
		// Case 7 uses group 07 and ids 9907 and 9807.
		case 7: {
			if (pc.hasSkillEffect(9900 + Andy)) {// 使用中
				pc.sendPackets(new A_ColorMessage(17,
						L1House.Andy("")));
				return;
			}
			if (pc.hasSkillEffect(9800 + Andy)) {// 傳送
				L1Teleport.teleport(pc, gameX7, gameY7,
						(short) gameMapId7, 5, true);
			} else {// 遊戲地圖計時(秒)
				pc.setSkillEffect(9800 + Andy, gameMapTime7 * 1000);
				pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime7));
				pc.sendPackets(new A_ColorMessage(11,
						ConfigClangame.Andy("")
								+ gameMapTime7
								+ L1House.Andy("")));
				L1Teleport.teleport(pc, gameX7, gameY7,
						(short) gameMapId7, 5, true);
			}
			pc.getInventory().removeItem(item, 1);
			break;
		}
		// Case 8 uses group 08 and ids 9908 and 9808.
		case 8: {
			if (pc.hasSkillEffect(9900 + Andy)) {// 使用中
				pc.sendPackets(new A_ColorMessage(17,
						ConfigClangame.Andy("")));
				return;
			}
			if (pc.hasSkillEffect(9800 + Andy)) {// 傳送
				L1Teleport.teleport(pc, gameX8, gameY8,
						(short) gameMapId8, 5, true);
			} else {// 遊戲地圖計時(秒)
				pc.setSkillEffect(9800 + Andy, gameMapTime8 * 1000);
				pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime8));
				pc.sendPackets(new A_ColorMessage(11,
						L1House.Andy("")
								+ gameMapTime8
								+ ConfigClangame.Andy("")));
				L1Teleport.teleport(pc, gameX8, gameY8,
						(short) gameMapId8, 5, true);
			}
			pc.getInventory().removeItem(item, 1);
			break;
		}
		// Case 9 uses group 09 and ids 9909 and 9809.
		case 9: {
			if (pc.hasSkillEffect(9900 + Andy)) {// 使用中
				pc.sendPackets(new A_ColorMessage(17,
						L1House.Andy("")));
				return;
			}
			if (pc.hasSkillEffect(9800 + Andy)) {// 傳送
				L1Teleport.teleport(pc, gameX9, gameY9,
						(short) gameMapId9, 5, true);
			} else {// 遊戲地圖計時(秒)
				pc.setSkillEffect(9800 + Andy, gameMapTime9 * 1000);
				pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime9));
				pc.sendPackets(new A_ColorMessage(11,
						ConfigClangame.Andy("")
								+ gameMapTime9
								+ L1House.Andy("")));
				L1Teleport.teleport(pc, gameX9, gameY9,
						(short) gameMapId9, 5, true);
			}
			pc.getInventory().removeItem(item, 1);
			break;
		}
		// Case 10 uses group 10 and ids 9910 and 9810. From here on the skill ids have two-digit
		// suffixes.
		case 10: {
			if (pc.hasSkillEffect(9900 + Andy)) {// 使用中
				pc.sendPackets(new A_ColorMessage(17,
						ConfigClangame.Andy("")));
				return;
			}
			if (pc.hasSkillEffect(9800 + Andy)) {// 傳送
				L1Teleport.teleport(pc, gameX10, gameY10,
						(short) gameMapId10, 5, true);
			} else {// 遊戲地圖計時(秒)
				// For example, GameMapTime 120 in group 10 gives 120000 for effect 9810.
				pc.setSkillEffect(9800 + Andy, gameMapTime10 * 1000);
				pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime10));
				pc.sendPackets(new A_ColorMessage(11,
						L1House.Andy("")
								+ gameMapTime10
								+ ConfigClangame.Andy("")));
				L1Teleport.teleport(pc, gameX10, gameY10,
						(short) gameMapId10, 5, true);
			}
			pc.getInventory().removeItem(item, 1);
			break;
		}
		// Case 11 uses group 11 and ids 9911 and 9811.
		case 11: {
			if (pc.hasSkillEffect(9900 + Andy)) {// 使用中
				pc.sendPackets(new A_ColorMessage(17,
						L1House.Andy("")));
				return;
			}
			if (pc.hasSkillEffect(9800 + Andy)) {// 傳送
				L1Teleport.teleport(pc, gameX11, gameY11,
						(short) gameMapId11, 5, true);
			} else {// 遊戲地圖計時(秒)
				pc.setSkillEffect(9800 + Andy, gameMapTime11 * 1000);
				pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime11));
				pc.sendPackets(new A_ColorMessage(11,
						ConfigClangame.Andy("")
								+ gameMapTime11
								+ L1House.Andy("")));
				L1Teleport.teleport(pc, gameX11, gameY11,
						(short) gameMapId11, 5, true);
			}
			pc.getInventory().removeItem(item, 1);
			break;
		}
		// Case 12 uses group 12 and ids 9912 and 9812.
		case 12: {
			if (pc.hasSkillEffect(9900 + Andy)) {// 使用中
				pc.sendPackets(new A_ColorMessage(17,
						ConfigClangame.Andy("")));
				return;
			}
			if (pc.hasSkillEffect(9800 + Andy)) {// 傳送
				L1Teleport.teleport(pc, gameX12, gameY12,
						(short) gameMapId12, 5, true);
			} else {// 遊戲地圖計時(秒)
				pc.setSkillEffect(9800 + Andy, gameMapTime12 * 1000);
				pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime12));
				pc.sendPackets(new A_ColorMessage(11,
						L1House.Andy("")
								+ gameMapTime12
								+ ConfigClangame.Andy("")));
				L1Teleport.teleport(pc, gameX12, gameY12,
						(short) gameMapId12, 5, true);
			}
			pc.getInventory().removeItem(item, 1);
			break;
		}
		// Case 13 uses group 13 and ids 9913 and 9813.
		case 13: {
			if (pc.hasSkillEffect(9900 + Andy)) {// 使用中
				pc.sendPackets(new A_ColorMessage(17,
						L1House.Andy("")));
				return;
			}
			if (pc.hasSkillEffect(9800 + Andy)) {// 傳送
				L1Teleport.teleport(pc, gameX13, gameY13,
						(short) gameMapId13, 5, true);
			} else {// 遊戲地圖計時(秒)
				pc.setSkillEffect(9800 + Andy, gameMapTime13 * 1000);
				pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime13));
				pc.sendPackets(new A_ColorMessage(11,
						ConfigClangame.Andy("")
								+ gameMapTime13
								+ L1House.Andy("")));
				L1Teleport.teleport(pc, gameX13, gameY13,
						(short) gameMapId13, 5, true);
			}
			pc.getInventory().removeItem(item, 1);
			break;
		}
		// Case 14 uses group 14 and ids 9914 and 9814.
		case 14: {
			if (pc.hasSkillEffect(9900 + Andy)) {// 使用中
				pc.sendPackets(new A_ColorMessage(17,
						ConfigClangame.Andy("")));
				return;
			}
			if (pc.hasSkillEffect(9800 + Andy)) {// 傳送
				L1Teleport.teleport(pc, gameX14, gameY14,
						(short) gameMapId14, 5, true);
			} else {// 遊戲地圖計時(秒)
				pc.setSkillEffect(9800 + Andy, gameMapTime14 * 1000);
				pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime14));
				pc.sendPackets(new A_ColorMessage(11,
						L1House.Andy("")
								+ gameMapTime14
								+ ConfigClangame.Andy("")));
				L1Teleport.teleport(pc, gameX14, gameY14,
						(short) gameMapId14, 5, true);
			}
			pc.getInventory().removeItem(item, 1);
			break;
		}
		// Case 15 uses group 15 and ids 9915 and 9815.
		case 15: {
			if (pc.hasSkillEffect(9900 + Andy)) {// 使用中
				pc.sendPackets(new A_ColorMessage(17,
						L1House.Andy("")));
				return;
			}
			if (pc.hasSkillEffect(9800 + Andy)) {// 傳送
				L1Teleport.teleport(pc, gameX15, gameY15,
						(short) gameMapId15, 5, true);
			} else {// 遊戲地圖計時(秒)
				pc.setSkillEffect(9800 + Andy, gameMapTime15 * 1000);
				pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime15));
				pc.sendPackets(new A_ColorMessage(11,
						ConfigClangame.Andy("")
								+ gameMapTime15
								+ L1House.Andy("")));
				L1Teleport.teleport(pc, gameX15, gameY15,
						(short) gameMapId15, 5, true);
			}
			pc.getInventory().removeItem(item, 1);
			break;
		}
		// Case 16 uses group 16 and ids 9916 and 9816.
		case 16: {
			if (pc.hasSkillEffect(9900 + Andy)) {// 使用中
				pc.sendPackets(new A_ColorMessage(17,
						ConfigClangame.Andy("")));
				return;
			}
			// As in the other cases, a present 9816 means the player is moved with no new effect
			// or packets.
			if (pc.hasSkillEffect(9800 + Andy)) {// 傳送
				L1Teleport.teleport(pc, gameX16, gameY16,
						(short) gameMapId16, 5, true);

			} else {// 遊戲地圖計時(秒)
				pc.setSkillEffect(9800 + Andy, gameMapTime16 * 1000);
				pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime16));
				pc.sendPackets(new A_ColorMessage(11,
						L1House.Andy("")
								+ gameMapTime16
								+ ConfigClangame.Andy("")));
				L1Teleport.teleport(pc, gameX16, gameY16,
						(short) gameMapId16, 5, true);
			}
			pc.getInventory().removeItem(item, 1);
			break;
		}
		// Case 17 uses group 17 and ids 9917 and 9817.
		case 17: {
			if (pc.hasSkillEffect(9900 + Andy)) {// 使用中
				pc.sendPackets(new A_ColorMessage(17,
						L1House.Andy("")));
				return;
			}
			if (pc.hasSkillEffect(9800 + Andy)) {// 傳送
				L1Teleport.teleport(pc, gameX17, gameY17,
						(short) gameMapId17, 5, true);
			} else {// 遊戲地圖計時(秒)
				pc.setSkillEffect(9800 + Andy, gameMapTime17 * 1000);
				pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime17));
				pc.sendPackets(new A_ColorMessage(11,
						ConfigClangame.Andy("")
								+ gameMapTime17
								+ L1House.Andy("")));
				L1Teleport.teleport(pc, gameX17, gameY17,
						(short) gameMapId17, 5, true);
			}

			// As in every case, the removal happens after the teleport, whichever of the two paths
			// was taken.
			pc.getInventory().removeItem(item, 1);
			break;
		}
		// Case 18 uses group 18 and ids 9918 and 9818.
		case 18: {
			if (pc.hasSkillEffect(9900 + Andy)) {// 使用中
				pc.sendPackets(new A_ColorMessage(17,
						ConfigClangame.Andy("")));
				return;
			}
			if (pc.hasSkillEffect(9800 + Andy)) {// 傳送
				L1Teleport.teleport(pc, gameX18, gameY18,
						(short) gameMapId18, 5, true);
			} else {// 遊戲地圖計時(秒)
				pc.setSkillEffect(9800 + Andy, gameMapTime18 * 1000);
				pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime18));
				pc.sendPackets(new A_ColorMessage(11,
						L1House.Andy("")
								+ gameMapTime18
								+ ConfigClangame.Andy("")));
				L1Teleport.teleport(pc, gameX18, gameY18,
						(short) gameMapId18, 5, true);
			}
			pc.getInventory().removeItem(item, 1);
			break;
		}
		// Case 19 uses group 19 and ids 9919 and 9819.
		case 19: {
			if (pc.hasSkillEffect(9900 + Andy)) {// 使用中
				pc.sendPackets(new A_ColorMessage(17,
						L1House.Andy("")));
				return;
			}
			if (pc.hasSkillEffect(9800 + Andy)) {// 傳送
				L1Teleport.teleport(pc, gameX19, gameY19,
						(short) gameMapId19, 5, true);
			} else {// 遊戲地圖計時(秒)
				pc.setSkillEffect(9800 + Andy, gameMapTime19 * 1000);
				pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime19));
				pc.sendPackets(new A_ColorMessage(11,
						ConfigClangame.Andy("")
								+ gameMapTime19
								+ L1House.Andy("")));
				L1Teleport.teleport(pc, gameX19, gameY19,
						(short) gameMapId19, 5, true);
			}
			pc.getInventory().removeItem(item, 1);
			break;
		}
		// Case 20 uses group 20 and the highest ids, 9920 and 9820.
		case 20: {
			if (pc.hasSkillEffect(9900 + Andy)) {// 使用中
				pc.sendPackets(new A_ColorMessage(17,
						ConfigClangame.Andy("")));
				return;
			}
			if (pc.hasSkillEffect(9800 + Andy)) {// 傳送
				L1Teleport.teleport(pc, gameX20, gameY20,
						(short) gameMapId20, 5, true);
			} else {// 遊戲地圖計時(秒)
				// For example, GameMapTime 300 in group 20 gives 300000 for effect 9820.
				pc.setSkillEffect(9800 + Andy, gameMapTime20 * 1000);
				pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime20));
				pc.sendPackets(new A_ColorMessage(11,
						L1House.Andy("")
								+ gameMapTime20
								+ ConfigClangame.Andy("")));
				L1Teleport.teleport(pc, gameX20, gameY20,
						(short) gameMapId20, 5, true);
			}
			pc.getInventory().removeItem(item, 1);
			break;
		}
		// Andy 0 (never set, or set_set failed to parse) or any value outside 1..20 lands here.
		// One item is removed with no effect check, no message and no teleport.
		default:
			pc.getInventory().removeItem(item, 1);
			break;
		}
	}

	/**
	 * Private, so new instances come only through get.
	 */
	private GameTeleport() {
	}

	/**
	 * Reads the destination number from the second setup string; set[0] is not read here.
	 */
	@Override
	public void set_set(final String[] set) {
		// A null array, an array with fewer than two entries, or a set[1] that is null or not an
		// integer makes this throw. The empty catch swallows the exception, and Andy keeps its
		// previous value, which is 0 on a fresh instance.
		try {
			// For example, a second entry of "12" gives Andy 12, selecting group 12 and ids 9912
			// and 9812. A second entry of " 12" fails, because parseInt does not trim spaces, and
			// Andy stays unchanged.
			Andy = Integer.parseInt(set[1]);

		} catch (final Exception e) {
		}
	}

	/**
	 * Each call returns a new instance with Andy 0, so set_set has to be called on it before
	 * execute reaches any of cases 1 to 20.
	 */
	public static ItemExecutor get() {
		return new GameTeleport();
	}
}
