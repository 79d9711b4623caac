/*
 * Drives the browser's address bar. The constructor looks up the toolbar's views, queues deferred
 * setup, and subscribes to theme changes and to the normal and incognito tab counts. bindUrl is
 * the main entry for a page URL: it fades the menu bar in or out, switches between the home page
 * and normal content, picks the page icon, and fills the title. For the title it asks updateTitle
 * first and falls back to a coloured domain-plus-path rendering of the URL. updateProgress shows a
 * spinner, a width-animated fill or nothing, and only reacts to the toolbar's current tab;
 * loadAnimator carries state between its calls.
 */
package com.dortera.browser.core.surf;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ObservableField;

import com.google.android.gms.measurement.internal.W0_2;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.interfaces.ToggleUI;
import com.dortera.browser.ui.view.Editor;
import app.tabs.ObservableCallback;
import app.background.AppUtils;

import java.util.regex.Matcher;

public final class AddressBar
{
	/**
	 * Owning toolbar; its browser supplies the tab controller, theme helper and current tab used
	 * throughout.
	 */
	public final SurfToolbar tab;

	public final HomePage homePage;
	public final RelativeLayout homeContainer;

	public final ImageView securityIcon;
	public final TextView titleText;
	public final TextView countText;
	public final TextView badgeText;
	public final AppCompatImageView homeIcon;
	public final AppCompatImageView pageIcon;

	public final View progressTrack;
	public final ProgressBar progressBar;
	public final View progressFill;

	/**
	 * Width animation of progressFill from the last paused progress update; replaced and cancelled
	 * by the next one.
	 */
	public ValueAnimator loadAnimator;

	public final View secondaryButton;
	public final View tertiaryButton;
	public final View toolbarLeft;
	public final View toolbarMiddle;
	public final View toolbarRight;
	public final View menuBar;
	public final View readerBar;

	/**
	 * 50dp converted to pixels for the activity's display density.
	 */
	public final float dp50;

	/** The address editor, bound to the page it edits. */
	public final Editor urlField;
	/** The reader-mode button's icon. */
	public final ImageView readerIcon;
	/** Grey picture of a restoring tab, shown until its page draws. */
	public final ImageView indicator;
	/** The URL row, and the row that briefly replaces it with the page's blocked-ads count. */
	public final View urlBar;
	public final View blockedBar;
	public final TextView blockedText;

	/**
	 * The two tab-count listeners are registered on counts.first (normal) and counts.second
	 * (incognito), matching the field updateCount reads for each mode.
	 */
	public AddressBar(SurfToolbar toolbar)
	{
		final BrowserActivity browser = (this.tab = toolbar).browser;

		/*
		 * Get address bar elements
		 */
		this.homePage = (HomePage) toolbar.rootLayout.findViewById(R.id.home);

		final View content = toolbar.rootLayout;

		this.homeContainer = (RelativeLayout) content.findViewById(R.id.home_container);
		this.securityIcon = (ImageView) content.findViewById(R.id.securityIcon);
		this.countText = (TextView) content.findViewById(R.id.countText);
		this.titleText = (TextView) content.findViewById(R.id.titleText);
		this.homeIcon = (AppCompatImageView) content.findViewById(R.id.homeIcon);
		this.pageIcon = (AppCompatImageView) content.findViewById(R.id.pageIcon);

		this.progressTrack = content.findViewById(R.id.progressTrack);
		this.progressBar = (ProgressBar) content.findViewById(R.id.progressBar);
		this.progressFill = content.findViewById(R.id.progressFill);

		this.secondaryButton = content.findViewById(R.id.buttonNewTab);
		this.tertiaryButton = content.findViewById(R.id.buttonTabs);
		this.badgeText = (TextView) content.findViewById(R.id.tabCountBadge);

		this.dp50 = AppUtils.dpToPx(50f, browser.getBaseContext());

		this.toolbarLeft = content.findViewById(R.id.linear_bottom_left);
		this.toolbarMiddle = content.findViewById(R.id.linear_middle);
		this.toolbarRight = content.findViewById(R.id.linear_bottom_right);

		/*
		 * Deferred setup
		 */
		AppUtils.postDelayed2(new W0_2(2, this, toolbar, false));

		/*
		 * Get the menu bar and reader bar elements
		 */
		this.menuBar = content.findViewById(R.id.linear_more_menu_bar);
		this.readerBar = content.findViewById(R.id.reader_bar_container);
		this.readerIcon = (ImageView) content.findViewById(R.id.reader_icon);
		this.urlField = (Editor) content.findViewById(R.id.addressEditor);
		this.indicator = (ImageView) content.findViewById(R.id.page_cover);
		this.urlBar = content.findViewById(R.id.url_bar);
		this.blockedBar = content.findViewById(R.id.blocked_bar);
		this.blockedText = (TextView) content.findViewById(R.id.blocked_text);

		/*
		 * Listen for theme changes
		 */
		browser.themeHelper.colorObservable.addOnPropertyChangedCallback(new ObservableCallback(3, this, toolbar));

		/*
		 * Update tab count when tab count changed
		 */
		((ObservableField) browser.tabController.counts.first).addOnPropertyChangedCallback(new ModeSyncCallback(this, false));
		((ObservableField) browser.tabController.counts.second).addOnPropertyChangedCallback(new ModeSyncCallback(this, true));
	}

