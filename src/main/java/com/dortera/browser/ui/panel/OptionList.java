/*
 * Untyped ArrayList that carries menu entries, both item objects and Bundles, into OptionMenu.
 */
package com.dortera.browser.ui.panel;

import java.util.ArrayList;

public final class OptionList extends ArrayList {
}
