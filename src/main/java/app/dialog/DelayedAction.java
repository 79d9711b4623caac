/*
 * Runs the steps that BarTouchListener posts after a touch ends. Action 0 plays a short vertical
 * bounce of the star bar, and any other action submits the rating. Submission stores the rating
 * under rating-v2 and sends an app-rate event tagged with the dialog's session id. A rating of 5
 * then opens the app's store listing and closes the dialog. A rating of 1 to 4 swaps in the help
 * panel with a one-second close countdown.
 */
package app.dialog;

import android.animation.ObjectAnimator;
import android.view.View;

import app.netx.proxy.StatusReport;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.EventTracker;
import com.dortera.browser.core.TimedEntry;

public final class DelayedAction implements Runnable {
   public final int action;
   public final BarTouchListener owner;

   public DelayedAction(BarTouchListener owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void run() {
      BarTouchListener rating = this.owner;
      switch (this.action){
         case 0:
            // The keyframes squash to 90% and stretch to 110% height before settling at normal
            // size, over 500 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(rating.owner.starBar, "ScaleY", 1.0F, 0.9F, 1.0F, 1.1F, 1.0F);
            animator.setDuration(500L).start();
            return;
         default:
            RatingFragment dialog = rating.owner;
            dialog.host.analyticsClient.eventHelper.setEntry("rating-v2", true);
            dialog.host.analyticsClient.eventHelper.putSetting("rating-v2", String.valueOf(dialog.rating.get()));
            final EventTracker analytics = dialog.host.analyticsClient;
            StatusReport extraData = new StatusReport();
            // The result is discarded; the call throws NullPointerException if host2 is null.
            dialog.host2.getClass();
            extraData.put("code", "app");
            extraData.put("rate", dialog.rating.get());
            // Whole seconds since the fragment was created, truncated by the division: 42,750 ms
            // gives 42.
            extraData.put("time", (System.currentTimeMillis() - dialog.startTime) / 1000L);
            analytics.trackEvent("app-rate", dialog.sessionId, null, extraData);
            if (dialog.rating.get() == 5) {
               // Top rating: send the user to the store listing.
               final BrowserActivity browser = dialog.host;
               final String session = dialog.sessionId;
               browser.getClass();
               TimedEntry hasher = new TimedEntry(browser, session);
               browser.startCallbacks.add(hasher);
               browser.utils.openInStore(browser.getPackageName());
               dialog.dismissDialog(false, false);
            } else {
               // 0 is View.VISIBLE. Once the 300 ms slides end, FadeListener makes the star bar
               // INVISIBLE and leaves the feedback panel VISIBLE.
               dialog.starBar.setVisibility(0);
               dialog.feedbackView.setVisibility(0);
               dialog.starBar.setAlpha(1.0F);
               dialog.starBar.setTranslationY(0.0F);
               dialog.feedbackView.setAlpha(0.0F);
               View feedback = dialog.feedbackView;
               feedback.setTranslationY((float)(-feedback.getMeasuredHeight()));
               dialog.starBar.animate().alpha(0.0F).translationY((float)dialog.starBar.getMeasuredHeight()).setDuration(300L).setListener(new FadeListener(dialog, 0)).start();
               dialog.feedbackView.animate().alpha(1.0F).translationY(0.0F).setDuration(300L).setListener(new FadeListener(dialog, 1)).start();
               dialog.titleText.setText(R.string.rating_help_title);
               dialog.subtitleText.setText(R.string.rating_help_subtitle);
               dialog.closeButton.setVisibility(0);
               // A one-second countdown, shorter than the five seconds on the thanks path, before
               // the close button responds.
               dialog.startProgressAnimation(1000);
            }
      }
   }
}
