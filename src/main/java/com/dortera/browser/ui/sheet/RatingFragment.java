/*
 * Feedback bottom sheet built from sheet_feedback, with isAdjustResize returning true.
 * onViewCreated resets the views to the rating stage and wires three buttons. The negative and
 * later buttons each get a DelegatingClickListener. The positive button gets a
 * FeedbackClickListener that receives every view it switches between.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;

public class RatingFragment extends BaseSheetFragment {
    @Override
    public final int getLayoutId() {
        return R.layout.sheet_feedback;
    }

    @Override
    public final void scheduleDismiss() {
    }

    @Override
    public final boolean isAdjustResize() {
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View formView = view.findViewById(R.id.feedback_form);
        AppCompatRatingBar appCompatRatingBar = (AppCompatRatingBar) view.findViewById(R.id.rating_stars);
        View thanksView = view.findViewById(R.id.thanks);
        AppCompatEditText feedbackInput = (AppCompatEditText) view.findViewById(R.id.edit_input);
        TextView textView = (TextView) view.findViewById(R.id.rating_message);
        View dimView = view.findViewById(R.id.feedback_dim);
        View secondaryButton = view.findViewById(R.id.dialog_negative);
        View primaryButton = view.findViewById(R.id.dialog_positive);
        View doneView = view.findViewById(R.id.loading);
        View extraView = view.findViewById(R.id.feedback_extra);
        View tertiaryButton = view.findViewById(R.id.rating_later);
        // Only the form, done, extra and rating-bar visibilities are set here. The thanks view and
        // text input keep whatever the layout gives them, and FeedbackClickListener's second stage
        // checks the input's visibility.
        formView.setVisibility(0);
        doneView.setVisibility(8);
        extraView.setVisibility(8);
        appCompatRatingBar.setVisibility(0);
        secondaryButton.setClipToOutline(true);
        primaryButton.setClipToOutline(true);
        tertiaryButton.setClipToOutline(true);
        secondaryButton.setOnClickListener(new DelegatingClickListener(this, 0));
        tertiaryButton.setOnClickListener(new DelegatingClickListener(this, 1));
        // The rating_message TextView fills FeedbackClickListener's rate-button slot, and the
        // positive button itself fills the optional-view slot.
        primaryButton.setOnClickListener(new FeedbackClickListener(this, appCompatRatingBar, dimView, thanksView, textView, primaryButton, feedbackInput, formView, doneView, extraView));
    }
}
