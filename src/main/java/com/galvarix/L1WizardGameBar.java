/*
 * Holds one fixed record made of a template id and sixteen numbered slots, each slot a triple of
 * an Rnd value, an item id and a count. The constructor sets every field, and nothing else writes
 * them. Instance getters return the stored fields as they are. Static helpers take an id, fetch a
 * template through the GameBar singleton's getTemplate, and read one slot field from it, so the
 * GameBar registry must already hold a template for that id before they are called.
 */
package com.galvarix;

/**
 * The sixteen slots are separate named fields rather than an array. Code that walks all slots has
 * to call each numbered method by name, and adding a seventeenth slot means new fields,
 * constructor parameters, getters and static helpers.
 */
public class L1WizardGameBar {
	/**
	 * Set from the constructor's first argument and returned by getId; no other method here reads
	 * it.
	 */
	private int _templateId;
	/**
	 * Slot 1's triple. Slots 2 to 16 repeat the same Rnd, ItemId, Count pattern, and the
	 * constructor assigns each slot's three fields together.
	 */
	private int _itemRnd_1;
	private int _itemId_1;
	private int _itemCount_1;
	private int _itemRnd_2;
	private int _itemId_2;
	private int _itemCount_2;
	private int _itemRnd_3;
	private int _itemId_3;
	private int _itemCount_3;
	private int _itemRnd_4;
	private int _itemId_4;
	private int _itemCount_4;
	private int _itemRnd_5;
	private int _itemId_5;
	private int _itemCount_5;
	private int _itemRnd_6;
	private int _itemId_6;
	private int _itemCount_6;
	private int _itemRnd_7;
	private int _itemId_7;
	private int _itemCount_7;
	private int _itemRnd_8;
	private int _itemId_8;
	private int _itemCount_8;
	private int _itemRnd_9;
	private int _itemId_9;
	private int _itemCount_9;
	private int _itemRnd_10;
	private int _itemId_10;
	private int _itemCount_10;
	private int _itemRnd_11;
	private int _itemId_11;
	private int _itemCount_11;
	private int _itemRnd_12;
	private int _itemId_12;
	private int _itemCount_12;
	private int _itemRnd_13;
	private int _itemId_13;
	private int _itemCount_13;
	private int _itemRnd_14;
	private int _itemId_14;
	private int _itemCount_14;
	private int _itemRnd_15;
	private int _itemId_15;
	private int _itemCount_15;
	private int _itemRnd_16;
	/**
	 * Slot 16 is the last slot; no field or method here reaches past it.
	 */
	private int _itemId_16;
	private int _itemCount_16;

	/**
	 * The instance getters do no range check or computation, so a zero or negative value given to
	 * the constructor comes back unchanged.
	 */
	public int getItemRnd_8() {
		return _itemRnd_8;
	}

	public int getItemCount_8() {
		return _itemCount_8;
	}

	public int getItemRnd_9() {
		return _itemRnd_9;
	}

	/**
	 * Slot numbers in getter names match the field suffixes exactly, so getItemRnd_13 reads the
	 * thirteenth slot's Rnd field and nothing else.
	 */
	public int getItemRnd_13() {
		return _itemRnd_13;
	}
	
