/*
 * One confirmation listener serves several sheets, and kind picks both what target holds and which
 * dialog gets filled. onBound sets the dialog texts for that kind. When the dialog reports true,
 * onToggled acts: it opens a download's origin or deletes one or many bookmarks, history entries
 * or saved pages, then updates that sheet's list and selection. Kinds other than 0 to 4 only fill
 * text and do nothing on toggle. target must have the type its kind expects, or the casts throw
 * ClassCastException.
 */
package app.downloads;

import app.background.AppUtils;
import app.browser.store.BrowserDatabase;
import app.browser.store.OfflinePageStore;
import app.dialog.ActionClickListener2;
import app.dialog.ClickDispatcher;
import app.dialog.ToggleDialog;
import app.dialog.ToggleListener;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.view.View;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.revenue.Subscribe$State;
import com.dortera.browser.ui.element.bookmarks.BookmarkViewHolder;
import com.dortera.browser.ui.sheet.BookmarksActionListener;
import com.dortera.browser.ui.sheet.CopyClickListener;
import com.dortera.browser.ui.sheet.SheetBookmarks;
import com.dortera.browser.ui.sheet.SheetHistory;
import com.dortera.browser.ui.sheet.SheetPages;
import com.dortera.browser.ui.sheet.SheetSite;
import com.dortera.browser.ui.sheet.SheetVPN;
import com.dortera.browser.ui.sheet.VanishClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;

public final class SheetConfirmAction extends ToggleListener
{
    // selects which confirmation dialog this listener fills and handles
    public final int kind;
    /**
     * The object the dialog acts on; its type depends on kind, for example a DownloadHolder for 0
     * or a BookmarkViewHolder for 1.
     */
    public final Object target;

    public SheetConfirmAction(int kind, Object target) 
	{
        super();
		this.kind = kind;
		this.target = target;
    }
    
    private void onNegative(boolean checked) 
	{

    }

    private void onNeutral(boolean b) 
	{

    }


    /**
     * Kinds 0 and 6 report true; every other kind defers to ToggleListener.
     */
    @Override
    public boolean isOptionsTarget() 
	{
        switch(kind)
		{
            case 0:
                return true;
            
            case 6:
                return true;

            default:
                return super.isOptionsTarget();
        }
    }

