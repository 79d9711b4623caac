package com.dortera.browser.core;

/** Told when an activity started for a result has returned. */
public interface ResultListener {
    void onResult();
}
