/*
 * Maps player level and armor class to this class's combat tiers for L1ClassFeature callers.
 */
package com.alvito.server.model.classes;

class SteadyClassFeature extends L1ClassFeature {

    @Override
    public int getHitLevel(final int playerLevel) {
        return playerLevel / 30;
    }

    @Override
    public int getAttackLevel(final int playerLevel) {
        return playerLevel / 16;
    }

    @Override
    public int getMagicLevel(final int playerLevel) {
        return Math.min(2, playerLevel / 12);
    }

    @Override
    public int getAcDefenseMax(final int ac) {
        // The shift floors negative values, so ac -10 gives -3 rather than the -2 that division by
        // four would give.
        return ac >> 2;
    }
}
