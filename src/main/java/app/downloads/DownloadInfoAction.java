/*
 * Fills an info dialog for a downloaded file. onBound sets the title, using a default string when
 * none was given, then the file's location and an OK label. onToggled does nothing, so the dialog
 * only informs.
 */
package app.downloads;

import app.dialog.ToggleDialog;
import app.dialog.ToggleListener;
import app.download.SafDocument;
import app.download.StorageFile;

import android.net.Uri;
import android.provider.DocumentsContract;

import com.dortera.browser.R;

import java.util.Objects;

public final class DownloadInfoAction extends ToggleListener
{
	/**
	 * Holds the DownloadHolder, despite the field name; its activity supplies the strings.
	 */
	public final DownloadHolder activity;
	public final String title;
	public final StorageFile file;
	
	public DownloadInfoAction(DownloadHolder holder, String title, StorageFile file)
	{
		this.activity = holder;
		this.title = title;
		this.file = file;
	}
	
	@Override
	public void onToggled(boolean checked) 
	{
		
	}
	
	@Override
    public void onBound() 
	{
        ToggleDialog dialog = this.dialog;
		DownloadHolder holder = this.activity;
		
		String t = this.title;
		if(t == null)
			t = holder.activity.getString(R.string.downloads_file_title);
        dialog.setTextView(R.id.dialog_title, t);
		
		String p = null;
		StorageFile f = this.file;
		
		// document-backed files show their document id, anything else its path
		if (f instanceof SafDocument)
		{
			// Any failure while reading the document id, including a null id rejected by
			// requireNonNull, leaves p null, so the path is shown instead.
			try
			{
				String docId = DocumentsContract.getDocumentId((Uri) ((SafDocument)f).document.uri);
				p = Objects.requireNonNull(docId);
			}
			catch(Exception e)
			{
			}
		}
		
		if(p == null)
			p = f.getPath();
		
        dialog.setTextView(R.id.dialog_text, p);
		dialog.setTextView(R.id.dialog_cancel, holder.activity.getString(R.string.action_ok));
    }
}
