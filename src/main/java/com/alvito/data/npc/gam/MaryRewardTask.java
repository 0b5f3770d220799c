/*
 * Runs one step of a per-player slot-style game on a pooled thread. The constructor binds the task
 * to the player's entry in Npc_Mary.states and marks it started, start() schedules run, and run
 * branches on stage. Stage 0 pays any pending reward out as reward items and redraws the board;
 * stage 1 charges the summed stake, animates a frame cycling over 16 positions and credits a
 * payout by where it stops; stage 2 is a double-or-nothing round on the pending amount. pickPrize
 * and calculateDelay bias outcomes with the shared Npc_Mary counters, and the finally block clears
 * started and reschedules a stage-1 draw when frame 7 or 15 is hit.
 */
package com.alvito.data.npc.gam;

import com.alvito.data.cmd.CreateNewItem;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.shop.L1ShopBuyOrderList;
import com.alvito.server.model.skillUse.L1SkillUseMode;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.templates.L1Item;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.world.World;

/**
 * 發放獎勵及顯示效果
 *
 */
class MaryRewardTask implements Runnable {
    /**
     * Kept only so that a rescheduled follow-up task can be built with the same Npc_Mary instance.
     */
    final Npc_Mary owner;

    private final L1PcInstance player;

    private final L1NpcInstance npc;

    /**
     * -1 means a normal, charged draw; any other value is a start frame passed in by a restart (7
     * or 15), which skips charging the stake.
     */
    private int mode = -1;

    /**
     * Selects the branch in run: 0 pays out and redraws, 1 draws a prize, 2 plays
     * double-or-nothing; any other value does nothing but the finally block.
     */
    private int stage = 0;

    /**
     * Shared per-player record from Npc_Mary.states; pending, bonus, startTime and started are
     * read and written here, so changes are visible to later tasks for the same player.
     */
    private MaryState state = null;

    /**
     * Looks up the state by player id and dereferences it at once, so the player must already have
     * an entry in Npc_Mary.states; started stays true until run's finally block clears it.
     */
    public MaryRewardTask(final Npc_Mary mary, final L1PcInstance pc, final L1NpcInstance npc, final int stage, final int src_html) {
        this.owner = mary;
        this.player = pc;
        this.npc = npc;
        this.stage = stage;
        this.state = Npc_Mary.states.get(pc.getId());
        this.state.started = true;
        this.mode = src_html;
    }

    public void start() {
        // Hands this task to the general pool with a delay argument of 10, so all of run's sleeps
        // happen off the calling thread.
        GeneralThreadPool.get().schedule(this, 10);
    }

    /**
     * Returns a threshold from 0 to about 1000 that run's stage 2 compares against a random 1 to
     * 1000; a larger value means more chance that the doubling wins. It shrinks as pending grows,
     * shrinks by 20 per bonus level, and gets a random boost only when pending is small next to
     * the pool.
     */
    private int calculateDelay() {
        int delay = 0;
        try {
            // 總下注*賠率
            final long prize_all = Npc_Mary.totalBets * Npc_Mary.payoutRate / 100;
            // 剩餘獎勵
            final long prize_balance = prize_all - Npc_Mary.totalPaid;
            // Once the pool is exhausted, the threshold is 1000 (about a 99.9% win) in only 5% of
            // calls, and 0 otherwise.
            if (prize_balance <= 0) {
                if (Npc_Mary.random.nextInt(100) < 5) {
                    delay = 1000;
                }
                return delay;
            }
            // Returning 0 leaves stage 2 on its baseline tick count, which loses the pending
            // amount, so a stake worth more than half the remaining pool cannot be doubled.
            if (this.state.pending * 2 > prize_balance) { // 已抽的獎勵大於剩餘獎勵的一半
                // 立即終止
                return 0;
            }
            // 機率設定
            final int rq_sub = (int) ((10000L - (this.state.pending * 10000 + 50000) / 10000) * 30 / 1000);
            delay += rq_sub;
            // Each bonus level from 1 to 5 lowers the threshold by a further 20; levels above 5
            // match no case and subtract nothing.
            switch (this.state.bonus) {
                case 1:
                    delay -= 20L;
                    break;
                case 2:
                    delay -= 40L;
                    break;
                case 3:
                    delay -= 60L;
                    break;
                case 4:
                    delay -= 80L;
                    break;
                case 5:
                    delay -= 100L;
                    break;
            }
            // Stakes above a twentieth of the balance keep the plain threshold: with balance 10000
            // and pending 600, 1200 > 1000, so about 281 is returned.
            if (this.state.pending * 2 > prize_balance / 10) {
                return delay;
            }
            // Small stakes get 200 to 399 more: pending 400 with balance 10000 ends between 487
            // and 686 before the bonus deduction.
            delay = delay + 200 + Npc_Mary.random.nextInt(200);
        } catch (final Exception e) {
            // Any exception is logged and yields 0, which means the baseline (losing) outcome in
            // stage 2.
            Npc_Mary.log.error(e.getLocalizedMessage(), e);
            return 0;
        }
        return delay;
    }

