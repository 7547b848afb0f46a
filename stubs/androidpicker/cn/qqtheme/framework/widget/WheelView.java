// Stand-in for AndroidPicker (cn.qqtheme.framework), not served by Maven Central, with only the members this app calls.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * One scrolling column of text items, here a {@link NumberPicker} showing the item strings.
 * The pickers of this package build their columns from it.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Items are fixed strings; typing into the column is not wanted.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Replaces the items and selects {@code selectedIndex} (clamped into range). An empty list
     * shows a single blank row.
     */
    public void setItems(List<String> items, int selectedIndex) {
        int count = items == null ? 0 : items.size();
        String[] values = new String[Math.max(count, 1)];
        if (count == 0) {
            values[0] = "";
        } else {
            for (int i = 0; i < count; i++) {
                String item = items.get(i);
                values[i] = item == null ? "" : item;
            }
        }
        // Displayed values must be cleared before the range shrinks, or NumberPicker throws.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setValue(Math.max(0, Math.min(selectedIndex, values.length - 1)));
    }

    /** Index of the item currently in the middle of the column. */
    public int getSelectedIndex() {
        return getValue() - getMinValue();
    }

    /** Colours the item text where the platform allows it (API 29+). */
    public void applyTextColor(int color) {
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(color);
        }
    }

    /** Colour, alpha and width ratio of the lines around the selected item. */
    public static class DividerConfig {
        private int color = 0xFF83CDE6;
        private int alpha = 220;
        private float ratio = 0f;

        public DividerConfig() {
        }

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public int getColor() {
            return color;
        }

        public DividerConfig setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public int getAlpha() {
            return alpha;
        }

        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public float getRatio() {
            return ratio;
        }
    }
}
