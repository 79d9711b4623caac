/*
 * Binds either of two tab row layouts to a ThemeSwitcher theme, chosen by the variant passed to
 * the constructor. Variant 1 uses its own slot order. Any other value is stored as 0 and uses the
 * variant 0 order, so after construction variant is 0 or 1 and each method switches on it. badge
 * and divider are typed as plain views because variant 1 fills them with LinearLayoutCompat, while
 * variant 0 fills them with an image view and a plain view; executeBindings casts them to match.
 * In both variants setVariable and onFieldChange set the same dirty bit, and executeBindings
 * clears the bits and applies theme colors and drawables.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public final class TabItemBinding extends ViewDataBinding {

    /**
     * Pending bits: 1 marks a theme change and 2 a full rebind. Each constructor branch sets -1,
     * which invalidateAll then replaces with 2.
     */
    public long dirtyFlags;

    public final LinearLayoutCompat leftContainer;
    public final AppCompatImageView icon;
    public final TextView titleText;
    public final LinearLayoutCompat rightContainer;
    public final TextView subtitleText;
    public final View badge;
    public final View divider;
    /**
     * The layout's one variable, registered as local field 0 by setVariable.
     */
    public ThemeSwitcher theme;

    /**
     * 1 selects the variant 1 layout; any other value passed in is stored as 0.
     */
    public int variant;

    public TabItemBinding(View root, int variant) {
        // Reserves one local field slot, used to observe the theme.
        super(null, root, 1);
        this.variant = variant;

        Object[] bindings;

        switch (variant) {
            case 1: {
                // Eight slots, all filled from the layout itself, since no id map is passed.
                bindings = mapBindings(null, root, 8, null, null);

                leftContainer = (LinearLayoutCompat) bindings[4];
                icon = (AppCompatImageView) bindings[6];
                titleText = (TextView) bindings[7];
                rightContainer = (LinearLayoutCompat) bindings[1];
                subtitleText = (TextView) bindings[3];

                dirtyFlags = -1L;

                leftContainer.setTag(null);
                icon.setTag(null);
                titleText.setTag(null);
                rightContainer.setTag(null);
                subtitleText.setTag(null);
                ((LinearLayoutCompat) bindings[0]).setTag(null);
                // In this variant badge and divider are LinearLayoutCompat. The variant 1 branch
                // of executeBindings casts them back to that type to set their backgrounds.
                badge = (LinearLayoutCompat) bindings[2];
                badge.setTag(null);
                divider = (LinearLayoutCompat) bindings[5];
                divider.setTag(null);

                // Links the root to this binding, then queues the first full pass.
                setRootTag(root);
                invalidateAll();
                break;
            }

            default: {
                // variant 0
                this.variant = 0;
                bindings = mapBindings(null, root, 8, null, null);

                titleText = (TextView) bindings[6];
                subtitleText = (TextView) bindings[1];
                leftContainer = (LinearLayoutCompat) bindings[4];
                rightContainer = (LinearLayoutCompat) bindings[2];

                dirtyFlags = -1L;

                titleText.setTag(null);
                subtitleText.setTag(null);
                ((LinearLayoutCompat) bindings[0]).setTag(null);
                icon = (AppCompatImageView) bindings[3];
                icon.setTag(null);
                // In this layout badge is an image view; the variant 0 branch of executeBindings
                // casts it to AppCompatImageView to set its image.
                badge = (AppCompatImageView) bindings[5];
                badge.setTag(null);
                divider = (View) bindings[7];
                divider.setTag(null);
                leftContainer.setTag(null);
                rightContainer.setTag(null);

                setRootTag(root);
                invalidateAll();
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        // The branches mirror the constructor: case 0 styles the variant 0 views, and default
        // styles the variant 1 views.
        switch (variant) {
            case 0: {
                long flags;
                synchronized (this) {
                    flags = dirtyFlags;
                    // Copied and cleared under the lock, so changes made during the update set
                    // bits for the next pass.
                    dirtyFlags = 0;
                }

                ThemeSwitcher theme = this.theme;
                // Either bit runs the update. With no theme, the views get null drawables and
                // color 0.
                long mask = flags & 3L;

                Drawable iconDrawable = null;
                Drawable badgeDrawable = null;
                Drawable containerDrawable = null;
                int leftTextColor = 0;
                int rightTextColor = 0;
                int tintColor = 0;

                if (mask != 0) {
                    if (theme != null) {
                        tintColor = theme.resolveColor(2131034209);
                        rightTextColor = theme.resolveColor(2131034233);
                        leftTextColor = theme.resolveColor(2131034190);
                        iconDrawable = theme.loadDrawable(2131165650);
                        containerDrawable = theme.loadDrawable(2131165345);
                        badgeDrawable = theme.loadDrawable(2131165632);
                    }
                }

                if (mask != 0) {
                    // leftTextColor goes to titleText and rightTextColor to subtitleText; both
                    // containers share containerDrawable.
                    titleText.setTextColor(leftTextColor);
                    subtitleText.setTextColor(rightTextColor);
                    icon.setImageDrawable(iconDrawable);
                    ((AppCompatImageView) badge).setImageDrawable(badgeDrawable);

                    // divider is colored through ColorBindingAdapter with tintColor.
                    ColorBindingAdapter.applyColor(divider, tintColor);
                    ThemeSwitcher.applyBackground(leftContainer, containerDrawable);
                    ThemeSwitcher.applyBackground(rightContainer, containerDrawable);
                }
                break;
            }

            default: {
                // variant 1
                long flags;
                synchronized (this) {
                    flags = dirtyFlags;
                    dirtyFlags = 0;
                }

                ThemeSwitcher theme = this.theme;
                long mask = flags & 3L;

                int accentColor = 0;
                int backgroundTintColor = 0;
                int containerBackgroundColor = 0;

                Drawable iconDrawable = null;
                Drawable containerDrawable = null;

                if (mask != 0) {
                    if (theme != null) {
                        accentColor = theme.resolveColor(2131034209);
                        backgroundTintColor = theme.resolveColor(2131034233);
                        iconDrawable = theme.loadDrawable(2131165315);
                        // containerBackgroundColor is the theme's backgroundColor field, not a
                        // resolved resource.
                        containerBackgroundColor = theme.backgroundColor;
                        containerDrawable = theme.loadDrawable(2131165346);
                    }
                }

                if (mask != 0) {
                    // The drawable held in iconDrawable becomes the background of both containers;
                    // it is not set on the icon.
                    ThemeSwitcher.applyBackground(leftContainer, iconDrawable);
                    // titleText takes the theme's background color, and subtitleText takes the
                    // color resolved into backgroundTintColor.
                    titleText.setTextColor(containerBackgroundColor);
                    ThemeSwitcher.applyBackground(rightContainer, iconDrawable);
                    subtitleText.setTextColor(backgroundTintColor);

                    // In variant 1 badge and divider are LinearLayoutCompat and share
                    // containerDrawable as their background.
                    ThemeSwitcher.applyBackground((LinearLayoutCompat) badge, containerDrawable);
                    ThemeSwitcher.applyBackground((LinearLayoutCompat) divider, containerDrawable);

                    // Background and image tint lists exist only from API 21; on older devices the
                    // two containers and the icon stay untinted.
                    if (ViewDataBinding.SDK_INT >= 21) {
                        leftContainer.setBackgroundTintList(ColorStateList.valueOf(backgroundTintColor));
                        icon.setImageTintList(ColorStateList.valueOf(containerBackgroundColor));
                        rightContainer.setBackgroundTintList(ColorStateList.valueOf(accentColor));
                    }
                }
                break;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Both branches report pending while any dirty bit is set.
        switch (variant) {
            case 1: {
                synchronized (this) {
                    return dirtyFlags != 0;
                }
            }

            default: {
                synchronized (this) {
                    return dirtyFlags != 0;
                }
            }
        }
    }

    @Override
    public final void invalidateAll() {
        // In both variants only bit 1 is assigned, which replaces any pending bit 0, and then a
        // pass is scheduled.
        switch (variant) {
            case 1:
                synchronized (this) {
                    dirtyFlags = 2L;
                }
                requestRebind();
                break;

            default:
                synchronized (this) {
                    dirtyFlags = 2L;
                }
                requestRebind();
                break;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int index) {
        // In both variants only index 0 sets bit 0 and returns true.
        switch (variant) {
            case 1: {
                ThemeSwitcher theme = (ThemeSwitcher) value;
                if (index == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }

            default: {
                ThemeSwitcher theme = (ThemeSwitcher) value;
                if (index == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // In both variants the theme is registered at local field 0, stored and marked with bit 0.
        // Then property 1 is announced and a rebind is scheduled; every call returns true.
        switch (variant) {
            case 1: {
                ThemeSwitcher theme = (ThemeSwitcher) value;
                updateRegistration(0, theme);
                this.theme = theme;
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                notifyPropertyChanged(1);
                requestRebind();
                return true;
            }

            default: {
                ThemeSwitcher theme = (ThemeSwitcher) value;
                updateRegistration(0, theme);
                this.theme = theme;
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                notifyPropertyChanged(1);
                requestRebind();
                return true;
            }
        }
    }
}
