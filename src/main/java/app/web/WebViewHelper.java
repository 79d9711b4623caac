/*
 * Combines an abstract WebView configuration hook with unrelated static helpers. The
 * BrowserActivity constructor creates a WebView on the root layout's context, then posts a task
 * that runs the subclass's configureWebView on it and destroys it. The static helpers cover HTTP
 * method checks, word capitalizing, arithmetic progressions, a cached install id read from app
 * files, Bundle-to-bytes conversion through Parcel, string interleaving, lenient %s formatting,
 * HTML joining and theme attribute lookup. The only shared state is cachedId, which lasts for the
 * whole process.
 */
package app.web;





import app.ads.ProductList;

import app.background.AsciiConstants;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.TextView;

import com.dortera.browser.core.BrowserActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import common.ViewBindingAdapters;


public abstract class WebViewHelper {

	/**
	 * Exact, case-sensitive match: "get" or "POST" return true, and a null method throws
	 * NullPointerException.
	 */
	public static final boolean permitsRequestBody(String method) {
		return ((!method.equals("GET")) && (!method.equals("HEAD")));
	}

	public abstract void configureWebView(WebView webView);

	/**
	 * The base version always throws, so callers need an override before using it.
	 */
	public Typeface createFromFontInfoWithFallback(Context context, List list, int style) {
		throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
	}

	/**
	 * Splits on single spaces and skips empty pieces, so repeated spaces collapse; e.g. "hello
	 * wORLD" becomes "Hello World". Case changes use the default locale.
	 */
	public static String capitalizeWords(String url) {
		String[] words = url.split(" ");
		StringBuilder capitalizedUrl = new StringBuilder();
		for (String word : words) {
			if (!word.isEmpty()) {
				String capitalizedWord = word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase();
				capitalizedUrl.append(capitalizedWord).append(" ");
			}
		}
		return capitalizedUrl.toString().trim();
	}

	// Last value reached when stepping from start towards end by step.
	public static final int getProgressionLastElement(int start, int end, int step) {
		if (step > 0) {
			if (start >= end)
				return end;
			// Java's % keeps the sign of the dividend, so negative remainders are shifted into
			// 0..step-1. Example: start 0, end 10, step 3 give endMod 1, startMod 0 and diff 1, so
			// the result is 9, the last of 0, 3, 6, 9.
			int endMod = end % step;
			if (endMod < 0)
				endMod += step;
			int startMod = start % step;
			if (startMod < 0)
				startMod += step;
			int diff = (endMod - startMod) % step;
			return end - (diff < 0 ? diff + step : diff);
		} else if (step < 0) {
			if (start <= end)
				return end;
			// Mirror case: start 10, end 0, step -3 give startMod 1, endMod 0 and diff 1, so the
			// result is 1, the last of 10, 7, 4, 1.
			int negStep = -step;
			int startMod = start % negStep;
			if (startMod < 0)
				startMod += negStep;
			int endMod = end % negStep;
			if (endMod < 0)
				endMod += negStep;
			int diff = (startMod - endMod) % negStep;
			return end + (diff < 0 ? diff + negStep : diff);
		} else {
			throw new IllegalArgumentException("Step is zero.");
		}
	}

