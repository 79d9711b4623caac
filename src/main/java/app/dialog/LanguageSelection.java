/*
 * Carries what the language picker needs: the TranslateDialog that opened it, the view that was
 * clicked, the code-to-name map on offer and a list holding the current choice.
 */
package app.dialog;

import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class LanguageSelection {

    public final TranslateDialog dialog;
    public final View anchor;
    public final LinkedHashMap languages;
    public final ArrayList selected;

    public LanguageSelection(TranslateDialog dialog, View anchor,
                             LinkedHashMap names, ArrayList preselected) {
        this.dialog = dialog;
        this.anchor = anchor;
        languages = names;
        selected = preselected;
    }
}
