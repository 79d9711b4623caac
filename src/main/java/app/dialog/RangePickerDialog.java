/*
 * Seek-bar dialog for picking an integer between a minimum and a maximum. newInstance packs the
 * range and start value into arguments, and onCreate reads them and fetches the bound
 * RatingInputSource, pointing its owner back at this dialog. onViewCreated formats the bounds
 * through that presenter and offsets the seek bar so progress 0 means minValue. It also wires the
 * toggle row and both step buttons for click and long click. If the dialog closes while applied is
 * false and its state is not saved, the presenter gets commit(0, false, false).
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.background.AppUtils;
import app.runner.TaskRunnable;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Toggle;

public final class RangePickerDialog extends BaseDialogFragment {

    public AppCompatSeekBar seekBar;
    public Toggle toggle;
    public RatingInputSource presenter;
    public int minValue;
    public int maxValue;
    public int currentValue;
    public boolean applied;

    public static RangePickerDialog newInstance(int min, int max, int value) {
        Bundle arguments = new Bundle();
        RangePickerDialog instance = new RangePickerDialog();
        arguments.putInt("layout", R.layout.dialog_seek);
        arguments.putInt("min", min);
        arguments.putInt("max", max);
        arguments.putInt("val", value);
        // lazy makes outside touches and taps on the root dismiss the dialog, as
        // BaseDialogFragment sets up.
        arguments.putBoolean("lazy", true);
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    public final void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        seekBar = root.findViewById(R.id.slider);
        toggle = root.findViewById(R.id.tg);

        View labelContainer = root.findViewById(R.id.tg_container);
        TextView minText = root.findViewById(R.id.min);
        TextView maxText = root.findViewById(R.id.max);
        TextView progress = root.findViewById(R.id.progress);
        TextView label = root.findViewById(R.id.toggle_label);

        // presenter is assigned in onCreate only when a bound object was found, so these calls
        // need an object bound under the bind key.
        minText.setText(presenter.formatValue(minValue));
        maxText.setText(presenter.formatValue(maxValue));

        // The label row keeps its layout visibility unless the presenter supplies a label.
        if (presenter.getLabel() != null) {
            labelContainer.setVisibility(View.VISIBLE);
            label.setText(presenter.getLabel());
        }

        labelContainer.setOnClickListener(new ClickDispatcher(6, this));
        seekBar.setOnSeekBarChangeListener(new RatingSeekListener(this, progress));
        // The bar runs from zero, so values are shifted by minValue: min 10, max 50 and value 25
        // give a bar of 0..40 set to 15.
        seekBar.setMax(maxValue - minValue);
        seekBar.setProgress(currentValue - minValue);
        presenter.reset();

        TextView decrement = root.findViewById(R.id.dialog_negative);
        TextView increment = root.findViewById(R.id.dialog_positive);

        // Each button gets its own listener instance for clicks and another for long clicks.
        decrement.setOnClickListener(new RatingClickListener(this));
        increment.setOnClickListener(new RatingClickListener(this));
        decrement.setOnLongClickListener(new RatingClickListener(this));
        increment.setOnLongClickListener(new RatingClickListener(this));

        // A delayed task is posted with the increment button only when the presenter reports a
        // maximum.
        if (presenter.getMaxValue() != null) {
            AppUtils.postDelayed2(new TaskRunnable(2, increment));
        }
    }

    // Shows the string in the given view, or hides the view when there is none
    public final void setOptionalText(int viewId, int textRes) {
        String text = getString(textRes);
        TextView view = (TextView) rootView.findViewById(viewId);
        if (text == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!isStateSaved() && !applied) {
            presenter.commit(0, false, false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            minValue = getArguments().getInt("min");
            maxValue = getArguments().getInt("max");
            currentValue = getArguments().getInt("val");
        }

        presenter = (RatingInputSource) findBoundObject();
        if (presenter != null) {
            // Gives the presenter a way back to this dialog; this is skipped when nothing is
            // bound.
            presenter.owner = this;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container) {
        return ThemeSwitcher.inflateWith((BrowserActivity) getActivity(), layoutInflater, R.layout.dialog_seek, container);
    }
}
