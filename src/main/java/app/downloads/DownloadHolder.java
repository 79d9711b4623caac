/*
 * Binds one download row to its task record and keeps the row in step with selection, task events
 * and user actions. The constructor registers the holder as an observer of the sheet, wires three
 * click targets and a long-click, and loads themed drawables. toggleSelection, openFile,
 * toggleWifiOnly and refreshSelection read task directly, so it must be assigned before they run.
 * onAttach and onDetach add and remove this holder's callback in the receiver's listeners keyed by
 * download id. Selection lives in the sheet's selectedIds list, which toggleSelection edits and
 * refreshSelection reads to paint the background.
 */
package app.downloads;

import app.actions.ItemCallbacks;
import app.background.AppUtils;
import app.bridge2.BridgeHandler;
import app.browser.store.SpeedrunDatabase;
import app.dialog.ActionLongClickListener;
import app.dialog.ToggleDialog;
import app.dialog.ToggleListener;
import observe.ObservableItem;
import app.download.StorageFile;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.SpeedRunController;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.speedrun.ActionReceiver;
import com.dortera.browser.ui.sheet.SheetDownloads;

import java.util.ArrayList;
import java.util.Objects;

public final class DownloadHolder extends RecyclerView.ViewHolder implements ObservableItem
{
	/**
	 * Current task record; while it is null, getDownloadId reports -1.
	 */
	public BridgeHandler task;
	
	public final BrowserActivity activity;
	public final SheetDownloads sheet;
	public final DownloadCallback callback;
	public final View root;
	public final ProgressBar progress;
	public final TextView title;
	public final TextView status;
	public final ImageView icon;
	public final Drawable playIcon;
	public final Drawable pauseIcon;
	
	public ItemCallbacks callbacks;
	
	public DownloadHolder(BrowserActivity activity, ViewGroup parent, SheetDownloads sheet)
	{
		super(ThemeSwitcher.inflate(activity, R.layout.element_download_item, parent, false));
		final View itemView = this.itemView;
		this.activity = activity;
		this.sheet = sheet;
		this.callback = new DownloadCallback(this);
		
		// Locks the sheet's observer list while adding this holder, so the add does not interleave
		// with other code that synchronizes on that list.
		synchronized(sheet.observers)
		{
			sheet.observers.add(this);
		}
		
		this.root = itemView.findViewById(R.id.downloads_item_cotnainer);
		this.progress = itemView.findViewById(R.id.downloads_item_progress);
		this.icon = itemView.findViewById(R.id.downloads_item_image);
		this.title = itemView.findViewById(R.id.downloads_item_title);
		this.status = itemView.findViewById(R.id.downloads_item_subtitle);
		this.playIcon = activity.themeHelper.loadDrawable(R.drawable.ic_play_arrow);
		this.pauseIcon = activity.themeHelper.loadDrawable(R.drawable.ic_pause);
		
		this.progress.setIndeterminateDrawable(activity.themeHelper.loadDrawable(R.drawable.progress_wave));
		this.progress.setProgressDrawable(activity.themeHelper.loadDrawable(R.drawable.progress_linear_currrent));
		this.progress.setInterpolator(new AccelerateDecelerateInterpolator());
		
		// Click codes 0, 1 and 2 map to open, icon and options in ActionClickListener; the row
		// body and the inner container both defer to the selection when one is active.
		itemView.setOnClickListener(new ActionClickListener(this, 0));
		
		itemView.setOnLongClickListener(new ActionLongClickListener(1, this));
		
		// Clips the container's content to its background outline.
		this.root.setClipToOutline(true);
		this.root.setOnClickListener(new ActionClickListener(this, 1));
		
		itemView.findViewById(R.id.downloads_item_options).setOnClickListener(new ActionClickListener(this, 2));
	}
	
	/**
	 * Flips this task's id in the sheet's selection, then refreshes the header. If anything is
	 * still selected it hides the empty and search views and shows the bulk bar; otherwise
	 * clearBulk runs. Example: with selection [5] and this task's id 5, the id is removed, size
	 * becomes 0, clearBulk runs and the row turns transparent.
	 */
	public static void toggleSelection(DownloadHolder holder)
	{
		// Kept as Integer so remove below takes the remove(Object) overload; an int would be read
		// as a list index.
		Integer id = holder.task.getTask();
		SheetDownloads sheet = holder.sheet;
		
		ArrayList selected = sheet.selectedIds;
		
		boolean isSelected = selected.contains(id);
		
		if(isSelected)
			selected.remove(id);
		else
			selected.add(id);
		
		sheet.updateHeader();
		
		if(selected.size()> 0)
		{
			(sheet.emptyView).setVisibility(View.GONE);
			(sheet.searchResultsView).setVisibility(View.GONE);
			(sheet.bulkBar).setVisibility(View.VISIBLE);
		}
		else
			sheet.clearBulk();

		// The background reflects the new state: a row that was selected turns transparent, and an
		// unselected one gets selected_bg.
		int defaultColor = 0x00000000;
		
		if(!isSelected)
			defaultColor = holder.activity.themeHelper.resolveColor(R.attr.selected_bg);
		
		holder.itemView.setBackgroundColor(defaultColor);
	}
	