    /**
     * value is the dialog's result, and each action below runs only when it is true.
     */
    @Override
    public void onToggled(boolean value) 
	{
        Object target = this.target;

        switch(kind)
		{
            case 0:
                final DownloadHolder holder = (DownloadHolder) target;
                
                // Reads the task's configured origin; with no origin, confirming does nothing.
                String url = holder.task.getConf().getString("origin");
                if(url != null)
				    if(value)
				    {
						// Hands the origin to tabLookup's open, then animates the downloads sheet
						// out.
						com.google.android.gms.internal.appset.d_2 navigator = holder.activity.tabController.tabLookup;
						navigator.open(navigator.A(), url);
				    	holder.sheet.animateOut();					
					}
                
                break;

            case 1:
            	if(value)
                {
					final BookmarkViewHolder viewHolder = (BookmarkViewHolder) target;
					final BrowserDatabase database = viewHolder.context.bookmarksStore;
					// deleteBookmark returns how many rows it removed. Only a positive count drops
					// the row from the list; otherwise a failure toast is shown.
					final int removed = database.deleteBookmark(viewHolder.item.code);
                    
					if(removed > 0)
                    {
                        BrowserActivity activity = viewHolder.context;
						activity.utils.toastText(activity.getString(R.string.check_bookmarks_remove_success, Integer.valueOf(removed)), true);
						viewHolder.removeItem();
					}
					else
                        viewHolder.context.utils.toastResource(R.string.check_bookmarks_remove_failed, true);
				}
            	break;

			case 2:
				if(value)
            	{
					final BookmarksActionListener listener = (BookmarksActionListener) target;
					final SheetBookmarks sheet = listener.bookmarks;
                    
					BrowserActivity activity = sheet.activity;
                    AppUtils utils = activity.utils;
                    BrowserDatabase database = activity.bookmarksStore;
					// Deletes each selected id in turn and sums the counts; for example, selecting
					// ids 3 and 8 when both exist gives removed = 2 for the toast.
					ArrayList selectedItems = sheet.selected;
                    
					int size = selectedItems.size();
					int i = 0;
					int removed = 0;
					while(i < size)
					{
						Object id = selectedItems.get(i);
						i++;
						removed = database.deleteBookmark((Integer) id) + removed;
					}
					
					Object[] args = new Object[1];
                	args[0] = removed;
                    
					utils.toastText(sheet.getString(R.string.check_bookmarks_bulk_remove_success, args), true);
					
                    // Walks the list from the end, so removing an index never shifts entries not
                    // yet visited. Only Integer entries found in the selection are dropped, each
                    // with its own notifyItemRemoved, and anything else stays.
                    int itemCount = listener.bookmarks.items.size() - 1;
					while(itemCount >= 0)
		            {
		                Object item = listener.bookmarks.items.get(itemCount);

                        if(item instanceof Integer && listener.bookmarks.selected.contains(item))
			            {
							listener.bookmarks.items.remove(itemCount);
                            listener.bookmarks.adapter.notifyItemRemoved(itemCount);
                        }
                        itemCount--;
		            } 
                    // The selection is cleared only after the list pass, because the pass reads
                    // it.
                    listener.bookmarks.resetSelection();
				}
            	break;

			case 3:
				if(value)
            	{
					final VanishClickListener listener = (VanishClickListener) target;
					final SheetHistory history = listener.history;
					
					SQLiteOpenHelper storage = history.browser.historyStore;
					ArrayList selectedItems = history.selectedItems;
					SQLiteDatabase database = storage.getWritableDatabase();
					
					// Joins the selected codes into an IN list; for example, codes 4 and 9 give
					// code IN (4,9), which deletes both rows in one statement.
					final String clause = TextUtils.join(",", selectedItems);
					database.delete("history", "code IN (" + clause + ")", null);
					
					// The same backward pass as for bookmarks, run on the history entries.
					int itemCount = listener.history.allItems.size() - 1;
					while(itemCount >= 0)
		            {
		                Object item = listener.history.allItems.get(itemCount);

                        if(item instanceof Integer && listener.history.selectedItems.contains(item))
			            {
							listener.history.allItems.remove(itemCount);
                            listener.history.adapter.notifyItemRemoved(itemCount);
                        }
                        itemCount--;
		            } 
                    listener.history.resetSelection();
				}
            	break;

			case 4:
            	if(value)
            	{
					final ClickDispatcher dispatcher = (ClickDispatcher) target;
					// The dispatcher's target must be the SheetPages instance.
					final SheetPages pagesSheet = (SheetPages) dispatcher.target;
					
					final ArrayList pages = pagesSheet.selectedPages;
					int i = 0;
                    while(i < pages.size())
                    {
                    	Object id = pages.get(i);
						i++;
						
						// Selected page ids are Long, the same type that the allPages entries are
						// matched against below.
						long pageId = ((Long)id).longValue();
						OfflinePageStore pageStore = pagesSheet.host.ticketStore;
						
                    	// Saved files are removed only when the store's directory is ready; the
                    	// database row is deleted either way.
                    	if(pageStore.directoryReady)
						{
							final String[] blobArray = {"mht", "img"};
							for(String blob : blobArray)
							{
								// Each page may have files named by its id and a suffix; for
								// example, id 12 checks 12.mht and 12.img.
								File file = new File(pageStore.directory, pageId + "." + blob);
								
								if(file.exists())
								{
									file.delete();
									Matcher matcher = AppUtils.fileExtMatcher;
								}
							}						
						}
						
						SQLiteDatabase db = pageStore.getWritableDatabase();
						db.delete("pages", "code = ?", AppUtils.toStringArray((Long) id));
					}
                    
					int itemCount = pagesSheet.allPages.size() - 1;
					while(itemCount >= 0)
		            {
		                Object item = pagesSheet.allPages.get(itemCount);

                        // Only Long entries in the selection are removed, again walking backward.
                        if(item instanceof Long && pagesSheet.selectedPages.contains(item)) 
			            {
							pagesSheet.allPages.remove(itemCount);
                            pagesSheet.adapter.notifyItemRemoved(itemCount);
                        }
                        itemCount--;
		            }
                    pagesSheet.resetSelection();
				}
            	break;


            default:
				break;
        }
    }

