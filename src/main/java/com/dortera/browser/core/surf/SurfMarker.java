/*
 * Declares an empty marker interface with no methods.
 */
package com.dortera.browser.core.surf;

public interface SurfMarker {
}
