/*
 * Dialog with three number wheels for year, month and day. The date fields start at today and can
 * be replaced by setValues before the dialog builds its views. initView seeds the wheels from
 * these fields, and after that the wheels are the source of truth. Changing the year or month
 * resizes the day wheel to that month's length. getDateStr formats whichever source is current as
 * zero-padded year-month-day.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.content.Context;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.util.ParseUtil;

/**
 * Picks a date with year, month and day wheels. setValues seeds it from {year, month, day}
 * texts; getReqDate and getDateStr give the pick as yyyy-MM-dd.
 */
public class CustomDatePickerDialog extends BaseDialog {
    private int titleRes;
    private int year;
    private int month;
    private int day;
    private NumberPicker yearNp;
    private NumberPicker monthNp;
    private NumberPicker dayNp;

    public CustomDatePickerDialog(Context context) {
        super(context);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added to keep month in 1..12.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_date_picker;
    }

    public void setTitleText(int res) {
        titleRes = res;
    }

    /**
     * Year, month and day as texts; missing or unreadable parts keep today's.
     */
    public void setValues(String[] values) {
        if (values != null && values.length >= 3) {
            int y = ParseUtil.parseInt(values[0]);
            int m = ParseUtil.parseInt(values[1]);
            int d = ParseUtil.parseInt(values[2]);
            // All three parts must pass or none is applied, so one bad part keeps today's date for
            // all three. Day is only checked against 31 here and is trimmed to the month's real
            // length in initView.
            if (y > 0 && m >= 1 && m <= 12 && d >= 1 && d <= 31) {
                year = y;
                month = m;
                day = d;
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (titleRes != 0) {
            ((TextView) findViewById(R.id.title_tv)).setText(titleRes);
        }
        yearNp = findViewById(R.id.year_np);
        monthNp = findViewById(R.id.month_np);
        dayNp = findViewById(R.id.day_np);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // The year range runs from 1900 to the current year, so a seeded future year is lowered to
        // this year.
        yearNp.setMinValue(1900);
        yearNp.setMaxValue(thisYear);
        yearNp.setValue(Math.min(year, thisYear));
        monthNp.setMinValue(1);
        monthNp.setMaxValue(12);
        monthNp.setValue(month);
        dayNp.setMinValue(1);
        // The day maximum is set before the day value. The min then trims a seeded day to the
        // month: 31 in February 2023 becomes 28.
        updateDays();
        dayNp.setValue(Math.min(day, dayNp.getMaxValue()));
        // Only year and month listen, because a day change never alters the month length. A lower
        // new maximum makes the platform picker pull the current day down to it.
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> updateDays();
        yearNp.setOnValueChangedListener(listener);
        monthNp.setOnValueChangedListener(listener);
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // Day 1 is set so the calendar cannot roll into the next month before getActualMaximum
        // reads the length. For example, year 2024 and month 2 give 29.
        calendar.set(yearNp.getValue(), monthNp.getValue() - 1, 1);
        dayNp.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public String getReqDate() {
        return getDateStr();
    }

    public String getDateStr() {
        // Before initView runs the wheels are null, so the stored fields are formatted instead.
        // Locale.ROOT keeps the digits ASCII.
        if (yearNp == null) {
            return String.format(Locale.ROOT, "%04d-%02d-%02d", year, month, day);
        }
        return String.format(Locale.ROOT, "%04d-%02d-%02d", yearNp.getValue(), monthNp.getValue(), dayNp.getValue());
    }
}