    /**
     * Fills the dialog's title, text and button labels for the current kind. Kinds 3 and 4 pass
     * string ids straight to setTextRes, while the others resolve the strings first.
     */
    @Override
    public void onBound() 
	{
        switch(kind)
		{
            case 0:
                ToggleDialog dialog = this.dialog;
                DownloadHolder task = (DownloadHolder) target;
				
                dialog.setTextView(R.id.dialog_title, task.activity.getString(R.string.downloads_download_open_title));
                // Shows the task's origin as the body text.
                dialog.setTextView(R.id.dialog_text, task.task.getConf().getString("origin"));
                dialog.setTextView(R.id.dialog_action, task.activity.getString(R.string.action_ok));
                dialog.setTextView(R.id.dialog_cancel, task.activity.getString(R.string.action_cancel));
                break;

            case 1:
				ToggleDialog dialog2 = this.dialog;
                BookmarkViewHolder host = (BookmarkViewHolder) target;
                
				dialog2.setTextView(R.id.dialog_title, host.context.getString(R.string.check_bookmarks_remove_title));
				dialog2.setTextView(R.id.dialog_text, host.context.getString(R.string.check_bookmarks_remove_text));
                dialog2.setTextView(R.id.dialog_action, host.context.getString(R.string.check_bookmarks_remove_button));
                dialog2.setTextView(R.id.dialog_cancel, host.context.getString(R.string.check_bookmarks_remove_cancel));
                break;

			case 2:
                ToggleDialog dialog3 = this.dialog;
				BookmarksActionListener listener = (BookmarksActionListener)target;

                dialog3.setTextView(R.id.dialog_title, listener.bookmarks.getString(R.string.check_bookmarks_bulk_delete_title));
                dialog3.setTextView(R.id.dialog_text, listener.bookmarks.getString(R.string.check_bookmarks_bulk_delete_text));
                dialog3.setTextView(R.id.dialog_action, listener.bookmarks.getString(R.string.check_bookmarks_bulk_delete_button));
                dialog3.setTextView(R.id.dialog_cancel, listener.bookmarks.getString(R.string.check_bookmarks_bulk_delete_cancel));
				break;

			case 3:
            	ToggleDialog dialog4 = this.dialog;

                dialog4.setTextRes(R.id.dialog_title, R.string.history_remove_title);
				dialog4.setTextRes(R.id.dialog_text, R.string.history_remove_text);
				dialog4.setTextRes(R.id.dialog_action, R.string.history_remove_button);
				dialog4.setTextRes(R.id.dialog_cancel, R.string.history_remove_cancel);
				break;

			case 4:
            	ToggleDialog dialog5 = this.dialog;

                dialog5.setTextRes(R.id.dialog_title, R.string.pages_delete_title);
				dialog5.setTextRes(R.id.dialog_text, R.string.pages_delete_text);
				dialog5.setTextRes(R.id.dialog_action, R.string.pages_delete_button);
				dialog5.setTextRes(R.id.dialog_cancel, R.string.pages_delete_cancel);
				break;

			case 5:
				ToggleDialog dialog6 = this.dialog;
				
				Object[] objs = new Object[1];
				// Kind 5 formats the title with listener2.extra, which must be a String, and shows
				// the site's url as the text.
				ActionClickListener2 listener2 = (ActionClickListener2) target;
                objs[0] = (String) listener2.extra;
				
				SheetSite host2 = (SheetSite)listener2.target;
								
				dialog6.setTextView(R.id.dialog_title, host2.host.getString(R.string.site_action_clear_title, objs));
				dialog6.setTextView(R.id.dialog_text, ((SheetSite)listener2.target).url);
				// Hides the action button so only OK remains.
				dialog6.rootView.findViewById(R.id.dialog_action).setVisibility(View.GONE);
				dialog6.setTextRes(R.id.dialog_cancel, R.string.action_ok);
                break;

            // Any other kind, including 6, expects a CopyClickListener and picks account or manual
            // texts from the VPN sheet's subscription state; for example, SUBSCRIBED selects the
            // subscribe_account_delete strings. No action label is set here.
            default:
            	final CopyClickListener host3 = (CopyClickListener)this.target;
				final ToggleDialog dialog7 = this.dialog;
				final SheetVPN vpn = host3.owner.vpn;
				
				boolean isSubscribed = (vpn.subscriptionState == Subscribe$State.SUBSCRIBED);
                
				dialog7.setTextView(R.id.dialog_title, vpn.getString(isSubscribed ? R.string.subscribe_account_delete_title : R.string.subscribe_manual_delete_title));
				dialog7.setTextView(R.id.dialog_text, host3.owner.vpn.getString(isSubscribed ? R.string.subscribe_account_delete_text : R.string.subscribe_manual_delete_text));
                dialog7.setTextView(R.id.dialog_cancel, host3.owner.vpn.getString(isSubscribed ? R.string.subscribe_account_delete_cancel : R.string.subscribe_manual_delete_cancel));
				break;
        }
    }
}
