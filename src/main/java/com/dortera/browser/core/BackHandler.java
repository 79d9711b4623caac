package com.dortera.browser.core;

/** Something that can take a back press; true when it used it. */
public interface BackHandler {
    boolean handleBack();
}
