/*
 * Drives the feedback sheet's positive button through three stages, chosen by which view is
 * visible: star rating, written feedback, then a store-rating prompt. A rating above four shows a
 * thanks view, and anything lower opens the text input. Sent text is reported with the rating to
 * the host's analytics client before the form gives way to the done view. ShowHelpRunnable is
 * posted two seconds after either transition. The last stage registers a RatingDurationReporter
 * with the host before opening the store listing.
 */
package com.dortera.browser.ui.sheet;

import android.animation.ObjectAnimator;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.room.g;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;

import java.nio.charset.StandardCharsets;

public final class FeedbackClickListener implements View.OnClickListener {
    public final RatingFragment fragment;
    public final AppCompatRatingBar ratingBar;
    public final View dimView;
    public final View thanksView;
    public final TextView rateButton;
    public final View optionalView;
    public final AppCompatEditText feedbackInput;
    public final View formView;
    public final View doneView;
    public final View extraView;

    public FeedbackClickListener(RatingFragment feedbackFragment, AppCompatRatingBar ratingBar, View view, View view2, TextView textView, View view3, AppCompatEditText editText, View view4, View view5, View view6) {
        this.fragment = feedbackFragment;
        this.ratingBar = ratingBar;
        this.dimView = view;
        this.thanksView = view2;
        this.rateButton = textView;
        this.optionalView = view3;
        this.feedbackInput = editText;
        this.formView = view4;
        this.doneView = view5;
        this.extraView = view6;
    }

    @Override
    public final void onClick(View view) {
        AppCompatRatingBar appCompatRatingBar = this.ratingBar;
        // Stages are tested in order. The rating stage hides the bar on both of its paths, so the
        // next tap falls through to the input or rate-button check.
        if (appCompatRatingBar.getVisibility() == 0) {
            if (appCompatRatingBar.getRating() == 0.0f) {
                // Shake the rating bar when no rating was picked
                ObjectAnimator.ofFloat(appCompatRatingBar, "translationX", 0.0f, 25.0f, -25.0f, 25.0f, -25.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f).setDuration(500L).start();
                this.fragment.host.utils.showMessage(R.string.feedback_rating_required, true);
                return;
            }
            // Only ratings strictly above 4.0 take the thanks path: 4.5 or 5 does, while exactly
            // 4.0 opens the text input.
            if (appCompatRatingBar.getRating() > 4.0f) {
                this.dimView.setAlpha(0.5f);
                appCompatRatingBar.setVisibility(8);
                View view2 = this.thanksView;
                view2.setVisibility(0);
                view2.postDelayed(new ShowHelpRunnable(this, 0), 2000L);
                return;
            }
            appCompatRatingBar.setVisibility(8);
            this.feedbackInput.setVisibility(0);
            return;
        }
        AppCompatEditText input = this.feedbackInput;
        if (input.getVisibility() == 0) {
            Editable text = input.getText();
            if (text == null || text.toString().trim().length() == 0) {
                this.fragment.host.utils.showMessage(R.string.feedback_text_required, true);
                return;
            }
            // The int cast drops any fraction, so a 3.5 rating is reported as 3. The message goes
            // out as its UTF-8 bytes rather than as a string.
            int rating = (int) appCompatRatingBar.getRating();
            this.fragment.host.analyticsClient.trackEventWithParams("feedback", null, new g(21, "rating", Integer.valueOf(rating)), new g(21, "message", text.toString().getBytes(StandardCharsets.UTF_8)));
            this.fragment.hideKeyboard(input);
            this.formView.setVisibility(8);
            View view3 = this.doneView;
            view3.setVisibility(0);
            view3.postDelayed(new ShowHelpRunnable(this, 1), 2000L);
            return;
        }
        TextView textView = this.rateButton;
        if (textView.getVisibility() == 0) {
            RatingFragment ratingFragment = this.fragment;
            // The reporter stamps its start time at construction and reports the elapsed seconds
            // when its onFinished runs. It is added before the store listing opens, so its clock
            // starts before the user leaves.
            ratingFragment.host.focusListeners.add(new RatingDurationReporter(this));
            BrowserActivity activity = ratingFragment.host;
            activity.utils.openStoreListing(activity.getPackageName());
            ratingFragment.animateOut();
        }
    }
}
