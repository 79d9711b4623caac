/*
 * Immutable bundle of what the app chooser needs from ExternalLinkHandler: the handler itself, the
 * resolved activities, the package manager used to find them, and the Intent to launch.
 */
package com.dortera.browser.core.surf;

import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.List;

public final class ResolveRequest
{
	public final ExternalLinkHandler owner;
	public final List resolveInfos;
	public final PackageManager packageManager;
	public final Intent intent;

	public ResolveRequest(
		ExternalLinkHandler owner,
		List resolveInfos,
		PackageManager packageManager,
		Intent intent)
	{
		this.owner = owner;
		this.resolveInfos = resolveInfos;
		this.packageManager = packageManager;
		this.intent = intent;
	}
}
