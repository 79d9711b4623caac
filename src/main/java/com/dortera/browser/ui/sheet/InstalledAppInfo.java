/*
 * Holds a package name together with its ApplicationInfo in final fields that the constructor sets
 * once.
 */
package com.dortera.browser.ui.sheet;

import android.content.pm.ApplicationInfo;

public final class InstalledAppInfo {
	public final String packageName;
	public final ApplicationInfo appInfo;

	public InstalledAppInfo(String packageName, ApplicationInfo appInfo) {
		this.packageName = packageName;
		this.appInfo = appInfo;
	}
}