    @Override
    public void run() {
        // Holds the frame (7 or 15) that asks for an automatic follow-up draw; the finally block
        // reads it, so it is set before any early return.
        int restart = -1;
        try {
            // Logs the player name and leaves without playing; the finally block still runs.
            if (this.state == null) {
                Npc_Mary.log.error(new StringBuilder(L1ShopBuyOrderList.decode("")).append(this.player.getName()).append(L1SkillUseMode.decode("")).toString());
                return;
            }
            // 持有的獎勵物品數量
            long gold = this.player.getInventory().countItems(Npc_Mary.REWARD_ITEM_ID);
            switch (this.stage) {
                case 0: // 開始進行前檢查項目
                    // The loop body always ends in break, so it runs exactly once.
                    for (;;) {
                        // Pays the accumulated pending amount: it is added to the global
                        // totalPaid, logged, created as reward items in the inventory, then zeroed
                        // so it cannot be paid twice.
                        if (this.state.pending != 0) {
                            this.player.sendPackets(new S_ServerMessage(new StringBuilder(L1ShopBuyOrderList.decode("")).append(this.state.pending).append(L1SkillUseMode.decode("")).toString()));
                            // 總支付數增加
                            Npc_Mary.totalPaid += this.state.pending;
                            Npc_Mary.log.warn(new StringBuilder(L1ShopBuyOrderList.decode("")).append(this.player.getName()).append(L1SkillUseMode.decode("")).append(this.state.pending).append(L1ShopBuyOrderList.decode("")).toString());
                            CreateNewItem.createNewItem(this.player, Npc_Mary.REWARD_ITEM_ID, this.state.pending);
                            this.state.pending = 0L;
                        }
                        this.state.startTime = Npc_Mary.now();
                        // Board arguments: the first carries the held item count and the fresh
                        // startTime; the last depends on whether multiplier is 1.
                        final String[] arg = { new StringBuilder(L1SkillUseMode.decode("")).append(gold).append(L1ShopBuyOrderList.decode("")).append(this.state.startTime).toString(),
                                L1SkillUseMode.decode(""), L1ShopBuyOrderList.decode(""), L1SkillUseMode.decode(""), L1ShopBuyOrderList.decode(""),
                                L1SkillUseMode.decode(""), L1ShopBuyOrderList.decode(""), L1SkillUseMode.decode(""),
                                this.state.multiplier == 1 ? L1ShopBuyOrderList.decode("") : L1SkillUseMode.decode("") };
                        // Six frames 250 ms apart, 1.5 s in all, switching between two dialog
                        // names, with the even counters 6, 4 and 2 taking the first.
                        for (int counter = 6; counter > 0; counter--) {
                            // 延遲畫面訊息
                            Thread.sleep(250L);
                            // 顯示訊息視窗名稱(交替)
                            if (counter % 2 == 0) {
                                this.player.sendPackets(new S_NPCTalkReturn(this.npc.getId(), L1ShopBuyOrderList.decode(""), arg));
                            } else {
                                this.player.sendPackets(new S_NPCTalkReturn(this.npc.getId(), L1SkillUseMode.decode(""), arg));
                            }
                        }
                        break;
                    }
                    return;
                case 1: // 開始計算獎勵
                    // Global round counter, shown in the later logs and messages; bonus is reset
                    // so each new draw starts a fresh doubling streak.
                    Npc_Mary.roundCount += 1;
                    this.state.bonus = 0;
                    // Total stake is the sum of the seven bet fields, each of which is also a
                    // multiplier base for some prizes below.
                    final long dd = this.state.wins + this.state.totalBet + this.state.lastBet + this.state.winnings + this.state.count + this.state.draws
                            + this.state.loss;
                    // Only charged draws (mode -1) check and take the stake; restarts from frame 7
                    // or 15 are free.
                    if (this.mode == -1) {
                        final L1ItemInstance item = this.player.getInventory().checkItemX(Npc_Mary.REWARD_ITEM_ID, dd);
                        // When the inventory lacks dd of the reward item, message 337 with the
                        // item's name is sent, the dialog is closed and nothing is drawn.
                        if (item == null) {
                            final L1Item temp = ItemTable.get().getTemplate(Npc_Mary.REWARD_ITEM_ID);
                            this.player.sendPackets(new S_ServerMessage(337, temp.getNameId()));
                            this.player.sendPackets(new S_CloseList(this.player.getId()));
                            return;
                        }
                        // The stake is added to the global totalBets before removal, which
                        // enlarges the pool that pickPrize and calculateDelay compute.
                        Npc_Mary.totalBets += dd;
                        // 扣除下注物品
                        this.player.getInventory().removeItem(item.getId(), dd);
                    }
                    this.state.startTime = Npc_Mary.now();
                    // Board arguments; each counter below 10 gets a decoded prefix before its
                    // digits, while values of 10 or more are shown as plain numbers.
                    final String[] arg = { new StringBuilder(L1ShopBuyOrderList.decode("")).append(gold - dd).append(L1SkillUseMode.decode(""))
                            .append(this.state.startTime).toString(),
                            this.state.wins < 10 ? new StringBuilder(L1ShopBuyOrderList.decode("")).append(this.state.wins).toString() : String.valueOf(this.state.wins),
                            this.state.totalBet < 10 ? new StringBuilder(L1SkillUseMode.decode("")).append(this.state.totalBet).toString() : String.valueOf(this.state.totalBet),
                            this.state.lastBet < 10 ? new StringBuilder(L1ShopBuyOrderList.decode("")).append(this.state.lastBet).toString() : String.valueOf(this.state.lastBet),
                            this.state.winnings < 10 ? new StringBuilder(L1SkillUseMode.decode("")).append(this.state.winnings).toString() : String.valueOf(this.state.winnings),
                            this.state.count < 10 ? new StringBuilder(L1ShopBuyOrderList.decode("")).append(this.state.count).toString() : String.valueOf(this.state.count),
                            this.state.draws < 10 ? new StringBuilder(L1SkillUseMode.decode("")).append(this.state.draws).toString() : String.valueOf(this.state.draws),
                            this.state.loss < 10 ? new StringBuilder(L1ShopBuyOrderList.decode("")).append(this.state.loss).toString() : String.valueOf(this.state.loss) };
                    // 預設抽取獎項
                    int frame = 1;
                    // 隨機抽獎項(1-16)
                    int prize = pickPrize(this.state.startTime);
                    // 已16為一回
                    int frames = 0x20 + prize;
                    // The extra frames make the animation stop on prize whatever the start frame.
                    // From frame 1 with 32+prize frames, the last frame shown is ((31+prize) mod
                    // 16)+1 = prize; from 15, 34+prize frames give ((47+prize) mod 16)+1 = prize;
                    // from 7, 42+prize frames give the same sum.
                    if (this.mode != -1) {
                        if (this.mode == 15) {
                            frames += 2;
                        } else if (this.mode == 7) {
                            frames += 10;
                        }
                        frame = this.mode;
                    }
                    int tick = 0;
                    int res = -1;
                    // Each frame waits tick*3 ms, so the spin slows down; 40 frames take
                    // 3*(0+...+39) = 2340 ms. res ends as the last frame shown.
                    while (tick < frames) {
                        // 動畫時間:xNN毫秒
                        Thread.sleep(tick * 3);
                        res = frame;
                        // 顯示訊息視窗名稱
                        this.player.sendPackets(new S_NPCTalkReturn(this.npc.getId(), L1SkillUseMode.decode("") + (res < 10 ? L1ShopBuyOrderList.decode("") + res : String.valueOf(res)), arg));
                        frame++;
                        if (frame > 16) { // 已16為一回
                            frame = 1;
                        }
                        tick++;
                    }
                    int amount = 0;
                    String resid = "";
                    // 計算金額
                    switch (res) {
                        case 1:
                            amount += this.state.totalBet * Npc_Mary.rate1;
                            resid = new StringBuilder(L1SkillUseMode.decode("")).append(res).append(L1ShopBuyOrderList.decode("")).append(this.state.totalBet).append(L1SkillUseMode.decode("")).toString();
                            break;
                        case 2:
                            amount += this.state.totalBet * Npc_Mary.rate2;
                            resid = new StringBuilder(L1ShopBuyOrderList.decode("")).append(res).append(L1SkillUseMode.decode("")).append(this.state.totalBet).append(L1ShopBuyOrderList.decode("")).toString();
                            break;
                        case 3:
                            amount += this.state.wins * Npc_Mary.rate3;
                            resid = new StringBuilder(L1SkillUseMode.decode("")).append(res).append(L1ShopBuyOrderList.decode("")).append(this.state.wins).append(L1SkillUseMode.decode("")).toString();
                            break;
                        case 4:
                            amount += this.state.winnings * Npc_Mary.rate4;
                            resid = new StringBuilder(L1ShopBuyOrderList.decode("")).append(res).append(L1SkillUseMode.decode("")).append(this.state.winnings).append(L1ShopBuyOrderList.decode("")).toString();
                            break;
                        case 5:
                            amount += this.state.winnings * Npc_Mary.rate5;
                            resid = new StringBuilder(L1SkillUseMode.decode("")).append(res).append(L1ShopBuyOrderList.decode("")).append(this.state.winnings).append(L1SkillUseMode.decode("")).toString();
                            break;
                        case 6:
                            amount += this.state.count * Npc_Mary.rate6;
                            resid = new StringBuilder(L1ShopBuyOrderList.decode("")).append(res).append(L1SkillUseMode.decode("")).append(this.state.count).append(L1ShopBuyOrderList.decode("")).toString();
                            break;
                        case 7:
                            restart = res;
                            Thread.sleep(1000L);
                            break;
                        case 8:
                            amount += this.state.draws * Npc_Mary.rate8;
                            resid = new StringBuilder(L1SkillUseMode.decode("")).append(res).append(L1ShopBuyOrderList.decode("")).append(this.state.draws).append(L1SkillUseMode.decode("")).toString();
                            break;
                        case 9:
                            amount += this.state.loss * Npc_Mary.rate9;
                            resid = new StringBuilder(L1ShopBuyOrderList.decode("")).append(res).append(L1SkillUseMode.decode("")).append(this.state.loss).append(L1ShopBuyOrderList.decode("")).toString();
                            break;
                        case 10:
                            amount += this.state.loss * Npc_Mary.rate10;
                            resid = new StringBuilder(L1SkillUseMode.decode("")).append(res).append(L1ShopBuyOrderList.decode("")).append(this.state.loss).append(L1SkillUseMode.decode("")).toString();
                            break;
                        case 11:
                            amount += this.state.wins * Npc_Mary.rate11;
                            resid = new StringBuilder(L1ShopBuyOrderList.decode("")).append(res).append(L1SkillUseMode.decode("")).append(this.state.wins).append(L1ShopBuyOrderList.decode("")).toString();
                            break;
                        case 12:
                            amount += this.state.lastBet * Npc_Mary.rate12;
                            resid = new StringBuilder(L1SkillUseMode.decode("")).append(res).append(L1ShopBuyOrderList.decode("")).append(this.state.lastBet).append(L1SkillUseMode.decode("")).toString();
                            break;
                        case 13:
                            amount += this.state.lastBet * Npc_Mary.rate13;
                            resid = new StringBuilder(L1ShopBuyOrderList.decode("")).append(res).append(L1SkillUseMode.decode("")).append(this.state.lastBet).append(L1ShopBuyOrderList.decode("")).toString();
                            break;
                        case 14:
                            amount += this.state.draws * Npc_Mary.rate14;
                            resid = new StringBuilder(L1SkillUseMode.decode("")).append(res).append(L1ShopBuyOrderList.decode("")).append(this.state.draws).append(L1SkillUseMode.decode("")).toString();
                            break;
                        case 15:
                            restart = res;
                            Thread.sleep(1000L);
                            break;
                        case 16:
                            amount += this.state.count * Npc_Mary.rate16;
                            resid = new StringBuilder(L1ShopBuyOrderList.decode("")).append(res).append(L1SkillUseMode.decode("")).append(this.state.count).append(L1ShopBuyOrderList.decode("")).toString();
                            break;
                    }
                    // Restart frames skip crediting, logging and the result window; the finally
                    // block schedules the next draw.
                    if (restart != -1) {
                        return;
                    }
                    // pending builds up across draws until stage 0 pays it or stage 2 loses it.
                    this.state.pending += amount;
                    this.state.startTime = Npc_Mary.now();
                    if (amount > 0) {
                        long luck = this.state.startTime;
                        String help = "";
                        // With exactly 99 wins and frame 3, the value from Npc_Mary.now() is added
                        // on top of the payout, an effect plays and the new pending total is
                        // broadcast to the whole world.
                        if (this.state.wins == 99 && res == 3) { // 如果累積勝利99場，觸發幸運
                            this.state.pending += luck;
                            help = new StringBuilder(L1SkillUseMode.decode("")).append(luck).toString();
                            this.player.sendPacketsX8(new S_SkillSound(this.player.getId(), 5763));
                            World.get().broadcastPacketToAll(
                                    new S_ServerMessage(new StringBuilder(L1ShopBuyOrderList.decode("")).append(this.player.getName()).append(L1SkillUseMode.decode("")).append(this.state.pending).toString()));
                        }
                        Npc_Mary.log.warn(new StringBuilder(L1ShopBuyOrderList.decode("")).append(this.player.getName()).append(L1SkillUseMode.decode("")).append(dd).append(L1ShopBuyOrderList.decode(""))
                                .append(amount).append(L1SkillUseMode.decode("")).append(luck).append(L1ShopBuyOrderList.decode("")).append(this.state.wins).append(L1SkillUseMode.decode("")).append(this.state.totalBet)
                                .append(L1ShopBuyOrderList.decode("")).append(this.state.lastBet).append(L1SkillUseMode.decode("")).append(this.state.winnings).append(L1ShopBuyOrderList.decode("")).append(this.state.count)
                                .append(L1SkillUseMode.decode("")).append(this.state.draws).append(L1ShopBuyOrderList.decode("")).append(this.state.loss).append(L1SkillUseMode.decode("")).append(resid).append(help)
                                .append(L1ShopBuyOrderList.decode("")).append(Npc_Mary.roundCount).append(L1SkillUseMode.decode("")).toString());
                    } else {
                        Npc_Mary.log.warn(new StringBuilder(L1ShopBuyOrderList.decode("")).append(this.player.getName()).append(L1SkillUseMode.decode("")).append(dd).append(L1ShopBuyOrderList.decode("")).append(L1SkillUseMode.decode("")).append(this.state.startTime)
                                .append(L1ShopBuyOrderList.decode("")).append(this.state.wins).append(L1SkillUseMode.decode("")).append(this.state.totalBet).append(L1ShopBuyOrderList.decode("")).append(this.state.lastBet)
                                .append(L1SkillUseMode.decode("")).append(this.state.winnings).append(L1ShopBuyOrderList.decode("")).append(this.state.count).append(L1SkillUseMode.decode("")).append(this.state.draws)
                                .append(L1ShopBuyOrderList.decode("")).append(this.state.loss).append(L1SkillUseMode.decode("")).append(resid).append(L1ShopBuyOrderList.decode("")).append(Npc_Mary.roundCount).append(L1SkillUseMode.decode("")).toString());
                    }
                    // 顯示訊息視窗名稱
                    this.player.sendPackets(new S_NPCTalkReturn(this.npc.getId(), new StringBuilder(L1SkillUseMode.decode(""))
                            .append(res < 10 ? new StringBuilder(L1ShopBuyOrderList.decode("")).append(res).toString() : Integer.valueOf(res)).toString(),
                            new String[] { new StringBuilder(L1ShopBuyOrderList.decode("")).append(this.state.pending).append(L1SkillUseMode.decode("")).append(this.state.startTime).toString(), L1ShopBuyOrderList.decode(""), L1SkillUseMode.decode(""),
                                    L1ShopBuyOrderList.decode(""), L1SkillUseMode.decode(""), L1ShopBuyOrderList.decode(""), L1SkillUseMode.decode(""), L1ShopBuyOrderList.decode("") }));
                    // 系統訊息通知
                    this.player.sendPackets(new S_ServerMessage(166, new StringBuilder(L1SkillUseMode.decode("")).append(this.state.wins).append(L1ShopBuyOrderList.decode("")).append(this.state.totalBet)
                            .append(L1SkillUseMode.decode("")).append(this.state.lastBet).append(L1ShopBuyOrderList.decode("")).append(this.state.winnings).append(L1SkillUseMode.decode("")).append(this.state.count).append(L1ShopBuyOrderList.decode(""))
                            .append(this.state.draws).append(L1SkillUseMode.decode("")).append(this.state.loss).append(L1ShopBuyOrderList.decode("")).append(resid).append(L1SkillUseMode.decode("")).append(Npc_Mary.roundCount).append(L1ShopBuyOrderList.decode("")).toString()));
                    break;
                case 2:
                    boolean tertiarySuccess = false;
                    String title = "";
                    int ticks;
                    // The finished flag picks the baseline tick count, 20 or 19, and the opening
                    // title; either baseline ends in a loss unless calculateDelay flips it.
                    if (this.state.finished) {
                        tertiarySuccess = true;
                        title = L1SkillUseMode.decode("");
                        ticks = 0x14;
                    } else {
                        tertiarySuccess = false;
                        title = L1ShopBuyOrderList.decode("");
                        ticks = 0x13;
                    }
                    final String[] arg1 = { new StringBuilder(String.valueOf(title)).append(L1SkillUseMode.decode("")).append(this.state.pending).toString(), L1ShopBuyOrderList.decode(""),
                            L1SkillUseMode.decode(""), L1ShopBuyOrderList.decode(""), L1SkillUseMode.decode(""), L1ShopBuyOrderList.decode(""), L1SkillUseMode.decode(""), L1ShopBuyOrderList.decode("") };
                    int wait;
                    if ((wait = calculateDelay()) != 0) {
                        int rq;
                        // rq runs from 1 to 1000, so the flip to the winning tick count happens
                        // with chance (wait-1)/1000: wait 300 gives 29.9%; a wait of 0 or below
                        // never flips.
                        if ((rq = (int) (Math.random() * 1000.0D) + 1) < wait) {
                            if (tertiarySuccess) {
                                ticks = 0x13;
                            } else {
                                ticks = 0x14;
                            }
                        }
                    }
                    int tickCounter = 0;
                    // Each tick waits tickCounter*15 ms, 2850 ms for 20 ticks and 2565 ms for 19,
                    // and alternates windows, so the parity of ticks decides which window is shown
                    // last.
                    while (tickCounter < ticks) {
                        // 動畫時間:xNN毫秒
                        Thread.sleep(tickCounter * 15);
                        // 顯示訊息視窗名稱(交替)
                        if (tickCounter % 2 == 0) {
                            this.player.sendPackets(new S_NPCTalkReturn(this.npc.getId(), L1SkillUseMode.decode(""), arg1));
                        } else {
                            this.player.sendPackets(new S_NPCTalkReturn(this.npc.getId(), L1ShopBuyOrderList.decode(""), arg1));
                        }
                        tickCounter++;
                    }
                    String result = "";
                    if (tertiarySuccess) {
                        // With finished set, 20 ticks lose and 19 ticks double; without it the
                        // mapping is reversed, so in both cases the flipped count is the win.
                        switch (ticks) {
                            // 回傳數值20為失敗
                            case 20:
                                this.state.pending = 0L;
                                result = L1SkillUseMode.decode("");
                                title = L1ShopBuyOrderList.decode("");
                                break;
                            case 19:
                                this.state.pending *= 2L;
                                result = L1SkillUseMode.decode("");
                                title = L1ShopBuyOrderList.decode("");
                                // Each win raises bonus, which calculateDelay uses to lower the
                                // next threshold; levels 1–2 and 3–4 play different effects, and
                                // stage 1 resets it.
                                ++this.state.bonus;
                                if (this.state.bonus == 1 || this.state.bonus == 2) {
                                    this.player.sendPacketsX8(new S_SkillSound(this.player.getId(), 7476));
                                } else if (this.state.bonus == 3 || this.state.bonus == 4) {
                                    this.player.sendPacketsX8(new S_SkillSound(this.player.getId(), 7473));
                                }
                                break;
                        }
                    } else if (!tertiarySuccess) {
                        switch (ticks) {
                            // 回傳數值20為成功
                            case 20:
                                this.state.pending *= 2L;
                                result = L1SkillUseMode.decode("");
                                title = L1ShopBuyOrderList.decode("");
                                ++this.state.bonus;
                                if (this.state.bonus == 1 || this.state.bonus == 2) {
                                    this.player.sendPacketsX8(new S_SkillSound(this.player.getId(), 7476));
                                } else if (this.state.bonus == 3 || this.state.bonus == 4) {
                                    this.player.sendPacketsX8(new S_SkillSound(this.player.getId(), 7473));
                                }
                                break;
                            case 19:
                                this.state.pending = 0L;
                                result = L1SkillUseMode.decode("");
                                title = L1ShopBuyOrderList.decode("");
                                break;
                        }
                    }
                    // pending above 0 here means the round was won; from bonus 5 onward every win
                    // doubles once more, so 100 won five times in a row becomes 3200 and then
                    // 6400, announced to the whole world.
                    if (this.state.pending > 0L) {
                        if (this.state.bonus >= 5) {
                            this.state.pending *= 2L;
                            this.player.sendPacketsX8(new S_SkillSound(this.player.getId(), 7470));
                            World.get().broadcastPacketToAll(new S_ServerMessage(new StringBuilder(L1SkillUseMode.decode("")).append(this.player.getName()).append(L1ShopBuyOrderList.decode("")).toString()));
                        }
                        Npc_Mary.log.warn(new StringBuilder(L1SkillUseMode.decode("")).append(this.player.getName()).append(L1ShopBuyOrderList.decode("")).append(this.state.pending).append(L1SkillUseMode.decode(""))
                                .append(this.state.bonus).append(L1ShopBuyOrderList.decode("")).append(Npc_Mary.roundCount).append(L1SkillUseMode.decode("")).toString());
                    } else {
                        Npc_Mary.log.warn(new StringBuilder(L1ShopBuyOrderList.decode("")).append(this.player.getName()).append(L1SkillUseMode.decode("")).append(this.state.bonus).append(L1ShopBuyOrderList.decode("")).append(Npc_Mary.roundCount).append(L1SkillUseMode.decode("")).toString());
                    }
                    // 顯示訊息視窗名稱
                    final String[] arg2 = { new StringBuilder(String.valueOf(title)).append(L1ShopBuyOrderList.decode("")).append(this.state.pending).toString(), L1SkillUseMode.decode(""),
                            L1ShopBuyOrderList.decode(""), L1SkillUseMode.decode(""), L1ShopBuyOrderList.decode(""), L1SkillUseMode.decode(""), L1ShopBuyOrderList.decode(""), L1SkillUseMode.decode("") };
                    // Shows the result window named by result with the title and the new pending
                    // amount.
                    this.player.sendPackets(new S_NPCTalkReturn(this.npc.getId(), result, arg2));
                    // 系統訊息通知
                    this.player.sendPackets(new S_ServerMessage(new StringBuilder(L1ShopBuyOrderList.decode("")).append(this.state.pending > 0L ? new StringBuilder(L1SkillUseMode.decode("")).append(this.state.pending).toString() : L1ShopBuyOrderList.decode(""))
                            .append(L1SkillUseMode.decode("")).append(Npc_Mary.roundCount).append(L1ShopBuyOrderList.decode("")).toString()));
                    break;
            }
        } catch (final Exception e) {
            Npc_Mary.log.error(e.getLocalizedMessage(), e);
        } finally {
            // Runs after every path, including exceptions and early returns, so the player's state
            // never stays marked as started; a restart frame builds a new stage-1 task whose mode
            // is that frame.
            this.state.started = false;
            if (restart != -1) {
                // 自動再抽
                final MaryRewardTask mr = new MaryRewardTask(this.owner, this.player, this.npc, 1, restart);
                mr.start();
            }
        }
    }

