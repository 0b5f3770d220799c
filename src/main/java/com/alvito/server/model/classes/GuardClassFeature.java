/*
 * Scales one class's combat values from player level and armor class by overriding L1ClassFeature
 * with integer ratios.
 */
package com.alvito.server.model.classes;

class GuardClassFeature extends L1ClassFeature {
    @Override
    public int getAcDefenseMax(final int ac) {
        return ac / 5;
    }

    @Override
    public int getAttackLevel(final int playerLevel) {
        return playerLevel / 20;
    }

    @Override
    public int getHitLevel(final int playerLevel) {
        return playerLevel / 40;
    }

    @Override
    public int getMagicLevel(final int playerLevel) {
        // Level 60 gives 15, which is then capped to 10.
        return Math.min(10, playerLevel >> 2);
    }
}
