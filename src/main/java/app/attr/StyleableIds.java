/*
 * Holds constant int arrays of attribute ids, one per styleable declaration, with no methods or
 * state beyond these fields. The class is abstract and has only static members, so it is read by
 * field access and never instantiated. Each non-empty array lists its ids in ascending order, and
 * some ids appear in more than one array.
 */
package app.attr;

// Attribute id arrays for styleable declarations.
public abstract class StyleableIds {
	/**
	 * Empty arrays such as this one and STYLEABLE_4, 8, 9, 13, 16, 17, 21 and 22 carry no ids. The
	 * final modifier fixes only the reference, so elements of every array here can still be
	 * written and must be treated as read-only.
	 */
	public static final int[] STYLEABLE_0 = new int[]{};
	public static final int[] STYLEABLE_1 = new int[]{
        16842931
    };
	public static final int[] STYLEABLE_2 = new int[]{
        16843071
    };
	/**
	 * Positions matter, because index i of an array pairs with its i-th id. Inserting an id moves
	 * the index of every id after it, so new ids belong in their ascending place.
	 */
	public static final int[] STYLEABLE_3 = new int[]{
        2130903107,
        2130903108,
        2130903179,
        2130903327,
        2130903634,
        2130903691
    };
	public static final int[] STYLEABLE_4 = new int[]{};
	public static final int[] STYLEABLE_5 = new int[]{
        16843033,
        2130903622,
        2130903680,
        2130903681
    };
	public static final int[] STYLEABLE_6 = new int[]{
        16843074,
        2130903677,
        2130903678,
        2130903679
    };
	public static final int[] STYLEABLE_7 = new int[]{
        16842804,
        16843117,
        16843118,
        16843119,
        16843120,
        16843666,
        16843667
    };
	public static final int[] STYLEABLE_8 = new int[]{};
	public static final int[] STYLEABLE_9 = new int[]{};
	public static final int[] STYLEABLE_10 = new int[]{
        2130903086
    };
	public static final int[] STYLEABLE_11 = new int[]{
        16843016,
        2130903164,
        2130903165,
        2130903166
    };
	public static final int[] STYLEABLE_12 = new int[]{
        16843015,
        2130903144,
        2130903151,
        2130903152
    };
	public static final int[] STYLEABLE_13 = new int[]{};
	public static final int[] STYLEABLE_14 = new int[]{
        16843436,
        16843437
    };
	public static final int[] STYLEABLE_15 = new int[]{
        16842766,
        16842960,
        16843156,
        16843230,
        16843231,
        16843232
    };
	public static final int[] STYLEABLE_16 = new int[]{};
	public static final int[] STYLEABLE_17 = new int[]{};
	/**
	 * Shares 16843126 with STYLEABLE_20, and STYLEABLE_15 shares 16842960 with STYLEABLE_25, so
	 * the same id may sit in several declarations.
	 */
	public static final int[] STYLEABLE_18 = new int[]{
        16843126,
        16843465,
        2130903525
    };
	public static final int[] STYLEABLE_19 = new int[]{
        2130903527,
        2130903530
    };
	public static final int[] STYLEABLE_20 = new int[]{
        16842930,
        16843126,
        16843131,
        16843362,
        2130903546
    };
	public static final int[] STYLEABLE_21 = new int[]{};
	public static final int[] STYLEABLE_22 = new int[]{};
	public static final int[] STYLEABLE_23 = new int[]{
        16842752,
        16842970,
        2130903528,
        2130903529,
        2130903672
    };
	public static final int[] STYLEABLE_24 = new int[]{
        16842964,
        2130903110,
        2130903111
    };
	public static final int[] STYLEABLE_25 = new int[]{
        16842960,
        16842994,
        16842995
    };
}
