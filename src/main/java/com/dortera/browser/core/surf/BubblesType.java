/*
 * Package-private enum with two constants, GROUP and TAB, visible only inside this package.
 */
package com.dortera.browser.core.surf;

enum BubblesType {
    GROUP,
    TAB
}
