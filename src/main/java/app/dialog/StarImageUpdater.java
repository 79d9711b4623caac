/*
 * Redraws RatingFragment's five star images each time its rating observable reports a change. It
 * ignores the sender and property id and rereads the owner's rating, so every notification sets
 * all five images from the current value.
 */
package app.dialog;

import android.widget.ImageView;

import com.dortera.browser.R;

public final class StarImageUpdater extends androidx.databinding.Observable.OnPropertyChangedCallback {
   public final RatingFragment owner;
   public final ImageView star1;
   public final ImageView star2;
   public final ImageView star3;
   public final ImageView star4;
   public final ImageView star5;

   /**
    * The images come in order from first to fifth; the nth one is filled when the rating is at
    * least n.
    */
   public StarImageUpdater(RatingFragment owner, ImageView first, ImageView second, ImageView third, ImageView fourth, ImageView fifth) {
      this.owner = owner;
      this.star1 = first;
      this.star2 = second;
      this.star3 = third;
      this.star4 = fourth;
      this.star5 = fifth;
   }

   // Shows a filled icon for every star up to the current rating, an empty one for the rest.
   @Override
   public final void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
      // A rating of 0 or less leaves all five stars empty, and a rating of 3 fills stars 1 to 3
      // and empties 4 and 5.
      int stars = this.owner.rating.get();
      ImageView star = this.star1;
      int emptyIcon = R.drawable.ic_star_empty;
      int icon1;
      if (stars >= 1) {
         icon1 = R.drawable.ic_star_full;
      } else {
         icon1 = R.drawable.ic_star_empty;
      }

      star.setImageResource(icon1);
      star = this.star2;
      int icon2;
      if (stars >= 2) {
         icon2 = R.drawable.ic_star_full;
      } else {
         icon2 = R.drawable.ic_star_empty;
      }

      star.setImageResource(icon2);
      star = this.star3;
      int icon3;
      if (stars >= 3) {
         icon3 = R.drawable.ic_star_full;
      } else {
         icon3 = R.drawable.ic_star_empty;
      }

      star.setImageResource(icon3);
      star = this.star4;
      int icon4;
      if (stars >= 4) {
         icon4 = R.drawable.ic_star_full;
      } else {
         icon4 = R.drawable.ic_star_empty;
      }

      star.setImageResource(icon4);
      star = this.star5;
      int icon5 = emptyIcon;
      if (stars >= 5) {
         icon5 = R.drawable.ic_star_full;
      }

      star.setImageResource(icon5);
   }
}
