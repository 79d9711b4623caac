/*
 * Performs a delayed step on a FeedbackClickListener's views, chosen by kind. Kind 0 restores the
 * dim view to full opacity and hides the thanks view. It then shows the rate button, filled with
 * the store-rating string rendered as HTML, and relabels the optional field with
 * feedback_optional. Any other kind hides the done view and shows the extra view.
 */
package com.dortera.browser.ui.sheet;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dortera.browser.R;

import java.util.regex.Matcher;

import app.background.AppUtils;

public final class ShowHelpRunnable implements Runnable {
    public final int kind;
    public final FeedbackClickListener feedback;

    public ShowHelpRunnable(FeedbackClickListener feedback, int kind) {
        this.kind = kind;
        this.feedback = feedback;
    }

    @Override
    public final void run() {
        FeedbackClickListener feedback = this.feedback;
        switch (this.kind) {
            case 0:
                feedback.dimView.setAlpha(1F);
                feedback.thanksView.setVisibility(View.GONE);
                feedback.rateButton.setVisibility(View.VISIBLE);
                TextView view = feedback.rateButton;
                String s = feedback.fragment.getString(R.string.feedback_rate_store);
                Matcher matcher = AppUtils.fileExtMatcher;
                view.setText(Html.fromHtml(s, 63));
                ((TextView) feedback.optionalView.findViewById(R.id.name)).setText(
                        R.string.feedback_optional);
                break;
            default:
                feedback.doneView.setVisibility(View.GONE);
                feedback.extraView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
