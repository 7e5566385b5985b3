/*
 * Builds one list item per month, from the month holding the min date up to the last month that
 * starts before the max date. Each month is drawn as a title, a weekday row and a fixed
 * six-by-seven day grid. The selection is one list of midnight Dates, shared by the tap handler,
 * the highlight test and getSelectedDates. Every change to it rebinds all months. Binding reads
 * the bounds and format that init sets; until init runs there are no months, so nothing is bound.
 */
package com.data.yjh.view.rangedatepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A scrolling list of months, one day grid each, for picking dates between init's min date
 * (inclusive) and max date (exclusive). In RANGE mode the first tap picks the start, a later day
 * picks the end, and any further tap starts again; getSelectedDates then holds every day from the
 * start to the end. SINGLE keeps one day, MULTIPLE toggles days.
 */
public class CalendarPickerView extends RecyclerView {
    public enum SelectionMode { SINGLE, MULTIPLE, RANGE }

    /**
     * One character per grid column, taken in order; the grid starts each week on Sunday.
     */
    private static final String WEEK = "日一二三四五六";
    private final List<Calendar> months = new ArrayList<>();
    /**
     * Holds midnight Dates, kept ascending in MULTIPLE mode; in RANGE mode it holds the start,
     * then an end that is always later than the start.
     */
    private final List<Date> selected = new ArrayList<>();
    private final MonthAdapter adapter = new MonthAdapter();
    /**
     * init cuts both bounds to midnight; a cell can be tapped when its day is on or after min and
     * before max.
     */
    private Date minDate;
    private Date maxDate;
    private SimpleDateFormat monthFormat;
    private SelectionMode selectionMode = SelectionMode.SINGLE;

