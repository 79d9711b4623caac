package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.dortera.browser.core.BaseSheetFragment;

/**
 * Rating and feedback sheet. Each new view starts at the rating stage.
 */
public class RatingFragment extends BaseSheetFragment {
    @Override
    public final int getLayoutId() {
        return 2131493050;
    }

    @Override
    public final void scheduleDismiss() {
    }

    @Override
    public final boolean isAdjustResize() {
        // Returns true; the sheet contains a text input for feedback.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View formView = view.findViewById(2131296546);
        AppCompatRatingBar appCompatRatingBar = (AppCompatRatingBar) view.findViewById(2131296781);
        View thanksView = view.findViewById(2131296992);
        AppCompatEditText feedbackInput = (AppCompatEditText) view.findViewById(2131296508);
        TextView textView = (TextView) view.findViewById(2131296699);
        View dimView = view.findViewById(2131296331);
        View secondaryButton = view.findViewById(2131296502);
        View primaryButton = view.findViewById(2131296476);
        View doneView = view.findViewById(2131296644);
        View extraView = view.findViewById(2131296829);
        View tertiaryButton = view.findViewById(2131296896);
        // FeedbackClickListener chooses its stage from these visibilities. This reset puts it back
        // at the rating-bar stage.
        formView.setVisibility(0);
        doneView.setVisibility(8);
        extraView.setVisibility(8);
        appCompatRatingBar.setVisibility(0);
        // Clipping to the outline keeps the button backgrounds' rounded shape.
        secondaryButton.setClipToOutline(true);
        primaryButton.setClipToOutline(true);
        tertiaryButton.setClipToOutline(true);
        secondaryButton.setOnClickListener(new DelegatingClickListener(this, 0));
        tertiaryButton.setOnClickListener(new DelegatingClickListener(this, 1));
        // primaryButton is passed twice: as the clicked view and as the listener's optionalView.
        primaryButton.setOnClickListener(new FeedbackClickListener(this, appCompatRatingBar, dimView, thanksView, textView, primaryButton, feedbackInput, formView, doneView, extraView));
    }
}