    /**
     * Chooses a prize frame from 1 to 16 that the remaining pool can usually afford. The balance
     * here also subtracts the argument, and an exhausted pool falls back to a random entry of
     * Npc_Mary.PRIZES.
     */
    private int pickPrize(final long prize_all) {
        int prize = 0;
        try {
            // 總下注*賠率
            final long prize_all2 = Npc_Mary.totalBets * Npc_Mary.payoutRate / 100L;
            // 剩餘獎勵
            final long prize_balance = prize_all2 - Npc_Mary.totalPaid - prize_all;
            if (prize_balance <= 0L) {
                return Npc_Mary.PRIZES[Npc_Mary.random.nextInt(Npc_Mary.PRIZES.length)];
            }
            boolean found = false;
            // 預設獎項
            prize = Npc_Mary.PRIZES[Npc_Mary.random.nextInt(Npc_Mary.PRIZES.length)];
            int countAttemps = 0;
            // Draws up to 50 candidates; frames with no case below (2, 4, 6, 7, 10, 12, 14, 15)
            // are accepted at once.
            while (!found) {
                countAttemps++;
                prize = Npc_Mary.random.nextInt(16) + 1;
                // 根據不同的獎項類型判斷
                switch (prize) {
                    case 1: // 總下注金額
                        // 如果總獎金大於剩餘獎勵，設為未找到
                        if (this.state.totalBet * Npc_Mary.rate1 < prize_balance) {
                            found = true;
                        } else {
                            if (Npc_Mary.random.nextInt(100) <= 2) {
                                found = true;
                            }
                        }
                        break;
                    case 3: // 連勝次數
                        // 如果總獎金大於剩餘獎勵，設為未找到
                        if (this.state.wins * Npc_Mary.rate3 < prize_balance) {
                            // 如果連續勝利次數為99，觸發超級幸運
                            if (this.state.wins == 99) {
                                if (Npc_Mary.random.nextInt(100) <= 5) {
                                    found = true;
                                }
                            } else {
                                found = true;
                            }
                        }
                        break;
                    case 5: // 獎金總累積
                        // 如果總獎金大於剩餘獎勵，設為未找到
                        if (this.state.winnings * Npc_Mary.rate5 < prize_balance) {
                            found = true;
                        } else {
                            // Fallback chances for unaffordable payouts differ by frame: 7% here,
                            // 11% for frame 8, 16% for frame 9, 5% for frame 13, 9% for frame 16.
                            if (Npc_Mary.random.nextInt(100) <= 6) {
                                found = true;
                            }
                        }
                        break;
                    case 8: // 平手次數
                        // 如果總獎金大於剩餘獎勵，設為未找到
                        if (this.state.draws * Npc_Mary.rate8 < prize_balance) {
                            found = true;
                        } else {
                            if (Npc_Mary.random.nextInt(100) <= 10) {
                                found = true;
                            }
                        }
                        break;
                    case 9: // 失敗次數
                        // 如果總獎金大於剩餘獎勵，設為未找到
                        if (this.state.loss * Npc_Mary.rate9 < prize_balance) {
                            found = true;
                        } else {
                            if (Npc_Mary.random.nextInt(100) <= 15) {
                                found = true;
                            }
                        }
                        break;
                    case 11: // 連勝次數
                        // 如果總獎金大於剩餘獎勵，設為未找到
                        if (this.state.wins * Npc_Mary.rate11 < prize_balance) {
                            found = true;
                        }
                        break;
                    case 13: // 最後投注
                        // 如果總獎金大於剩餘獎勵，設為未找到
                        if (this.state.lastBet * Npc_Mary.rate13 < prize_balance) {
                            found = true;
                        } else {
                            if (Npc_Mary.random.nextInt(100) <= 4) {
                                found = true;
                            }
                        }
                        break;
                    case 16: // 循環投注
                        // 如果總獎金大於剩餘獎勵，設為未找到
                        if (this.state.count * Npc_Mary.rate16 < prize_balance) {
                            found = true;
                        } else {
                            if (Npc_Mary.random.nextInt(100) <= 8) {
                                found = true;
                            }
                        }
                        break;
                    default:
                        found = true;
                        break;
                }
                // 最多嘗試50次
                if (countAttemps >= 50) {
                    break;
                }
            }
            if (found) {
                return prize;
            }
        } catch (final Exception e) {
            Npc_Mary.log.error(e.getLocalizedMessage(), e);
        }
        return Npc_Mary.PRIZES[Npc_Mary.random.nextInt(Npc_Mary.PRIZES.length)];
    }

}