	/*
	 * Update tab count
	 */
	public void updateCount(boolean incognito)
	{
		// A count field that has not been set yet yields null, which is shown as 0 rather than
		// throwing on unboxing.
		final Integer count = (Integer) ((ObservableField) (incognito
			? tab.browser.tabController.counts.second
			: tab.browser.tabController.counts.first)).get();

		countText.setText(String.valueOf(count == null ? 0 : count.intValue()));
	}

	/*
	 * Bind the page URL to the address bar
	 */
	public void bindUrl(DorteraWebView webView, String urlInput)
	{
		// A null urlInput means the web view's current URL is used, and that may itself be null.
		final String url = urlInput != null ? urlInput : webView.getUrl();

		tab.marginListener.getClass();
		// Every home-page decision below keys off this exact scheme string.
		final boolean homePage = "dortera://home".equals(url);

		final ToggleUI menu = homePage ? ToggleUI.SHOW : ToggleUI.HIDE;

		/*
		 * Restore menu bar
		 */
		if((menu != ToggleUI.SHOW
			|| this.menuBar.getVisibility() != 0
			|| this.menuBar.getAlpha() != 1) &&
			(menu != ToggleUI.HIDE ||
			 this.menuBar.getVisibility() != 8))
		{
			// Reached only when the menu bar needs a change: SHOW is skipped if it is already
			// VISIBLE (0) at full alpha, and HIDE is skipped if it is already GONE (8).
			switch(menu)
			{
				case SHOW:
				{
					// A bar that is fully opaque but not visible is reset to transparent so the
					// 250 ms fade-in actually shows.
					if(this.menuBar.getAlpha() == 1f)
					{
						this.menuBar.setAlpha(0f);
					}

					this.menuBar.animate().alpha(1f).setDuration(250)
						.setListener(new VisibilityAnimatorListener(this, 0)).start();

					break;
				}

				case HIDE:
				{
					this.menuBar.animate().alpha(0f).setDuration(250)
						.setListener(new VisibilityAnimatorListener(this, 1)).start();

					break;
				}
			}
		}

		// The reader bar is removed on the home page and shown on every other page, including a
		// null URL.
		this.readerBar.setVisibility(homePage ? View.GONE : View.VISIBLE);

		// Pages whose URL ends in the reader fragment get the plain shield, all others the filled
		// shield.
		final int securityIcon = url != null && url.endsWith("#dortera-reader") ?
			R.drawable.icon_shield: R.drawable.icon_shield_filled;

		this.readerIcon.setImageResource(securityIcon);

		/*
		 * Restore home page
		 */
		if(homePage)
		{
			// The home page animates its selection only when it was not already on screen, so
			// repeated binds of the home URL do not re-animate.
			final boolean animate = this.homePage.getVisibility() != View.VISIBLE;

			this.homePage.setVisibility(View.VISIBLE);
			this.homeContainer.setVisibility(View.INVISIBLE);

			this.homePage.setSelectedPage(webView, animate);
		}
		else
		{
			this.homePage.setVisibility(View.INVISIBLE);
			this.homeContainer.setVisibility(View.VISIBLE);
		}

		/*
		 * Update icon
		 */
		if(homePage)
		{
			this.homeIcon.setVisibility(View.VISIBLE);
			this.pageIcon.setVisibility(View.GONE);
		}
		else
		{
			this.homeIcon.setVisibility(View.GONE);
			this.pageIcon.setVisibility(View.VISIBLE);
		}

		// With no URL there is nothing to parse, so only a mode-specific shield is set and the
		// title is left untouched.
		if(url == null)
		{
			this.pageIcon.setImageResource(webView.incognito
				? R.drawable.icon_addr_shield_incognito
				: R.drawable.icon_addr_shield);

			return;
		}

		final Uri uri = Uri.parse(url);

		/*
		 * Update page icon
		 */
		if(webView.incognito)
		{
			/*
			 * Incognito Mode
			 */
			this.pageIcon.setImageResource("https".equals(
				uri.getScheme()) ? R.drawable.icon_addr_lock_incognito
				: R.drawable.icon_addr_shield_incognito);
		}
		else if(homePage)
		{
			/*
			 * Home Page
			 */
			this.pageIcon.setImageResource(R.drawable.icon_addr_lock_home);
		}
		else if(webView.hasError())
		{
			// Error pages get the error icon regardless of scheme; incognito and home take
			// precedence over this check.
			this.pageIcon.setImageResource(R.drawable.icon_addr_error);
		}
		else
		{
			/*
			 * Normal pages
			 */
			this.pageIcon.setImageResource("https".equals(
				uri.getScheme()) ? R.drawable.icon_addr_lock
				: R.drawable.icon_addr_shield);
		}

		// updateTitle returns false when it did not set a title, so the URL itself is rendered
		// instead.
		if(!this.updateTitle(webView.getTitle(), url))
		{
			final TextView title = this.titleText;

			title.setText(url);
			String urlDetail = null;

			final String domain = uri.getHost();
			String detail = uri.getPath();

			final String query = uri.getQuery();
			final String anchor = uri.getFragment();

			// URLs without a host or path, such as data: or about: URLs, keep the raw URL text set
			// just above.
			if(domain != null && detail != null)
			{
				if(query != null)
				{
					detail += "?" + query;
				}

				if(anchor != null)
				{
					detail += "#" + anchor;
				}

				urlDetail = detail.equals("/") ? "" : detail;
			}
			else
			{
				return;
			}

			final SpannableString string = new SpannableString(domain + urlDetail);

			// The domain is drawn in the high-emphasis colour and the rest of the URL in the
			// low-emphasis colour.
			string.setSpan(new ForegroundColorSpan(tab.browser.themeHelper.resolveColor(
				R.color.text_high)), 0, domain.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			string.setSpan(new ForegroundColorSpan(tab.browser.themeHelper.resolveColor(
				R.color.text_low)), domain.length(), string.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			title.setText(string, TextView.BufferType.SPANNABLE);
		}
	}

	/*
	 * Update progress bar
	 */
	public void updateProgress(DorteraWebView webView, int percent)
	{
		// Progress from background tabs is ignored so it cannot overwrite the visible tab's bar.
		if(webView != this.tab.tab)
		{
			return;
		}

		// Clamps to 0..100, e.g. -5 becomes 0 and 130 becomes 100.
		percent = Math.min(Math.max(percent, 0), 100);

		final boolean paused = webView.paused;

		final View progressBar = this.progressBar;
		final View progressFill = this.progressFill;

		// A paused page shows the static fill whose width tracks the percentage, instead of the
		// indeterminate spinner.
		if(paused)
		{
			progressBar.setVisibility(View.GONE);
			progressFill.setVisibility(View.VISIBLE);

			if(loadAnimator != null) loadAnimator.cancel();

			// The fill's current width is the animation start unless it is wider than the target;
			// e.g. 300px to 120px restarts from 0 instead of shrinking.
			final int originalWidth = progressFill.getMeasuredWidth();

			/*
			 * Calculate new width
			 */
			int newWidth = percent > 0 ? (int)(AppUtils.percentOf(percent,
				progressTrack.getMeasuredWidth())): 0;

			// A zero target width is applied directly without animating.
			if(newWidth == 0)
			{
				ViewGroup.LayoutParams params = progressFill.getLayoutParams();
				params.width = 0;

				progressFill.setLayoutParams(params);
				return;
			}

			/*
			 * Animate width
			 */
			this.loadAnimator = ValueAnimator.ofInt(
				(originalWidth > newWidth) ? 0: originalWidth,
				newWidth);

			this.loadAnimator.addUpdateListener(new WidthUpdateListener(this));
			this.loadAnimator.setInterpolator(new LinearInterpolator());

			// Each step takes one second at constant speed; the width is applied by
			// WidthUpdateListener.
			this.loadAnimator.setDuration(1000);
			this.loadAnimator.start();
		}
		else if(percent == 0 || percent == 100)
		{
			// At 0 or 100 percent while not paused, both indicators are hidden.
			progressBar.setVisibility(View.GONE);
			progressFill.setVisibility(View.GONE);
		}
		else
		{
			progressBar.setVisibility(View.VISIBLE);
			progressFill.setVisibility(View.GONE);
		}
	}

	/*
	 * Update title
	 */
	public boolean updateTitle(String title, String url)
	{
		// Returns true only when it has set the title text itself, either to empty for the home
		// page or to the page title.
		tab.marginListener.getClass();

		final boolean homePage = "dortera://home".equals(url);

		boolean show = false;

		if(homePage)
		{
			/*
			 * Home page
			 */
			this.titleText.setText("");
			// The home page shows an empty title and still counts as handled.
			show = true;
		}
		else if(url != null && title != null &&
			title.trim().length() > 0 && !url.contains(title))
		{
			/*
			 * Use the page title unless it matches the pattern
			 */
			Matcher matcher = null;
			// Titles are skipped when blank or contained in the URL, and also when the shared URL
			// pattern matches them, since such titles read like addresses.
			final com.google.android.gms.internal.appset.d_2 urlPatterns
				= this.tab.browser.tabController.urlPatterns;

			boolean matches;

			// The Matcher is shared and not thread-safe, so reset and match run under its own
			// lock.
			synchronized((matcher = (Matcher) urlPatterns.g_2))
			{
				matches = matcher.reset(title).matches();
			}

			if(!matches)
			{
				this.titleText.setText(title);
				show = true;
			}
		}

		return show;
	}
}
