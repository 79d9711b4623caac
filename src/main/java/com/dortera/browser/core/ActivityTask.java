package com.dortera.browser.core;

/**
 * A window's posted IntentTask (the name BrowserActivity uses): action 0 handles the launch
 * intent, 1 closes an open space panel.
 */
public final class ActivityTask implements Runnable {
    public final IntentTask task;

    public ActivityTask(BrowserActivity browser, int action) {
        this.task = new IntentTask(browser, action);
    }

    @Override
    public void run() {
        task.run();
    }
}
