package com.pet.factory.ola.activity;

import static com.pet.factory.ola.AppTestRunner.click;
import static com.pet.factory.ola.AppTestRunner.next;
import static com.pet.factory.ola.AppTestRunner.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pet.factory.ola.AppTestRunner;
import com.pet.factory.ola.MyApp;
import com.pet.factory.ola.R;
import com.pet.factory.ola.server.ServerRows;
import com.pet.factory.ola.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class FosterJobsTest {

    private static boolean shows(final Activity activity, final String text) {
        return AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(activity.getWindow().getDecorView()).contains(text);
            }
        });
    }

    private static boolean toasted(final String text) {
        return AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A host with a home in Shenzhen that takes cats at 30 a day and small dogs at 50; returns {hostId, homeId}. */
    private static String[] host(String tel, String name) {
        String hostId = AppTestRunner.signIn(tel, "abc123");
        String homeId = ServerRows.fosterHome(hostId, "familyName", name, "familyContent", "安静小区，有阳台", "familyPhone", tel,
                "city", "深圳市", "address", "南山区桃园路1号", "cat", "30", "smallDog", "50", "centreDog", "", "bigDog", "",
                "catArticle", "猫砂盆,猫爬架", "dogArticle", "狗窝");
        return new String[]{hostId, homeId};
    }

    /** The start, the Me tab (it loads the signed-in user), then Home's foster tile. */
    private static FosterCareHomeActivity openFosterHomes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.personal_page_rl));
        AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyApp.getMyApp().getUserInfo().getData() != null;
            }
        });
        click(main.findViewById(R.id.home_page_rl));
        click(main.findViewById(R.id.disease_self_examination));
        return next(FosterCareHomeActivity.class);
    }

    private static FosterCareHomeDetailByCustomerActivity openHome(String name) {
        final FosterCareHomeActivity list = openFosterHomes();
        assertTrue(shows(list, name));
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        click(rows.getChildAt(0));
        FosterCareHomeDetailByCustomerActivity detail = next(FosterCareHomeDetailByCustomerActivity.class);
        assertTrue(shows(detail, name));
        return detail;
    }

    @Test
    public void findFosterHomesByCityFilterAndSearch() {
        host("13700001501", "阳光寄养之家");
        String far = AppTestRunner.signIn("13700001502", "abc123");
        ServerRows.fosterHome(far, "familyName", "天河萌宠寄养", "city", "广州市", "address", "天河区体育西路2号",
                "cat", "40", "smallDog", "", "centreDog", "", "bigDog", "80");
        AppTestRunner.signIn("13700001503", "abc123");
        FosterCareHomeActivity list = openFosterHomes();

        assertTrue(shows(list, "阳光寄养之家"));
        assertTrue(shows(list, "最低价：30/天"));
        click(list.findViewById(R.id.condition_sort_rl));
        PopupWindow types = popup();
        click(AppTestRunner.withText(types.getContentView(), "大型犬"));
        click(types.getContentView().findViewById(R.id.confirm_btn));
        AppTestRunner.idleFor(500);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        click(list.findViewById(R.id.city_ll));
        DialogFragment city = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("CityPicker");
        click(AppTestRunner.withText(city.getDialog().getWindow().getDecorView(), "广州"));
        assertTrue(shows(list, "天河萌宠寄养"));

        ((TextView) list.findViewById(R.id.search_input)).setText("桃园");
        click(list.findViewById(R.id.search_img));
        assertTrue(shows(list, "阳光寄养之家"));
        assertTrue(!texts(list.getWindow().getDecorView()).contains("天河萌宠寄养"));
    }

    @Test
    public void viewAHomeAndContactItsHost() {
        String[] host = host("13700001511", "暖心猫舍");
        AppTestRunner.signIn("13700001512", "abc123");
        FosterCareHomeDetailByCustomerActivity detail = openHome("暖心猫舍");

        assertEquals("30/天", ((TextView) detail.findViewById(R.id.cat_price)).getText().toString());
        assertEquals("50/天", ((TextView) detail.findViewById(R.id.small_dog_price)).getText().toString());
        assertEquals("不支持", ((TextView) detail.findViewById(R.id.big_dog_price)).getText().toString());
        assertEquals("猫\n猫砂盆,猫爬架", ((TextView) detail.findViewById(R.id.cat_tools)).getText().toString());
        assertEquals("宠友1511", ((TextView) detail.findViewById(R.id.shop_master_name)).getText().toString());

        click(detail.findViewById(R.id.online_communication_btn));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700001511", dial.getDataString());
        click(detail.findViewById(R.id.master_avatar_img));
        assertEquals(host[0], started().getStringExtra("userid"));
    }

    @Test
    public void bookFosterCareForMyCat() {
        String[] host = host("13700001521", "猫咪度假屋");
        String me = AppTestRunner.signIn("13700001522", "abc123");
        String cat = ServerRows.pet(me, "团子", "猫");
        FosterCareHomeDetailByCustomerActivity detail = openHome("猫咪度假屋");
        click(detail.findViewById(R.id.order_now_btn));
        FosterCareReservationActivity book = next(FosterCareReservationActivity.class);
        assertTrue(shows(book, "团子"));

        RecyclerView pets = book.findViewById(R.id.pet_list);
        pets.measure(0, 0);
        pets.layout(0, 0, 1080, 1920);
        click(pets.getChildAt(0).findViewById(R.id.pet_choose_ll));
        assertEquals("30/天", ((TextView) pets.getChildAt(0).findViewById(R.id.unit_price_tv)).getText().toString());
        ((TextView) book.findViewById(R.id.input_call_number)).setText("13700001522");
        click(book.findViewById(R.id.submit_order_tv));

        assertTrue(toasted("预约成功"));
        List<Map<String, Object>> orders = ServerRows.rows("fosterOrders");
        Map<String, Object> order = orders.get(orders.size() - 1);
        assertEquals(host[1], order.get("familyId"));
        assertEquals(me, order.get("orderUserId"));
        assertEquals(TimeUtil.getFormatTime("yyyy-MM-dd"), order.get("startTime"));
        assertEquals(cat, ((Map<?, ?>) ((List<?>) order.get("pets")).get(0)).get("petId"));
        assertEquals(30, ((Map<?, ?>) ((List<?>) order.get("pets")).get(0)).get("menoyCounts"));

        click(popup().getContentView().findViewById(R.id.see_detail_btn));
        FosterCareOrderDetailByCustomerActivity shown = next(FosterCareOrderDetailByCustomerActivity.class);
        assertTrue(shows(shown, "待接单"));
        assertTrue(shows(shown, "团子"));
    }

    @Test
    public void inputChecks() {
        host("13700001531", "检查寄养屋");
        String me = AppTestRunner.signIn("13700001532", "abc123");
        ServerRows.pet(me, "豆豆", "猫");
        FosterCareHomeActivity list = openFosterHomes();
        click(list.findViewById(R.id.search_img));
        assertTrue(toasted("请输入你要搜索的内容"));

        FosterCareHomeDetailByCustomerActivity detail = openHome("检查寄养屋");
        click(detail.findViewById(R.id.order_now_btn));
        FosterCareReservationActivity book = next(FosterCareReservationActivity.class);
        click(book.findViewById(R.id.in_time));
        assertTrue(toasted("选择失败，开始日期不能小于当前日期"));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String start = TimeUtil.getDateAfter(3);
        picker.updateDate(Integer.parseInt(start.substring(0, 4)), Integer.parseInt(start.substring(5, 7)) - 1,
                Integer.parseInt(start.substring(8)));
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        click(book.findViewById(R.id.out_time));
        assertTrue(toasted("选择失败，结束日期要大于当前日期"));
        assertEquals(TimeUtil.getDateAfter(4), ((TextView) book.findViewById(R.id.out_year_month_day)).getText().toString());

        click(book.findViewById(R.id.submit_order_tv));
        assertTrue(toasted("请填写您的联系电话"));
        ((TextView) book.findViewById(R.id.input_call_number)).setText("12345");
        click(book.findViewById(R.id.submit_order_tv));
        assertTrue(toasted("手机号码格式不正确"));
    }
}