	public static boolean hasInstallId(ContextWrapper wrapper) {
		if (!readInstallId(wrapper).equals("none")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Process-wide cache: once a non-null value is read, later calls return it without touching
	 * the file.
	 */
	public static String cachedId = null;

	// Reads the stored id from the app's files dir; "none" when there is none.
	public static String readInstallId(ContextWrapper wrapper) {
		if (cachedId != null)
			return cachedId;
		File store = new File(wrapper.getFilesDir(), AsciiConstants.DATA_DIR);
		if (store.exists()) {
			File id = new File(store, AsciiConstants.ID_FILE_NAME + "." + AsciiConstants.ID_FILE_EXTENSION);
			if (id.exists()) {
				try {
					// Any read failure is swallowed and leaves cachedId null, so the next call
					// tries the file again.
					cachedId = com.google.android.play.core.appupdate.b_2
							.readText(new FileInputStream(id));
				} catch (Exception ignored) {
				}
			}
		}
		if (cachedId == null || cachedId.length() == 0) {
			return "none";
		}
		return cachedId;
	}

	public static Bundle unmarshallBundle(byte[] marshall, Class... converter) {
		try {
			if (marshall != null) {
				Bundle bnd = new Bundle();
				// Each class overwrites the loader set by the one before, so only the last class's
				// loader is used.
				for (Class conv : converter) {
					bnd.setClassLoader(conv.getClassLoader());
				}
				Parcel parcel = Parcel.obtain();
				// The position is reset to 0 after unmarshalling so that readFromParcel reads from
				// the start of the data.
				parcel.unmarshall(marshall, 0, marshall.length);
				parcel.setDataPosition(0);
				bnd.readFromParcel(parcel);
				parcel.recycle();
				return bnd;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns null for a null bundle or when writing fails.
	 */
	public static byte[] marshallBundle(Bundle bundle) {
		byte[] out = null;
		try {
			if (bundle != null) {
				Parcel parcel = Parcel.obtain();
				parcel.setDataPosition(0);
				bundle.writeToParcel(parcel, 0);
				out = parcel.marshall();
				parcel.recycle();
				return out;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out;
	}

	// Alternates the characters of both strings; the first may be at most one longer.
	public static String interleave(String keyChars, String secretChars) {
		// Example: "ace" and "bd" give "abcde"; any length difference other than 0 or 1 throws.
		if ((keyChars.length() - secretChars.length()) < 0 || (keyChars.length() - secretChars.length()) > 1) {
			throw new IllegalArgumentException("Invalid input received");
		}
		StringBuilder out = new StringBuilder(keyChars.length() + secretChars.length());
		for (int i = 0; i < keyChars.length(); i++) {
			out.append(keyChars.charAt(i));
			if (secretChars.length() > i) {
				out.append(secretChars.charAt(i));
			}
		}
		return out.toString();
	}

	/**
	 * Replaces each %s in order with the next argument's text and appends leftover arguments in
	 * brackets; the args array itself is overwritten with the strings. Example: "x=%s" with 1 and
	 * 2 gives "x=1 [2]". Placeholders without an argument stay as %s.
	 */
	public static String formatMessage(String template, Object... args) {
		String format = String.valueOf(template);
		for (int i = 0; i < args.length; i++) {
			Object arg = args[i];
			Object text;
			if (arg == null) {
				text = "null";
			} else {
				try {
					text = arg.toString();
				} catch (Exception ex) {
					// A failing toString is logged and replaced by text like <class@hexhash threw
					// exceptionName>, so one bad argument does not stop the formatting.
					String identity = arg.getClass().getName() + '@'
							+ Integer.toHexString(System.identityHashCode(arg));
					Logger logger = Logger.getLogger("com.google.common.base.Strings");
					Level level = Level.WARNING;
					String identityText = String.valueOf(identity);
					logger.log(level,
							(identityText.length() != 0) ? "Exception during lenientFormat for ".concat(identityText)
									: new String("Exception during lenientFormat for "),
							ex);
					String name = ex.getClass().getName();
					StringBuilder sb = new StringBuilder(
							name.length() + ViewBindingAdapters.addLength(9, identity));
					sb.append("<");
					sb.append(identity);
					sb.append(" threw ");
					sb.append(name);
					sb.append(">");
					text = sb.toString();
				}
			}
			args[i] = text;
		}

		int ix = 0;
		StringBuilder out = new StringBuilder(
				format.length() + (args.length * 16));
		int indx = 0;
		for (; ix < args.length; ix++) {
			int indxPrevClose = format.indexOf("%s", indx);
			if (indxPrevClose == -1) {
				break;
			}
			out.append(format, indx, indxPrevClose);
			out.append(args[ix]);
			indx = indxPrevClose + 2;
		}
		out.append(format, indx, format.length());
		if (ix < args.length) {
			out.append(" [");
			out.append(args[ix]);
			for (int i = ix + 1; i < args.length; i++) {
				out.append(", ");
				out.append(args[i]);
			}
			out.append(']');
		}
		return out.toString();
	}

	// Walks up to the outermost parent view.
	public static void findRootView(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
		// Returns at once when there is no input connection or the editor already has hint text.
		if (inputConnection == null || editorInfo.hintText != null)
			return;
		ViewParent parent = textView.getParent();
		while (parent instanceof View) {
			parent = parent.getParent();
		}
	}

	/**
	 * Null and whitespace-only strings are dropped. The rest are joined with a bullet flanked by
	 * two non-breaking spaces on each side and parsed as compact HTML. Entries must be Strings.
	 */
	public static Spanned joinNonBlankHtml(ArrayList items) {
		ProductList nonBlank = new ProductList();
		Iterator it = items.iterator();
		while (it.hasNext()) {
			String str = (String) it.next();
			if (str != null && str.trim().length() > 0) {
				nonBlank.add(str);
			}
		}
		return Html.fromHtml(TextUtils.join("&nbsp;&nbsp;&#8226;&nbsp;&nbsp;", nonBlank),
				Html.FROM_HTML_MODE_COMPACT);
	}

	public static int getAttrResourceId(Context context, int attr) {
		// Resolves the attribute through the framework's Animation_Activity style and returns -1
		// when it has no resource id.
		TypedArray obtainStyledAttributes = context.obtainStyledAttributes(android.R.style.Animation_Activity,
				new int[] { attr });
		int resourceId = obtainStyledAttributes.getResourceId(0, -1);
		obtainStyledAttributes.recycle();
		return resourceId;
	}

	public WebViewHelper(int kind) {
		switch (kind) {
			case 17:
				new ConcurrentHashMap();
				return;
			default:
				return;
		}
	}

	public WebViewHelper(BrowserActivity browser) {
		WebView view = new WebView(browser.getRootLayout().getContext());
		view.setWebViewClient(new android.webkit.WebViewClient());
		// Posted: a subclass's fields (kind, payload, resumeTimers) are set only after this
		// constructor returns. The WebView is destroyed right after configuration.
		app.background.AppUtils.postDelayed2(() -> {
			configureWebView(view);
			view.destroy();
		});
	}

	public WebViewHelper() {
	}

	/**
	 * Only the first length entries are checked, and the exception message names the first null
	 * index.
	 */
	public static void checkElementsNotNull(Object[] elements, int length) {
		for (int index = 0; index < length; index++) {
			if (elements[index] == null) {
				throw new NullPointerException(ViewBindingAdapters.concat(index, "at index ", new StringBuilder(String.valueOf(index).length() + 9)));
			}
		}
	}


}
