package com.dortera.browser.core;

import android.app.Activity;
import android.os.Bundle;

import app.runner.TaskRunnable;

/**
 * Opens the browser again after a profile change (TaskRunnable kind 25): the window of the long
 * extra "user" (-1 = none), or Browser$A without multi-profile support; then this task goes away.
 */
public final class Restart extends Activity {
    /** How many restarts this process has run. */
    public static int counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        counter++;
        new TaskRunnable(25, this).run();
    }
}
