package app.ui.binding;

import static com.dortera.browser.StartApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dortera.browser.BR;
import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.ThemeSwitcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rebind rules the layouts' bindings rest on, through a project binding (the tab group card,
 * TabsBinding, with its four included FaviconBindings) and the data-binding stand-in runtime.
 */
@RunWith(RobolectricTestRunner.class)
public class RebindTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  static int tint(View view) {
    ColorStateList list = view.getBackgroundTintList();
    return list == null ? 0 : list.getDefaultColor();
  }

  /** A group card inflated the way the tabs panel does it, shown in the window. */
  static TabsBinding card(BrowserActivity window) {
    TabsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(window), R.layout.element_tabs_card_group, null, false);
    ((ViewGroup) window.findViewById(android.R.id.content)).addView(binding.getRoot());
    return binding;
  }

  @Test
  public void slotsAreFilledByTagAndByIdAndIncludedLayoutsGetTheirOwnBinding() throws Exception {
    BrowserActivity window = StartApp.start(StartApp.launcher(null));
    TabsBinding binding = card(window);
    View root = binding.getRoot();

    // by tag (binding_N), the tag then cleared
    assertTrue(binding.titleView == root.findViewById(R.id.title));
    assertTrue(binding.cardGroup == root.findViewById(R.id.card));
    assertNull(binding.titleView.getTag());
    assertNull(root.getTag()); // layout/element_tabs_card_group_0
    // by id (the binding's id table)
    assertTrue(binding.divider == root.findViewById(R.id.tab_separator));
    // the binding is kept on its root
    assertTrue(DataBindingUtil.getBinding(root) == binding);

    // each <include> gets the included layout's own binding, stored on the included root
    int[] includes = {R.id.favicon_0, R.id.favicon_1, R.id.favicon_2, R.id.favicon_3};
    Object[] items = {binding.iconItem, binding.subtitleItem, binding.startItem, binding.endItem};
    for (int i = 0; i < 4; i++) {
      FaviconBinding item = (FaviconBinding) items[i];
      assertTrue(item.getRoot() == root.findViewById(includes[i]));
      assertTrue(DataBindingUtil.getBinding(item.getRoot()) == item);
      assertTrue(item.iconView == item.getRoot().findViewById(R.id.thumbnail));
    }
  }

  @Test
  public void aThemeChangeMarksTheBindingDirtyAndItRebindsOnceOnTheNextFrameIncludesToo() throws Exception {
    BrowserActivity window = StartApp.start(StartApp.launcher(null));
    ThemeSwitcher theme = window.themeHelper;
    TabsBinding binding = card(window);
    FaviconBinding included = (FaviconBinding) binding.iconItem;

    binding.setVariable(BR.theme, theme);
    assertTrue(binding.hasPendingBindings());
    idle();
    assertFalse(binding.hasPendingBindings());
    assertEquals(theme.resolveColor(R.color.text_secondary), binding.titleView.getCurrentTextColor());
    assertEquals(theme.backgroundColor, tint(binding.cardGroup));
    assertEquals(theme.backgroundColor, tint(included.rootGroup)); // the include took the theme

    // A dark colour chosen in the theme sheet (SheetTheme's path).
    int dark = 0xFF202124;
    window.configStore.put("theme", String.valueOf(dark));
    theme.apply(window.utils.themeFor(false), window);
    assertEquals(dark, theme.backgroundColor);
    assertTrue(binding.hasPendingBindings()); // dirty now ...
    assertNotEquals(dark, tint(binding.cardGroup)); // ... redrawn only on the next frame
    idle();
    assertFalse(binding.hasPendingBindings());
    assertEquals(dark, tint(binding.cardGroup));
    assertEquals(dark, tint(binding.indicatorView));
    assertEquals(dark, tint(included.rootGroup));
    assertEquals(dark, tint(included.iconView));

    // Two changes before a frame: one pass, and nothing left to run after it.
    theme.notifyPropertyChanged(BR._all);
    theme.notifyPropertyChanged(BR._all);
    idle();
    binding.titleView.setTextColor(0xFF00FF00);
    idle();
    assertEquals(0xFF00FF00, binding.titleView.getCurrentTextColor());
    assertFalse(binding.hasPendingBindings());
  }

  @Test
  public void aDetachedLayoutWaitsUntilItIsShownAgain() throws Exception {
    BrowserActivity window = StartApp.start(StartApp.launcher(null));
    TabsBinding binding = card(window);
    binding.setVariable(BR.theme, window.themeHelper);
    idle();
    ViewGroup content = window.findViewById(android.R.id.content);
    content.removeView(binding.getRoot());

    binding.titleView.setTextColor(0xFF00FF00);
    window.themeHelper.notifyPropertyChanged(BR._all);
    idle();
    assertEquals(0xFF00FF00, binding.titleView.getCurrentTextColor()); // not redrawn while detached
    content.addView(binding.getRoot());
    idle();
    assertEquals(window.themeHelper.resolveColor(R.color.text_secondary), binding.titleView.getCurrentTextColor());
  }
}
