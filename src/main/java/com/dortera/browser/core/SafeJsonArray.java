/*
 * Subclasses JSONArray without adding or overriding anything, so it behaves exactly like one.
 */
package com.dortera.browser.core;

import org.json.JSONArray;

public final class SafeJsonArray extends JSONArray {
}
