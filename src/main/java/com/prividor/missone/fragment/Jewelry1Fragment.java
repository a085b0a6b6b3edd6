/*
 * A cart screen that lists a logged-in user's items, lets each item be deleted, and sends the
 * cart's ids on to order confirmation. When the view is created it reads the user id from the
 * "userInfo" preferences, builds the list and its footer, then starts the cart fetch. The fragment
 * and the inner adapter share one list instance, so the fetch refills it in place and notifies the
 * adapter. After a successful delete, the adapter asks the host activity to reload and reruns the
 * fetch. With no stored user, only the login prompt is shown and no request is made.
 */
package com.prividor.missone.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prividor.missone.R;
import com.prividor.missone.activity.HistoryOrderActivity;
import com.prividor.missone.activity.JewelryActivity;
import com.prividor.missone.activity.LoginActivity;
import com.prividor.missone.activity.OrderSureActivity;
import com.prividor.missone.bean.Jewelery1Bean;
import com.prividor.missone.http.MissOneClient;
import com.prividor.missone.http.UICallback;
import com.prividor.missone.util.DialogUtil;
import com.prividor.missone.util.WaitDialog;
import com.prividor.missone.view.LeanTextView;
import com.prividor.missone.view.SwipeListView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Jewelry1Fragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view from onCreateView; initview looks up the list in it.
     */
    private View view ;
    /**
     * Six footer add slots, found in initview. Their visibility depends on the user attribute, the
     * isOpen flag and the item count.
     */
    private LinearLayout lin_add1,lin_add2,lin_add3,lin_add4,lin_add5,lin_add6;
    /**
     * Footer panels bound to lin_all2, lin_all3 and lin_all4; initlist hides lin2 and lin3 but
     * never changes lin4.
     */
    private RelativeLayout lin2,lin3,lin4;
    private Jewelery1Adapter jewelery1Adapter ;
    /**
     * The adapter is given this same instance, so clear and add here change what the list view
     * shows once notifyDataSetChanged runs.
     */
    private List<Jewelery1Bean> list = new ArrayList<>();
    private WaitDialog waitDialog;
    Unbinder unbinder;
    /**
     * An empty string means no user is logged in, because the preference read falls back to "".
     */
    private String userInfoId;
    private String userInfoAddressId;
    /**
     * isOpen, shoppingCartNum and userInfoAttribute are set only when a response carries a "data"
     * object; initlist reads isOpen and userInfoAttribute.
     */
    private boolean isOpen;
    private String shoppingCartNum;
    private String userInfoAttribute;
    /**
     * Comma-joined cart ids from the last parsed cart; stays null until the first "OK" response
     * arrives.
     */
    private StringBuffer sbuffer = null;
    /**
     * Login prompt view; initview shows it only when no user id is stored.
     */
    @BindView(R.id.lin_jewelery)
    LinearLayout linJewelery;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The steps run in a fixed order. Binding must come before initview, which reads
        // linJewelery, and initview must come before load, which uses the footer views and the
        // adapter.
        view  = inflater.inflate(R.layout.fragment_jewelery1,container,false);
        unbinder = ButterKnife.bind(this,view);
        userInfoId = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userInfoId","");
        initview();
        load();
        return view ;
    }

    /**
     * Shows a wait dialog and, for a logged-in user, fetches the cart. The dialog is dismissed
     * when no user is stored, when the request fails, or when any answer arrives.
     */
    private void load() {
        waitDialog = new WaitDialog(getContext());
        waitDialog.setContent("正在加载...");
        // The listener consumes the back key, so the dialog stays up until a branch below
        // dismisses it.
        waitDialog.setOnKeyListener(keylistener);
        waitDialog.setCancelable(false);
        waitDialog.show();

        Log.e("userInfoId.length()",userInfoId.length()+"");
        if (userInfoId.length()<=0){
            //用户未登陆
            if (waitDialog!=null){
                waitDialog.dismiss();
            }
        }else{
            //用户已登陆
            lin_add1.setVisibility(View.VISIBLE);
            lin_add2.setVisibility(View.VISIBLE);
            lin_add3.setVisibility(View.VISIBLE);
            lin_add4.setVisibility(View.VISIBLE);
            lin_add5.setVisibility(View.VISIBLE);
            lin_add6.setVisibility(View.VISIBLE);
            lin2.setVisibility(View.VISIBLE);
            lin3.setVisibility(View.VISIBLE);
            lin4.setVisibility(View.VISIBLE);

            Call call = MissOneClient.getInstance().myjewelery(userInfoId);
            call.enqueue(new UICallback() {
                @Override
                public void UIonFailure(Call call, IOException e) {
                    if (waitDialog!=null){
                        waitDialog.dismiss();
                    }
                }

                @Override
                public void UIonResponse(Call call, String body) throws JSONException {
                    Log.e("首饰盒的body",body+"");
                    // Any answer ends the wait, also one that is not "OK" or does not parse.
                    if (waitDialog!=null){
                        waitDialog.dismiss();
                    }
                    JSONObject jsonObject = new JSONObject(body);
                    String status = jsonObject.getString("status");
                    if (status.equals("OK")){
                        JSONObject jsonObject1;
                        String shoppingCartId;
                        String leaseTime;
                        String goodsListUrl;
                        String goodsInfoId;
                        String goodsMarketValue;
                        String goodsRecent;
                        String goodsInfoName;
                        // The cart is parsed only when "data" is an object. An array is an empty
                        // cart: the list and the ids are emptied. The refresh and footer update
                        // below run either way.
                        if (jsonObject.optJSONArray("data")==null){

                            // A missing key or a key of the wrong type throws JSONException here,
                            // which stops the parse before the list is touched.
                            jsonObject1 = jsonObject.getJSONObject("data");
                            userInfoAttribute = jsonObject1.getString("userInfoAttribute");
                            userInfoAddressId = jsonObject1.getString("userInfoAddressId");
                            shoppingCartNum = jsonObject1.getString("shoppingCartNum");
                            isOpen = jsonObject1.getBoolean("isOpen");
                            jsonObject1.getString("goodsNum");
                            JSONArray shoppingCartList = jsonObject1.getJSONArray("shoppingCartList");
                             // A fresh buffer on each parse keeps ids from an earlier load from
                             // piling up.
                             sbuffer = new StringBuffer();
                            if (list != null) {
                                list.clear();
                            }
                            if (shoppingCartList.length()>0){
                                for (int i = 0; i < shoppingCartList.length(); i++) {
                                    // JSONArray.get returns Object; the cast assumes each cart
                                    // entry is a JSON object.
                                    JSONObject mObject = (JSONObject) shoppingCartList.get(i);
                                    shoppingCartId = mObject.getString("shoppingCartId");
                                    leaseTime = mObject.getString("leaseTime");
                                    JSONObject goodsInfo = mObject.getJSONObject("goodsInfo");
                                    goodsListUrl = goodsInfo.getString("goodsListUrl");
                                    goodsInfoId = goodsInfo.getString("goodsInfoId");
                                    goodsMarketValue = goodsInfo.getString("goodsMarketValue");
                                    goodsRecent = goodsInfo.getString("goodsRecent");
                                    goodsInfoName = goodsInfo.getString("goodsInfoName");

                                    // The first id is written without a comma. For carts "a", "b"
                                    // and "c" the buffer reads "a,b,c".
                                    if (i==0){
                                       sbuffer.append(shoppingCartId);
                                    }else{
                                       sbuffer.append(","+shoppingCartId);
                                    }

                                    Jewelery1Bean bean = new Jewelery1Bean();
                                    bean.setGoodsInfo(goodsInfoId);
                                    bean.setGoodsInfoName(goodsInfoName);
                                    bean.setGoodsListUrl(goodsListUrl);
                                    bean.setGoodsMarketValue(goodsMarketValue);
                                    bean.setGoodsRecent(goodsRecent);
                                    bean.setLeaseTime(leaseTime);
                                    bean.setShoppingCartId(shoppingCartId);
                                    list.add(bean);
                                }
                            }
                        }else{
                            list.clear();
                            sbuffer = new StringBuffer();
                        }

                        Log.e("首饰盒的商品数", list.size() + "");
                        // The adapter is refreshed before initlist, so the footer's slots match
                        // the list it now shows.
                        jewelery1Adapter.notifyDataSetChanged();
                        initlist();
                    }
                }
            });
        }
    }

    // Shows the footer's add slots and panels according to the user attribute and the cart size
    private void initlist() {
        // For attribute n from "1" to "5", the slots after slot n are hidden, and slot n+1 is
        // shown only when isOpen. Example: "2" with isOpen hides slots 4 to 6 and shows slot 3.
        // Any other value leaves the attribute part unchanged.
        if ("1".equals(userInfoAttribute)) {
            lin_add2.setVisibility(View.GONE);
            lin_add3.setVisibility(View.GONE);
            lin_add4.setVisibility(View.GONE);
            lin_add5.setVisibility(View.GONE);
            lin_add6.setVisibility(View.GONE);
            lin3.setVisibility(View.VISIBLE);
            // An open state swaps the lin3 panel for the next add slot; a closed state shows lin3
            // and keeps that slot hidden.
            if (isOpen){
               lin3.setVisibility(View.GONE);
               lin_add2.setVisibility(View.VISIBLE);
            }else{
                lin3.setVisibility(View.VISIBLE);
                lin_add2.setVisibility(View.GONE);
            }
        }else if ("2".equals(userInfoAttribute)){
            lin_add3.setVisibility(View.GONE);
            lin_add4.setVisibility(View.GONE);
            lin_add5.setVisibility(View.GONE);
            lin_add6.setVisibility(View.GONE);

            lin3.setVisibility(View.VISIBLE);
            lin2.setVisibility(View.GONE);

            if (isOpen){
               lin3.setVisibility(View.GONE);
               lin_add3.setVisibility(View.VISIBLE);
            }else{
               lin3.setVisibility(View.VISIBLE);
               lin_add3.setVisibility(View.GONE);
            }
        }else if ("3".equals(userInfoAttribute)){
            lin_add4.setVisibility(View.GONE);
            lin_add5.setVisibility(View.GONE);
            lin_add6.setVisibility(View.GONE);

            lin2.setVisibility(View.GONE);
            lin3.setVisibility(View.GONE);

            if (isOpen){
               lin_add4.setVisibility(View.VISIBLE);
            }else{
               lin_add4.setVisibility(View.GONE);
            }
        }else if ("4".equals(userInfoAttribute)){
            lin_add5.setVisibility(View.GONE);
            lin_add6.setVisibility(View.GONE);

            lin2.setVisibility(View.GONE);
            lin3.setVisibility(View.GONE);
            if (isOpen){
               lin_add5.setVisibility(View.VISIBLE);
            }else{
               lin_add5.setVisibility(View.GONE);
            }
        }else if ("5".equals(userInfoAttribute)){

            lin_add6.setVisibility(View.GONE);

            lin2.setVisibility(View.GONE);
            lin3.setVisibility(View.GONE);

            if (isOpen){
               lin_add6.setVisibility(View.VISIBLE);
            }else{
               lin_add6.setVisibility(View.GONE);
            }
        }
        // An item count k from 1 to 6 hides slots 1 to k. Example: attribute "2", isOpen true and
        // one item leave slots 2 and 3 visible. An empty list or more than six items hides none
        // here.
        if (list.size()!=0){
            if (list.size()==1){
                lin_add1.setVisibility(View.GONE);
            }else if (list.size()==2){
                lin_add1.setVisibility(View.GONE);
                lin_add2.setVisibility(View.GONE);
            }else if (list.size()==3){
                lin_add1.setVisibility(View.GONE);
                lin_add2.setVisibility(View.GONE);
                lin_add3.setVisibility(View.GONE);
            }else if (list.size()==4){
                lin_add1.setVisibility(View.GONE);
                lin_add2.setVisibility(View.GONE);
                lin_add3.setVisibility(View.GONE);
                lin_add4.setVisibility(View.GONE);
            }else if (list.size()==5){
                // Here the same five slots are hidden as in the other branches, only in a
                // different order.
                lin_add2.setVisibility(View.GONE);
                lin_add3.setVisibility(View.GONE);
                lin_add4.setVisibility(View.GONE);
                lin_add5.setVisibility(View.GONE);
                lin_add1.setVisibility(View.GONE);
            }else if (list.size()==6){
                lin_add1.setVisibility(View.GONE);
                lin_add2.setVisibility(View.GONE);
                lin_add3.setVisibility(View.GONE);
                lin_add4.setVisibility(View.GONE);
                lin_add5.setVisibility(View.GONE);
                lin_add6.setVisibility(View.GONE);
            }
        }

    }

    private void initview() {
        // The login prompt is shown only when no user id is stored; otherwise it is hidden and the
        // cart list is used.
        if (userInfoId.length()<=0){
            linJewelery.setVisibility(View.VISIBLE);
        }else{
            linJewelery.setVisibility(View.GONE);
        }
        SwipeListView swipelistview = (SwipeListView) view.findViewById(R.id.swipelistview_jewelery);
        // The fragment's own list is passed in, so later changes to it show up through the
        // adapter.
        jewelery1Adapter = new Jewelery1Adapter(getContext(),list);
        swipelistview.setAdapter(jewelery1Adapter);

        // The footer is inflated without a parent and added under the list rows. All slot and
        // panel views are looked up in it, not in the fragment's root view.
        View bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.footview_jewelery, null);
        swipelistview.addFooterView(bottomView);

        lin_add1 = (LinearLayout) bottomView.findViewById(R.id.lin_add1);
        lin_add2 = (LinearLayout) bottomView.findViewById(R.id.lin_add2);
        lin_add3 = (LinearLayout) bottomView.findViewById(R.id.lin_add3);
        lin_add4 = (LinearLayout) bottomView.findViewById(R.id.lin_add4);
        lin_add5 = (LinearLayout) bottomView.findViewById(R.id.lin_add5);
        lin_add6 = (LinearLayout) bottomView.findViewById(R.id.lin_add6);

        lin2 = (RelativeLayout) bottomView.findViewById(R.id.lin_all2);
        lin3 = (RelativeLayout) bottomView.findViewById(R.id.lin_all3);
        lin4 = (RelativeLayout) bottomView.findViewById(R.id.lin_all4);

        LeanTextView lean = (LeanTextView) bottomView.findViewById(R.id.lean);
        LeanTextView lean2 = (LeanTextView) bottomView.findViewById(R.id.lean2);
        LeanTextView lean3 = (LeanTextView) bottomView.findViewById(R.id.lean3);
        TextView tv_history = (TextView) bottomView.findViewById(R.id.tv_history);
        Button btn_give = (Button) bottomView.findViewById(R.id.btn_give);

        // The slanted labels in the footer are drawn at 45 degrees.
        lean.setmDegrees(45);
        lean2.setmDegrees(45);
        lean3.setmDegrees(45);

        // The history link, the order button, the add slots and the panels all share this
        // fragment's onClick.
        tv_history.setOnClickListener(this);
        btn_give.setOnClickListener(this);

        lin_add1.setOnClickListener(this);
        lin_add2.setOnClickListener(this);
        lin_add3.setOnClickListener(this);
        lin_add4.setOnClickListener(this);
        lin_add5.setOnClickListener(this);
        lin_add6.setOnClickListener(this);

        lin2.setOnClickListener(this);
        lin3.setOnClickListener(this);
        lin4.setOnClickListener(this);
    }

    /**
     * Returns true, consuming the event, only for the first back press (repeat count 0). Any other
     * key returns false.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    @Override
    protected int onLayoutId() {
        // The layout is inflated in onCreateView rather than through this id.
        return 0;
    }

    @Override
    protected void onLayoutCreate() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views bound in onCreateView are released when the view goes away.
        unbinder.unbind();
    }

    @OnClick({R.id.lin_jewelery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_jewelery:
                startActivity(new Intent(getContext(),LoginActivity.class));
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_history:
                Intent intent = new Intent(getContext(), HistoryOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_give:
                Log.e("首饰盒的sbuffer",""+sbuffer);
                // An empty cart shows a toast and does not start the order screen.
                if (list.size()<=0){
                    Toast.makeText(getContext(), "购物车暂无商品", Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent1 = new Intent(getContext(), OrderSureActivity.class);
                    intent1.putExtra("userInfoAddressId",userInfoAddressId);
                    // The cast picks the CharSequence overload of putExtra, which a StringBuffer
                    // satisfies. A non-empty list comes only from a parsed cart, which also set
                    // sbuffer.
                    intent1.putExtra("sbuffer",(CharSequence) sbuffer);
                    startActivity(intent1);
                }

                break;
        }
    }

    /**
     * List adapter for the cart rows. It holds the fragment's list by reference and starts the
     * delete request for a row.
     */
    public class Jewelery1Adapter extends BaseAdapter {
        private Context context ;
        private List<Jewelery1Bean> list;

        public Jewelery1Adapter(Context context, List<Jewelery1Bean> list) {
            this.list = list;
            this.context = context;
        }

        /**
         * Swaps in another list and invalidates the data, after which the adapter no longer
         * follows the fragment's list.
         */
        public void setData(List<Jewelery1Bean> list) {
            this.list = list;
            notifyDataSetInvalidated();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // A row's id is its position.
            return i;
        }

        @Override
        public View getView(final int i, View convertview, ViewGroup viewGroup) {
            ViewHolder holder;
            // Row views are recycled. A new view is inflated and its children are cached in a
            // ViewHolder on the tag; a reused view takes its holder back from the tag.
            if (convertview==null){
                convertview = View.inflate(context, R.layout.item_jewelery_empty,null);
                //新建一个ViewHolder对象
                holder = new ViewHolder();
                holder.item_img = (ImageView) convertview.findViewById(R.id.img);
                holder.item_tv1 = (TextView) convertview.findViewById(R.id.item_tv1);
                holder.item_tv2 = (TextView) convertview.findViewById(R.id.item_tv2);
                holder.item_tv3 = (TextView) convertview.findViewById(R.id.item_tv3);
                holder.item_lean = (LeanTextView) convertview.findViewById(R.id.lean);
                holder.item_delete = (Button) convertview.findViewById(R.id.delete);

                //把当前的convertView 对象的tag值设置为holder
                convertview.setTag(holder);
            }else{
                holder = (ViewHolder) convertview.getTag();
            }

            // The row is bound from the bean at position i. The image is loaded with Picasso from
            // the bean's list URL.
            final Jewelery1Bean bean = list.get(i);
            holder.item_lean.setmDegrees(45);
            Picasso.with(context).load(bean.getGoodsListUrl()).into(holder.item_img);
            holder.item_tv1.setText(bean.getGoodsInfoName());
            // The price gets a per-day unit suffix, and the lease period is shown in days.
            holder.item_tv2.setText(bean.getGoodsRecent()+"元/天");
            holder.item_tv3.setText("租期 "+bean.getLeaseTime()+"天");

            // The listener is set on every bind, so a recycled row deletes the bean it currently
            // shows, and never the one it showed before.
            holder.item_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete runs only after the user confirms in the dialog.
                    DialogUtil.getDialog(context, "是否删除此条数据", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            deleteitem(bean.getShoppingCartId(),i);
                        }
                    });
                }
            });
            return convertview;
        }
        /**
         * Caches a row's child views so that recycled rows skip findViewById.
         */
        public class ViewHolder{
            ImageView item_img ;
            TextView item_tv1;
            TextView item_tv2;
            TextView item_tv3;
            LeanTextView item_lean;
            Button item_delete;
        }

        private void deleteitem(String shoppingCartId,final int i) {
            // Reads the user id from preferences again, with "" when none is stored.
            String userInfoId = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userInfoId","");
            Log.e("删除的shopcardid",shoppingCartId+"");

            // The request sends the cart id together with the user id.
            Call call = MissOneClient.getInstance().deljewelery(shoppingCartId,userInfoId);
            call.enqueue(new UICallback() {
                @Override
                public void UIonFailure(Call call, IOException e) {
                }

                @Override
                public void UIonResponse(Call call, String body) throws JSONException {
                    Log.e("删除的body",body+"");
                    JSONObject jsonObject = new JSONObject(body);
                    String status = jsonObject.getString("status");
                    // Only the status "OK" counts as success; any other value shows the failure
                    // toast.
                    if (status.equals("OK")){
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();

                        // The reload waits 1000 ms after a successful delete. It refreshes the
                        // host first, which must be a JewelryActivity or the cast throws
                        // ClassCastException. It then reruns this fragment's load, which shows the
                        // wait dialog and fetches the cart again. It is skipped when the user has
                        // left the screen by then, as the fragment has no activity any more.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity()==null){
                                    return;
                                }
                                ((JewelryActivity)getActivity()).load();
                                load();
                            }
                        },1000);

                    }else{
                        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        private String result;
        /**
         * A message with what 0 shows a network error toast; any other value is ignored.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what){
                    case 0:
                        Toast.makeText(context, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
    }
}
