/*
 * Runs foster care end to end against PetServer. It covers listing homes by city, pet type and
 * search, viewing a home and reaching its host, booking a stay, a host publishing and re-editing a
 * home, and orders handled from both the customer's and the host's side. Fixtures come from
 * ServerRows (homes, pets, orders) and AppTestRunner.signIn (users). Screens are built with
 * Robolectric or reached by taps. RecyclerViews are measured and laid out by hand inside wait
 * conditions so that rows exist to tap. Results are read from toasts, started intents, screen
 * text, and each order row's vaild field through state and becomes.
 */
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
import com.pet.factory.ola.server.PetServer;
import com.pet.factory.ola.server.ServerRows;
import com.pet.factory.ola.utils.Preferences;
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

    /**
     * A substring match against all the text gathered from the activity's window, so a longer
     * string that contains the text also passes.
     */
    private static boolean shows(final Activity activity, final String text) {
        return AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(activity.getWindow().getDecorView()).contains(text);
            }
        });
    }

    /**
     * Compares only the latest toast, which is why publishMyFosterHome resets ShadowToast before
     * checking a second 提交成功.
     */
    private static boolean toasted(final String text) {
        return AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Returns the most recently shown PopupWindow, so callers read it right after the tap that
     * opens the one they want.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Unlike a peek, this takes the next started intent off the queue, so successive calls see
     * successive launches, such as the dial intent and then the user screen.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The list once it has rows, laid out as the screen would (the frame may not have come yet). */
    private static RecyclerView rows(Activity screen, int id, final String text) {
        // Measure spec 0 is UNSPECIFIED. The fixed 1080 by 1920 layout then creates row views
        // without a real frame. Doing this inside the condition lays out rows that were bound
        // after data arrived. The wait result is not asserted; callers fail later if the text
        // never shows up.
        final RecyclerView list = screen.findViewById(id);
        AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                return texts(list).contains(text);
            }
        });
        return list;
    }

    /** A host with a home in Shenzhen that takes cats at 30 a day and small dogs at 50; returns {hostId, homeId}. */
    private static String[] host(String tel, String name) {
        String hostId = AppTestRunner.signIn(tel, "abc123");
        // Arguments alternate field name and value. centreDog and bigDog are left empty, and the
        // detail screen shows such a price as 不支持.
        String homeId = ServerRows.fosterHome(hostId, "familyName", name, "familyContent", "安静小区，有阳台", "familyPhone", tel,
                "city", "南山区桃园路1号", "address", "3栋201", "area", "深圳市", "cat", "30", "smallDog", "50", "centreDog", "", "bigDog", "",
                "catArticle", "猫砂盆,猫爬架", "dogArticle", "狗窝");
        return new String[]{hostId, homeId};
    }

    /** The start, the Me tab (it loads the signed-in user), then Home's foster tile. */
    private static FosterCareHomeActivity openFosterHomes() {
        // Visiting the Me tab and waiting for the user info comes before the home list opens. The
        // disease_self_examination tile on Home is what leads to FosterCareHomeActivity.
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
        // Only the first list row is tapped, so name must belong to the first home listed. The
        // detail is then waited on until it shows that name.
        click(rows(openFosterHomes(), R.id.recyclerview, name).getChildAt(0));
        FosterCareHomeDetailByCustomerActivity detail = next(FosterCareHomeDetailByCustomerActivity.class);
        assertTrue(shows(detail, name));
        return detail;
    }

    /** Taps the date row and picks this date ("yyyy-MM-dd") in its picker. */
    private static void pick(Activity screen, int row, String date) {
        click(screen.findViewById(row));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Splits yyyy-MM-dd by position. For 2030-01-04: year 2030, month "01" minus 1 = 0 because
        // the picker's months are zero-based, and day 4.
        picker.updateDate(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)) - 1,
                Integer.parseInt(date.substring(8)));
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
    }

    @Test
    public void findFosterHomesByCityFilterAndSearch() {
        // Sets up two Shenzhen homes and one Guangzhou home. 阳光寄养之家 has cat 30 and small dog 50,
        // 福田猫舍 has cat 20 only, and 天河萌宠寄养 is in 广州市. The customer 13700001503 signs in after the
        // hosts.
        host("13700001501", "阳光寄养之家");
        ServerRows.fosterHome(AppTestRunner.signIn("13700001502", "abc123"), "familyName", "天河萌宠寄养",
                "city", "天河区体育西路2号", "area", "广州市", "smallDog", "60", "bigDog", "80");
        ServerRows.fosterHome(AppTestRunner.signIn("13700001504", "abc123"), "familyName", "福田猫舍",
                "city", "福田区福华路3号", "area", "深圳市", "cat", "20", "smallDog", "");
        AppTestRunner.signIn("13700001503", "abc123");
        FosterCareHomeActivity list = openFosterHomes();

        String shown = texts(rows(list, R.id.recyclerview, "福田猫舍"));
        // The default list holds only the Shenzhen homes, and 福田猫舍 shows a lowest price of 20/天
        // since cat 20 is its only price.
        assertTrue(shown.contains("阳光寄养之家") && shown.contains("最低价：20/天") && !shown.contains("天河萌宠寄养"));
        click(list.findViewById(R.id.condition_sort_rl));
        PopupWindow types = popup();
        // Filtering by 小型犬 removes 福田猫舍, the Shenzhen home without a small-dog price.
        click(AppTestRunner.withText(types.getContentView(), "小型犬"));
        click(types.getContentView().findViewById(R.id.confirm_btn));
        assertTrue(!texts(rows(list, R.id.recyclerview, "阳光寄养之家")).contains("福田猫舍"));

        click(list.findViewById(R.id.city_ll));
        DialogFragment city = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("CityPicker");
        // Switching the city to 广州 through the CityPicker dialog brings the Guangzhou home into
        // the list.
        click(AppTestRunner.withText(city.getDialog().getWindow().getDecorView(), "广州"));
        assertTrue(texts(rows(list, R.id.recyclerview, "天河萌宠寄养")).contains("天河萌宠寄养"));

        ((TextView) list.findViewById(R.id.search_input)).setText("阳光寄养");
        // Searching for 阳光寄养 must leave exactly one row, whose family_name is the full home name.
        click(list.findViewById(R.id.search_img));
        assertEquals("阳光寄养之家", ((TextView) rows(list, R.id.recyclerview, "阳光寄养之家").getChildAt(0).findViewById(R.id.family_name)).getText().toString());
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void viewAHomeAndContactItsHost() {
        String[] host = host("13700001511", "暖心猫舍");
        AppTestRunner.signIn("13700001512", "abc123");
        FosterCareHomeDetailByCustomerActivity detail = openHome("暖心猫舍");

        // Prices show as price/天, and an empty price shows as 不支持. The cat supplies line is 猫, a
        // newline, then catArticle. The host's name is 宠友 plus the host phone's last four digits.
        assertEquals("30/天", ((TextView) detail.findViewById(R.id.cat_price)).getText().toString());
        assertEquals("50/天", ((TextView) detail.findViewById(R.id.small_dog_price)).getText().toString());
        assertEquals("不支持", ((TextView) detail.findViewById(R.id.big_dog_price)).getText().toString());
        assertEquals("猫\n猫砂盆,猫爬架", ((TextView) detail.findViewById(R.id.cat_tools)).getText().toString());
        assertEquals("宠友1511", ((TextView) detail.findViewById(R.id.shop_master_name)).getText().toString());

        // The contact button starts ACTION_DIAL to tel: plus the home's phone. Tapping the host's
        // avatar opens a screen whose userid extra is the host's id.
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
        // ServerRows.pet returns the new pet's id, which is compared later with the order's petId.
        String cat = ServerRows.pet(me, "团子", "猫", "", "0");
        FosterCareHomeDetailByCustomerActivity detail = openHome("猫咪度假屋");
        click(detail.findViewById(R.id.order_now_btn));
        FosterCareReservationActivity book = next(FosterCareReservationActivity.class);
        RecyclerView pets = rows(book, R.id.pet_list, "团子");
        // Booking three to six days ahead gives a stay of 3 days. At the cat rate of 30 the pet's
        // cost is 3 × 30 = 90, stored as counts 3 and menoyCounts 90.
        pick(book, R.id.in_time, TimeUtil.getDateAfter(3));
        pick(book, R.id.out_time, TimeUtil.getDateAfter(6));
        assertEquals("3", ((TextView) book.findViewById(R.id.foster_care_tatol_days)).getText().toString());
        // Choosing the pet fills its unit price from the home's cat rate, 30/天.
        click(pets.getChildAt(0).findViewById(R.id.pet_choose_ll));
        assertEquals("30/天", ((TextView) pets.getChildAt(0).findViewById(R.id.unit_price_tv)).getText().toString());
        ((TextView) book.findViewById(R.id.input_call_number)).setText("13700001522");
        click(book.findViewById(R.id.submit_order_tv));

        assertTrue(toasted("预约成功"));
        List<Map<String, Object>> orders = ServerRows.rows("fosterOrders");
        Map<String, Object> order = orders.get(orders.size() - 1);
        assertEquals(host[1], order.get("familyId"));
        assertEquals(me, order.get("orderUserId"));
        assertEquals(TimeUtil.getDateAfter(3), order.get("startTime"));
        assertEquals(TimeUtil.getDateAfter(6), order.get("endTime"));
        assertEquals(cat, ((Map<?, ?>) ((List<?>) order.get("pets")).get(0)).get("petId"));
        assertEquals(3, ((Map<?, ?>) ((List<?>) order.get("pets")).get(0)).get("counts"));
        assertEquals(90, ((Map<?, ?>) ((List<?>) order.get("pets")).get(0)).get("menoyCounts"));

        // The success popup's see_detail button opens the new order, which shows 待接单 and lists the
        // booked pet.
        click(popup().getContentView().findViewById(R.id.see_detail_btn));
        FosterCareOrderDetailByCustomerActivity shown = next(FosterCareOrderDetailByCustomerActivity.class);
        assertTrue(shows(shown, "待接单"));
        assertTrue(texts(rows(shown, R.id.pet_list, "团子")).contains("团子"));
    }

    @Test
    public void inputChecks() {
        host("13700001531", "检查寄养屋");
        String me = AppTestRunner.signIn("13700001532", "abc123");
        ServerRows.pet(me, "豆豆", "猫", "", "0");
        FosterCareHomeActivity list = openFosterHomes();
        RecyclerView homes = rows(list, R.id.recyclerview, "检查寄养屋");
        // A search with an empty box is refused with a toast asking for search text.
        click(list.findViewById(R.id.search_img));
        assertTrue(toasted("请输入你要搜索的内容"));

        click(homes.getChildAt(0));
        FosterCareHomeDetailByCustomerActivity detail = next(FosterCareHomeDetailByCustomerActivity.class);
        assertTrue(shows(detail, "检查寄养屋"));
        click(detail.findViewById(R.id.order_now_btn));
        FosterCareReservationActivity book = next(FosterCareReservationActivity.class);
        // Picking today as the start brings a toast that the start cannot be before today. Picking
        // three days ahead brings a toast about the end date, and the end field then reads four
        // days ahead.
        pick(book, R.id.in_time, TimeUtil.getFormatTime("yyyy-MM-dd"));
        assertTrue(toasted("选择失败，开始日期不能小于当前日期"));
        pick(book, R.id.in_time, TimeUtil.getDateAfter(3));
        assertTrue(toasted("选择失败，结束日期要大于当前日期"));
        assertEquals(TimeUtil.getDateAfter(4), ((TextView) book.findViewById(R.id.out_year_month_day)).getText().toString());

        // An empty phone and the five-digit 12345 are each refused, with different toasts.
        click(book.findViewById(R.id.submit_order_tv));
        assertTrue(toasted("请填写您的联系电话"));
        ((TextView) book.findViewById(R.id.input_call_number)).setText("12345");
        click(book.findViewById(R.id.submit_order_tv));
        assertTrue(toasted("手机号码格式不正确"));
    }

    @Test
    public void theBookingsStartAndTotalFollowThePickedDates() {
        host("13700001571", "算价寄养屋");
        String me = AppTestRunner.signIn("13700001572", "abc123");
        ServerRows.pet(me, "年糕1572", "猫", "", "0");
        click(openHome("算价寄养屋").findViewById(R.id.order_now_btn));
        FosterCareReservationActivity book = next(FosterCareReservationActivity.class);
        click(rows(book, R.id.pet_list, "年糕1572").getChildAt(0).findViewById(R.id.pet_choose_ll));
        // After picking today, the start field here reads tomorrow. With the end four days ahead
        // the stay is 3 days at 30, so the total is 90. Tapping the pet again deselects it and
        // drops the total to 0.
        pick(book, R.id.in_time, TimeUtil.getFormatTime("yyyy-MM-dd"));
        assertEquals(TimeUtil.getDateAfter(1), ((TextView) book.findViewById(R.id.in_year_month_day)).getText().toString());
        pick(book, R.id.out_time, TimeUtil.getDateAfter(4));
        TextView total = book.findViewById(R.id.order_total_cost_tv);
        assertEquals("90", total.getText().toString());
        click(rows(book, R.id.pet_list, "年糕1572").getChildAt(0).findViewById(R.id.pet_choose_ll));
        assertEquals("0", total.getText().toString());
    }
    /**
     * Fills the first EditText found in the latest dialog, then taps its 确定 button.
     */
    private static void typeInDialog(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) find(dialog.getWindow().getDecorView(), android.widget.EditText.class)).setText(text);
        click(AppTestRunner.withText(dialog.getWindow().getDecorView(), "确定"));
    }

    /**
     * Searches depth-first in pre-order. It returns the view itself if it matches, otherwise the
     * first match among the children in index order, or null when nothing matches.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Writes four bytes to a named file in the app's cache directory, so a picker result can point
     * at a real file, and returns that file's path.
     */
    private static String image(String name) throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        return file.getPath();
    }

    /**
     * Answers the screen's latest startActivityForResult with RESULT_OK and a select_result list
     * holding the one path, the form in which the screens read picked images back.
     */
    private static void picked(Activity screen, String path) {
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        paths.add(path);
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /**
     * The user info must be loaded before pet_foster_rl on the Me tab is tapped to reach
     * CreateFosterHomeActivity.
     */
    private static CreateFosterHomeActivity openMyHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.personal_page_rl));
        AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyApp.getMyApp().getUserInfo().getData() != null;
            }
        });
        click(main.findViewById(R.id.pet_foster_rl));
        return next(CreateFosterHomeActivity.class);
    }

    @Test
    public void publishMyFosterHome() throws Exception {
        final String me = AppTestRunner.signIn("13700001541", "abc123");
        CreateFosterHomeActivity create = openMyHome();
        // A new host's screen starts as 未认证, with personal information shown as 未填写.
        assertTrue(shows(create, "未认证"));
        assertEquals("未填写", ((TextView) create.findViewById(R.id.personal_information_tv)).getText().toString());
        ((TextView) create.findViewById(R.id.input_home_name)).setText("小满的猫狗之家");
        ((TextView) create.findViewById(R.id.input_home_description)).setText("家里有院子，每天遛狗两次");

        RecyclerView slides = create.findViewById(R.id.backgroud_recyclerview);
        // The slide list is laid out by hand so its first child exists. Tapping it requests
        // FosterCareHomePictureActivity for a result. The test builds that screen from the same
        // intent and later feeds its result intent back into create.
        slides.measure(0, 0);
        slides.layout(0, 0, 1080, 600);
        click(slides.getChildAt(0));
        Intent askPictures = shadowOf(create).getNextStartedActivityForResult().intent;
        FosterCareHomePictureActivity pictures = Robolectric.buildActivity(FosterCareHomePictureActivity.class, askPictures).setup().get();
        click(pictures.findViewById(R.id.add_cover_img));
        picked(pictures, image("cover1541.png"));
        RecyclerView life = pictures.findViewById(R.id.home_image_list);
        life.measure(0, 0);
        life.layout(0, 0, 1080, 1920);
        // Taps the first row of the life-image list to add a second picture. One entry is expected
        // in the home's images after publishing.
        click(life.getChildAt(0).findViewById(R.id.foster_care_home_image));
        picked(pictures, image("life1541.png"));
        click(pictures.findViewById(R.id.save_btn));
        assertTrue(pictures.isFinishing());
        shadowOf(create).receiveResult(askPictures, Activity.RESULT_OK, shadowOf(pictures).getResultIntent());
        // Publishing with a name but no address is refused with a toast.
        click(create.findViewById(R.id.submit_or_publish));
        assertTrue(toasted("提交失败：请填写家庭名称和地址"));

        click(create.findViewById(R.id.home_addresss_relative));
        Intent askAddress = shadowOf(create).getNextStartedActivityForResult().intent;
        // AddressMapActivity is built from the request intent. The text searched there is what the
        // home row stores as city once the result is returned.
        AddressMapActivity map = Robolectric.buildActivity(AddressMapActivity.class, askAddress).setup().get();
        ((TextView) map.findViewById(R.id.search_et)).setText("南山区科技园南路8号");
        click(map.findViewById(R.id.confirm_btn));
        shadowOf(create).receiveResult(askAddress, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // The house number and contact phone are each entered through a dialog.
        click(create.findViewById(R.id.house_number_relative));
        typeInDialog("5栋302");
        click(create.findViewById(R.id.contact_number_relative));
        typeInDialog("13700001541");

        click(create.findViewById(R.id.foster_care_service_relative));
        View prices = popup().getContentView();
        // The switches turn on the cat and small-dog rates, which are then set to 35 and 45.
        click(prices.findViewById(R.id.cat_switch));
        ((TextView) prices.findViewById(R.id.input_cat_unit_price)).setText("35");
        click(prices.findViewById(R.id.small_dog_switch));
        ((TextView) prices.findViewById(R.id.input_small_dog_unit_price)).setText("45");
        click(prices.findViewById(R.id.save_btn));
        click(create.findViewById(R.id.foster_care_tools_relative));
        View tools = popup().getContentView();
        final RecyclerView catTools = tools.findViewById(R.id.cat_tools_list);
        // Waits until the supplies list has items before laying it out. The first cat supply is
        // checked and is expected back as catArticle 猫砂盆.
        AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return catTools.getAdapter().getItemCount() > 0;
            }
        });
        catTools.measure(0, 0);
        catTools.layout(0, 0, 1080, 600);
        click(catTools.getChildAt(0).findViewById(R.id.tools_checkbox));
        click(tools.findViewById(R.id.save_btn));
        click(create.findViewById(R.id.submit_or_publish));

        // Waits for a fosterFamilies row owned by this user before any field is read.
        assertTrue(AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Map<String, Object> home : ServerRows.rows("fosterFamilies")) if (me.equals(home.get("userId"))) return true;
                return false;
            }
        }));
        assertTrue(toasted("提交成功"));
        assertTrue(texts(popup().getContentView()).contains("寄养家庭发布成功"));
        Map<String, Object> home = null;
        // If several rows match, the loop keeps the last one.
        for (Map<String, Object> row : ServerRows.rows("fosterFamilies")) if (me.equals(row.get("userId"))) home = row;
        assertEquals("小满的猫狗之家", home.get("familyName"));
        assertEquals("南山区科技园南路8号", home.get("city"));
        assertEquals("5栋302", home.get("address"));
        assertEquals("13700001541", home.get("familyPhone"));
        assertEquals("35", home.get("cat"));
        assertEquals("45", home.get("smallDog"));
        assertEquals("猫砂盆", home.get("catArticle"));
        // The cover is expected as a URL under PetServer's base URL plus files/.
        assertTrue(String.valueOf(home.get("coverImage")).startsWith(PetServer.baseUrl() + "files/"));
        assertEquals(1, ((List<?>) home.get("images")).size());

        // The published home appears in the customer list. Reopening the create screen reloads the
        // saved name, house number and phone.
        assertTrue(texts(rows(openFosterHomes(), R.id.recyclerview, "小满的猫狗之家")).contains("小满的猫狗之家"));
        CreateFosterHomeActivity again = openMyHome();
        assertTrue(AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "小满的猫狗之家".equals(((TextView) again.findViewById(R.id.input_home_name)).getText().toString());
            }
        }));
        assertEquals("5栋302", ((TextView) again.findViewById(R.id.house_number_tv)).getText().toString());
        assertEquals("13700001541", ((TextView) again.findViewById(R.id.contact_number_tv)).getText().toString());
        // Clears the toast left by the first publish, so the next 提交成功 check can only pass on a
        // new toast.
        ShadowToast.reset();
        click(again.findViewById(R.id.submit_or_publish));
        assertTrue(toasted("提交成功"));
        // The row is re-read by id after the unchanged resubmit and must still hold the phone and
        // the area 深圳市.
        home = ServerRows.byId("fosterFamilies", String.valueOf(home.get("id")));
        assertEquals("13700001541 深圳市", home.get("familyPhone") + " " + home.get("area"));
    }

    @Test
    public void pricesAndSuppliesConfirmedAgainReplaceTheEarlierOnes() {
        final String me = AppTestRunner.signIn("13700001591", "abc123");
        CreateFosterHomeActivity create = openMyHome();
        ((TextView) create.findViewById(R.id.input_home_name)).setText("重选之家");
        click(create.findViewById(R.id.home_addresss_relative));
        Intent askAddress = shadowOf(create).getNextStartedActivityForResult().intent;
        AddressMapActivity map = Robolectric.buildActivity(AddressMapActivity.class, askAddress).setup().get();
        ((TextView) map.findViewById(R.id.search_et)).setText("南山区科技园南路9号");
        click(map.findViewById(R.id.confirm_btn));
        shadowOf(create).receiveResult(askAddress, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // Goes through both popups twice. Round 1 turns on cat 35 and small dog 45 and checks the
        // first supply. Round 2 taps the cat switch and first supply again and leaves small dog
        // alone. The final assertion expects the second confirm to replace the first: cat 35, no
        // small-dog value, and 猫砂盆.
        for (int round = 1; round <= 2; round++) {
            click(create.findViewById(R.id.foster_care_service_relative));
            View prices = popup().getContentView();
            click(prices.findViewById(R.id.cat_switch));
            ((TextView) prices.findViewById(R.id.input_cat_unit_price)).setText("35");
            if (round == 1) {
                click(prices.findViewById(R.id.small_dog_switch));
                ((TextView) prices.findViewById(R.id.input_small_dog_unit_price)).setText("45");
            }
            click(prices.findViewById(R.id.save_btn));
            click(create.findViewById(R.id.foster_care_tools_relative));
            View tools = popup().getContentView();
            final RecyclerView catTools = tools.findViewById(R.id.cat_tools_list);
            // The same wait for supply items as in publishMyFosterHome, written as a lambda.
            AppTestRunner.idleUntil(() -> catTools.getAdapter().getItemCount() > 0);
            catTools.measure(0, 0);
            catTools.layout(0, 0, 1080, 600);
            click(catTools.getChildAt(0).findViewById(R.id.tools_checkbox));
            click(tools.findViewById(R.id.save_btn));
        }
        click(create.findViewById(R.id.submit_or_publish));

        assertTrue(toasted("提交成功"));
        Map<String, Object> home = null;
        for (Map<String, Object> row : ServerRows.rows("fosterFamilies")) if (me.equals(row.get("userId"))) home = row;
        assertEquals("35 null 猫砂盆", home.get("cat") + " " + home.get("smallDog") + " " + home.get("catArticle"));
    }
    /**
     * String.valueOf followed by parseInt reads the vaild field whether the row stores it as a
     * number or as text.
     */
    private static int state(String orderId) {
        return Integer.parseInt(String.valueOf(ServerRows.byId("fosterOrders", orderId).get("vaild")));
    }

    /**
     * Waits until the order's vaild field equals the given value and returns whether it did.
     */
    private static boolean becomes(final String orderId, final int vaild) {
        return AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return state(orderId) == vaild;
            }
        });
    }

    /** The first order row of the open tab of MyOrderActivity, opened from the Me tab by this view. */
    private static View orderRow(MainActivity main, int tabView) {
        // Opens MyOrderActivity from a Me-tab icon and takes the view of the current pager page's
        // fragment. It lays out that page's group list, then returns the first row of the last
        // group's child_rv. The wanted order must therefore come first in the last group.
        click(main.findViewById(tabView));
        MyOrderActivity orders = next(MyOrderActivity.class);
        android.support.v4.view.ViewPager pager = orders.findViewById(R.id.order_viewpager);
        View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        final RecyclerView groups = page.findViewById(R.id.order_recycler_view);
        rows(groups);
        final RecyclerView foster = groups.getChildAt(groups.getChildCount() - 1).findViewById(R.id.child_rv);
        return rows(foster).getChildAt(0);
    }

    /**
     * Measures at exactly 1080 wide and at most 1920 tall, then lays out at the measured height.
     * Unlike the text-based overload, it waits only for some child to exist and asserts that the
     * wait succeeded.
     */
    private static RecyclerView rows(final RecyclerView list) {
        assertTrue(AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, list.getMeasuredHeight());
                return list.getChildCount() > 0;
            }
        }));
        return list;
    }

    /**
     * Builds the start screen, taps the Me tab, and waits for the user info, so order icons on
     * that tab can be used.
     */
    private static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.personal_page_rl));
        AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyApp.getMyApp().getUserInfo().getData() != null;
            }
        });
        return main;
    }

    @Test
    public void myFosterOrdersAsACustomer() {
        String[] host = host("13700001551", "订单寄养屋");
        String me = AppTestRunner.signIn("13700001552", "abc123");
        String cat = ServerRows.pet(me, "咪咪1552", "猫", "", "0");
        // The first order is made with last argument 0, and a second cat is added after it so the
        // change screen has one more pet to offer.
        String booked = ServerRows.fosterOrder(me, host[1], cat, 0);
        String other = ServerRows.pet(me, "花花1552", "猫", "", "0");
        MainActivity main = meTab();
        // Cancelling from the confirming tab with the distance reason is expected to set the
        // order's vaild to 4.
        click(orderRow(main, R.id.confirming_img).findViewById(R.id.customer_foster_cancel_order_btn));
        click(popup().getContentView().findViewById(R.id.distance_is_too_far));
        click(popup().getContentView().findViewById(R.id.submit_btn));
        assertTrue(becomes(booked, 4));

        // An order made with last argument 1 is listed under conplating_img, and its detail shows
        // 已接单.
        String accepted = ServerRows.fosterOrder(me, host[1], cat, 1);
        click(orderRow(main, R.id.conplating_img).findViewById(R.id.customer_foster_order_ll));
        FosterCareOrderDetailByCustomerActivity detail = next(FosterCareOrderDetailByCustomerActivity.class);
        assertTrue(shows(detail, "已接单"));
        click(detail.findViewById(R.id.update_order_btn));
        FosterOrderUpateActivity change = next(FosterOrderUpateActivity.class);
        // The change screen opens showing the order's end date 2030-01-04.
        assertTrue(shows(change, "2030-01-04"));
        // Waits until the second pet's row no longer reads 不可寄养, then chooses that row by its
        // name.
        assertTrue(AppTestRunner.idleUntil(() -> !texts(rows(change, R.id.pet_list, "花花1552")).contains("不可寄养")));
        RecyclerView pets = rows(change, R.id.pet_list, "花花1552");
        for (int i = 0; i < pets.getChildCount(); i++) {
            if (texts(pets.getChildAt(i)).contains("花花1552")) click(pets.getChildAt(i).findViewById(R.id.pet_choose_ll));
        }
        // The new stay, ten to thirteen days ahead, is 3 days at 30, so each of the two pets is
        // expected at menoyCounts 90.
        pick(change, R.id.in_time, TimeUtil.getDateAfter(10));
        pick(change, R.id.out_time, TimeUtil.getDateAfter(13));
        ((TextView) change.findViewById(R.id.input_call_number)).setText("13700001553");
        click(change.findViewById(R.id.submit_order_tv));
        assertTrue(toasted("修改成功"));
        Map<String, Object> changed = ServerRows.byId("fosterOrders", accepted);
        assertEquals("13700001553", changed.get("userPhone"));
        assertEquals(TimeUtil.getDateAfter(10) + " " + TimeUtil.getDateAfter(13), changed.get("startTime") + " " + changed.get("endTime"));
        assertEquals(2, ((List<?>) changed.get("pets")).size());
        for (Object pet : (List<?>) changed.get("pets")) {
            assertTrue(((Map<?, ?>) pet).get("petId").equals(cat) || ((Map<?, ?>) pet).get("petId").equals(other));
            assertEquals(90, ((Map<?, ?>) pet).get("menoyCounts"));
        }
        // Uses the detail screen opened before the change. Completing the order there is expected
        // to set vaild to 2.
        click(detail.findViewById(R.id.complate_order_btn));
        assertTrue(becomes(accepted, 2));

        click(orderRow(main, R.id.evalating_img).findViewById(R.id.customer_foster_evaluation_order_btn));
        FosterCarePublishEvaluationActivity rate = next(FosterCarePublishEvaluationActivity.class);
        View stars = rate.findViewById(R.id.evaluation_star);
        long now = android.os.SystemClock.uptimeMillis();
        // One ACTION_DOWN a pixel inside the star bar's right edge sets the rating. Publishing is
        // expected to set vaild to 6, record an evaluation addressed to the host, and show the
        // comment on the home's detail.
        stars.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 1, 0));
        ((TextView) rate.findViewById(R.id.foster_evaluation_et)).setText("照顾得很细心1552");
        click(rate.findViewById(R.id.publish_btn));
        assertTrue(becomes(accepted, 6));
        assertEquals(host[0], ServerRows.rows("evaluations").get(ServerRows.rows("evaluations").size() - 1).get("toUserId"));
        assertEquals("照顾得很细心1552", ((TextView) openHome("订单寄养屋").findViewById(R.id.comment_text)).getText().toString());
    }

    @Test
    public void aChangedOrderKeepsItsDatesWhenNoneArePicked() {
        String[] host = host("13700001581", "改单寄养屋");
        String me = AppTestRunner.signIn("13700001582", "abc123");
        String order = ServerRows.fosterOrder(me, host[1], ServerRows.pet(me, "麻薯1582", "猫", "", "0"), 1);
        click(orderRow(meTab(), R.id.conplating_img).findViewById(R.id.customer_foster_order_ll));
        click(next(FosterCareOrderDetailByCustomerActivity.class).findViewById(R.id.update_order_btn));
        FosterOrderUpateActivity change = next(FosterOrderUpateActivity.class);
        // No dates are picked, so after submitting only a new phone the row keeps 2030-01-02 and
        // 2030-01-04, and the success popup names the home.
        assertTrue(shows(change, "2030-01-04"));
        ((TextView) change.findViewById(R.id.input_call_number)).setText("13700001583");
        click(change.findViewById(R.id.submit_order_tv));
        assertTrue(toasted("修改成功"));
        assertEquals("改单寄养屋", ((TextView) popup().getContentView().findViewById(R.id.submit_shop_name)).getText().toString());
        Map<String, Object> changed = ServerRows.byId("fosterOrders", order);
        assertEquals("13700001583 2030-01-02 2030-01-04", changed.get("userPhone") + " " + changed.get("startTime") + " " + changed.get("endTime"));
    }

    @Test
    public void theHostsSide() {
        String[] host = host("13700001561", "房东寄养屋");
        String customer = AppTestRunner.signIn("13700001562", "abc123");
        String cat = ServerRows.pet(customer, "橘子1562", "猫", "", "0");
        String first = ServerRows.fosterOrder(customer, host[1], cat, 0);
        // Clearing uuid makes the start screen's Me tab open LoginActivity, so the host logs in
        // through the UI.
        Preferences.get().putString("uuid", "");
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(start.findViewById(R.id.personal_page_rl));
        LoginActivity login = next(LoginActivity.class);
        ((TextView) login.findViewById(R.id.acount)).setText("13700001561");
        ((TextView) login.findViewById(R.id.password)).setText("abc123");
        click(login.findViewById(R.id.login_btn));
        // After the host's login, waits until Preferences identity reads 2, then takes the
        // MainActivity that the login started.
        assertTrue(AppTestRunner.idleUntil(() -> Preferences.get().getInt("identity", 1) == 2));
        MainActivity main = next(MainActivity.class);
        click(main.findViewById(R.id.personal_page_rl));

        // In the all-orders tab, tapping the title opens the customer's user screen. Confirming
        // through the dialog's 确定 is expected to set the first order's vaild to 1.
        View row = orderRow(main, R.id.all_order_img);
        click(row.findViewById(R.id.merchant_foster_family_title_name_ll));
        assertEquals(customer, started().getStringExtra("userid"));
        click(row.findViewById(R.id.merchant_foster_confirm_order_btn));
        click(AppTestRunner.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(becomes(first, 1));
        // A second order, rejected with the not_accept_pets reason, is expected to reach 5.
        String second = ServerRows.fosterOrder(customer, host[1], cat, 0);
        click(orderRow(main, R.id.confirming_img).findViewById(R.id.merchant_foster_cancel_order_btn));
        click(popup().getContentView().findViewById(R.id.not_accept_pets));
        click(popup().getContentView().findViewById(R.id.submit_btn));
        assertTrue(becomes(second, 5));

        // A third order, opened in the host's detail, shows the customer's name and pet. Call and
        // text go to the customer's phone, the text with 您好 as sms_body. The customer row opens
        // their user screen, and confirming sets vaild to 1 and shows 已接单.
        String third = ServerRows.fosterOrder(customer, host[1], cat, 0);
        click(orderRow(main, R.id.confirming_img).findViewById(R.id.merchant_foster_order_ll));
        FosterCareOrderDetailByMerchantActivity detail = next(FosterCareOrderDetailByMerchantActivity.class);
        assertTrue(shows(detail, "宠友1562"));
        assertTrue(texts(rows(detail, R.id.pet_list, "橘子1562")).contains("橘子1562"));
        click(detail.findViewById(R.id.call_tv));
        assertEquals("tel:13700001562", started().getDataString());
        click(detail.findViewById(R.id.sms_tv));
        Intent sms = started();
        assertEquals("smsto:13700001562", sms.getDataString());
        assertEquals("您好", sms.getStringExtra("sms_body"));
        click(detail.findViewById(R.id.customer_relative));
        assertEquals(customer, started().getStringExtra("userid"));
        click(detail.findViewById(R.id.confirm_order_btn));
        assertTrue(becomes(third, 1));
        assertTrue(shows(detail, "已接单"));
    }
}
