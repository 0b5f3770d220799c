/*
 * Overrides L1ClassFeature so this class's hit, attack, magic and defense tiers scale from level
 * and armor class.
 */
package com.alvito.server.model.classes;

class SwiftClassFeature extends L1ClassFeature {

    @Override
    public int getMagicLevel(final int playerLevel) {
        // Level 36 gives 4, which is the cap.
        return Math.min(4, playerLevel / 9);
    }

    @Override
    public int getAcDefenseMax(final int ac) {
        return ac / 3;
    }

    @Override
    public int getHitLevel(final int playerLevel) {
        return playerLevel / 25;
    }

    @Override
    public int getAttackLevel(final int playerLevel) {
        return playerLevel / 13;
    }
}