	/**
	 * Takes 49 ints by position: the id first, then for each slot in order its Rnd, ItemId and
	 * Count. Every parameter is an int, so swapping two arguments still compiles and silently
	 * stores them in the wrong slot or role. For example, new L1WizardGameBar(3, 5, 100, 2, ...)
	 * gives getId() 3, getItemRnd_1() 5, getItemId_1() 100 and getItemCount_1() 2.
	 */
	public L1WizardGameBar(int Id,int itemRnd_1, int itemId_1, int itemCount_1, int itemRnd_2, int itemId_2, int itemCount_2, int itemRnd_3, int itemId_3, int itemCount_3, int itemRnd_4, int itemId_4, int itemCount_4, int itemRnd_5, int itemId_5, int itemCount_5, int itemRnd_6, int itemId_6, int itemCount_6, int itemRnd_7, int itemId_7, int itemCount_7, int itemRnd_8, int itemId_8, int itemCount_8, int itemRnd_9, int itemId_9, int itemCount_9, int itemRnd_10, int itemId_10, int itemCount_10, int itemRnd_11, int itemId_11, int itemCount_11, int itemRnd_12, int itemId_12, int itemCount_12, int itemRnd_13, int itemId_13, int itemCount_13, int itemRnd_14, int itemId_14, int itemCount_14, int itemRnd_15, int itemId_15, int itemCount_15, int itemRnd_16, int itemId_16, int itemCount_16) {
		_templateId = Id;
		// Each assignment copies one parameter to the field with the same suffix. The order of
		// these statements does not matter, because no assignment reads another field.
		_itemRnd_1 = itemRnd_1;
		_itemId_1 = itemId_1;
		_itemCount_1 = itemCount_1;
		_itemRnd_2 = itemRnd_2;
		_itemId_2 = itemId_2;
		_itemCount_2 = itemCount_2;
		_itemRnd_3 = itemRnd_3;
		_itemId_3 = itemId_3;
		_itemCount_3 = itemCount_3;
		_itemRnd_4 = itemRnd_4;
		_itemId_4 = itemId_4;
		_itemCount_4 = itemCount_4;
		_itemRnd_5 = itemRnd_5;
		_itemId_5 = itemId_5;
		_itemCount_5 = itemCount_5;
		_itemRnd_6 = itemRnd_6;
		_itemId_6 = itemId_6;
		_itemCount_6 = itemCount_6;
		_itemRnd_7 = itemRnd_7;
		_itemId_7 = itemId_7;
		_itemCount_7 = itemCount_7;
		_itemRnd_8 = itemRnd_8;
		_itemId_8 = itemId_8;
		_itemCount_8 = itemCount_8;
		_itemRnd_9 = itemRnd_9;
		_itemId_9 = itemId_9;
		_itemCount_9 = itemCount_9;
		_itemRnd_10 = itemRnd_10;
		_itemId_10 = itemId_10;
		_itemCount_10 = itemCount_10;
		_itemRnd_11 = itemRnd_11;
		_itemId_11 = itemId_11;
		_itemCount_11 = itemCount_11;
		_itemRnd_12 = itemRnd_12;
		_itemId_12 = itemId_12;
		_itemCount_12 = itemCount_12;
		_itemRnd_13 = itemRnd_13;
		_itemId_13 = itemId_13;
		_itemCount_13 = itemCount_13;
		_itemRnd_14 = itemRnd_14;
		_itemId_14 = itemId_14;
		_itemCount_14 = itemCount_14;
		_itemRnd_15 = itemRnd_15;
		_itemId_15 = itemId_15;
		_itemCount_15 = itemCount_15;
		_itemRnd_16 = itemRnd_16;
		_itemId_16 = itemId_16;
		// The constructor does no validation, so any int combination is accepted, including a
		// count of zero or a negative id.
		_itemCount_16 = itemCount_16;
	}

	/**
	 * Each static helper repeats the full lookup, getInstance then getTemplate, before reading one
	 * field. A caller that needs several slots can fetch the template once and use the instance
	 * getters instead. If getTemplate returns null, the chained call throws NullPointerException.
	 */
	public static int ItemId_8(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemId_8();
	}

	public int getItemId_1() {
		return _itemId_1;
	}

	/**
	 * Reads slot 1's Rnd value from the template that the registry holds under GameBarItemId, not
	 * from this instance, so it is static and needs no object.
	 */
	public static int ItemRnd_1(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemRnd_1();
	}

	public int getItemRnd_10() {
		return _itemRnd_10;
	}

	public int getItemCount_15() {
		return _itemCount_15;
	}

	public static int ItemRnd_9(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemRnd_9();
	}

	public int getItemRnd_14() {
		return _itemRnd_14;
	}

	public int getItemId_5() {
		return _itemId_5;
	}

	public static int ItemId_2(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemId_2();
	}

	public int getItemCount_13() {
		return _itemCount_13;
	}

	public static int ItemRnd_6(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemRnd_6();
	}

	public static int ItemId_16(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemId_16();
	}

	public int getItemCount_4() {
		return _itemCount_4;
	}

	public static int ItemRnd_7(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemRnd_7();
	}

	public int getItemRnd_12() {
		return _itemRnd_12;
	}

	public int getItemId_10() {
		return _itemId_10;
	}

	public int getItemId_4() {
		return _itemId_4;
	}

	public int getItemCount_7() {
		return _itemCount_7;
	}

	/**
	 * Same lookup pattern as the other static helpers, returning slot 14's count. The argument is
	 * passed straight to getTemplate with no check here.
	 */
	public static int ItemCount_14(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemCount_14();
	}

	public int getItemRnd_11() {
		return _itemRnd_11;
	}

	public int getItemId_13() {
		return _itemId_13;
	}

	public int getItemRnd_16() {
		return _itemRnd_16;
	}

	public static int ItemCount_15(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemCount_15();
	}

	public int getItemCount_3() {
		return _itemCount_3;
	}
	
	public int getItemId_12() {
		return _itemId_12;
	}

	public int getItemRnd_6() {
		return _itemRnd_6;
	}

	/**
	 * Returns slot 16's Rnd from the registry. As with every helper that takes GameBarItemId, the
	 * result reflects whatever template GameBar returns at call time.
	 */
	public static int ItemRnd_16(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemRnd_16();
	}

	public int getItemId_16() {
		return _itemId_16;
	}

	public static int ItemRnd_12(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemRnd_12();
	}

	public static int ItemCount_10(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemCount_10();
	}

	public int getItemCount_5() {
		return _itemCount_5;
	}

	public static int ItemId_11(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemId_11();
	}

