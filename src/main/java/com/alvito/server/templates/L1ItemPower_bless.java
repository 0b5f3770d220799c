/*
 * Mutable holder for one item object id and a group of integer values: five numbered hole slots, a
 * hole count, and str, dex, int, dmg, bowdmg and mcdmg amounts. Each field has a plain setter and
 * getter with no checks, so it reads 0 until set and keeps any int as given, negatives included.
 */
package com.alvito.server.templates;

public class L1ItemPower_bless {

    /**
     * Backs set_hole_count and get_hole_count, so callers only reach this value as the hole count.
     */
    private int holeLv;

    private int itemObjId;

    private int hole1;

    private int hole2;

    private int hole3;

    private int hole4;

    private int hole5;

    public int get_hole_3() {
        return hole3;
    }

    public void set_hole_int(int _hole_int) {
        holeInt = _hole_int;
    }

    public int get_hole_int() {
        return holeInt;
    }

    public int get_hole_4() {
        return hole4;
    }

    public void set_hole_5(int _hole_5) {
        hole5 = _hole_5;
    }

    /**
     * Stores into holeLv, which get_hole_count returns unchanged.
     */
    public void set_hole_count(int _hole_count) {
        holeLv = _hole_count;
    }

    public void set_hole_dex(int _hole_dex) {
        holeDex = _hole_dex;
    }

    /**
     * Declared after set_hole_dex uses it; Java allows a method to use a field declared anywhere
     * in the class.
     */
    private int holeDex;

    public void set_item_obj_id(int item_obj_id) {
        itemObjId = item_obj_id;
    }

    public int get_item_obj_id() {
        return itemObjId;
    }

    public void set_hole_4(int _hole_4) {
        hole4 = _hole_4;
    }

    public void set_hole_1(int _hole_1) {
        hole1 = _hole_1;
    }

    public void set_hole_bowdmg(int _hole_bowdmg) {
        holeBowdmg = _hole_bowdmg;
    }

    private int holeInt;

    public int get_hole_count() {
        return holeLv;
    }

    private int holeStr;

    public int get_hole_str() {
        return holeStr;
    }

    public void set_hole_str(int _hole_str) {
        holeStr = _hole_str;
    }

    private int holeDmg;

    public int get_hole_dmg() {
        return holeDmg;
    }

    public int get_hole_bowdmg() {
        return holeBowdmg;
    }

    public void set_hole_mcdmg(int _hole_mcdmg) {
        holeMcdmg = _hole_mcdmg;
    }

    public void set_hole_2(int _hole_2) {
        hole2 = _hole_2;
    }

    private int holeBowdmg;

    private int holeMcdmg;

    public int get_hole_mcdmg() {
        return holeMcdmg;
    }

    public int get_hole_1() {
        return hole1;
    }

    public int get_hole_dex() {
        return holeDex;
    }

    public int get_hole_5() {
        return hole5;
    }

    public int get_hole_2() {
        return hole2;
    }

    public void set_hole_dmg(int _hole_dmg) {
        holeDmg = _hole_dmg;
    }

    public void set_hole_3(int _hole_3) {
        hole3 = _hole_3;
    }
}
