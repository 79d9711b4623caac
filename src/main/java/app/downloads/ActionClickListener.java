/*
 * Routes clicks on a download row to an action picked by the constructor's int; the row, its inner
 * container and its options button each get one instance. For the row and the container, any
 * active selection in the sheet turns the tap into a selection toggle. With no selection, the
 * holder's callbacks, if set, open the item or handle the icon click.
 */
package app.downloads;

import app.actions.ItemCallbacks;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener
{
	public final int ResourceId;
	
	public final DownloadHolder holder;
	
	public ActionClickListener(DownloadHolder holder, int i)
	{
		this.ResourceId = i;
		this.holder = holder;
	}
	
	@Override
	public void onClick(final View view)
	{
		switch(this.ResourceId)
		{
			case 0:
				final DownloadHolder holder = this.holder;
				if(!holder.sheet.selectedIds.isEmpty())
					DownloadHolder.toggleSelection(holder);
				else
				{
					final ItemCallbacks callbacks = holder.callbacks;
					if(callbacks != null)
						callbacks.onOpen();
				}
				break;
				
			case 1:
				final DownloadHolder holder2 = this.holder;
				if(!holder2.sheet.selectedIds.isEmpty())
					DownloadHolder.toggleSelection(holder2);
				else
				{
					final ItemCallbacks callbacks2 = holder2.callbacks;
					if(callbacks2 != null)
						callbacks2.onIconClick();
				}
				break;
				
			// Any other value, such as the 2 used for the options button, ignores the selection
			// and passes the tapped view to onOptions.
			default:
				final ItemCallbacks callbacks3 = this.holder.callbacks;
				if(callbacks3 != null)
					callbacks3.onOptions(view);
				break;
		}
	}
}
