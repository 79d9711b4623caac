/*
 * Holds a single empty attribute id array as a static constant.
 */
package app.attr.compat;

public abstract class CompatStyleableIds {
	public static final int[] STYLEABLE_0 = new int[]{};
}