	public static int ItemRnd_15(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemRnd_15();
	}

	public static int ItemId_12(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemId_12();
	}

	public int getItemCount_12() {
		return _itemCount_12;
	}

	public int getItemCount_14() {
		return _itemCount_14;
	}

	public int getItemId_6() {
		return _itemId_6;
	}

	public static int ItemRnd_8(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemRnd_8();
	}

	/**
	 * Returns the last slot's count as stored by the constructor.
	 */
	public int getItemCount_16() {
		return _itemCount_16;
	}
	

	public int getItemRnd_3() {
		return _itemRnd_3;
	}

	/**
	 * Returns the id given as the constructor's first argument. The static helpers take their own
	 * GameBarItemId parameter and never call this method.
	 */
	public int getId() {
		return _templateId;
	}

	public static int ItemId_13(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemId_13();
	}

	public static int ItemCount_7(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemCount_7();
	}
	public static int ItemCount_8(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemCount_8();
	}
	
	
	public int getItemCount_6() {
		return _itemCount_6;
	}

	/**
	 * Static counterpart of getItemId_1. It goes through the GameBar registry rather than an
	 * instance, so two calls with the same id can differ only if getTemplate returns different
	 * templates.
	 */
	public static int ItemId_1(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemId_1();
	}
	public static int ItemCount_1(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemCount_1();
	}

	public int getItemRnd_2() {
		return _itemRnd_2;
	}

	public static int ItemCount_3(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemCount_3();
	}

	public static int ItemRnd_11(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemRnd_11();
	}

	public static int ItemRnd_5(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemRnd_5();
	}

	public static int ItemId_5(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemId_5();
	}

	public int getItemId_2() {
		return _itemId_2;
	}

	public static int ItemId_14(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemId_14();
	}

	public static int ItemRnd_10(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemRnd_10();
	}

	public int getItemCount_2() {
		return _itemCount_2;
	}


	public int getItemCount_9() {
		return _itemCount_9;
	}

	public static int ItemCount_5(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemCount_5();
	}

	public int getItemRnd_5() {
		return _itemRnd_5;
	}

	public int getItemRnd_4() {
		return _itemRnd_4;
	}

	public static int ItemId_7(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemId_7();
	}

	public int getItemId_15() {
		return _itemId_15;
	}

	public static int ItemCount_12(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemCount_12();
	}

	public static int ItemCount_6(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemCount_6();
	}

	public int getItemId_9() {
		return _itemId_9;
	}

	public int getItemRnd_7() {
		return _itemRnd_7;
	}

	/**
	 * Reads slot 16's count from the registry's template. It pairs with ItemId_16 and ItemRnd_16,
	 * which do the same lookup for the slot's other two fields.
	 */
	public static int ItemCount_16(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemCount_16();
	}

	public static int ItemId_15(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemId_15();
	}

	public static int ItemRnd_4(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemRnd_4();
	}

	public int getItemId_11() {
		return _itemId_11;
	}

	public static int ItemCount_2(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemCount_2();
	}

	public static int ItemId_4(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemId_4();
	}

	public static int ItemCount_4(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemCount_4();
	}

	public static int ItemCount_11(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemCount_11();
	}

	public int getItemCount_11() {
		return _itemCount_11;
	}

	public static int ItemId_3(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemId_3();
	}

	public int getItemId_14() {
		return _itemId_14;
	}

	public static int ItemRnd_3(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemRnd_3();
	}

	/**
	 * Returns slot 9's count through the registry lookup. A caller that needs slot 9's full triple
	 * triggers three separate getTemplate calls by using ItemRnd_9, ItemId_9 and ItemCount_9.
	 */
	public static int ItemCount_9(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemCount_9();
	}
	public int getItemId_3() {
		return _itemId_3;
	}
	public int getItemRnd_1() {
		return _itemRnd_1;
	}

	public int getItemId_8() {
		return _itemId_8;
	}

	public static int ItemRnd_14(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemRnd_14();
	}

	public static int ItemRnd_2(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemRnd_2();
	}

	public int getItemId_7() {
		return _itemId_7;
	}

	public int getItemCount_10() {
		return _itemCount_10;
	}

	public static int ItemRnd_13(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemRnd_13();
	}

	public static int ItemId_6(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemId_6();
	}

	public int getItemRnd_15() {
		return _itemRnd_15;
	}

	public static int ItemId_9(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemId_9();
	}

	public static int ItemId_10(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemId_10();
	}

	/**
	 * Returns slot 1's count directly from this instance, with no registry lookup.
	 */
	public int getItemCount_1() {
		return _itemCount_1;
	}

	/**
	 * Returns slot 13's count through the registry, following the same getInstance, getTemplate,
	 * getter chain as every static helper here.
	 */
	public static int ItemCount_13(int GameBarItemId) {
		return GameBar.getInstance().getTemplate(GameBarItemId).getItemCount_13();
	}


}
