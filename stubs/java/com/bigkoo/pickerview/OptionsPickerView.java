/*
 * The options are shown in three plain ListViews inside a Dialog, unlike the library's picker,
 * which draws them in scrolling wheel views. Because of this, a test selects an option by clicking
 * a list row rather than by scrolling a wheel.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for com.bigkoo.pickerview's OptionsPickerView with its old Builder(Context,
 * OnOptionsSelectListener) API (the library is served by no registry). A dialog with a title line,
 * cancel and confirm buttons ("取消", "确定") and three linked option lists: choosing in the first
 * list shows the matching second list, choosing in the second shows the matching third list. Confirm
 * hands the three chosen indexes to onOptionsSelect and closes the dialog. Each list starts at its
 * first option. The lists carry the tags "options1", "options2" and "options3".
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /** Collects the look and the listener, then builds the picker. */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int dividerColor = Color.LTGRAY;
        private int textColorCenter = Color.BLACK;
        private int contentTextSize = 18;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /** The colour of the chosen option's text. */
        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /** The options' text size in sp. */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /** Whether a touch outside the picker closes it. */
        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private final Dialog dialog;
    private final Column[] columns = new Column[3];
    private List<?> options1 = Collections.emptyList();
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setGravity(Gravity.CENTER);
        final TextView confirm = button(context, "确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm(confirm);
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout lists = new LinearLayout(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, context.getResources().getDisplayMetrics());
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new Column(context, i);
            lists.addView(columns[i].list, new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(lists);
        dialog.setContentView(root);
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /** Sets the three levels: options2.get(i) belongs to options1's i, options3.get(i).get(j) to options2.get(i)'s j. */
    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        columns[0].show(options1);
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

    /** With no first-level option there is nothing to choose: the picker just closes. */
    private void confirm(View v) {
        dialog.dismiss();
        if (!options1.isEmpty()) {
            builder.listener.onOptionsSelect(columns[0].chosen, columns[1].chosen, columns[2].chosen, v);
        }
    }

    /** The options that depend on the choice in column level - 1, or none. */
    private List<?> childrenOf(int level) {
        if (level == 1 && options2 != null && columns[0].chosen < options2.size()) {
            return options2.get(columns[0].chosen);
        }
        if (level == 2 && options3 != null && columns[0].chosen < options3.size()
                && columns[1].chosen < options3.get(columns[0].chosen).size()) {
            return options3.get(columns[0].chosen).get(columns[1].chosen);
        }
        return Collections.emptyList();
    }

    /** One list of options; choosing one refreshes the columns to its right. */
    private class Column extends BaseAdapter implements AdapterView.OnItemClickListener {
        final ListView list;
        final int level;
        List<?> items = Collections.emptyList();
        int chosen;

        Column(Context context, int level) {
            this.level = level;
            list = new ListView(context);
            list.setTag("options" + (level + 1));
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setDivider(new ColorDrawable(builder.dividerColor));
            list.setDividerHeight(1);
            list.setAdapter(this);
            list.setOnItemClickListener(this);
        }

        void show(List<?> options) {
            items = options == null ? Collections.emptyList() : options;
            choose(0);
        }

        void choose(int position) {
            chosen = position;
            if (!items.isEmpty()) {
                list.setItemChecked(position, true);
            }
            notifyDataSetChanged();
            if (level < 2) {
                columns[level + 1].show(childrenOf(level + 1));
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            choose(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
            Object item = items.get(position);
            text.setText(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
            text.setTextColor(position == chosen ? builder.textColorCenter : Color.LTGRAY);
            text.setGravity(Gravity.CENTER);
            return text;
        }
    }
}
