/*
 * Immutable record of one set component: its id, how many to give and an extra enchant value, all
 * fixed once by the constructor.
 */
package com.alvito.server.templates;

public class L1ItemSetItem {

    private final int id;

    private final int amount;

    private final int enchant;

    /**
     * 追加強化值(armor)
     */
    public int getEnchant() {
        return enchant;
    }

    public L1ItemSetItem(int id, int amount, int enchant) {
        this.id = id;
        this.amount = amount;
        this.enchant = enchant;
    }

    /**
     * 組成ID
     */
    public int getId() {
        return id;
    }

    /**
     * 組成數量
     */
    public int getAmount() {
        return amount;
    }
}
