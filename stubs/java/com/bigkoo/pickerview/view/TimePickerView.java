/**
 * Stand-in for Android-PickerView's TimePickerView: year, month and day wheels, kept inside the
 * range given (1900-01-01 to 2100-12-31 when none is), starting at the given date (today when
 * none is) and labelled with the given labels; submit reports the chosen day, keeping the time
 * of day of the starting date.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerView extends BasePickerView {

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final Calendar start;
    private final Calendar end;
    private final Calendar date;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        start = pickerOptions.startDate != null ? pickerOptions.startDate : new GregorianCalendar(1900, Calendar.JANUARY, 1);
        end = pickerOptions.endDate != null ? pickerOptions.endDate : new GregorianCalendar(2100, Calendar.DECEMBER, 31);
        date = (Calendar) (pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance()).clone();
        // Only year, month and day wheels are made; pickerOptions.type and the hour, minute and
        // second labels are never read, unlike the library's TimePickerView, which shows whichever
        // of its six wheels type turns on.
        year = wheel(pickerOptions.label_year);
        month = wheel(pickerOptions.label_month);
        day = wheel(pickerOptions.label_day);
        setRange(year, start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        year.setValue(date.get(Calendar.YEAR));
        updateRanges();
        month.setValue(date.get(Calendar.MONTH) + 1);
        updateRanges();
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
        year.setOnValueChangedListener((picker, oldValue, newValue) -> updateRanges());
        month.setOnValueChangedListener((picker, oldValue, newValue) -> updateRanges());
    }

    private NumberPicker wheel(String label) {
        NumberPicker wheel = addWheel();
        String suffix = label == null ? "" : label;
        wheel.setFormatter(value -> value + suffix);
        return wheel;
    }

    private void updateRanges() {
        int y = year.getValue();
        boolean firstYear = y == start.get(Calendar.YEAR);
        boolean lastYear = y == end.get(Calendar.YEAR);
        setRange(month, firstYear ? start.get(Calendar.MONTH) + 1 : 1, lastYear ? end.get(Calendar.MONTH) + 1 : 12);
        int m = month.getValue();
        int days = new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean firstMonth = firstYear && m == start.get(Calendar.MONTH) + 1;
        boolean lastMonth = lastYear && m == end.get(Calendar.MONTH) + 1;
        setRange(day, firstMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? Math.min(days, end.get(Calendar.DAY_OF_MONTH)) : days);
    }

    @Override
    protected void returnData(View submit) {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar chosen = (Calendar) date.clone();
            chosen.set(year.getValue(), month.getValue() - 1, day.getValue());
            mPickerOptions.timeSelectListener.onTimeSelect(chosen.getTime(), submit);
        }
    }
}
