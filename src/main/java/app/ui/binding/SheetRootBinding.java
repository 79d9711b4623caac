/*
 * Themes a root sheet layout with a title, a subtitle, a list container, a divider and three views
 * held by PictureBindingBase. The constructor fills eight binding slots, hands three views to the
 * base class and keeps four as fields; setVariable stores the ThemeSwitcher in theme and marks the
 * binding dirty. executeBindings then resolves four colors and three drawables from the model and
 * applies them, tinting secondView on API 21 and later; thirdView only has its tag cleared.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.SheetMain;
import com.dortera.browser.ui.view.SheetRoot;

public final class SheetRootBinding extends PictureBindingBase {

    // Maps resource IDs to indexes in the bindings array
    public static final SparseIntArray sIndexMap;

    /**
     * Four views kept as fields beside the inherited firstView, secondView and thirdView; each
     * comes from a fixed bindings slot in the constructor.
     */
    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayoutCompat listContainer;
        // Latest update state of this binding class
        public long mDirtyFlags = -1L;

        // Indexes of views looked up by id
        static {
            // Only slot 7 is filled by view id, and that SheetList is held just as a local in the
            // constructor.
            sIndexMap = new SparseIntArray();
            sIndexMap.put(2131296640, 7);
        }

        // --- View References ---
        public final View dividerView;


        // --- Constructors ---

        /**
         * Binds the given inflated layout.
         *
         * @param container Base layout view to bind to.
         */
        public SheetRootBinding(View container) {
            // Eight slots cover indexes 0 to 7, the highest being the id-mapped slot in sIndexMap.
            this(container, ViewDataBinding.mapBindings(null, container, 8, null, sIndexMap));
        }

        /**
         * Private constructor for binding XML layout views.
         *
         * @param container  Base layout view being inspected.
         * @param bindings   Views mapped from the layout, by index.
         */
        private SheetRootBinding(View container, Object[] bindings) {
            // Passes bindings[4], [1] and [0] as LinearLayoutCompat, SheetMain and SheetRoot;
            // these casts must match PictureBindingBase's constructor types.
            super(null, container, (LinearLayoutCompat) bindings[4], (SheetMain) bindings[1], (SheetRoot) bindings[0]);

            // Views mapped by id but not kept
            SheetList sheetList = (SheetList) bindings[7];


            // Initialize UI elements
            titleView = (TextView) bindings[2];
            titleView.setTag(null);
            subtitleView = (TextView) bindings[3];
            subtitleView.setTag(null);

            listContainer = (LinearLayoutCompat) bindings[5];
            listContainer.setTag(null);
            dividerView = (View) bindings[6];
            dividerView.setTag(null);
            // The inherited views have their tags cleared here too, after super has stored them.
            firstView.setTag(null);
            secondView.setTag(null);
            thirdView.setTag(null);

            // Finish setup
            setRootTag(container);
            // Sets the flags to 2 and requests a rebind, so the views are styled once even with no
            // model.
            invalidateAll();
        }

        // --- Component and Universal Binding Implementation ---

        @Override
        public final boolean setVariable(int variableId, Object variable) {
            ThemeSwitcher model = (ThemeSwitcher) variable;
            updateRegistration(0, model);
            // theme is inherited from PictureBindingBase and read once per executeBindings pass.
            theme = model;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }

            notifyPropertyChanged(1);
            requestRebind();
            return true;
        }

        @Override
        public final boolean onFieldChange(int localFieldId, Object value, int variableId) {
            ThemeSwitcher theme = (ThemeSwitcher) value;
            // Only variableId 0 sets bit 0; returning true makes the framework request a rebind,
            // while false leaves the flags unchanged.
            switch (variableId) {
                case 0:
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
            }
            return false;
        }

        @Override
        public final boolean hasPendingBindings() {
            synchronized(this) {
                if (mDirtyFlags == 0L) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final void invalidateAll() {
            synchronized(this) {
                mDirtyFlags = 2L;
            }
            requestRebind();
        }

        // Executes UI data mapping
        @Override
        public final void executeBindings() {
            long dirtyFlags;
            synchronized(this) {
                // Snapshot and reset under the lock; bits set during binding remain for the next
                // pass.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0L;
            }

            // Establish target rendering colors
            int backgroundColor = 0, textColor = 0, separatorColor = 0, secondaryTextColor = 0;
            Drawable rootDrawable = null, primaryDrawable = null;
            Drawable tertiaryDrawable = null;
            ThemeSwitcher model = this.theme;

            // Example: flags of 2 from invalidateAll give 2 & 3 = 2, so a non-null model loads
            // every value, while a null model leaves 0 and null.
            boolean isThemeActive = (dirtyFlags & 0x3L) != 0 && model != null;

            if (isThemeActive) {
                separatorColor = model.resolveColor(2131034209);
                rootDrawable = model.loadDrawable(2131165358);
                textColor = model.resolveColor(2131034233);
                primaryDrawable = model.loadDrawable(2131165315);
                secondaryTextColor = model.resolveColor(2131034190);
                backgroundColor = model.backgroundColor;
                tertiaryDrawable = model.loadDrawable(2131165346);
            }

            // Not guarded by the model check, so a null model writes color 0 and null backgrounds
            // to the views below.
            if ((dirtyFlags & 0x3L) != 0) {
                // Apply layout properties to text components
                titleView.setTextColor(textColor);
                subtitleView.setTextColor(secondaryTextColor);
                ThemeSwitcher.applyBackground(listContainer, tertiaryDrawable);
                // dividerView takes separatorColor through ColorBindingAdapter instead of a
                // drawable.
                ColorBindingAdapter.applyColor(dividerView, separatorColor);
                ThemeSwitcher.applyBackground(firstView, primaryDrawable);
                ThemeSwitcher.applyBackground(secondView, rootDrawable);

                // Force background tint update on Lollipop and later
                if (SDK_INT >= 21) {
                    // Only secondView is tinted with backgroundColor; firstView keeps
                    // primaryDrawable untinted, and before API 21 no tint is applied.
                    secondView.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
                }
            }
        }

}
