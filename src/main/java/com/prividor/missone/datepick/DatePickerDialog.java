/*
 * Builds a bottom-sheet date dialog entirely in code. Builder collects the listener, the starting
 * positions and the upper limits, and create() lays out the button bar and the three wheels. It
 * then fills the wheels and hooks them together so that turning the year refills the months and
 * days, and turning the month refills the days. Cancelling by the button or by the dialog's own
 * cancel ends in the listener's onCancel, while confirming reads the three wheels and then
 * dismisses the dialog.
 */
package com.prividor.missone.datepick;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A date dialog with three wheels (year, month, day; tagged "year", "month" and "day") under a bar
 * with "取消" and "确定". The wheels hold the values from 1 up, so a selection is given as a position
 * (value − 1). No date after the maximum can be chosen: in the maximum year the months stop at the
 * maximum month, and in that month the days stop at the maximum day. "确定" hands {year, month, day}
 * (month and day from 1) to the listener.
 */
public class DatePickerDialog extends Dialog {

    /**
     * onCancel is tied to the dialog's cancel listener, so it also runs when the dialog is
     * cancelled by the back key, not only by the 取消 button.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);

        void onCancel();
    }

    /**
     * Private, so dialogs are made only through Builder.create, which supplies the content.
     */
    private DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        /**
         * These are zero-based positions, not values: setSelectYear(1989) starts the year wheel on
         * 1990.
         */
        private int selectYear;
        private int selectMonth;
        private int selectDay;
        /**
         * This is read when the Builder is made, so the default is the current year at that
         * moment; the year wheel lists 1 up to this value.
         */
        private int maxYear = DateUtil.getYear();
        private int maxMonth = 12;
        /**
         * 31 sets no limit beyond the month's own length, because dayCount takes the smaller of
         * the two.
         */
        private int maxDay = 31;
        private LoopView yearView;
        private LoopView monthView;
        private LoopView dayView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectYear(int position) {
            selectYear = position;
            return this;
        }

        public Builder setSelectMonth(int position) {
            selectMonth = position;
            return this;
        }

        public Builder setSelectDay(int position) {
            selectDay = position;
            return this;
        }

        public Builder setMaxYear(int year) {
            maxYear = year;
            return this;
        }

        /**
         * Counted from 1, and it applies only while the maximum year is chosen.
         */
        public Builder setMaxMonth(int month) {
            maxMonth = month;
            return this;
        }

        public Builder setMaxDay(int day) {
            maxDay = day;
            return this;
        }

        /**
         * The starting positions are used only here, so set them before calling create.
         */
        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout bar = new LinearLayout(context);
            TextView cancel = button("取消");
            View gap = new View(context);
            TextView confirm = button("确定");
            bar.addView(cancel);
            // The gap has zero width and weight 1, so it takes all the spare width and pushes 取消
            // to the left edge and 确定 to the right.
            bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
            bar.addView(confirm);
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout wheels = new LinearLayout(context);
            wheels.setGravity(Gravity.CENTER_VERTICAL);
            // The year wheel does not loop, so dragging stops at 1 and at maxYear, while the month
            // and day wheels wrap around.
            yearView = wheel(wheels, "year", "年", false);
            monthView = wheel(wheels, "month", "月", true);
            dayView = wheel(wheels, "day", "日", true);
            root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Order matters: monthCount reads the year wheel and dayCount reads both the year and
            // month wheels, so they must be filled first. Before filling, an empty wheel reads as
            // position 0, which is year 1.
            yearView.setArrayList(numbers(maxYear), selectYear);
            monthView.setArrayList(numbers(monthCount()), selectMonth);
            dayView.setArrayList(numbers(dayCount()), selectDay);
            yearView.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    // Months are refilled before days, so dayCount sees the clamped month; for
                    // example, month 9 with the year moved to the maximum and maxMonth 6 becomes
                    // month 6 before the days are counted.
                    refill(monthView, monthCount());
                    refill(dayView, dayCount());
                }
            });
            monthView.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    refill(dayView, dayCount());
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // cancel() rather than dismiss() is used so that the OnCancelListener below
                    // runs and passes the cancel on to the listener.
                    dialog.cancel();
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each value is its wheel position plus 1; for example, positions 1989, 0 and
                    // 4 give {1990, 1, 5}.
                    int[] dates = {year(), month(), dayView.getSelectedItem() + 1};
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onDateSelected(dates);
                    }
                }
            });

            // This has to come before setContentView, because Android rejects a window feature
            // requested after the content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }

        private int year() {
            return yearView.getSelectedItem() + 1;
        }

        private int month() {
            return monthView.getSelectedItem() + 1;
        }

        private int monthCount() {
            // The month count is 12 except in the maximum year.
            return year() == maxYear ? maxMonth : 12;
        }

        private int dayCount() {
            Calendar calendar = Calendar.getInstance();
            // Clears the fields taken from the current time, so only the year, month and day 1 set
            // below decide which month is measured.
            calendar.clear();
            calendar.set(year(), month() - 1, 1);
            // Calendar gives the real length of the month, including leap years: February 2024
            // gives 29 and February 2023 gives 28.
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            return year() == maxYear && month() == maxMonth ? Math.min(days, maxDay) : days;
        }

        /** Gives the wheel that many values, keeping its choice where it still exists. */
        private static void refill(LoopView view, int count) {
            // With the same count the wheel is left alone, which keeps any turn in progress,
            // because setArrayList would cancel it.
            if (view.arrayList.size() != count) {
                // The choice is clamped to the new size: day 31 chosen, then a 30-day month gives
                // position min(30, 29) = 29, which is day 30.
                view.setArrayList(numbers(count), Math.min(view.getSelectedItem(), count - 1));
            }
        }

        /**
         * Returns the values "1" to count as text; a count of 0 or below gives an empty list.
         */
        private static List<String> numbers(int count) {
            List<String> values = new ArrayList<>();
            for (int i = 1; i <= count; i++) {
                values.add(String.valueOf(i));
            }
            return values;
        }

        private TextView button(String text) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextSize(16);
            button.setTextColor(Color.parseColor("#333333"));
            // 12 dp is converted to pixels with the screen density, so at density 3 the padding is
            // 36 px.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            button.setPadding(padding, padding, padding, padding);
            return button;
        }

        private LoopView wheel(LinearLayout parent, String tag, String unit, boolean loop) {
            LoopView view = new LoopView(context);
            view.setTag(tag);
            view.setLoop(loop);
            // Each wheel takes weight 1 and its unit label sits after it at its own width, so the
            // three wheels share the spare width equally.
            parent.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView label = new TextView(context);
            label.setText(unit);
            label.setTextColor(Color.parseColor("#333333"));
            parent.addView(label);
            return view;
        }
    }
}