    public class FluentInitializer {
        /**
         * Changing mode drops the selection, so a list built under another mode's rules is never
         * read as a range.
         */
        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            selected.clear();
            adapter.notifyDataSetChanged();
            return this;
        }
    }

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    public FluentInitializer init(Date minDate, Date maxDate, SimpleDateFormat monthNameFormat) {
        // Bounds go to the start of their day in the default time zone, so a max of 15:00 on the
        // 10th leaves the 10th itself untappable.
        this.minDate = dayStart(minDate).getTime();
        this.maxDate = dayStart(maxDate).getTime();
        this.monthFormat = monthNameFormat;
        months.clear();
        selected.clear();
        // Walks month starts from the first of min's month while they fall before max: min on Jan
        // 15 and max on Mar 1 give January and February; max on Mar 2 adds March.
        Calendar month = dayStart(minDate);
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (month.getTime().before(this.maxDate)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        adapter.notifyDataSetChanged();
        return new FluentInitializer();
    }

    public void scrollToDate(Date date) {
        // Only year and month are compared; a date outside the listed months leaves the scroll
        // where it is.
        Calendar day = dayStart(date);
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).get(Calendar.YEAR) == day.get(Calendar.YEAR)
                    && months.get(i).get(Calendar.MONTH) == day.get(Calendar.MONTH)) {
                scrollToPosition(i);
                return;
            }
        }
    }

    public List<Date> getSelectedDates() {
        // Outside RANGE, or with only a start picked, the result is a new list, so callers cannot
        // change the selection through it.
        if (selectionMode != SelectionMode.RANGE || selected.size() < 2) {
            return new ArrayList<>(selected);
        }
        List<Date> range = new ArrayList<>();
        Calendar day = dayStart(selected.get(0));
        // Steps one day at a time, end included: start on the 3rd and end on the 5th give the 3rd,
        // 4th and 5th.
        while (!day.getTime().after(selected.get(1))) {
            range.add(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return range;
    }

    private void onDayClicked(Date day) {
        if (selectionMode == SelectionMode.MULTIPLE) {
            // Date equality is by time value and every tapped Date is a midnight value, so tapping
            // a chosen day removes it; a new day is added and the list re-sorted.
            if (!selected.remove(day)) {
                selected.add(day);
                java.util.Collections.sort(selected);
            }
        } else if (selectionMode == SelectionMode.RANGE && selected.size() == 1 && day.after(selected.get(0))) {
            selected.add(day);
        } else {
            // Reached in SINGLE mode and for RANGE taps that cannot close a range: a first tap, a
            // tap on or before the start, or any tap once both ends exist.
            selected.clear();
            selected.add(day);
        }
        // Every month is rebound, since a range end can light cells in months other than the
        // tapped one.
        adapter.notifyDataSetChanged();
    }

    private boolean isSelected(Date day) {
        // A full range lights every day from start to end inclusive; a lone start, or any other
        // mode, matches exact days only.
        if (selectionMode == SelectionMode.RANGE && selected.size() == 2) {
            return !day.before(selected.get(0)) && !day.after(selected.get(1));
        }
        return selected.contains(day);
    }

    /**
     * Every date the view stores or compares descends from such a midnight value, which is what
     * lets equality by time value work.
     */
    private static Calendar dayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Child 0 is the month title, child 1 the weekday row and children 2 to 7 the six week
            // rows, which is why binding reads row 2 + i / 7.
            LinearLayout month = new LinearLayout(parent.getContext());
            month.setOrientation(LinearLayout.VERTICAL);
            // Inside this view LayoutParams resolves to RecyclerView.LayoutParams, the kind
            // RecyclerView keeps on its item views.
            month.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            month.addView(cell(parent.getContext(), 16));
            // One row of weekday names, then six rows of seven days.
            for (int r = 0; r < 7; r++) {
                LinearLayout row = new LinearLayout(parent.getContext());
                for (int c = 0; c < 7; c++) {
                    TextView day = cell(parent.getContext(), 14);
                    // Zero width with weight 1 splits each row into seven equal columns.
                    row.addView(day, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                    if (r == 0) {
                        day.setText(String.valueOf(WEEK.charAt(c)));
                    }
                }
                month.addView(row);
            }
            return new RecyclerView.ViewHolder(month) {
            };
        }

        private TextView cell(Context context, int textSize) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(textSize);
            // 10 dp of vertical padding, turned into pixels by the screen density: 25 px at
            // density 2.5.
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            text.setPadding(0, pad, 0, pad);
            return text;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LinearLayout month = (LinearLayout) holder.itemView;
            Calendar first = months.get(position);
            ((TextView) month.getChildAt(0)).setText(monthFormat.format(first.getTime()));
            Calendar day = (Calendar) first.clone();
            // Backs up to the Sunday on or before the 1st, since DAY_OF_WEEK counts Sunday as 1: a
            // month starting on Wednesday (4) moves back 3 days.
            day.add(Calendar.DAY_OF_MONTH, 1 - first.get(Calendar.DAY_OF_WEEK));
            // 42 cells fit any month: at most 6 leading days plus 31 days is 37.
            for (int i = 0; i < 42; i++) {
                TextView cell = (TextView) ((LinearLayout) month.getChildAt(2 + i / 7)).getChildAt(i % 7);
                Date date = day.getTime();
                boolean inMonth = day.get(Calendar.MONTH) == first.get(Calendar.MONTH);
                // Days shown from neighbouring months are blank, disabled and never highlighted,
                // even inside a range.
                boolean selectable = inMonth && !date.before(minDate) && date.before(maxDate);
                boolean chosen = inMonth && isSelected(date);
                cell.setText(inMonth ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "");
                cell.setEnabled(selectable);
                cell.setSelected(chosen);
                cell.setTextColor(chosen ? Color.WHITE : selectable ? Color.BLACK : Color.LTGRAY);
                cell.setBackgroundColor(chosen ? 0xFFF1584A : Color.TRANSPARENT);
                // date is a new local on each pass, so each listener reports its own day; a cell
                // that cannot be tapped loses any listener left from an earlier bind of this
                // recycled view.
                cell.setOnClickListener(selectable ? v -> onDayClicked(date) : null);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }
}
