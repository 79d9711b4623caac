/*
 * A raw ArrayList subtype with no members of its own, so it behaves exactly like ArrayList.
 */
package com.dortera.browser.ui.panel;

import java.util.ArrayList;

public final class ItemList extends ArrayList {}
