/*
 * Three connection constants, NONE, DATA and WIFI, with no fields or methods.
 */
package com.dortera.browser.core;

public enum Internet$Network {

    NONE, DATA, WIFI
}
