/*
 * Drives the address screens end to end in Robolectric against the shop's in-memory state for user
 * "2". Each test either seeds address rows or adds them through the add screen, then opens the
 * list screen with a getstyle extra. Before touching any row, a test waits until the adapter and
 * the ListView agree on a row count. The helpers chain as list, then add, then fillAndSave: add
 * pauses and stops the list, runs the add screen until it finishes, then restarts and resumes the
 * list so that it reloads. Assertions check both the rendered rows and the stored addresses table.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Managing the addresses of a new user (id "2"), through the real screens and the shop stand-in. */
public class AddressesTest extends ShopTestCase {
    /**
     * Every seeded and queried address belongs to this user id. newUser stores it both as a users
     * row and in the userInfo preferences, which is where the screens read the current user.
     */
    private static final String USER = "2";

    /**
     * Runs before each test. commit writes the preference synchronously, so userInfoId is readable
     * before any activity starts.
     */
    @Before
    public void newUser() {
        JsonObject user = new JsonObject();
        user.addProperty("userInfoId", USER);
        user.addProperty("userInfoTel", "13900000002");
        shop.state().table("users").add(user);
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .edit().putString("userInfoId", USER).commit();
    }

    /** The list as MineFragment ("2") or an order screen ("1") opens it, once it shows that many rows. */
    private ActivityController<MyAdressActivity> list(String getstyle, int rows) {
        // The getstyle extra picks the list's mode. In these tests "2" is used to manage
        // addresses, while "1" makes a tapped row finish the list with a result (see the pick-mode
        // test).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAdressActivity.class).putExtra("getstyle", getstyle);
        ActivityController<MyAdressActivity> controller = Robolectric.buildActivity(MyAdressActivity.class, intent).setup();
        // Returns only once the rows are both counted and laid out, so row(...) can call
        // getChildAt without getting null.
        waitForRows(controller.get(), rows);
        return controller;
    }

    private static ListView listView(MyAdressActivity activity) {
        return activity.findViewById(R.id.lv_myaddress);
    }

    private static void waitForRows(MyAdressActivity activity, int rows) {
        // Both conditions are needed: the adapter can already hold the rows while the ListView has
        // not yet laid out its children.
        waitFor(() -> listView(activity).getAdapter().getCount() == rows && listView(activity).getChildCount() == rows);
    }

