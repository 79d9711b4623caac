/*
 * One cell in a permission grid. bind takes the permission at the given position from the parent
 * group's list and sets its icon and label. It then asks the download store for that permission's
 * state on the sheet's URL and shows a matching detail line. Taps go to a RowClickListener built
 * with this holder.
 */
package com.dortera.browser.ui.sheet;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.Bindable;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.data.Permissions$Perm;

public final class PermissionHolder extends RecyclerView.ViewHolder implements Bindable {

  public final PermissionGroupHolder group;
  public final ImageView icon;
  public final TextView label;
  public final TextView detail;

  /**
   * Holds the permission from the latest bind and stays null until bind first runs.
   */
  public Permissions$Perm permission;

  public PermissionHolder(PermissionGroupHolder group, ViewGroup parent) {
    super(ThemeSwitcher.inflate(group.site.host, R.layout.element_site_perm_item, parent, false));
    this.group = group;

    View v = itemView;
    icon = v.findViewById(R.id.icon);
    label = v.findViewById(R.id.label);
    detail = v.findViewById(R.id.text);

    v.setClipToOutline(true);
    v.setOnClickListener(new RowClickListener(1, this));
  }

  @Override
  public final void bind(int i) {
    // Assigns the field and switches on it in one step; a permission without a case here keeps the
    // icon and label from the holder's previous use.
    switch (permission = group.permissions.get(i)) {
      case CAMERA: {
        icon.setImageResource(R.drawable.camera);
        label.setText(R.string.admin_mdm_conf_17);
        break;
      }
      case MICROPHONE: {
        icon.setImageResource(R.drawable.mic);
        label.setText(R.string.admin_mdm_conf_16);
        break;
      }
      case DOWNLOADS: {
        icon.setImageResource(R.drawable.download);
        label.setText(R.string.admin_mdm_conf_13);
        break;
      }
      case PERSISTENT_STORAGE: {
        icon.setImageResource(R.drawable.data);
        label.setText(R.string.admin_mdm_conf_20);
        break;
      }
      case ENCRYPTED_MEDIA: {
        icon.setImageResource(R.drawable.drm);
        label.setText(R.string.admin_mdm_conf_18);
        break;
      }
      case CLIPBOARD: {
        icon.setImageResource(R.drawable.paste);
        label.setText(R.string.admin_mdm_conf_9);
        break;
      }
      case POPUPS: {
        icon.setImageResource(R.drawable.external);
        label.setText(R.string.admin_mdm_conf_21);
        break;
      }
      case NOTIFICATIONS: {
        icon.setImageResource(R.drawable.notice);
        label.setText(R.string.admin_mdm_conf_14);
        break;
      }
      case JAVASCRIPT: {
        icon.setImageResource(R.drawable.script);
        label.setText(R.string.admin_mdm_conf_15);
        break;
      }
      case LOCATION: {
        icon.setImageResource(R.drawable.location);
        label.setText(R.string.admin_mdm_conf_11);
        break;
      }
    }
    // State 0 shows the block text. State 1 shows allow, except for DOWNLOADS and POPUPS, which
    // get the perm_denied text instead. States 2 to 5 show perm_webview, system_denied, allow_site
    // and deny_site, each rendered from HTML in compact mode. Any other value leaves the previous
    // detail text in place.
    switch (group.site.host.downloadStore.getPermissionState(group.site.url, permission)) {
      case 1: {
        if (permission == Permissions$Perm.DOWNLOADS || permission == Permissions$Perm.POPUPS) {
          detail.setText(Html.fromHtml(group.site.getString(R.string.perm_denied), Html.FROM_HTML_MODE_COMPACT));
        } else {
          detail.setText(R.string.allow);
        }
        break;
      }
      case 2: {
        detail.setText(Html.fromHtml(group.site.getString(R.string.perm_webview), Html.FROM_HTML_MODE_COMPACT));
        break;
      }
      case 3: {
        detail.setText(Html.fromHtml(group.site.getString(R.string.system_denied), Html.FROM_HTML_MODE_COMPACT));
        break;
      }
      case 4: {
        detail.setText(Html.fromHtml(group.site.getString(R.string.allow_site), Html.FROM_HTML_MODE_COMPACT));
        break;
      }
      case 5: {
        detail.setText(Html.fromHtml(group.site.getString(R.string.deny_site), Html.FROM_HTML_MODE_COMPACT));
        break;
      }
      case 0: {
        detail.setText(R.string.block);
        break;
      }
    }
  }

}
