package com.alvito.server.model;

import com.alvito.server.model.Instance.L1DeInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ChangeShape;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.world.World;

/**
 * Stand-in for polymorph: sets the shape (temp graphic), tells the players around with
 * S_ChangeShape, and turns the shape back when its time ends.
 */
public class L1PolyMorph {

	/** The effect of a polymorph scroll / spell. */
	private static final int SHAPE_CHANGE = 67;

	/** The effect of a transform-system polymorph (doPoly2). */
	private static final int SHAPE_CHANGE_2 = 9640;

	/** Turns the player into polyId for timeSecs seconds (0: until undone); cause is not used. */
	public static void doPoly(final L1PcInstance pc, final int polyId, final int timeSecs, final int cause) {
		poly(pc, polyId, timeSecs, SHAPE_CHANGE);
	}

	/** The transform system's polymorph, under its own effect; timeSecs 0 lasts until undone. */
	public static void doPoly2(final L1PcInstance pc, final int polyId, final int timeSecs, final int cause) {
		poly(pc, polyId, timeSecs, SHAPE_CHANGE_2);
	}

	/** Turns a De (a player-like NPC) into polyId for timeSecs seconds. */
	public static void doPoly(final L1DeInstance de, final int polyId, final int timeSecs, final int cause) {
		if (de == null || polyId <= 0) {
			return;
		}
		final int baseGfx = de.getGfxId();
		showNpcShape(de, polyId);
		if (timeSecs > 0) {
			GeneralThreadPool.get().schedule(new Runnable() {
				@Override
				public void run() {
					if (de.getTempCharGfx() == polyId) {
						showNpcShape(de, baseGfx);
					}
				}
			}, timeSecs * 1000L);
		}
	}

	/** Gives the player his own class graphic back. */
	public static void undoPoly(final L1PcInstance pc) {
		if (pc == null) {
			return;
		}
		pc.killSkillEffectTimer(SHAPE_CHANGE);
		pc.killSkillEffectTimer(SHAPE_CHANGE_2);
		final int gfx = pc.getClassId();
		pc.setTempCharGfx(gfx);
		pc.sendPacketsAll(new S_ChangeShape(pc, gfx));
	}

	private static void poly(final L1PcInstance pc, final int polyId, final int timeSecs, final int effectId) {
		if (pc == null || polyId <= 0) {
			return;
		}
		pc.setTempCharGfx(polyId);
		pc.sendPacketsAll(new S_ChangeShape(pc, polyId));
		if (timeSecs <= 0) {
			return;
		}
		pc.setSkillEffect(effectId, timeSecs * 1000);
		GeneralThreadPool.get().schedule(new Runnable() {
			@Override
			public void run() {
				if (!pc.hasSkillEffect(effectId) && pc.getTempCharGfx() == polyId) {
					undoPoly(pc);
				}
			}
		}, timeSecs * 1000L + 100L);
	}

	private static void showNpcShape(final L1DeInstance de, final int gfx) {
		de.setTempCharGfx(gfx);
		for (final L1PcInstance pc : World.get().getVisiblePlayer(de)) {
			pc.sendPackets(new S_ChangeShape(pc, de, gfx));
		}
	}
}