    private static View row(MyAdressActivity activity, int i) {
        return listView(activity).getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean markedDefault(View row) {
        // The default mark is recognised by the resource the row icon's drawable was created from:
        // add_y means default, and any other resource means not default.
        return shadowOf(((ImageView) row.findViewById(R.id.myaddress_icon)).getDrawable()).getCreatedFromResId() == R.drawable.add_y;
    }

    /** Fills the add/edit form, picks the region at those picker positions (none for -1), and saves. */
    private static void fillAndSave(BaseActivity form, String name, String phone, int province, int city, int area, String detail, boolean isDefault) {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the region tree has loaded
        ((EditText) form.findViewById(R.id.addaddress_tv1)).setText(name);
        ((EditText) form.findViewById(R.id.addaddress_tv2)).setText(phone);
        ((EditText) form.findViewById(R.id.addaddress_tv4)).setText(detail);
        ((CompoundButton) form.findViewById(R.id.addaddress_switch)).setChecked(isDefault);
        // A negative province skips the region picker entirely, and city and area are then
        // ignored. This lets the validation test submit the form without choosing a region.
        if (province >= 0) {
            form.findViewById(R.id.addaddress_lin3).performClick();
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            int[] chosen = {province, city, area};
            for (int level = 0; level < 3; level++) {
                // Clicks levels 1 to 3 in order, each found by its tag "options1" to "options3",
                // passing the chosen index as both position and id. For example, positions 0, 1, 1
                // in the first test end up stored as regionInfoId 440305.
                ListView options = picker.findViewWithTag("options" + (level + 1));
                options.performItemClick(null, chosen[level], chosen[level]);
            }
            ArrayList<View> confirm = new ArrayList<>();
            // The confirm button is found by its visible text rather than by an id, and the first
            // match is clicked.
            picker.findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
            confirm.get(0).performClick();
        }
        // Idling the main looper lets posted picker and text updates settle before the save click.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.addaddress_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again after this
    }

    /**
     * Opens the add screen from the list's add button and saves an address; the add screen closes
     * back to that same list (starting no other), which reloads.
     */
    private void add(ActivityController<MyAdressActivity> list, int rows, String name, String phone, int province, int city, int area, String detail, boolean isDefault) {
        list.get().findViewById(R.id.myaddress_add).performClick();
        // getNextStartedActivity takes the queued intent, so the assertion also proves the add
        // button started exactly the add screen.
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(AddAdressActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing and stopping the list imitates the add screen covering it. Restarting and
        // resuming it afterwards is what makes the list reload.
        list.pause().stop();
        AddAdressActivity add = Robolectric.buildActivity(AddAdressActivity.class, intent).setup().get();
        fillAndSave(add, name, phone, province, city, area, detail, isDefault);
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Null proves the add screen returned to the list by finishing, rather than by starting
        // another activity.
        assertNull(shadowOf(add).getNextStartedActivity());
        list.restart().resume();
        waitForRows(list.get(), rows);
    }

    private List<JsonObject> addresses() {
        return shop.state().filter("addresses", "userInfoId", USER);
    }

    /**
     * Reads isDefault as a string from the stored row for that consignee. As twoAddresses seeds
     * them, "2" marks the default address and "1" any other.
     */
    private String isDefault(String consignee) {
        return shop.state().find("addresses", "userInfoConsignee", consignee).get("isDefault").getAsString();
    }

    /** Two addresses of the user, stored as the add screen stores them: 张三 (not default) then 李四 (default). */
    private void twoAddresses() {
        addRow("张三", "13912345678", "440305", "广东省", "深圳市", "南山区", "科技园1号", "1");
        addRow("李四", "13712345678", "330106", "浙江省", "杭州市", "西湖区", "文三路2号", "2");
    }

    private void addRow(String name, String phone, String region, String province, String city, String district, String detail, String isDefault) {
        JsonObject row = new JsonObject();
        // nextId gives each seeded row a fresh userInfoAddressId in the addresses table, so later
        // edits and deletes can target that row.
        row.addProperty("userInfoAddressId", shop.state().nextId("addresses", "userInfoAddressId"));
        row.addProperty("userInfoId", USER);
        row.addProperty("userInfoConsignee", name);
        row.addProperty("userTel", phone);
        row.addProperty("regionInfoId", region);
        row.addProperty("province", province);
        row.addProperty("city", city);
        row.addProperty("district", district);
        row.addProperty("detailAddress", detail);
        row.addProperty("isDefault", isDefault);
        shop.state().table("addresses").add(row);
    }

    @Test
    public void addTwoAddressesTheDefaultMarked() {
        // Starts from an empty list (0 rows) in management mode. Each add call passes the row
        // count expected after the reload: 1, then 2.
        ActivityController<MyAdressActivity> list = list("2", 0);
        add(list, 1, "张三", "13912345678", 0, 1, 1, "科技园1号", false);
        add(list, 2, "李四", "13712345678", 1, 0, 1, "文三路2号", true);

        // The default address is listed first even though it was added second, and the non-default
        // one drops to row 1.
        View top = row(list.get(), 0);
        assertEquals("李四", text(top, R.id.myaddress_tv1));
        assertEquals("浙江省 杭州市 西湖区", text(top, R.id.myaddress_tv3));
        assertTrue(markedDefault(top));
        assertEquals("广东省 深圳市 南山区", text(row(list.get(), 1), R.id.myaddress_tv3));
        assertTrue(!markedDefault(row(list.get(), 1)));
        // The picker positions must be stored as the region id, not only as the province, city and
        // district names.
        assertEquals("440305", shop.state().find("addresses", "userInfoConsignee", "张三").get("regionInfoId").getAsString());
    }

    @Test
    public void anEmptyConsigneeOrABadPhoneIsRefusedUnsent() {
        // setupActivity with no intent opens the add form directly. A province of -1 skips the
        // picker, so only the name and phone checks are exercised.
        AddAdressActivity add = Robolectric.setupActivity(AddAdressActivity.class);
        fillAndSave(add, "", "13912345678", -1, 0, 0, "科技园1号", false);
        assertEquals("收货人不能为空", ShadowToast.getTextOfLatestToast());
        // The same number with 12 in place of 13 as its first digits is refused.
        fillAndSave(add, "张三", "12912345678", -1, 0, 0, "科技园1号", false);
        assertEquals("号码格式不对", ShadowToast.getTextOfLatestToast());
        assertTrue(addresses().isEmpty());
        // Checking the server log proves the form refuses the input before it sends any add
        // request.
        assertTrue(shop.state().log().stream().noneMatch(line -> line.contains("/api/address/add")));
    }

    @Test
    public void editFromTheListShowsTheChange() {
        twoAddresses();
        MyAdressActivity list = list("2", 2).get();
        // Row 1 is the non-default address, because the default one sorts to row 0.
        row(list, 1).findViewById(R.id.myaddress_edit).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("张三", intent.getStringExtra("userInfoConsignee"));
        ChangeAdressActivity change = Robolectric.buildActivity(ChangeAdressActivity.class, intent).setup().get();
        // The change form is filled in from the intent extras, including the joined region line.
        assertEquals("广东省 深圳市 南山区", ((TextView) change.findViewById(R.id.addaddress_tv3)).getText().toString());
        fillAndSave(change, "张三丰", "13912345678", 2, 0, 1, "中关村3号", false);
        waitForToast("修改成功");

        // After saving, the change screen starts a new list instead of finishing back to the old
        // one. The test builds that new list from the started intent.
        MyAdressActivity again = Robolectric.buildActivity(MyAdressActivity.class, shadowOf(change).getNextStartedActivity()).setup().get();
        waitForRows(again, 2);
        assertEquals("张三丰", text(row(again, 1), R.id.myaddress_tv1));
        assertEquals("北京市 北京市 海淀区", text(row(again, 1), R.id.myaddress_tv3));
        assertEquals("中关村3号", text(row(again, 1), R.id.myaddress_tv4));
        assertEquals("110108", shop.state().find("addresses", "userInfoConsignee", "张三丰").get("regionInfoId").getAsString());
    }

    @Test
    public void theOtherBecomesTheOnlyDefault() {
        twoAddresses();
        MyAdressActivity list = list("2", 2).get();
        // Tapping the toggle area of the non-default row makes that address the default ("2") and
        // turns the other to "1". The list then reorders so the new default is row 0.
        row(list, 1).findViewById(R.id.myaddress_lin).performClick();
        waitFor(() -> isDefault("张三").equals("2"));
        assertEquals("1", isDefault("李四"));
        waitFor(() -> text(row(list, 0), R.id.myaddress_tv1).equals("张三"));
        assertTrue(markedDefault(row(list, 0)));
        assertTrue(!markedDefault(row(list, 1)));
    }

    @Test
    public void deleteAfterConfirmGoesFromListAndServer() {
        twoAddresses();
        MyAdressActivity list = list("2", 2).get();
        // Deleting first shows a confirmation dialog, and only its positive button goes on to the
        // delete.
        row(list, 1).findViewById(R.id.myaddress_del).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除此条数据", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        // After the delete, the list reloads to one row and the stored table loses the row as
        // well.
        waitForRows(list, 1);
        assertEquals("李四", text(row(list, 0), R.id.myaddress_tv1));
        assertEquals(1, addresses().size());
        assertNull(shop.state().find("addresses", "userInfoConsignee", "张三"));
    }

    @Test
    public void pickModeReturnsTheTappedAddressEvenAfterAnAdd() {
        // In pick mode "1", tapping a row's more area finishes the list with result code 2 and
        // puts the address fields into the result extras.
        ActivityController<MyAdressActivity> list = list("1", 0);
        add(list, 1, "张三", "13912345678", 0, 1, 1, "科技园1号", false);
        row(list.get(), 0).findViewById(R.id.myaddress_more).performClick();

        assertTrue(list.get().isFinishing());
        assertEquals(2, shadowOf(list.get()).getResultCode());
        Intent picked = shadowOf(list.get()).getResultIntent();
        assertEquals("广东省", picked.getStringExtra("province"));
        assertEquals("深圳市", picked.getStringExtra("city"));
        assertEquals("南山区", picked.getStringExtra("district"));
        assertEquals("科技园1号", picked.getStringExtra("detailaddress"));
        assertEquals("13912345678", picked.getStringExtra("userTel"));
        assertEquals("张三", picked.getStringExtra("userInfoConsignee"));
        assertEquals("440305", picked.getStringExtra("regioninfoid"));
        // The id is compared with the stored row because the shop assigns it when the address is
        // added.
        assertEquals(addresses().get(0).get("userInfoAddressId").getAsString(), picked.getStringExtra("userInfoAddressId"));
    }

    /** The default toggle follows the tapped row, not the row bound last: tapping the default unsets it. */
    @Test
    public void tappingTheDefaultRowsToggleUnsetsIt() {
        twoAddresses();
        MyAdressActivity list = list("2", 2).get();
        // Row 0 holds the default address. Tapping its own toggle must unset it, leaving both
        // addresses at "1".
        row(list, 0).findViewById(R.id.myaddress_lin).performClick();
        waitFor(() -> isDefault("李四").equals("1"));
        assertEquals("1", isDefault("张三"));
    }

    /** Lost answers: a delete keeps its row, and a pull to refresh puts its spinner away. */
    @Test
    public void aFailedDeleteKeepsTheRowAndAFailedRefreshEnds() {
        twoAddresses();
        MyAdressActivity list = list("2", 2).get();
        // cutOff leaves both the delete request and the list reload unanswered.
        shop.cutOff("/api/address/delete");
        shop.cutOff("/api/address/all");
        row(list, 1).findViewById(R.id.myaddress_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The failed delete is detected through the log tag the screen writes on error. After it,
        // the adapter must still hold both rows.
        waitFor(() -> !ShadowLog.getLogsForTag("删除默认地址e").isEmpty());
        assertEquals(2, listView(list).getAdapter().getCount());

        // Builds a pull gesture on the list's parent: a touch down at y=10, moves every 60 px down
        // to y=600, then a release at 700 ms.
        View layout = (View) listView(list).getParent();
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 60; y <= 600; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 10, 600, 0));
        View spinner = list.findViewById(R.id.pb_view);
        // The spinner must be visible right after the release. The wait then advances the looper
        // clock 100 ms per check until the failed reload hides it (GONE).
        assertEquals(View.VISIBLE, spinner.getVisibility());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return spinner.getVisibility() == View.GONE;
        });
    }
}
