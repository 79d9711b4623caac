/*
 * Handles the three tappable parts of the rating dialog, picked by mode as RatingFragment wires
 * them: 0 for the feedback panel, 1 for the prompt, any other value for the close button. Mode 1
 * swaps the stars for the thanks panel and starts a five-second close countdown. Mode 0 either
 * undoes that swap when no rating exists, or sends a feedback email and closes. The close button
 * dismisses only after its countdown has finished.
 */
package app.dialog;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.background.AppUtils;

import com.dortera.browser.R;

public final class ButtonClickListener implements View.OnClickListener {
   public final RatingFragment owner;
   public final int mode;

   public ButtonClickListener(RatingFragment dialog, int mode) {
      super();
      this.mode = mode;
      this.owner = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0: {
            RatingFragment dialog = this.owner;
            if (dialog.rating.get() == 0) {
               // No rating yet: go back to the star bar.
               dialog.promptView.setVisibility(View.VISIBLE);
               dialog.starBar.setVisibility(View.VISIBLE);
               dialog.feedbackView.setVisibility(View.VISIBLE);
               // The star bar starts one height above its place and fully transparent, so the 300
               // ms animation below slides it down into view.
               dialog.starBar.setAlpha(0.0F);
               dialog.starBar.setTranslationY((float)(-dialog.starBar.getMeasuredHeight()));
               dialog.feedbackView.setAlpha(1.0F);
               dialog.feedbackView.setTranslationY(0.0F);
               dialog.starBar.animate().alpha(1.0F).translationY(0.0F).setDuration(300L).setListener(new FadeInListener(this, 0)).start();
               // When this ends, FadeInListener mode 1 makes the feedback panel INVISIBLE, which
               // keeps its layout space.
               dialog.feedbackView.animate().alpha(0.0F).translationY((float) dialog.feedbackView.getMeasuredHeight()).setDuration(300L).setListener(new FadeInListener(this, 1)).start();
               dialog.titleText.setText(dialog.host2.task.toolbar.browser.getString(R.string.rating_title));
               dialog.closeButton.setVisibility(View.GONE);
               dialog.starAnimation.setVisibility(View.VISIBLE);
               dialog.thanksAnimation.setVisibility(View.GONE);
               // Cancelling the countdown makes its FadeAnimatorListener skip raising the close
               // button to full opacity.
               ValueAnimator animator = dialog.progressAnimator;
               if (animator != null) {
                  animator.cancel();
               }

               android.view.ViewGroup.LayoutParams params = dialog.fillBar.getLayoutParams();
               params.width = 0;
               dialog.fillBar.setLayoutParams(params);
            } else {
               // The rating is nonzero here only after DelayedAction handled a rating of 1 to 4,
               // because a rating of 5 closes the dialog there.
               AppUtils.sendFeedbackEmail(dialog.host);
               dialog.dismissDialog(false, false);
            }
            break;
         }
         case 1: {
             RatingFragment dialog = this.owner;
             dialog.promptView.setVisibility(View.GONE);
             dialog.starBar.setVisibility(View.VISIBLE);
             dialog.feedbackView.setVisibility(View.VISIBLE);
             dialog.starBar.setAlpha(1.0F);
             dialog.starBar.setTranslationY(0.0F);
             dialog.feedbackView.setAlpha(0.0F);
             View feedback = dialog.feedbackView;
             // The feedback panel starts one height above its place and slides down, while the
             // star bar slides down and fades.
             feedback.setTranslationY((float)(-feedback.getMeasuredHeight()));
             dialog.starBar.animate().alpha(0.0F).translationY((float)dialog.starBar.getMeasuredHeight()).setDuration(300L).setListener(new FadeOutListener(this, 0)).start();
             dialog.feedbackView.animate().alpha(1.0F).translationY(0.0F).setDuration(300L).setListener(new FadeOutListener(this, 1)).start();
             dialog.titleText.setText(R.string.rating_thanks_title);
             dialog.subtitleText.setText(R.string.rating_thanks_subtitle);
             dialog.starAnimation.setVisibility(View.GONE);
             dialog.thanksAnimation.setVisibility(View.VISIBLE);
             dialog.closeButton.setVisibility(View.VISIBLE);
             // Five-second countdown; until it ends, the close button stays dimmed and
             // ButtonClickListener ignores its taps.
             dialog.startProgressAnimation(5000);
             AppUtils.shake(dialog.titleText);
             break;
         }
         default: {
            RatingFragment dialog = this.owner;
            // The close button only works once its progress animation has finished.
            if (dialog.closeButton.getAlpha() == 1.0F) {
               // With no rating, 0 is recorded for rating-v2 here, since DelayedAction records
               // only ratings that were submitted.
               if (dialog.rating.get() == 0) {
                  dialog.host.analyticsClient.eventHelper.setEntry("rating-v2", true);
                  dialog.host.analyticsClient.eventHelper.putSetting("rating-v2", "0");
               }

               dialog.dismissDialog(false, false);
            }
         }
      }

   }
}
