// Stand-in for AndroidPicker (cn.qqtheme.framework), not served by Maven Central, with only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Year / month / day columns limited to a range (inclusive). Submit reports the date as strings:
 * the year with four digits, month and day with two ("2024", "03", "07").
 */
public class DatePicker extends WheelPicker {

    /** Receives the date picked with submit. */
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private OnYearMonthDayPickListener onDatePickListener;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    // First value shown in the month and day columns (they may start above 1 inside the range).
    private int monthOffset = 1;
    private int dayOffset = 1;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
    }

    /** Earliest date that can be picked (month 1-12). */
    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    /** Latest date that can be picked (month 1-12). */
    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /** Date selected when the picker opens; clamped into the range. */
    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        clampSelection();
        LinearLayout row = newRow();
        yearWheel = createWheel(numbers(startYear, endYear, 4), selectedYear - startYear);
        monthWheel = createWheel(new ArrayList<String>(), 0);
        dayWheel = createWheel(new ArrayList<String>(), 0);
        addColumn(row, yearWheel, "年");
        addColumn(row, monthWheel, "月");
        addColumn(row, dayWheel, "日");
        refreshMonths();
        refreshDays();
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedYear = startYear + yearWheel.getSelectedIndex();
                refreshMonths();
                refreshDays();
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedMonth = monthOffset + monthWheel.getSelectedIndex();
                refreshDays();
            }
        });
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedDay = dayOffset + dayWheel.getSelectedIndex();
            }
        });
        return row;
    }

    @Override
    protected void onSubmit() {
        if (yearWheel != null) {
            selectedYear = startYear + yearWheel.getSelectedIndex();
            selectedMonth = monthOffset + monthWheel.getSelectedIndex();
            selectedDay = dayOffset + dayWheel.getSelectedIndex();
        }
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(pad(selectedYear, 4), pad(selectedMonth, 2), pad(selectedDay, 2));
        }
    }

    private void refreshMonths() {
        int first = selectedYear == startYear ? startMonth : 1;
        int last = selectedYear == endYear ? endMonth : 12;
        if (last < first) {
            last = first;
        }
        selectedMonth = Math.max(first, Math.min(selectedMonth, last));
        monthOffset = first;
        monthWheel.setItems(numbers(first, last, 2), selectedMonth - first);
    }

    private void refreshDays() {
        int first = (selectedYear == startYear && selectedMonth == startMonth) ? startDay : 1;
        int last = daysInMonth(selectedYear, selectedMonth);
        if (selectedYear == endYear && selectedMonth == endMonth) {
            last = Math.min(last, endDay);
        }
        if (last < first) {
            last = first;
        }
        selectedDay = Math.max(first, Math.min(selectedDay, last));
        dayOffset = first;
        dayWheel.setItems(numbers(first, last, 2), selectedDay - first);
    }

    private void clampSelection() {
        if (endYear < startYear) {
            endYear = startYear;
        }
        long start = key(startYear, startMonth, startDay);
        long end = key(endYear, endMonth, endDay);
        long sel = key(selectedYear, selectedMonth, selectedDay);
        if (sel < start) {
            selectedYear = startYear;
            selectedMonth = startMonth;
            selectedDay = startDay;
        } else if (sel > end) {
            selectedYear = endYear;
            selectedMonth = endMonth;
            selectedDay = endDay;
        }
    }

    private static long key(int y, int m, int d) {
        return y * 10000L + m * 100L + d;
    }

    private static int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static List<String> numbers(int from, int to, int width) {
        List<String> list = new ArrayList<String>();
        for (int i = from; i <= to; i++) {
            list.add(pad(i, width));
        }
        return list;
    }

    private static String pad(int value, int width) {
        StringBuilder s = new StringBuilder(String.valueOf(value));
        while (s.length() < width) {
            s.insert(0, '0');
        }
        return s.toString();
    }
}
