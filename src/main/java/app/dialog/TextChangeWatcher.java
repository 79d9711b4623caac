/*
 * Drives three live-text features, with the constructor fixing kind and host. Kind 0 renders the
 * typed text as a QR code in an ImageView, and kind 1 runs in-page find on the toolbar's tab. Kind
 * 2 updates a space panel's query, words, icon and buttons, then starts a SuggestionBuilder.
 * target holds the image view or the toolbar; for kind 2 it holds a fresh id for each query, which
 * is passed to the builder along with this watcher.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.surf.FindResultListener;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.core.surf.SurfBanner;
import com.dortera.browser.core.surf.SurfToolbar;
import com.dortera.browser.ui.space.SpacePanel;
import com.dortera.browser.ui.space.SuggestionBuilder;

import app.background.UrlKeys;

import java.util.UUID;

public final class TextChangeWatcher implements TextWatcher {

    public final Object host;

    public final int kind;
    /**
     * Not final, because kind 2 overwrites it with a new id on every edit.
     */
    public Object target;

    public TextChangeWatcher(MultiModeDialog dialog, ImageView imageView) {
        this.kind = 0;
        this.host = dialog;
        this.target = imageView;
    }

    public TextChangeWatcher(SurfBanner banner, SurfToolbar toolbar) {
        this.kind = 1;
        this.host = banner;
        this.target = toolbar;
    }

    public TextChangeWatcher(SpacePanel panel) {
        this.kind = 2;
        this.host = panel;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 0: {
                ImageView imageView = (ImageView) this.target;
                String text = s.toString();
                MultiModeDialog dialog = (MultiModeDialog) this.host;

                // Despite the names, bg colours the set QR modules and fg, the theme background,
                // fills the rest.
                int bg = ((BrowserActivity) dialog.getActivity()).themeHelper.resolveColor(R.color.code_digit_cls);
                int fg = ((BrowserActivity) dialog.getActivity()).themeHelper.backgroundColor;
                try {
                    if (text.length() > 0) {
                        BarcodeFormat formate = BarcodeFormat.QR_CODE;
                        int w = imageView.getMeasuredWidth();
                        int h = imageView.getMeasuredHeight();
                        com.google.zxing.common.BitMatrix bitMat;
                        // Any exception other than a WriterException is wrapped as one, and the
                        // outer catch then clears the image.
                        try {
                            bitMat = new com.google.zxing.MultiFormatWriter().encode(text, formate, w, h);
                        } catch (com.google.zxing.WriterException e) {
                            throw e;
                        } catch (Exception e) {
                            throw new com.google.zxing.WriterException(e);
                        }
                        int width = bitMat.getWidth();
                        int height = bitMat.getHeight();
                        // Pixels are stored row by row, with index i*width+j holding column j of
                        // row i; for width 25, column 3 of row 2 is rs[53].
                        int[] rs = new int[width * height];
                        for (int i = 0; i < height; i++) {
                            int offset = i * width;
                            for (int j = 0; j < width; j++) {
                                rs[offset + j] = bitMat.get(j, i) ? bg : fg;
                            }
                        }
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.setPixels(rs, 0, width, 0, 0, width, height);
                        imageView.setImageBitmap(bitmap);
                        // Returning early means the clearing below runs only for empty text or a
                        // failed encode.
                        return;
                    }
                } catch (Exception e) {
                }
                imageView.setImageBitmap(null);
                break;
            }

            case 1: {
                SurfBanner banner = (SurfBanner) this.host;
                // skipNext suppresses a single search and is reset here, so only one edit is
                // skipped.
                if (banner.skipNext) {
                    banner.skipNext = false;
                    break;
                }
                DorteraWebView tab = ((SurfToolbar) this.target).tab;
                if (tab != null) {
                    // Empty text clears the highlights and resets the client's query, match index
                    // and match count.
                    if (s.toString().length() == 0) {
                        banner.input.setText("");
                        tab.clearMatches();
                        FindResultListener client = tab.webClient;
                        client.query = null;
                        client.matchIndex = 0;
                        client.matchCount = 0;
                    } else {
                        tab.findAllAsync(s.toString());
                        // The term is also kept on webClient.query, which the empty branch resets
                        // to null.
                        tab.webClient.query = s.toString();
                    }
                }
                break;
            }

            default: {
                SpacePanel panel = (SpacePanel) this.host;
                // Every edit scrolls the suggestion list back to the top.
                panel.list.scrollToPosition(0);

                // split the query at spaces into an array of words
                panel.query = s.toString().trim();

                // An empty query gives an empty array, because "".split("\\s+") would return one
                // empty string.
                if (panel.query.isEmpty()) {
                    panel.words = new String[0];
                } else {
                    panel.words = UrlKeys
                            .normalizeText(panel.query)
                            .split("\\s+");
                }

                // set the correct icon
                boolean url;
                if (!panel.query.isEmpty()) {
                    url = panel.isUrl(panel.query);
                    // The arrow icon is set only for text that isUrl accepts; otherwise null is
                    // passed.
                    SpacePanel.updateIcon(panel, url ? R.drawable.ic_arrow : null);
                    panel.leftButton.setVisibility(View.GONE);
                    panel.rightButton.setVisibility(View.VISIBLE);
                } else {
                    SpacePanel.updateIcon(panel, null);
                    panel.leftButton.setVisibility(View.VISIBLE);
                    panel.rightButton.setVisibility(View.GONE);
                }

                // the editor was tagged to clear the suggestions instead of searching
                if ("clear".equals(panel.editor.getTag(R.id.labelToast))) {
                    // Removing the tag means the clear applies to this one edit only.
                    panel.editor.setTag(R.id.labelToast, null);
                    panel.items.clear();
                    panel.adapter.notifyDataSetChanged();
                    break;
                }

                // generate an id to track this query
                this.target = UUID.randomUUID().toString();

                String url2 = panel.currentTab.getUrl();
                // The builder is not stored; it gets this watcher, the new id and the current
                // tab's URL.
                new SuggestionBuilder(this, (String) this.target, url2);
                break;
            }
        }
    }

}
