/*
 * Dialog listener that sends the user to the store page of the device's WebView provider. onBound
 * fills the message and button labels from isUpdate. When given true, onToggled resolves the
 * provider package and tries a market URI, then the Play Store web page, and shows a failure
 * message if neither opens.
 */
package com.dortera.browser.core;

import com.dortera.browser.R;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import app.dialog.ToggleListener;

import java.lang.reflect.InvocationTargetException;

public final class UpdateWebViewDialog extends ToggleListener {

    public final BrowserActivity activity;

    public final boolean isUpdate;

    public UpdateWebViewDialog(BrowserActivity activity, boolean isUpdate) {
        this.activity = activity;
        this.isUpdate = isUpdate;
    }

    @Override
    public final void onToggled(boolean result) {

        if(result) {

            BrowserActivity activity = this.activity;

            Context applicationContext = activity.getApplicationContext();

            PackageInfo currentWebview = WebView.getCurrentWebViewPackage();

            if(currentWebview == null) {
                // Ask the hidden update service when the public API reports no provider
                try {
                    // Any reflection or package lookup failure lands in the catch and leaves the
                    // provider unknown, so the default package name is used.
                    String providerName = (String)Class.forName("android.webkit.WebViewUpdateService")
                            .getMethod("getCurrentWebViewPackageName").invoke(null);
                    if(providerName == null)
                        currentWebview = null;
                    else
                        currentWebview = applicationContext.getPackageManager().getPackageInfo(providerName, 0);
                } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException
                        | NoSuchMethodException | PackageManager.NameNotFoundException e) {
                    currentWebview = null;
                }
            }

            String packageName = currentWebview == null ? null : currentWebview.packageName;
            // A missing provider and a provider without a package name both fall back to this
            // default, so the store URI always carries an id.
            if(packageName == null)
                packageName = "com.google.android.webview";

            try {
                // Starting the intent throws when no app handles market URIs. The catch retries
                // with the https store URL, and view_failure is shown only if that also throws.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
            } catch (Exception e) {
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                } catch (Exception ignored) {
                    activity.utils.showMessage(R.string.view_failure, true);
                }
            }
        }
    }

    @Override
    public final void onBound() {

        boolean isUpdate = this.isUpdate;

        // Every text depends on isUpdate. With isUpdate false, for example, the message is
        // webview_upgrade and the negative, positive and neutral buttons read close, dismiss and
        // cancel.
        dialog.setTextView(R.id.msg, activity.getString(isUpdate ? R.string.webview_update : R.string.webview_upgrade));

        dialog.setTextView(R.id.negativeText, activity.getString(isUpdate ? R.string.button_update : R.string.button_close));

        dialog.setTextView(R.id.positiveText, activity.getString(isUpdate ? R.string.button_update_later : R.string.button_dismiss));

        dialog.setTextView(R.id.neutralText, activity.getString(isUpdate ? R.string.view_page : R.string.button_cancel));
    }
}
