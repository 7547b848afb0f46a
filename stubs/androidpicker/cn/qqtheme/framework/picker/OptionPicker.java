// Stand-in for AndroidPicker (cn.qqtheme.framework), not served by Maven Central, with only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

/** One column of strings; submit reports the selected index and string. */
public class OptionPicker extends WheelPicker {

    /** Receives the item picked with submit. */
    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final List<String> items;
    private int selectedIndex = 0;
    private String label = "";
    private OnOptionPickListener onOptionPickListener;
    private WheelView wheel;

    public OptionPicker(Activity activity, String[] items) {
        this(activity, items == null ? new ArrayList<String>() : Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = items == null ? new ArrayList<String>() : new ArrayList<String>(items);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (wheel != null) {
            wheel.setValue(Math.max(0, Math.min(selectedIndex, wheel.getMaxValue())));
        }
    }

    public int getSelectedIndex() {
        return wheel != null ? wheel.getSelectedIndex() : selectedIndex;
    }

    /** Text shown after the column, e.g. a unit. */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = newRow();
        wheel = createWheel(items, selectedIndex);
        addColumn(row, wheel, label);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (items.isEmpty() || wheel == null) {
            return;
        }
        int index = wheel.getSelectedIndex();
        selectedIndex = index;
        if (onOptionPickListener != null) {
            onOptionPickListener.onOptionPicked(index, items.get(index));
        }
    }
}
