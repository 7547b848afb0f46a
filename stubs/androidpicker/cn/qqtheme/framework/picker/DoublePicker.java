// Stand-in for AndroidPicker (cn.qqtheme.framework), not served by Maven Central, with only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

/** Two independent columns of strings; submit reports both selected indexes. */
public class DoublePicker extends WheelPicker {

    /** Receives the two indexes picked with submit. */
    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }

    private final List<String> firstData;
    private final List<String> secondData;
    private int selectedFirstIndex = 0;
    private int selectedSecondIndex = 0;
    private OnPickListener onPickListener;
    private WheelView firstWheel;
    private WheelView secondWheel;

    public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
        super(activity);
        this.firstData = firstData == null ? new ArrayList<String>() : new ArrayList<String>(firstData);
        this.secondData = secondData == null ? new ArrayList<String>() : new ArrayList<String>(secondData);
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        this.selectedFirstIndex = firstIndex;
        this.selectedSecondIndex = secondIndex;
    }

    public void setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = newRow();
        firstWheel = createWheel(firstData, selectedFirstIndex);
        secondWheel = createWheel(secondData, selectedSecondIndex);
        addColumn(row, firstWheel, null);
        addColumn(row, secondWheel, null);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (firstData.isEmpty() || secondData.isEmpty() || firstWheel == null) {
            return;
        }
        selectedFirstIndex = firstWheel.getSelectedIndex();
        selectedSecondIndex = secondWheel.getSelectedIndex();
        if (onPickListener != null) {
            onPickListener.onPicked(selectedFirstIndex, selectedSecondIndex);
        }
    }
}
