/*
 * Shows one app that can open a link, in a list kept in a RequestBuilder used as a plain
 * container. responseBody is the ArrayList of ResolveInfo, requestBody the PackageManager, and
 * context the activity. bind stores the entry at pos in info and loads its icon and label.
 * OptionClickListener kind 4 later reads info to launch that app.
 */
package com.dortera.browser.ui.element.options;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.net.RequestBuilder;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;

import java.util.ArrayList;

import binding.Bindable;

public final class AppHolder 
        extends RecyclerView.ViewHolder implements Bindable {

    public final RequestBuilder host;
    public final ImageView icon;
	public final TextView label;
	public ResolveInfo info;

    public AppHolder(RequestBuilder host, ViewGroup root) {
        super(ThemeSwitcher.inflate(((BrowserActivity)host.context), 
		                            R.layout.open_item, root, false));
        View view = itemView;
									
        this.host = host;
		icon = view.findViewById(R.id.icon);
		// The title view comes from the data-binding object attached to the inflated view.
		// open_item must therefore be a data-binding layout, or getBinding returns null and this
		// line throws.
		label = ((app.ui.binding.TitleBinding) androidx.databinding.DataBindingUtil.getBinding(view)).titleView;
		view.setOnClickListener(new OptionClickListener(4, this));
     
	}
	
	@Override
	public void bind(int pos) {
	    RequestBuilder request = this.host;
		Object obj = ((ArrayList) request.responseBody).get(pos);
		Object javaObj = (ResolveInfo)obj;
		ResolveInfo resolveInfo = (ResolveInfo)javaObj;
		info = resolveInfo;
		Drawable drawable = resolveInfo.loadIcon((PackageManager)request.requestBody);
		icon.setImageDrawable(drawable);
		CharSequence label = resolveInfo.loadLabel((PackageManager)request.requestBody);
		this.label.setText(label);
	}
}
