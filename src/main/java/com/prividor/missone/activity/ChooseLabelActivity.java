/*
 * Shows a list of labels with single-choice radio buttons and closes when cancel is tapped. A tap
 * on a row stores its position in selectPosition and refreshes the list. getView then checks the
 * radio button of that row only, so the checked state lives in the activity rather than in the
 * reused row views.
 */
package com.prividor.missone.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prividor.missone.R;
import com.prividor.missone.bean.Brand;

import java.util.List;

public class ChooseLabelActivity extends BaseActivity {
    @BindView(R.id.lv_chooselabel)
    ListView lvChooselabel;
    @BindView(R.id.chooselabel_cancel)
    RelativeLayout chooselabelCancel;
    @BindView(R.id.chooselabel_finish)
    Button chooselabelFinish;
    private List<Brand> namesList;
    private ChooseLabelAdapter chooseLabelAdapter;
    /**
     * -1 means no row is selected; each row tap replaces it with that row's position.
     */
    private int selectPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooselabel);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        chooseLabelAdapter = new ChooseLabelAdapter(namesList, this);
        lvChooselabel.setAdapter(chooseLabelAdapter);
        lvChooselabel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPosition = position;
                // Redraws every visible row so the previously checked radio button is cleared.
                chooseLabelAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.chooselabel_cancel, R.id.chooselabel_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chooselabel_cancel:
                finish();
                break;
            case R.id.chooselabel_finish:
                break;
        }
    }

    /**
     * Reads selectPosition from the enclosing activity to decide which row is checked.
     */
    public class ChooseLabelAdapter extends BaseAdapter {
        private List<Brand> mList;
        private LayoutInflater mInflater;
        private Context context;

        public ChooseLabelAdapter(List<Brand> mList, Context context) {
            this.mList = mList;
            this.context = context;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            // Always reports three rows, whatever mList holds.
            return 3;
        }

        @Override
        public Object getItem(int i) {
            // Looks the item up in mList by position.
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holdView;
            // Rows are recycled while scrolling, and the holder stored as the tag saves repeated
            // findViewById calls on reuse.
            if (convertView == null) {
                holdView = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_chooselabel, viewGroup, false);
                holdView.tv1 = (TextView) convertView.findViewById(R.id.chooselabel_tv1);
                holdView.tv2 = (TextView) convertView.findViewById(R.id.chooselabel_tv2);
                holdView.check = (android.widget.RadioButton) convertView.findViewById(R.id.chooselabel_check);
                holdView.img = (ImageView) convertView.findViewById(R.id.chooselabel_img);

                convertView.setTag(holdView);
            } else {
                holdView = (ViewHolder) convertView.getTag();
            }
            // Both branches set the state because a recycled row may still show another row's
            // check.
            if (selectPosition
                    == position) {
                //如果当前的位置与选中的位置一致，那么认为是选中状态
                holdView.check.setChecked(true);
            } else {
                holdView.check.setChecked(false);
            }
            return convertView;
        }


        /**
         * Caches one row's child views and is stored as that row's tag.
         */
        class ViewHolder {
            ImageView img;
            private TextView tv1;
            private TextView tv2;
            private RadioButton check;
        }
    }
}
