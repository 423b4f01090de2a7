// Stand-in for the picker library, written for this project: only what the project's code uses.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A bottom dialog with wheels for year, month, day, hour, minute and second. Year, month and day
 * keep inside the builder's date range (default: 1900 to 2100); hours, minutes and seconds run
 * their full range. returnData() hands the date on the wheels to the OnTimeSelectListener.
 */
public class TimePickerView {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    private final Calendar start;
    private final Calendar end;
    private final WheelView[] wheels = new WheelView[6];
    private final int[] mins = new int[6];
    private final View root;
    private final Dialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        start = builder.startDate != null ? builder.startDate : at(1900, 0, 1);
        end = builder.endDate != null ? builder.endDate : at(2100, 11, 31);

        FrameLayout container = new FrameLayout(context);
        if (builder.layoutRes != 0) {
            root = LayoutInflater.from(context).inflate(builder.layoutRes, container, false);
        } else {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < 6; i++) {
                row.addView(new WheelView(context), new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            root = row;
        }
        container.addView(root);
        findWheels(context);

        for (int i = 0; i < 6; i++) {
            WheelView wheel = wheels[i];
            if (wheel == null) continue;
            boolean shown = builder.type == null || (i < builder.type.length && builder.type[i]);
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheel.setCyclic(false);
            wheel.setDividerColor(builder.dividerColor);
            wheel.setLabel(builder.labels[i]);
            wheel.isCenterLabel(builder.centerLabel);
            wheel.setTextXOffset(builder.textXOffsets[i]);
        }
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        if (wheels[0] != null) {
            wheels[0].setOnItemSelectedListener(index -> updateDateRanges());
        }
        if (wheels[1] != null) {
            wheels[1].setOnItemSelectedListener(index -> updateDateRanges());
        }
        setDate(builder.date != null ? builder.date : Calendar.getInstance());

        if (builder.customListener != null) {
            builder.customListener.customLayout(root);
        }

        // Every picker in this stub is a plain bottom-gravity Dialog. The library's
        // TimePickerView, by default, attaches its view to the activity's decor view and uses a
        // dialog only when configured to.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(container);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static Calendar at(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    /** Wheels by id name in the app's resources, else the layout's WheelViews in order. */
    private void findWheels(Context context) {
        boolean any = false;
        for (int i = 0; i < 6; i++) {
            int id = context.getResources().getIdentifier(IDS[i], "id", context.getPackageName());
            View v = id != 0 ? root.findViewById(id) : null;
            if (v instanceof WheelView) {
                wheels[i] = (WheelView) v;
                any = true;
            }
        }
        if (!any) {
            List<WheelView> found = new ArrayList<>();
            collect(root, found);
            for (int i = 0; i < 6 && i < found.size(); i++) wheels[i] = found.get(i);
        }
    }

    private static void collect(View v, List<WheelView> out) {
        if (v instanceof WheelView) {
            out.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private void setRange(int i, int min, int max) {
        if (wheels[i] == null) return;
        int value = value(i);
        mins[i] = min;
        wheels[i].setAdapter(new NumericWheelAdapter(min, max));
        wheels[i].setCurrentItem(Math.max(min, Math.min(value, max)) - min);
    }

    /** The wheel's value (months 1-12), or -1 when there is no wheel. */
    private int value(int i) {
        if (wheels[i] == null || wheels[i].getAdapter() == null) return -1;
        Object item = wheels[i].getAdapter().getItem(wheels[i].getCurrentItem());
        return item instanceof Integer ? (Integer) item : mins[i];
    }

    /** Limits months to the chosen year and days to the chosen month within the range. */
    private void updateDateRanges() {
        int sy = start.get(Calendar.YEAR), ey = end.get(Calendar.YEAR);
        int year = wheels[0] != null ? value(0) : sy;
        int minMonth = year == sy ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == ey ? end.get(Calendar.MONTH) + 1 : 12;
        setRange(1, minMonth, maxMonth);
        int month = wheels[1] != null ? value(1) : minMonth;
        Calendar c = at(year, month - 1, 1);
        int minDay = year == sy && month == minMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = year == ey && month == maxMonth ? end.get(Calendar.DAY_OF_MONTH)
                : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(2, minDay, maxDay);
    }

    /** Puts the wheels on date, kept inside the range. */
    public void setDate(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (c.before(start)) c = (Calendar) start.clone();
        if (c.after(end)) c = (Calendar) end.clone();
        if (wheels[0] != null) {
            wheels[0].setAdapter(new NumericWheelAdapter(start.get(Calendar.YEAR),
                    end.get(Calendar.YEAR)));
            mins[0] = start.get(Calendar.YEAR);
            wheels[0].setCurrentItem(c.get(Calendar.YEAR) - mins[0]);
        }
        if (wheels[1] != null) {
            setRange(1, 1, 12);
            wheels[1].setCurrentItem(c.get(Calendar.MONTH) + 1 - mins[1]);
        }
        updateDateRanges();
        for (int i = 1; i < 6; i++) {
            if (wheels[i] == null) continue;
            int v = c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheels[i].setCurrentItem(v - mins[i]);
        }
    }

    /** Tells the OnTimeSelectListener the date on the wheels; missing wheels count as 0 / 1. */
    public void returnData() {
        if (builder.timeSelectListener == null) return;
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) {
            v[i] = wheels[i] != null ? value(i) : (i == 0 ? start.get(Calendar.YEAR) : i < 3 ? 1 : 0);
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(v[0], v[1] - 1, v[2], v[3], v[4], v[5]);
        builder.timeSelectListener.onTimeSelect(c.getTime(), root);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
