/*
 * Bottom sheet that asks for confirmation before resetting or removing a browser profile,
 * depending on a Type. newInstance stores the Type in the fragment arguments, and onCreate reads
 * it back along with the Browser. onViewCreated then looks up the profile and chooses the heading,
 * note, button text and icon from that Type. onViewCreated depends on browser and type already
 * being set, so onCreate must run first.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortera.browser.R;
import com.dortera.browser.core.Browser;
import com.dortera.browser.ui.view.Squircle;

import image.ImageLoader;
import loader.Loader;
import text.TextFormat;

public class SheetBPP_Danger extends BottomSheet {

  public Browser browser;
  public Type type;

  public SheetBPP_Danger() {}

  /**
   * The Type goes into the argument Bundle under "type" so it survives fragment re-creation, and
   * onCreate reads it back under the same key.
   */
  public static SheetBPP_Danger newInstance(Type type) {
    var fragment = new SheetBPP_Danger();
    var args = new Bundle();
    args.putSerializable("type", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.sheet_bpp_danger;
  }

  @Override
  public final void onCreate(Bundle state) {
    super.onCreate(state);
    browser = getBrowser();
    var arguments = getArguments();
    if (arguments != null) {
      // Without arguments, type stays null, and every `type == Type.RESET` check in onViewCreated
      // then selects the remove variant.
      type = (Type) arguments.getSerializable("type");
    }
  }

  @Override
  public final void onViewCreated() {
    super.onViewCreated();
    // The profile supplies both the icon image loaded below and the name inserted into the note
    // text.
    var profile = browser.database.getProfile(getProfileId());
    var head = (TextView) root.findViewById(R.id.head);
    var icon = (Squircle) root.findViewById(R.id.icon);
    head.setText(
        type == Type.RESET ? R.string.bpp_reset_browser : R.string.bpp_remove_browser
    );
    Loader.load(browser,
      new ImageLoader(this, icon, 28),
      profile.image
    );

    // Danger view
    var danger0 = root.findViewById(R.id.danger_0);
    var danger1 = root.findViewById(R.id.danger_1);
    var dangerNote = (TextView) root.findViewById(R.id.danger_note);
    var dangerBtnText = (TextView) root.findViewById(R.id.danger_btn_text);
    var dangerBtnIcon = (ImageView) root.findViewById(R.id.danger_btn_icon);
    dangerNote.setText(
        TextFormat.format(
          getString(
            type == Type.RESET
            ? R.string.bpp_danger_reset_note
            : R.string.bpp_danger_remove_note,
            profile.name
          )
        )
    );
    dangerBtnText.setText(
        type == Type.RESET
        ? R.string.bpp_danger_reset
        : R.string.bpp_danger_remove
    );
    dangerBtnIcon.setImageResource(
        type == Type.RESET
        ? R.drawable.fa_regular_broom
        : R.drawable.fa_regular_trash_can
    );

    // Clipping to the outline makes each danger view's content follow the shape of its background.
    danger0.setClipToOutline(true);
    danger1.setClipToOutline(true);

    // The first view gets a click listener built with the value 2, and the second responds to both
    // taps and long presses.
    danger0.setOnClickListener(
        new DangerClickListener(this, 2)
    );
    danger1.setOnClickListener(new DangerSecondClickListener(this));
    danger1.setOnLongClickListener(new DangerLongClickListener(this));
  }

  public enum Type { RESET, REMOVE }
}
