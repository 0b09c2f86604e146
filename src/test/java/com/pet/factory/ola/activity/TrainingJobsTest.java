/*
 * Robolectric tests, run by AppTestRunner, that drive the pet-training screens end to end. Each
 * test seeds server data through ServerRows and signs in first, then clicks through the
 * activities, and finally checks both the screen and the stored server rows. Nothing here waits on
 * callbacks. The helpers toasted, rows and becomes poll through AppTestRunner.idleUntil until a
 * toast, a laid-out list or an order's "vaild" field reaches the expected value. Each test signs
 * in with its own account and tags its pet and address text with the same digits, so text matches
 * and "last row of a table" lookups find that test's data.
 */
package com.pet.factory.ola.activity;

import static com.pet.factory.ola.AppTestRunner.click;
import static com.pet.factory.ola.AppTestRunner.next;
import static com.pet.factory.ola.AppTestRunner.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pet.factory.ola.AppTestRunner;
import com.pet.factory.ola.MyApp;
import com.pet.factory.ola.R;
import com.pet.factory.ola.server.ServerRows;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.webscoket.WebSocketServices;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class TrainingJobsTest {

    /**
     * Returns idleUntil's result instead of asserting, so callers wrap it in assertTrue. Only the
     * newest toast is compared, so a match that a later toast has replaced counts as a miss.
     */
    private static boolean toasted(final String text) {
        return AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Calling equals on the expected text means a missing toast (null) yields false
                // rather than throwing.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The list's rows once it has at least n (laid out as on a screen). */
    private static RecyclerView rows(final RecyclerView rv, final int n) {
        // A RecyclerView creates its child views only during layout, so each poll measures and
        // lays it out again before counting; rows bound since the last poll only appear this way.
        assertTrue(AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The width is exactly 1080 and the height at most 1920, so only rows that fit in
                // 1920 pixels become children; an n larger than that never succeeds. With n of 0
                // the first poll already succeeds.
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                rv.layout(0, 0, 1080, rv.getMeasuredHeight());
                return rv.getChildCount() >= n;
            }
        }));
        // Returns the same list so callers can chain getChildAt on it.
        return rv;
    }

    private static View dialogButton(String text) {
        // Searches only the newest dialog, so the click that opens the dialog must come just
        // before this call.
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static View popup() {
        // Re-read on every use rather than cached, because a second opening of a picker shows a
        // new popup that a stored reference would miss.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static int state(String orderId) {
        // String.valueOf lets a stored number or string both parse. A missing field becomes
        // "null", and parseInt then throws NumberFormatException.
        return Integer.parseInt(String.valueOf(ServerRows.byId("trainOrders", orderId).get("vaild")));
    }

    /**
     * Polls the stored order row until its "vaild" equals the given value; for example,
     * becomes(id, 4) after the cancel popup waits for the server to record 4.
     */
    private static boolean becomes(final String orderId, final int vaild) {
        return AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return state(orderId) == vaild;
            }
        });
    }

    /** The Me tab of the start, with the user's data loaded into MyApp. */
    private static MainActivity meTab() {
        // setup() takes the activity through create, start and resume, so its views can be clicked
        // straight away. The assertion fails unless a prior signIn lets the user info load.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.personal_page_rl));
        assertTrue(AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyApp.getMyApp().getUserInfo().getData() != null;
            }
        }));
        return main;
    }

    /** The first order row of the open tab of MyOrderActivity (its page by the pager's tag, as after a restore too). */
    private static View orderRow(MyOrderActivity orders) {
        ViewPager pager = orders.findViewById(R.id.order_viewpager);
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // fragments. Looking the fragment up by tag finds the one the manager really attached,
        // including one restored after recreate.
        View page = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem()).getView();
        // Orders are nested: the outer list's first child is a group, and that group's own
        // child_rv holds the order rows. Both lists are waited on for at least one row.
        View group = rows((RecyclerView) page.findViewById(R.id.order_recycler_view), 1).getChildAt(0);
        return rows((RecyclerView) group.findViewById(R.id.child_rv), 1).getChildAt(0);
    }

    /** A photo the picker hands back: a small PNG file. */
    private static ArrayList<String> photo(File dir, String name) throws IOException {
        File photo = new File(dir, name);
        // try-with-resources closes the stream before the path is returned, so the file is
        // complete when the activity reads it.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 40×40 image; PNG is lossless, so the quality value of 100 has no effect.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Wrapped in an ArrayList because the tests return it under the "select_result" extra as a
        // string list of one path.
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        return picked;
    }

    private static String textOf(View parent, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // not under the parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void findATrainerAndCall() {
        // Sign-in must come before meTab, whose wait depends on the user data loading.
        AppTestRunner.signIn("13700001401", "abc123");
        MainActivity main = meTab();
        click(main.findViewById(R.id.trainer_rl));
        // The trainer list opens only after the agreement dialog is accepted.
        click(dialogButton("同意"));
        TrainerListActivity list = next(TrainerListActivity.class);
        RecyclerView trainers = rows((RecyclerView) list.findViewById(R.id.trainer_rv), 2);
        assertEquals("王教练", textOf(trainers.getChildAt(0), R.id.trainer_name));
        click(trainers.getChildAt(0));
        final TrainerDetailActivity detail = next(TrainerDetailActivity.class);
        assertTrue(AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return textOf(detail.getWindow().getDecorView(), R.id.trainer_des_tv).contains("基础服从");
            }
        }));
        // After this click the phone number shows as the text of call_btn, which the next line
        // checks.
        click(detail.findViewById(R.id.look_tel_btn));
        assertEquals("13800000001", textOf(detail.getWindow().getDecorView(), R.id.call_btn));
        click(detail.findViewById(R.id.call_btn));
        // getNextStartedActivity hands back the intent and removes it from the queue. The test
        // checks for an ACTION_DIAL with a tel: URI, and nothing is dialed.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getData().toString());
    }

    @Test
    public void trainingHubListsGoodsByClassify() {
        // There is no sign-in here; the hub's classified goods load without a user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.daily_training));
        final TranningActivity hub = next(TranningActivity.class);
        assertTrue(AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // texts gathers the text of the whole window, so all three strings, including the
                // price, must be on screen at once.
                String shown = AppTestRunner.texts(hub.getWindow().getDecorView());
                return shown.contains("零食奖励") && shown.contains("伸缩牵引绳") && shown.contains("39.00");
            }
        }));
    }

    @Test
    public void goodsLoadMoreEndsItsSpinner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.daily_training));
        final TranningActivity hub = next(TranningActivity.class);
        assertTrue(AppTestRunner.idleUntil(() -> AppTestRunner.texts(hub.getWindow().getDecorView()).contains("伸缩牵引绳")));
        SmartRefreshLayout goods = hub.findViewById(R.id.goods_refresh);
        // Starts a load-more as if the user pulled up.
        goods.autoLoadMore();
        // Advances the main looper's clock by 3 seconds so delayed work posted by the load-more
        // falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(AppTestRunner.idleUntil(() -> {
            // Each poll moves the clock another 500 ms, so the spinner's end is reached without
            // real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return !goods.isLoading();
        }));
    }

    @Test
    public void bookATrainingVisit() {
        String id = AppTestRunner.signIn("13700001402", "abc123");
        // The pet is stored on the server before the screens open, so the booking screen's pet
        // list fetches it.
        String pet = ServerRows.pet(id, "豆豆1402", "狗", "柯基", "0");
        MainActivity main = meTab();
        // meTab leaves the personal tab in front; the home tab is selected again before daily
        // training is clicked.
        click(main.findViewById(R.id.home_page_rl));
        click(main.findViewById(R.id.daily_training));
        TranningActivity hub = next(TranningActivity.class);
        click(hub.findViewById(R.id.book_train_tv));
        CreateTrainOrderActivity booking = next(CreateTrainOrderActivity.class);
        RecyclerView pets = rows((RecyclerView) booking.findViewById(R.id.trainer_recyclerview), 1);
        assertEquals("豆豆1402", textOf(pets.getChildAt(0), R.id.pet_name));
        // Clicking the row selects that pet for the order; its id is checked later in petList.
        click(pets.getChildAt(0));
        ((TextView) booking.findViewById(R.id.phone_et)).setText("13700001402");
        click(booking.findViewById(R.id.place_rl));
        AddressMapActivity map = next(AddressMapActivity.class);
        ((TextView) map.findViewById(R.id.search_et)).setText("深圳市南山区科技园1402号");
        click(map.findViewById(R.id.confirm_btn));
        // Robolectric does not carry a result from one activity to another on its own. The map's
        // result code and intent are handed to the booking screen by hand, with a request intent
        // aimed at AddressMapActivity.
        shadowOf(booking).receiveResult(new Intent(booking, AddressMapActivity.class), shadowOf(map).getResultCode(),
                shadowOf(map).getResultIntent());
        click(booking.findViewById(R.id.appointment_rl));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 5 is June; the stored fromTime is expected to
        // start with "2030-06-01".
        date.updateDate(2030, 5, 1);
        click(date.getButton(DatePickerDialog.BUTTON_POSITIVE));
        click(booking.findViewById(R.id.add_demand));
        // Two subjects are ticked and free text is typed. The stored content must end with the
        // second label, a newline, the typed text and a newline.
        click(popup().findViewById(R.id.obedience_subject_cb));
        click(popup().findViewById(R.id.other_cb));
        ((TextView) popup().findViewById(R.id.demand_input)).setText("见到快递员就狂叫");
        click(popup().findViewById(R.id.confirm_btn));
        click(booking.findViewById(R.id.submit_btn));
        // Submitting shows a confirmation dialog, and the order is sent only after it is
        // confirmed.
        click(dialogButton("确定"));

        assertTrue(toasted("成功，请耐心等待"));
        // The new order is taken as the last row of trainOrders, so this relies on rows being
        // appended in order.
        Map<String, Object> order = ServerRows.rows("trainOrders").get(ServerRows.rows("trainOrders").size() - 1);
        assertEquals(id, order.get("userId"));
        assertEquals("深圳市南山区科技园1402号", order.get("petRegion"));
        assertEquals("13700001402", order.get("userTel"));
        assertTrue(String.valueOf(order.get("fromTime")).startsWith("2030-06-01"));
        assertTrue(String.valueOf(order.get("petList")).contains(pet));
        assertEquals("9001", order.get("trainerId"));
        assertTrue(String.valueOf(order.get("content")).endsWith("其他\n见到快递员就狂叫\n"));
    }

    @Test
    public void myTrainingOrdersAsACustomer() {
        String id = AppTestRunner.signIn("13700001403", "abc123");
        String pet = ServerRows.pet(id, "球球1403", "狗", "柯基", "0");
        String booked = ServerRows.trainOrder(id, "9001", 0, pet, "福田区1403号");
        MainActivity main = meTab();
        // Opens MyOrderActivity on the tab for this icon, where the seeded order is expected to be
        // the first row.
        click(main.findViewById(R.id.confirming_img));
        MyOrderActivity orders = next(MyOrderActivity.class);
        View row = orderRow(orders);
        click(row.findViewById(R.id.customer_trainer_cancel_order_btn));
        // A reason must be chosen first. inputChecks shows that submitting without one only shows
        // a toast and leaves the state at 0.
        click(popup().findViewById(R.id.distance_is_too_far));
        click(popup().findViewById(R.id.submit_btn));
        assertTrue(becomes(booked, 4));

        // Seeded only after the first step, so the next MyOrderActivity fetches it as a new order.
        String accepted = ServerRows.trainOrder(id, "9001", 1, pet, "罗湖区1403号");
        // main stays alive underneath, so its icons can still be clicked; next picks up the newly
        // started MyOrderActivity.
        click(main.findViewById(R.id.conplating_img));
        row = orderRow(next(MyOrderActivity.class));
        click(row.findViewById(R.id.customer_trainer_complate_order_btn));
        click(dialogButton("确定"));
        assertTrue(becomes(accepted, 2));

        click(main.findViewById(R.id.evalating_img));
        row = orderRow(next(MyOrderActivity.class));
        click(row.findViewById(R.id.customer_trainer_order_ll));
        TrainingOrderDetailByCustomerActivity detail = next(TrainingOrderDetailByCustomerActivity.class);
        // Waits for the detail screen's fetch to fill in the completed order's address before the
        // state text is read.
        assertTrue(AppTestRunner.idleUntil(() -> textOf(detail.getWindow().getDecorView(), R.id.address_tv).equals("罗湖区1403号")));
        assertEquals("已完成", textOf(detail.getWindow().getDecorView(), R.id.training_care_order_state));
        // Ordering again opens an edit form with the completed order's data; only the phone is
        // retyped.
        click(detail.findViewById(R.id.again_order_btn));
        UserUpdateTrainingOrderActivity again = next(UserUpdateTrainingOrderActivity.class);
        ((TextView) again.findViewById(R.id.phone_et)).setText("13700001403");
        click(again.findViewById(R.id.submit_btn));
        click(dialogButton("确定"));
        assertTrue(toasted("修改成功，请耐心等待"));
        Map<String, Object> last = ServerRows.rows("trainOrders").get(ServerRows.rows("trainOrders").size() - 1);
        assertEquals("罗湖区1403号", last.get("petRegion"));
        // assertEquals(Object, Object) is used here with a boxed Integer 0, so this passes only if
        // the stored value is an Integer 0 and not a Long or a string.
        assertEquals(0, last.get("vaild"));

        click(main.findViewById(R.id.all_order_img));
        row = orderRow(next(MyOrderActivity.class));
        // The seeded order's visit date is shown with its label prefix, so the row is checked for
        // that exact text.
        assertEquals("上门时间：2030-01-02", textOf(row, R.id.customer_trainer_days));
        assertEquals(View.VISIBLE, row.findViewById(R.id.customer_trainer_cancel_order_btn).getVisibility());
    }

    @Test
    public void theTrainersSide() {
        String id = AppTestRunner.signIn("13700001404", "abc123");
        String pet = ServerRows.pet(id, "毛毛1404", "狗", "柯基", "0");
        String first = ServerRows.trainOrder(id, "9002", 0, pet, "宝安区1404号");
        // With the stored uuid emptied, the personal tab opens LoginActivity, as the next line
        // expects.
        Preferences.get().putString("uuid", "");
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(start.findViewById(R.id.personal_page_rl));
        LoginActivity login = next(LoginActivity.class);
        ((TextView) login.findViewById(R.id.acount)).setText("13800000002");
        ((TextView) login.findViewById(R.id.password)).setText("123456");
        click(login.findViewById(R.id.login_btn));
        // The default of 1 means the wait holds until login has actually stored identity 2.
        assertTrue(AppTestRunner.idleUntil(() -> Preferences.get().getInt("identity", 1) == 2));

        // A successful login starts a new MainActivity, which replaces start for the rest of the
        // test.
        MainActivity main = next(MainActivity.class);
        click(main.findViewById(R.id.personal_page_rl));
        click(main.findViewById(R.id.all_order_img));
        View row = orderRow(next(MyOrderActivity.class));
        assertEquals("宝安区1404号", textOf(row, R.id.merchant_trainer_address));
        // Confirming on the trainer's row is expected to move the first order's vaild to 1.
        click(row.findViewById(R.id.merchant_trainer_confirm_order_btn));
        click(dialogButton("确定"));
        assertTrue(becomes(first, 1));

        // The second order is seeded after the first is handled, so the confirming tab's first row
        // is this one.
        String second = ServerRows.trainOrder(id, "9002", 0, pet, "龙岗区1404号");
        click(main.findViewById(R.id.confirming_img));
        click(orderRow(next(MyOrderActivity.class)).findViewById(R.id.merchant_trainer_order_ll));
        TrainingOrderDetailByMerchantActivity detail = next(TrainingOrderDetailByMerchantActivity.class);
        assertTrue(AppTestRunner.idleUntil(() -> textOf(detail.getWindow().getDecorView(), R.id.address_tv).equals("龙岗区1404号")));
        click(detail.findViewById(R.id.cancel_order_btn));
        // Picks a cancel reason before submitting; the stored vaild should then become 5.
        click(popup().findViewById(R.id.not_accept_pets));
        click(popup().findViewById(R.id.submit_btn));
        assertTrue(becomes(second, 5));

        String third = ServerRows.trainOrder(id, "9002", 0, pet, "南山区1404号");
        click(main.findViewById(R.id.message_page_rl));
        View messages = main.findViewById(R.id.fragment_container);
        // The messages fragment loads its entries asynchronously, so the wait comes before the
        // entry is looked up.
        assertTrue(AppTestRunner.idleUntil(() -> withText(messages, "订单处理") != null));
        View entry = withText(messages, "订单处理");
        while (!(entry.getParent() instanceof RecyclerView)) entry = (View) entry.getParent();
        click(entry);
        TrainingOrderActivity trainerOrders = next(TrainingOrderActivity.class);
        RecyclerView list = rows((RecyclerView) trainerOrders.findViewById(R.id.recyclerview), 3);
        // findViewByPosition(0) picks adapter position 0, which is independent of the order of
        // child views; the newest order is expected there.
        View newest = list.getLayoutManager().findViewByPosition(0);
        assertTrue(textOf(newest, R.id.city_expect_time).startsWith("南山区1404号"));
        click(newest.findViewById(R.id.accepted_train_order));
        click(dialogButton("确定"));
        assertTrue(becomes(third, 1));
    }

    @Test
    public void myOrdersInMessagesAndAComplaint() throws Exception {
        String id = AppTestRunner.signIn("13700001405", "abc123");
        String pet = ServerRows.pet(id, "团团1405", "狗", "柯基", "0");
        String accepted = ServerRows.trainOrder(id, "9001", 1, pet, "坪山区1405号");
        MainActivity main = meTab();
        click(main.findViewById(R.id.message_page_rl));
        View messages = main.findViewById(R.id.fragment_container);
        // The accepted order produces a message entry with this text, and tapping its row opens
        // the user's order list.
        assertTrue(AppTestRunner.idleUntil(() -> withText(messages, "训练订单已接单") != null));
        View entry = withText(messages, "训练订单已接单");
        while (!(entry.getParent() instanceof RecyclerView)) entry = (View) entry.getParent();
        click(entry);
        UserOrderActivity mine = next(UserOrderActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        assertEquals("进行中", textOf(rows(list, 1).getChildAt(0), R.id.order_state_tv));
        // The first row's complete button, confirmed in the dialog, should set vaild to 2 and
        // change the row's state text.
        click(list.getChildAt(0).findViewById(R.id.user_complate_tv));
        click(dialogButton("确定"));
        assertTrue(becomes(accepted, 2));
        // rows is called on each poll, so the list is laid out again and the rebound text becomes
        // visible.
        assertTrue(AppTestRunner.idleUntil(() -> textOf(rows(list, 1).getChildAt(0), R.id.order_state_tv).equals("订单已完成")));
        // Expands the row's history; the nested list is filled asynchronously.
        click(list.getChildAt(0).findViewById(R.id.more_msg_tv));
        RecyclerView history = list.getChildAt(0).findViewById(R.id.user_order_recycler);
        // rows is called for its layout of the outer list, which also lays out the nested history
        // list, until that list holds 3 entries.
        assertTrue(AppTestRunner.idleUntil(() -> rows(list, 1) != null && history.getChildCount() == 3));
        assertEquals("训练订单已接单", textOf(history.getChildAt(1), R.id.order_state_tv));
        // The history time is shown as two digits for each of hours, minutes and seconds.
        assertTrue(textOf(history.getChildAt(1), R.id.order_time_tv).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("训练订单已接单：坪山区1405号 2030-01-02", textOf(history.getChildAt(1), R.id.order_message_tv));

        click(list.getChildAt(0).findViewById(R.id.user_complaint_tv));
        ComplaintActivity complaint = next(ComplaintActivity.class);
        // The content editor's first child is a ViewGroup whose first child is the text field;
        // images added later become its further children.
        ViewGroup editor = (ViewGroup) ((ViewGroup) complaint.findViewById(R.id.content_input)).getChildAt(0);
        EditText text = (EditText) editor.getChildAt(0);
        text.setText("教练迟到了1405");
        // The cursor goes to the end so the picked image is placed after the text; the stored
        // content must start with the text followed by "<img src=".
        text.setSelection(text.length());
        click(complaint.findViewById(R.id.add_img_btn));
        // The add-image click starts the picker for a result; its request intent is answered with
        // RESULT_OK and a list of one PNG path.
        Intent ask = shadowOf(complaint).getNextStartedActivityForResult().intent;
        shadowOf(complaint).receiveResult(ask, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", photo(complaint.getCacheDir(), "late1405.png")));
        // Waits until the editor has gained a child for the image before releasing.
        assertTrue(AppTestRunner.idleUntil(() -> editor.getChildCount() > 1));
        click(complaint.findViewById(R.id.release_btn));

        assertTrue(toasted("提交成功"));
        // The complaint is taken as the last row of "complaints" and must point at the accepted
        // order and carry one image.
        Map<String, Object> row = ServerRows.rows("complaints").get(ServerRows.rows("complaints").size() - 1);
        assertEquals(accepted, row.get("orderId"));
        assertTrue(String.valueOf(row.get("content")).startsWith("教练迟到了1405<img src="));
        assertEquals(1, ((List<?>) row.get("images")).size());
    }

    @Test
    public void rateATrainer() throws Exception {
        String id = AppTestRunner.signIn("13700001406", "abc123");
        String pet = ServerRows.pet(id, "花花1406", "狗", "柯基", "0");
        String done = ServerRows.trainOrder(id, "9001", 2, pet, "盐田区1406号");
        MainActivity main = meTab();
        click(main.findViewById(R.id.evalating_img));
        View row = orderRow(next(MyOrderActivity.class));
        click(row.findViewById(R.id.customer_trainer_evaluation_order_btn));
        TrainPublishEvaluationActivity rate = next(TrainPublishEvaluationActivity.class);
        View stars = rate.findViewById(R.id.evaluation_star);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN near the right edge and top of the star view sets the rating from
        // the touch position. inputChecks shows that publishing without a rating is refused.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 1, 0));
        ((TextView) rate.findViewById(R.id.foster_evaluation_et)).setText("教练很耐心1406");
        click(rate.findViewById(R.id.add_evaluation_img));
        Intent ask = shadowOf(rate).getNextStartedActivityForResult().intent;
        shadowOf(rate).receiveResult(ask, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", photo(rate.getCacheDir(), "good1406.png")));
        click(rate.findViewById(R.id.publish_btn));

        // Publishing is expected to move the rated order's vaild to 6 and to add an evaluation row
        // for trainer 9001.
        assertTrue(becomes(done, 6));
        Map<String, Object> rating = ServerRows.rows("evaluations").get(ServerRows.rows("evaluations").size() - 1);
        assertEquals("教练很耐心1406", rating.get("content"));
        assertEquals("9001", rating.get("toUserId"));
        assertEquals("2", rating.get("voild"));
        assertEquals(1, ((List<?>) rating.get("images")).size());
        click(main.findViewById(R.id.evalating_img));
        MyOrderActivity orders = next(MyOrderActivity.class);
        ViewPager pager = orders.findViewById(R.id.order_viewpager);
        // The page is taken from the adapter's item for the current position rather than by the
        // fragment tag that orderRow uses.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        // Runs pending work for half a second so the tab's fetch can finish before the list is
        // laid out.
        AppTestRunner.idleFor(500);
        RecyclerView groups = page.findViewById(R.id.order_recycler_view);
        View group = rows(groups, 1).getChildAt(0);
        // rows with 0 returns after one layout, so this checks that the rated order's group now
        // shows no order rows.
        assertEquals(0, rows((RecyclerView) group.findViewById(R.id.child_rv), 0).getChildCount());
    }

    @Test
    public void theSubjectPickerStartsAfreshEachTime() {
        AppTestRunner.signIn("13700001408", "abc123");
        meTab();
        // The booking screen is built directly, not through the hub; meTab runs first only so the
        // user data is loaded.
        CreateTrainOrderActivity booking = Robolectric.buildActivity(CreateTrainOrderActivity.class).setup().get();
        click(booking.findViewById(R.id.add_demand));
        click(popup().findViewById(R.id.obedience_subject_cb));
        click(popup().findViewById(R.id.confirm_btn));
        click(booking.findViewById(R.id.add_demand));
        click(popup().findViewById(R.id.home_etiquette_cb));
        // The expected text holds only the second pick's title and body, each followed by a
        // newline; an obedience entry carried over from the first opening would break the match.
        String etiquette = textOf(popup(), R.id.home_etiquette_title) + "\n" + textOf(popup(), R.id.home_etiquette_tv) + "\n";
        click(popup().findViewById(R.id.confirm_btn));
        assertEquals(etiquette, textOf(booking.getWindow().getDecorView(), R.id.demand_tv));
    }

    @Test
    public void anOrderRowShowsItsPetsInItsPetsRow() {
        String id = AppTestRunner.signIn("13700001409", "abc123");
        ServerRows.trainOrder(id, "9001", 0, ServerRows.pet(id, "圆圆1409", "狗", "柯基", "0"), "南山区1409号");
        MainActivity main = meTab();
        click(main.findViewById(R.id.confirming_img));
        // The row's pets container must hold exactly one child, and that child must show the
        // seeded pet's name.
        ViewGroup pets = orderRow(next(MyOrderActivity.class)).findViewById(R.id.customer_triner_pets_ll);
        assertEquals(1, pets.getChildCount());
        assertTrue(withText(pets, "圆圆1409") != null);
    }

    @Test
    public void theTrainerAcceptsTheOrderHeTappedThoughTheListRefreshes() {
        String id = AppTestRunner.signIn("13700001411", "abc123");
        String pet = ServerRows.pet(id, "多多1411", "狗", "柯基", "0");
        String tapped = ServerRows.trainOrder(id, "9002", 0, pet, "盐田区1411号");
        // Switching to the trainer account through signIn and writing identity 2 by hand skips the
        // login screen used in theTrainersSide.
        AppTestRunner.signIn("13800000002", "123456");
        Preferences.get().putInt("identity", 2);
        TrainingOrderActivity orders = Robolectric.buildActivity(TrainingOrderActivity.class).setup().get();
        RecyclerView list = rows((RecyclerView) orders.findViewById(R.id.recyclerview), 1);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertTrue(textOf(row, R.id.city_expect_time).startsWith("盐田区1411号"));
        click(row.findViewById(R.id.accepted_train_order));
        // The item count is taken while the accept dialog is open, before the newer order exists.
        int shown = list.getAdapter().getItemCount();
        String newer = ServerRows.trainOrder(id, "9002", 0, pet, "大鹏区1411号");
        ((SmartRefreshLayout) orders.findViewById(R.id.smart_refresh)).autoRefresh();
        // The refresh runs while the dialog is still showing; the wait below needs exactly one
        // more item than before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(AppTestRunner.idleUntil(() -> list.getAdapter().getItemCount() == shown + 1));
        // Confirming after the refresh must accept the tapped order and leave the newer order,
        // which the list may now show first, at state 0.
        click(dialogButton("确定"));
        assertTrue(becomes(tapped, 1));
        assertEquals(0, state(newer));
    }

    @Test
    public void inputChecks() {
        String id = AppTestRunner.signIn("13700001407", "abc123");
        String pet = ServerRows.pet(id, "点点1407", "狗", "柯基", "0");
        meTab();
        CreateTrainOrderActivity booking = Robolectric.buildActivity(CreateTrainOrderActivity.class).setup().get();
        View submit = booking.findViewById(R.id.submit_btn);
        TextView phone = booking.findViewById(R.id.phone_et);
        CheckBox protocol = booking.findViewById(R.id.checkbox_protocol);
        // Makes sure the box is ticked first, so the next click always unticks it whatever its
        // starting state.
        if (!protocol.isChecked()) click(protocol);
        click(protocol);
        click(submit);
        // Each submit shows the confirmation dialog, and the checks run only after it is
        // confirmed. They report in this order: protocol, empty phone, phone format (the 4-digit
        // "1234" fails), address, then visit time.
        click(dialogButton("确定"));
        assertEquals("驯养协议未勾选", ShadowToast.getTextOfLatestToast());
        click(protocol);
        click(submit);
        click(dialogButton("确定"));
        assertEquals("电话未填写", ShadowToast.getTextOfLatestToast());
        phone.setText("1234");
        click(submit);
        click(dialogButton("确定"));
        assertEquals("电话号码格式非法", ShadowToast.getTextOfLatestToast());
        phone.setText("13700001407");
        click(submit);
        click(dialogButton("确定"));
        assertEquals("地址未添加", ShadowToast.getTextOfLatestToast());
        ((TextView) booking.findViewById(R.id.place_tv)).setText("大鹏新区1407号");
        click(submit);
        click(dialogButton("确定"));
        assertEquals("期望上门时间未添加", ShadowToast.getTextOfLatestToast());

        String order = ServerRows.trainOrder(id, "9001", 0, pet, "光明区1407号");
        TrainingOrderDetailByCustomerActivity detail = Robolectric.buildActivity(TrainingOrderDetailByCustomerActivity.class,
                new Intent().putExtra("orderId", order)).setup().get();
        click(detail.findViewById(R.id.cancel_order_btn));
        // Submitting with no reason chosen or typed must only show a toast; the next assertion
        // confirms the order's state stays 0.
        click(popup().findViewById(R.id.submit_btn));
        assertEquals("请选择或填写取消订单的理由", ShadowToast.getTextOfLatestToast());
        assertEquals(0, state(order));

        // The rating screen takes the order and the rated trainer from its intent extras.
        TrainPublishEvaluationActivity rate = Robolectric.buildActivity(TrainPublishEvaluationActivity.class,
                new Intent().putExtra("orderId", order).putExtra("toUserId", "9001")).setup().get();
        // Empty content is reported first; only after text is entered does the missing star rating
        // show its own toast.
        click(rate.findViewById(R.id.publish_btn));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) rate.findViewById(R.id.foster_evaluation_et)).setText("还没评分1407");
        click(rate.findViewById(R.id.publish_btn));
        assertEquals("您还没有评分哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTrainersChangeReachesMyOpenOrderList() throws Exception {
        String id = AppTestRunner.signIn("13700001412", "abc123");
        String pet = ServerRows.pet(id, "团团1412", "狗", "柯基", "0");
        String accepted = ServerRows.trainOrder(id, "9001", 1, pet, "坪山区1412号");
        UserOrderActivity mine = Robolectric.buildActivity(UserOrderActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        assertEquals("进行中", textOf(rows(list, 1).getChildAt(0), R.id.order_state_tv));
        // The service is created directly, without the rest of its lifecycle, so its update
        // polling runs beside the open order list.
        Robolectric.buildService(WebSocketServices.class).create();
        // The server tells of changes made after the service's last pull, to the second.
        Thread.sleep(1100);
        // The trainer side's change is stored after the pause, so its time falls after the
        // service's last pull.
        ServerRows.trainerSets(accepted, 2, "训练订单已完成");
        // Advances the main looper's clock by 31 seconds so that delayed work posted by the
        // service falls due and the change is pulled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(AppTestRunner.idleUntil(() -> textOf(rows(list, 1).getChildAt(0), R.id.order_state_tv).equals("订单已完成")));
    }

    @Test
    public void anOrderTabKeepsItsOrdersWhenMadeAgain() {
        String id = AppTestRunner.signIn("13700001413", "abc123");
        ServerRows.trainOrder(id, "9001", 0, ServerRows.pet(id, "豆豆1413", "狗", "柯基", "0"), "福田区1413号");
        ServerRows.trainOrder(id, "9001", 1, ServerRows.pet(id, "果果1413", "狗", "柯基", "0"), "罗湖区1413号");
        // The "index" extra of 2 opens the tab where the accepted order with pet 果果1413 is
        // expected.
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("index", 2);
        ActivityController<MyOrderActivity> orders = Robolectric.buildActivity(MyOrderActivity.class, tab).setup();
        assertTrue(AppTestRunner.texts(orderRow(orders.get())).contains("果果1413"));
        // recreate destroys the activity and builds a new one from its saved state; orderRow finds
        // the restored page through the fragment tag.
        orders.recreate();
        View row = orderRow(orders.get());
        assertTrue(AppTestRunner.texts(row).contains("果果1413"));
        // The row's parent is the inner child_rv, and its adapter must hold exactly one order, so
        // the rebuilt tab shows each order once.
        assertEquals(1, ((RecyclerView) row.getParent()).getAdapter().getItemCount());
    }
}
