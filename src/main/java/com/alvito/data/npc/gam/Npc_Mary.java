package com.alvito.data.npc.gam;

import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The slot machine NPC: a player stakes reward items on seven symbols, spins a wheel of sixteen prizes
 * ({@link MaryRewardTask}), may double its winnings up on big or small, and takes them. Class string:
 * "Npc_Mary [reward item id] [payout percent]".
 */
public class Npc_Mary extends NpcExecutor {

	static final Log log = LogFactory.getLog(Npc_Mary.class);

	static final Random random = new Random();

	/** Each player's game by object id. */
	static final Map<Integer, MaryState> states = new ConcurrentHashMap<Integer, MaryState>();

	/** The item staked and won. */
	static int REWARD_ITEM_ID = 40308;

	/** Percent of all stakes the machine pays back over time. */
	static int payoutRate = 90;

	/** Wheel prizes drawn when the machine owes the players nothing (the small ones). */
	static final int[] PRIZES = { 2, 4, 6, 10, 12, 14 };

	/** Times the stake per wheel prize (7 and 15 spin again). */
	static final int rate1 = 20, rate2 = 2, rate3 = 40, rate4 = 2, rate5 = 15, rate6 = 2, rate8 = 10, rate9 = 5,
			rate10 = 2, rate11 = 30, rate12 = 2, rate13 = 25, rate14 = 2, rate16 = 20;

	/** Largest stake on one symbol. */
	private static final int MAX_BET = 99;

	/** All staked, all paid, spins done since the start. */
	static long totalBets;
	static long totalPaid;
	static int roundCount;

	private Npc_Mary() {
	}

	public static NpcExecutor get() {
		return new Npc_Mary();
	}

	@Override
	public void set_set(final String[] set) {
		super.set_set(set);
		try {
			if (set.length > 1) {
				REWARD_ITEM_ID = Integer.parseInt(set[1]);
			}
			if (set.length > 2) {
				payoutRate = Integer.parseInt(set[2]);
			}
		} catch (final NumberFormatException e) {
			log.error("Npc_Mary: bad class string " + String.join(" ", set), e);
		}
	}

	@Override
	public int type() {
		return L1TALK | L1ACTION;
	}

	/** The jackpot now: a tenth of what the machine still owes the players. */
	static long now() {
		return Math.max(0L, totalBets * payoutRate / 100 - totalPaid) / 10;
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		final MaryState state = states.computeIfAbsent(pc.getId(), id -> new MaryState(this));
		if (!state.started) {
			new MaryRewardTask(this, pc, npc, 0, -1).start();
		}
	}

	/**
	 * Commands: bet1..bet7 stake on a symbol, x1 / x10 the stake per click, clear takes the stakes back,
	 * start spins, big / small double the winnings up, anything else shows the machine (paying the winnings).
	 */
	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		final MaryState state = states.computeIfAbsent(pc.getId(), id -> new MaryState(this));
		if (state.started) {
			return;
		}
		int stage = 0;
		if (cmd.matches("bet[1-7]")) {
			final int add = state.multiplier;
			switch (cmd.charAt(3)) {
			case '1':
				state.wins = Math.min(MAX_BET, state.wins + add);
				break;
			case '2':
				state.totalBet = Math.min(MAX_BET, state.totalBet + add);
				break;
			case '3':
				state.lastBet = Math.min(MAX_BET, state.lastBet + add);
				break;
			case '4':
				state.winnings = Math.min(MAX_BET, state.winnings + add);
				break;
			case '5':
				state.count = Math.min(MAX_BET, state.count + add);
				break;
			case '6':
				state.draws = Math.min(MAX_BET, state.draws + add);
				break;
			default:
				state.loss = Math.min(MAX_BET, state.loss + add);
				break;
			}
		} else if (cmd.equalsIgnoreCase("x1") || cmd.equalsIgnoreCase("x10")) {
			state.multiplier = cmd.length() == 2 ? 1 : 10;
		} else if (cmd.equalsIgnoreCase("clear")) {
			state.wins = state.totalBet = state.lastBet = state.winnings = state.count = state.draws = state.loss = 0;
		} else if (cmd.equalsIgnoreCase("start")) {
			stage = 1;
		} else if ((cmd.equalsIgnoreCase("big") || cmd.equalsIgnoreCase("small")) && state.pending > 0) {
			state.finished = cmd.equalsIgnoreCase("big");
			stage = 2;
		}
		new MaryRewardTask(this, pc, npc, stage, -1).start();
	}
}
