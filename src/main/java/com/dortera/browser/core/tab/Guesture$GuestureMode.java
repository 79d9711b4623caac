/*
 * Enumerates two constants, BACKWARD and FORWARD, with no fields or methods.
 */
package com.dortera.browser.core.tab;

enum Guesture$GuestureMode { BACKWARD, FORWARD }
