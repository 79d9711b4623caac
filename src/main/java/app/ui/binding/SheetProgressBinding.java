/*
 * Themes a progress sheet layout from a ThemeSwitcher. Two containers get theme drawables, and two
 * text views share one resolved color. On API 21 and up, the progress bar, an icon and the footer
 * icon share a second color as their tint. The constructor maps ten view slots, clears the bound
 * views' tags and invalidates. setVariable and onFieldChange set bit 0 of dirtyFlags and request a
 * rebind. executeBindings takes and clears the flags under the lock, reads the theme once, and
 * applies every value in one pass.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public final class SheetProgressBinding extends BaseRowBinding {
    /** The view the layout names statusView (the merged base holds it too). */
    public final TextView statusView;
    /** The view the layout names progressText (the merged base holds it too). */
    public final TextView progressText;
    /** The view the layout names footerIcon (the merged base holds it too). */
    public final AppCompatImageView footerIcon;

    public static final SparseIntArray viewIds = new SparseIntArray();

    public final LinearLayoutCompat topContainer;
    public final LinearLayoutCompat bottomContainer;

    public final ProgressBar progressBar;
    public final AppCompatImageView iconView;

    // bit 0: theme changed, bit 1: full rebind requested
    public long dirtyFlags;

    static {
        // Three view ids fill slots 7, 8 and 9 by id.
        viewIds.put(2131296645, 7);
        viewIds.put(2131296343, 8);
        viewIds.put(2131296518, 9);
    }

    public SheetProgressBinding(View root) {
        // Builds the 10-slot array. Slots 3, 1 and 5 go to the base, and slots 0, 2, 4 and 6
        // become this class's fields.
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, viewIds));
    }

    private SheetProgressBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[3], (TextView) bindings[1], (AppCompatImageView) bindings[5]);
        // These fields must be set right after super, since the setTag calls below go through
        // them.
        this.statusView = (TextView) firstView;
        this.progressText = (TextView) secondView;
        this.footerIcon = (AppCompatImageView) thirdView;

        LinearLayoutCompat contentRow = (LinearLayoutCompat) bindings[8];
        LinearLayoutCompat messageRow = (LinearLayoutCompat) bindings[9];
        LinearLayoutCompat headerRow = (LinearLayoutCompat) bindings[7];

        this.statusView.setTag(null);

        this.progressText.setTag(null);

        this.topContainer = (LinearLayoutCompat) bindings[0];
        this.topContainer.setTag(null);

        this.bottomContainer = (LinearLayoutCompat) bindings[2];
        this.bottomContainer.setTag(null);

        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);

        this.iconView = (AppCompatImageView) bindings[6];
        this.iconView.setTag(null);

        this.footerIcon.setTag(null);

        // invalidateAll right after replaces this with 2, so the first bind is a full one.
        this.dirtyFlags = -1L;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;

        // Taking and zeroing together keeps a theme change marked during the bind for the
        // following pass.
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ThemeSwitcher theme = this.theme;

        Drawable themeProgressTop = null;
        Drawable themeProgressDivider = null;

        int colorTextSecondary = 0;
        int colorStatusActive = 0;

        // Bit 0 or bit 1 starts the reads. For example, flags of 2 from invalidateAll give 2 & 3 =
        // 2, so two drawables and two colors are fetched.
        if ((localDirtyFlags & 3L) != 0L && theme != null) {
            themeProgressTop = theme.loadDrawable(2131165305);
            colorStatusActive = theme.resolveColor(2131034189);
            colorTextSecondary = theme.resolveColor(2131034233);
            themeProgressDivider = theme.loadDrawable(2131165304);
        }

        // With a null theme this still runs, so both texts get color 0 and both containers a null
        // drawable.
        if ((localDirtyFlags & 3L) != 0L) {
            this.statusView.setTextColor(colorTextSecondary);
            this.progressText.setTextColor(colorTextSecondary);

            ThemeSwitcher.applyBackground(this.topContainer, themeProgressTop);
            ThemeSwitcher.applyBackground(this.bottomContainer, themeProgressDivider);

            // Indeterminate and image tint lists need API 21. All three views are tinted with the
            // same color.
            if (SDK_INT >= 21) {
                this.progressBar.setIndeterminateTintList(ColorStateList.valueOf(colorStatusActive));
                this.iconView.setImageTintList(ColorStateList.valueOf(colorStatusActive));
                this.footerIcon.setImageTintList(ColorStateList.valueOf(colorStatusActive));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        ThemeSwitcher theme = (ThemeSwitcher) object;
        // Only field 0, the theme registered by setVariable, counts; true lets the base schedule a
        // rebind.
        if (localFieldId != 0) return false;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        ThemeSwitcher theme = (ThemeSwitcher) value;
        // Any variable id is stored as the theme, which is then watched under field 0.
        updateRegistration(0, theme);
        this.theme = theme;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
