/*
 * Hosts the star-rating dialog and holds the state its listeners share: the observable rating, the
 * submitted flag, the view references and the close-button countdown animator. onCreate must run
 * before onViewCreated, because the texts are read through host2. onViewCreated sets up the
 * starting layout, connects StarImageUpdater to the rating and the listeners to the views,
 * increments the stored view counter and reports it in an app-rate event. DelayedAction later
 * reuses sessionId and startTime, so each dialog instance reports as one session.
 */
package app.dialog;

import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableInt;

import app.background.AppUtils;
import app.netx.proxy.StatusReport;

import com.airbnb.lottie.LottieAnimationView;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.EventTracker;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.surf.ActionHolder;

import java.util.UUID;

public final class RatingFragment extends BaseDialogFragment {
   /**
    * A new value for each fragment instance; it tags this dialog's app-rate events and its
    * TimedEntry.
    */
   public final String sessionId = UUID.randomUUID().toString();
   /**
    * Creation time in milliseconds; DelayedAction reports the seconds from this to submission.
    */
   public final long startTime = System.currentTimeMillis();
   /**
    * ObservableInt notifies its callbacks only when the value actually changes.
    */
   public final ObservableInt rating = new ObservableInt();
   public View progressBar;
   public View fillBar;
   public TextView titleText;
   public View starBar;
   public View feedbackView;
   public TextView subtitleText;
   public LottieAnimationView starAnimation;
   public LottieAnimationView thanksAnimation;
   public ValueAnimator progressAnimator;
   public ActionHolder host2;
   /**
    * Set by BarTouchListener on the first release with a nonzero rating; after that, the star bar
    * ignores touches.
    */
   public boolean ratingSubmitted;
   public View promptView;
   public View closeButton;

   @Override
   public final void onViewCreated(View view, Bundle bundle) {
      super.onViewCreated(view, bundle);
      this.promptView = view.findViewById(R.id.rating_prompt);
      this.closeButton = view.findViewById(R.id.rating_close);
      this.progressBar = view.findViewById(R.id.rating_progress);
      this.fillBar = view.findViewById(R.id.rating_fill);
      this.titleText = (TextView)view.findViewById(R.id.rating_title);
      this.starBar = view.findViewById(R.id.rating_stars);
      this.feedbackView = view.findViewById(R.id.rating_feedback);
      this.subtitleText = (TextView)view.findViewById(R.id.rating_subtitle);
      this.starAnimation = (LottieAnimationView)view.findViewById(R.id.anim_stars);
      this.thanksAnimation = (LottieAnimationView)view.findViewById(R.id.anim_thanks);
      ((TextView)view.findViewById(R.id.top_note)).setText(this.host2.task.toolbar.browser.getString(R.string.rating_later));
      this.titleText.setText(this.host2.task.toolbar.browser.getString(R.string.rating_title));
      // Visibility codes: 0 VISIBLE, 4 INVISIBLE, 8 GONE. The invisible feedback panel is still
      // measured, so its height is ready for the slide animations.
      this.promptView.setVisibility(0);
      this.starBar.setVisibility(0);
      this.feedbackView.setVisibility(4);
      this.closeButton.setVisibility(4);
      this.starAnimation.setVisibility(0);
      this.thanksAnimation.setVisibility(8);
      this.starAnimation.setAnimation(R.raw.anim_rating_stars);
      this.thanksAnimation.setAnimation(R.raw.anim_rating_thanks);
      ImageView star1 = (ImageView)view.findViewById(R.id.star_1);
      ImageView star2 = (ImageView)view.findViewById(R.id.star_2);
      ImageView star3 = (ImageView)view.findViewById(R.id.star_3);
      ImageView star4 = (ImageView)view.findViewById(R.id.star_4);
      ImageView star5 = (ImageView)view.findViewById(R.id.star_5);
      // Start from -1 so that setting 0 afterwards triggers the first star update.
      this.rating.set(-1);
      this.rating.addOnPropertyChangedCallback(new StarImageUpdater(this, star1, star2, star3, star4, star5));
      this.rating.set(0);
      this.starBar.setOnTouchListener(new BarTouchListener(this));
      this.feedbackView.setOnClickListener(new ButtonClickListener(this, 0));
      this.promptView.setOnClickListener(new ButtonClickListener(this, 1));
      this.closeButton.setOnClickListener(new ButtonClickListener(this, 2));
      // Count how often the rating prompt has been shown.
      SQLiteDatabase db = this.host.analyticsClient.eventHelper.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("K", "app-rate-hits");
      values.put("V", 1);
      // Conflict algorithm 4 is CONFLICT_IGNORE. The first show inserts V = 1; when the insert
      // returns -1, the existing row is incremented instead, so a third show turns 2 into 3.
      if (db.insertWithOnConflict("X", (String)null, values, 4) == -1L) {
         db.execSQL("UPDATE X SET V = V + 1 WHERE K = ?", new String[]{"app-rate-hits"});
      }

      EventTracker analytics = this.host.analyticsClient;
      StatusReport data = new StatusReport();
      this.host2.getClass();
      data.put("code", "app");
      SQLiteDatabase readable = this.host.analyticsClient.eventHelper.getReadableDatabase();
      String[] args = new String[]{"app-rate-hits"};
      Cursor cursor = readable.rawQuery("SELECT V FROM X WHERE K = ?", args);
      cursor.moveToFirst();

      // Stays 0 when no row is found; if there are several rows, the last one's value is used.
      int views = 0;
      for(; !cursor.isAfterLast(); cursor.moveToNext()) {
         views = cursor.getInt(0);
      }

      cursor.close();
      data.put("view", views);
      analytics.trackEvent("app-rate", this.sessionId, null, data);
   }

   /**
    * Answers a cancel with a 50 ms vibration and shakes of the prompt and the close button; this
    * override does not dismiss the dialog.
    */
   @Override
   public final void cancel() {
      AppUtils.vibrate2(this.host, 50L);
      AppUtils.shake(this.promptView);
      AppUtils.shake(this.closeButton);
   }

   /**
    * Restarts the close countdown. The old animator is cancelled so that its listener cannot
    * enable the button, and the button is dimmed to 0.33. ButtonClickListener ignores it until
    * FadeAnimatorListener sets alpha to 1, when the linear run from 0 to the progress bar's
    * measured width ends; 5000 gives five seconds.
    */
   public final void startProgressAnimation(int duration) {
      ValueAnimator animator = this.progressAnimator;
      if (animator != null) {
         animator.cancel();
      }

      this.closeButton.setAlpha(0.33F);
      this.progressAnimator = ValueAnimator.ofInt(0, this.progressBar.getMeasuredWidth());
      this.progressAnimator.addUpdateListener(new AnimatorUpdateWatcher(0, this));
      this.progressAnimator.addListener(new FadeAnimatorListener(this));
      this.progressAnimator.setInterpolator(new LinearInterpolator());
      this.progressAnimator.setDuration((long)duration);
      this.progressAnimator.start();
   }

   /**
    * host2 must be set here, before onViewCreated reads strings through it.
    */
   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.host2 = (ActionHolder)this.findBoundObject();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
      return ThemeSwitcher.inflateWith((BrowserActivity)this.getActivity(), inflater, R.layout.dialog_rating, group);
   }
}
