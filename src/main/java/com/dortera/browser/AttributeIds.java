/*
 * Holds six public int arrays of fixed ids. Each array is assigned once, in its own static block,
 * when the class is first loaded, and is never reassigned after that. Arrays A and F hold two ids
 * each, and B, C, D and E hold one each. The class is abstract and has no other members, so code
 * reads it only through these static fields.
 */
package com.dortera.browser;

public abstract class AttributeIds {

    public static final int[] attributeIdsA;

    static {
            attributeIdsA = new int[] {
                    2130903077,
                    2130903516
            };
    }

    public static final int[] attributeIdsB;

    static {
            attributeIdsB = new int[] {
                    2130903603
            };
    }

    public static final int[] attributeIdsC;

    static {
            attributeIdsC = new int[] {
                    2130903641
            };
    }

    public static final int[] attributeIdsD;

    static {
            attributeIdsD = new int[] {
                    2130903340
            };
    }

    public static final int[] attributeIdsE;

    static {
            attributeIdsE = new int[] {
                    2130903536
            };
    }

    public static final int[] attributeIdsF;

    static {
            attributeIdsF = new int[] {
                    2130903244,
                    2130903248
            };
    }
}
