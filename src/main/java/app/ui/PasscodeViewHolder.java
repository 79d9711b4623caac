/*
 * Wraps one RecyclerView row tied to a Passcode and looks up its title, subtitle and icon views
 * once at construction.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.ui.sheet.RowClickListener;
import com.dortera.browser.ui.view.Passcode;

public final class PasscodeViewHolder extends RecyclerView.ViewHolder {

	public final Passcode passcode;
	public final TextView title;
	public final TextView subtitle;
	public final ImageView icon;

	public PasscodeViewHolder(Passcode passcode, final View itemView) {
		super(itemView);
		this.passcode = passcode;
		View root = itemView.findViewById(2131296620);
		title = itemView.findViewById(2131296622);
		subtitle = itemView.findViewById(2131296623);
		icon = itemView.findViewById(2131296621);
		// Clipping to the outline makes a shaped root background also trim its children. Clicks on
		// the root go to RowClickListener mode 13, which receives this holder.
		root.setClipToOutline(true);
		root.setOnClickListener(new RowClickListener(13, this));
	}
}
