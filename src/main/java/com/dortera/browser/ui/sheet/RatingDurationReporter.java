package com.dortera.browser.ui.sheet;


import app.background.AppUtils;

public final class RatingDurationReporter implements ActionCallback {
    public final FeedbackClickListener owner;
    public final long startTime;

    public RatingDurationReporter(FeedbackClickListener feedbackClickListener) {
        this.owner = feedbackClickListener;
        // Taken when the reporter is built, which happens just before the store listing is opened.
        this.startTime = AppUtils.nowSeconds();
    }

    @Override
    public final void onFinished() {
        // Reports how long the user stayed away after being sent to rate the app
        long elapsed = AppUtils.nowSeconds() - this.startTime;
        // The elapsed value is in the unit of AppUtils.nowSeconds and is sent as the "time"
        // parameter of the "rating" event.
        this.owner.fragment.host.analyticsClient.trackEventWithParams("rating", null, new androidx.room.g(21, "time", Long.valueOf(elapsed)));
    }
}