	/**
	 * Uses custom as the path when given, otherwise the task's "file" extra. The resolved file is
	 * shown in an info dialog under title, and a failed lookup only shows a toast.
	 */
	public void openFile(String title, String custom)
	{
		final BrowserActivity activity = this.activity;
		Context context = activity.getApplicationContext();
		
		String path = custom;
		if(path == null)
		{
			// With custom null, the task's target must be a Bundle, or this cast throws
			// ClassCastException.
			Bundle bundle2 = (Bundle) this.task.target;
			path = bundle2.getString("file");
		}
		
		final StorageFile file = com.google.android.gms.internal.appset.d_2.r(context, path);
		
		if(file == null)
		{
			activity.utils.toastResource(R.string.tabs_origin_incognito_menu_delete_failed, true);
			return;
		}
		
		ToggleDialog dialog = ToggleDialog.newInstance(true);
		final ToggleListener listener2 = new DownloadInfoAction(this, title, file);
		
        activity.surfaceHelper.show(dialog, listener2);
	}
	
	/**
	 * Returns -1 when no task is bound; onDetach treats that value as nothing to remove.
	 */
	public int getDownloadId()
	{
		BridgeHandler task = this.task;
		if(task == null)
			return -1;
		return task.getTask();
	}
	
	/**
	 * Re-reads the task by its current id, so later reads see values written to the database; with
	 * no task bound it queries id -1.
	 */
	public void reloadTask()
	{
		final BrowserActivity activity2 = this.activity;
		SpeedrunDatabase database = activity2.speedrunController.database;
		
		int code = getDownloadId();
		this.task = database.getTask(code);
	}
	
	/**
	 * Flips the task's wifi-only flag unless the controller's checkLevel returns true for this
	 * download. In that case it toasts, vibrates for 50 ms and shakes allow instead. Any exception
	 * while reaching the controller, such as a failed cast or a null, leaves the result false and
	 * lets the toggle go ahead.
	 */
	public void toggleWifiOnly(View allow, ImageView wifiTask)
	{
		final BrowserActivity activity = this.activity;
		
		androidx.room.g holder = activity.speedrunController.connection;
		
		int downId = getDownloadId();
		
		boolean isUnauthorized = false;
		try
		{
			com.dortera.browser.core.bridge.SpeedRunBinder service = (com.dortera.browser.core.bridge.SpeedRunBinder) holder.g;
			
			SpeedRunController controller = (SpeedRunController) service.service;
			Objects.requireNonNull(controller);
			isUnauthorized = controller.checkLevel(downId);
		}
		catch(Exception ignored)
		{		
		}
		
		if(isUnauthorized)
		{
			activity.utils.toastResource(R.string.downloads_submenu_enable ,true);
			AppUtils.vibrate2(activity, 50L);
			AppUtils.shake(allow);
			return;
		}
		
		// The icon shows the new state: a task that is currently wifi-only gets the disabled icon,
		// and vice versa.
		boolean wifi = this.task.isWifi();
		
		int icon = R.drawable.ic_wifi_only_disabled;
		
		if(!wifi)
			icon = R.drawable.ic_wifi_only;
		
		wifiTask.setImageResource(icon);
		
		SpeedrunDatabase database = activity.speedrunController.database;
		int downloadId = getDownloadId();
		
		ContentValues values = new ContentValues();
		// Stores the inverse of the current flag as 1 or 0; for example, wifi true stores 0.
		// reloadTask then replaces task, so the next toggle starts from the new value.
		boolean wifi2 = this.task.isWifi();
		
		int wifiOnly = 0;
		
		if(!wifi2)
			wifiOnly = 1;

		values.put("wifi", wifiOnly);
		database.updateTask(downloadId, values);
		
		reloadTask();
	}
	
	/**
	 * Registers this holder's callback under its download id, widened to long so the key is a
	 * Long, the same type onDetach removes.
	 */
	@Override
	public void onAttach()
	{
		final BrowserActivity activity = this.activity;
		
		ActionReceiver receiver = activity.speedrunController.receiver;
		long taskId = getDownloadId();
		
		DownloadCallback callback = this.callback;
		
		synchronized (receiver.listeners)
		{
			receiver.listeners.put(taskId, callback);
		}
	}
	
    @Override
	public void onDetach()
	{
		ActionReceiver receiver = activity.speedrunController.receiver;
		long taskId = getDownloadId();
		
		DownloadCallback callback = this.callback;
		
		// Skips removal when no task is bound.
		if(taskId == -1L)
			return;
		
		synchronized (receiver.listeners)
		{
			// Passes both the key and the callback to remove, boxing the id as Long to match the
			// key put in onAttach.
			receiver.listeners.remove(Long.valueOf(taskId), callback);
		}
	}
	
	/**
	 * Repaints the background from the sheet's selection without changing it, for rebinding a row;
	 * task must be set.
	 */
	public void refreshSelection()
	{
		int defaultColor = 0x00000000; 
		BridgeHandler task = this.task;
		int id = task.getTask();
		
		boolean isSelected = this.sheet.selectedIds.contains(id);
		
		if(isSelected)	
		{
			final BrowserActivity activity = this.activity;
			defaultColor = activity.themeHelper.resolveColor(R.attr.selected_bg);
		}
		
		this.itemView.setBackgroundColor(defaultColor);
	}
}
