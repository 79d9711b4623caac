/*
 * Builds a 512-pixel square icon for the current page and shows it next to an editable copy of the
 * page title. onCreate takes the ToolActionHolder from the bound object, which onViewCreated needs
 * to reach the page's URL and title. A stored history icon is used when it is a Bitmap or a
 * drawable resource id. Otherwise the upper-cased first letter of the site's host is drawn on a
 * random colour. The result is kept in iconBitmap, and the buttons hand this fragment and its
 * views to action objects.
 */
package com.dortera.browser.ui.sheet;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.content.ContextCompat;
import app.dialog.ActionClickListener2;
import app.dialog.ClickAction;
import app.dialog.ClickDispatcher;
import androidx.core.content.res.ResourcesCompat;
import app.background.AppUtils;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.ui.element.options.ToolActionHolder;
import com.dortera.browser.ui.view.Editor;

public class SiteIconFragment extends BaseSheetFragment {
  
  public ToolActionHolder options;

  public Bitmap iconBitmap;

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    View back = view.findViewById(R.id.back);
    AppCompatImageView icon = view.findViewById(R.id.icon);
    Editor insert = view.findViewById(R.id.edit_input);
    View getIcon = view.findViewById(R.id.get);
    View erInvert = view.findViewById(R.id.download);

    Object bitmap = host.historyStore.getIcon(options.owner.owner.adapter.page.getUrl());

    // Passes the stored value only when createIconBitmap can use it; anything else, including
    // null, goes in as null and yields the letter icon.
    if (bitmap instanceof Bitmap || bitmap instanceof Integer) {
      icon.setImageBitmap(iconBitmap = createIconBitmap(getInitialLetter(), bitmap));
    } else {
      icon.setImageBitmap(iconBitmap = createIconBitmap(getInitialLetter(), null));
    }
    back.post(new com.google.android.gms.measurement.internal.W0_2(13, this, back, false));

    insert.setText(options.owner.owner.adapter.page.getTitle());

    back.setOnClickListener(
        new ClickAction(4, this, icon, back));

    getIcon.setClipToOutline(true);
    erInvert.setClipToOutline(true);

    getIcon.setOnClickListener(new ClickDispatcher(19, this));
    erInvert.setOnClickListener(
        new ActionClickListener2(5, this, insert));
  }

  @Override
  public final int getLayoutId() {
    return R.layout.sheet_a2h;
  }
  
  /**
   * Returns the first character of the origin's host, upper-cased. If the host is null or empty,
   * this returns an empty string.
   */
  public final String getInitialLetter() {
    final String origin = AppUtils.buildOrigin(host, options.owner.owner.adapter.page.getUrl());
    final String domain = Uri.parse(origin).getHost();
    if (domain == null || domain.isEmpty()) {
      return "";
    }
    
    // For a host such as example.com this gives "E"; toUpperCase uses the default locale.
    return domain.substring(0, 1).toUpperCase();
  }
  
  /**
   * Falls back to the letter icon when the value is neither usable type, when the bitmap has zero
   * width or height, when the drawable resolves to null, or when any step throws.
   */
  public final Bitmap createIconBitmap(String letter, Object bmp) {
    try {
      if (bmp instanceof Bitmap) {
        Bitmap bitmap = (Bitmap) bmp;

        float bm = bitmap.getWidth();
        float bh = bitmap.getHeight();

        if (bm > 0 && bh > 0) {
          // Scales to width 256 and keeps the aspect ratio: a 64x32 icon gives 32 / (64 / 256) =
          // 128, so the result is 256x128, which wrapInSquare then centres.
          int radio = (int) (bh / (bm / 256));
          Bitmap resized = Bitmap.createScaledBitmap(bitmap, 256, radio, false);
          return wrapInSquare(resized);
        }
      }
      if (bmp instanceof Integer) {
        // A drawable resource id is drawn onto a 256-pixel square canvas that it fills completely
        // before being centred on the background.
        Bitmap bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        Drawable drawable = ContextCompat.getDrawable(host.getApplicationContext(), (int) bmp);

        if (drawable != null) {
          Canvas bc = new Canvas(bitmap);
          drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
          drawable.draw(bc);
          return wrapInSquare(bitmap);
        }
      }
    } catch (Exception ignored) {
    }

    // Fallback: the site's first letter on a random color
    Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    StringBuilder hex = new StringBuilder("#");

    for (int i = 0; i < 6; i++) {
      // Builds a #RRGGBB string one hex digit at a time. Positions 0, 2 and 4 are the high digits
      // of red, green and blue and come from randomInt(5, 10); the low digits come from
      // randomInt(0, 15). Integer.toHexString gives one lowercase digit for 0 to 15, which
      // Color.parseColor accepts.
      hex.append(Integer.toHexString(i % 2 == 0 ? AppUtils.randomInt(5, 10) : AppUtils.randomInt(0, 15)));
    }

    canvas.drawColor(Color.parseColor(hex.toString()));

    paint.setColor(Color.WHITE);
    paint.setTextSize(300);
    Context context = host.getApplicationContext();
    // Uses the bundled nun font unless the context is restricted, in which case Typeface.create
    // with a null family gives the default typeface; style 0 is normal.
    paint.setTypeface(Typeface.create(context.isRestricted()
        ?null
        : ResourcesCompat.getFont(context, R.font.nun), 0)
    );

    Rect textBounds = new Rect();
    paint.getTextBounds(letter, 0, letter.length(), textBounds);

    // Centres the glyph's bounds, and y adds half the height because drawText places the baseline:
    // for bounds 200 high, y = (512 + 200) / 2 = 356.
    float x = (bitmap.getWidth() - textBounds.width()) / 2f;
    float y = (bitmap.getHeight() + textBounds.height()) / 2f;

    canvas.drawText(letter, x, y, paint);

    return bitmap;
  }
  
  /**
   * Centres a smaller bitmap on a 512-pixel square filled with a neutral colour chosen by night
   * mode. For example, a 256x128 input is drawn at (128, 192) using integer division.
   */
  public final Bitmap wrapInSquare(Bitmap bar) {
    Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);

    Canvas bc = new Canvas(bitmap);
    Resources res = host.getResources();

    boolean i = (res.getConfiguration().uiMode &
        Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

    bc.drawColor(host.getColor(i ? R.color.colorNeutral800 : R.color.colorNeutralLight));
    bc.drawBitmap(bar, (bitmap.getWidth() - bar.getWidth()) / 2,
        (bitmap.getHeight() - bar.getHeight()) / 2, null);

    return bitmap;
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The bound object must be a ToolActionHolder; every later lookup of the page's URL and title
    // goes through this field.
    options = (ToolActionHolder) boundObject;
  }

}
