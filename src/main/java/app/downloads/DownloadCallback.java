/*
 * Wraps a DownloadHolder as a TaskListener; the holder registers it with the task receiver under
 * its download id.
 */
package app.downloads;

import com.dortera.browser.speedrun.TaskListener;

public final class DownloadCallback implements TaskListener
{
	public final DownloadHolder holder;
	
	public DownloadCallback(DownloadHolder holder)
	{
		this.holder = holder;
	}
}
