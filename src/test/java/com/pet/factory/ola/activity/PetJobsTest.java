/*
 * Robolectric tests that drive the pet screens the way a user would: adding and editing pets from
 * the Me tab, viewing a pet's detail timeline, and keeping health and medical records. Each test
 * seeds a user and pets on the server through AppTestRunner.signIn and ServerRows, then taps views
 * with click and takes the activity started last with next. Results are checked on the server's
 * rows, in the local stores DataCenter and DBUtil, and in the texts on screen. The helpers answer
 * dialogs, popups, date pickers and the image selector, so each one has to run right after the tap
 * that opened what it answers.
 */
package com.pet.factory.ola.activity;

import static com.pet.factory.ola.AppTestRunner.click;
import static com.pet.factory.ola.AppTestRunner.next;
import static com.pet.factory.ola.AppTestRunner.texts;
import static com.pet.factory.ola.AppTestRunner.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.pet.factory.ola.AppTestRunner;
import com.pet.factory.ola.MyApp;
import com.pet.factory.ola.R;
import com.pet.factory.ola.common.Contras;
import com.pet.factory.ola.db.DBUtil;
import com.pet.factory.ola.db.DataCenter;
import com.pet.factory.ola.entities.GrowthBean;
import com.pet.factory.ola.entities.HealthBean;
import com.pet.factory.ola.entities.MedicalTreatment;
import com.pet.factory.ola.entities.UserInfo;
import com.pet.factory.ola.server.ServerRows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class PetJobsTest {

    /**
     * Returns whether the condition became true while the looper idled, rather than asserting, so
     * callers wrap it in assertTrue.
     */
    private static boolean until(Callable<Boolean> condition) {
        return AppTestRunner.idleUntil(condition);
    }

    private static boolean toasted(final String text) {
        // Only the latest toast is compared, so a later toast that replaces the expected one makes
        // this return false.
        return until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets the main looper run a frame, so lists lay out their rows. */
    private static void frame() {
        // Runs the main looper's tasks due within the next 50 ms of clock time, which includes
        // layout passes and posted adapter updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The start with the user saved, on the Me tab once the user's data (and pets) arrived. */
    private static ActivityController<MainActivity> meTab() {
        // Waiting for the user's data is needed because the pet row and myPets() read MyApp's
        // cached user info, which stays null until the server answers.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.personal_page_rl));
        assertTrue(until(() -> MyApp.getMyApp().getUserInfo().getData() != null));
        frame();
        return main;
    }

    /** Back to an activity that another one covered: it pauses and resumes as on a device. */
    private static void back(ActivityController<?> controller) {
        // onResume runs again, and the tests rely on that call to see lists rebuilt after an edit
        // made in another activity.
        controller.pause().resume();
        frame();
    }

    private static List<UserInfo.Pet> myPets() {
        // Valid only after meTab's wait; before it getData() returns null.
        return MyApp.getMyApp().getUserInfo().getData().getPet();
    }

    private static View row(ViewGroup list, int index) {
        // A frame first, so rows of an adapter that was just set exist; getChildAt returns null
        // for an index past the laid-out rows.
        frame();
        return list.getChildAt(index);
    }

    private static void typeInDialog(String text) {
        // Acts on the dialog shown last, so the tap that opened it must be the call just before
        // this one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        ((EditText) find(root, EditText.class)).setText(text);
        click(withText(root, "确定"));
    }

    /**
     * Depth-first, pre-order search that returns the view itself when it matches, and null when
     * nothing under it does.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void choose(String text) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(withText(pop.getContentView(), text));
    }

    private static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so pickDate(2024, 3, 8) sets month index 2, and the
        // pet is then saved with "2024-03-08".
        dialog.updateDate(year, month - 1, day);
        // Tapping the positive button is what delivers the date to the activity's listener.
        click(dialog.getButton(DatePickerDialog.BUTTON_POSITIVE));
    }

    /** A list in a pop-up window, laid out at a phone's size. */
    private static ViewGroup laidOut(ViewGroup list) {
        // A popup's content is not laid out by the test window, so it is measured and placed at
        // exactly 480 by 800 pixels; without this the RecyclerView has no children and
        // getChildAt(0) is null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** The breed list of the type chosen, filtered by the text; taps its first row. */
    private static void pickBreed(String text) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isTouchable());
        ((TextView) pop.getContentView().findViewById(R.id.search_input)).setText(text);
        click(laidOut(pop.getContentView().findViewById(R.id.recyclerview)).getChildAt(0));
        pop.dismiss();
    }

    /** Answers the image selector the activity opened last with one picture. */
    private static void pictureChosen(Activity activity, String name) throws Exception {
        // A short fixed byte sequence is written to a file in the cache dir, so the path handed
        // back names a file that exists.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(file.getPath());
        // Takes the activity started for result by the preceding tap and answers it with RESULT_OK
        // and the list under "select_result", so onActivityResult gets the matching request code.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
    }

    private static boolean finished(final Activity activity) {
        // Saving goes through a server call before finish(), so the test waits instead of checking
        // once.
        return until(activity::isFinishing);
    }

    /** The Me tab's pet row, tapped on its first pet: the pet's detail. */
    private static PetDetailActivity detailOfFirstPet(ActivityController<MainActivity> main) {
        // Row 0 is the first pet only when the user has one; with no pets it is the add item.
        click(row(main.get().findViewById(R.id.pet_recycler), 0));
        return next(PetDetailActivity.class);
    }

    @Test
    public void addPetFromTheMeTab() throws Exception {
        // The new user has no pets, so row 0 of the pet row is the add item and opens the editor.
        AppTestRunner.signIn("13700001301", "abc123");
        ActivityController<MainActivity> main = meTab();
        RecyclerView petRow = main.get().findViewById(R.id.pet_recycler);
        click(row(petRow, 0));
        EditPetInfoActivity closed = next(EditPetInfoActivity.class);
        // First leaves the editor without saving, then reopens it, so the back button is covered
        // too.
        click(closed.findViewById(R.id.back_img));
        assertTrue(closed.isFinishing());
        click(row(petRow, 0));
        EditPetInfoActivity edit = next(EditPetInfoActivity.class);

        click(edit.findViewById(R.id.avatar_img_rl));
        pictureChosen(edit, "cat.png");
        click(edit.findViewById(R.id.nickname_rl));
        typeInDialog("咪咪");
        click(edit.findViewById(R.id.type_rl));
        choose("猫");
        click(edit.findViewById(R.id.breed_rl));
        pickBreed("布偶");
        click(edit.findViewById(R.id.birthday_rl));
        pickDate(2024, 3, 8);
        click(edit.findViewById(R.id.adopt_rl));
        pickDate(2024, 5, 20);
        click(edit.findViewById(R.id.sex_rl));
        choose("母");
        click(edit.findViewById(R.id.weight_rl));
        typeInDialog("4.5");
        click(edit.findViewById(R.id.sterilization_rl));
        choose("已绝育");
        click(edit.findViewById(R.id.remark_rl));
        typeInDialog("爱吃小鱼干");
        click(edit.findViewById(R.id.save_btn));

        assertTrue(finished(edit));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // The server keeps userId as a string, so the numeric id is turned into one; the loop
        // keeps the last matching pet, and pet stays null if nothing was saved.
        String userId = String.valueOf(ServerRows.userByTel("13700001301").get("id"));
        Map<String, Object> pet = null;
        for (Map<String, Object> row : ServerRows.rows("pets")) if (userId.equals(row.get("userId"))) pet = row;
        assertEquals("咪咪", pet.get("name"));
        assertEquals("猫", pet.get("petType"));
        assertEquals("布偶猫", pet.get("breed"));
        assertEquals("2024-03-08", pet.get("birtyday"));
        assertEquals("2024-05-20", pet.get("adoptdate"));
        assertEquals("母", pet.get("sex"));
        assertEquals("4.5", pet.get("weight"));
        // The choice "已绝育" is stored as "1"; petDetailShowsItsTimeline seeds "0" and sees "未绝育".
        assertEquals("1", pet.get("vaild"));
        assertEquals("爱吃小鱼干", pet.get("other"));
        // The picture was uploaded and the pet stores the URL it got under BASE_URL + "files/".
        assertTrue(String.valueOf(pet.get("petImage")).startsWith(Contras.BASE_URL + "files/"));
        // The cached user info was refreshed, and its first pet carries the id of the server row.
        assertEquals(pet.get("id"), myPets().get(0).getId());

        back(main);
        // The row now reads the new pet's name followed by the add item, which stays last.
        assertTrue(texts(petRow).contains("咪咪\n添加宠物"));
        click(main.get().findViewById(R.id.my_pet_rl));
        MyPetActivity myPets = next(MyPetActivity.class);
        frame();
        assertTrue(texts(myPets.findViewById(R.id.pet_grid)).contains("咪咪\n布偶猫"));
    }

    @Test
    public void editPetFromMyPets() {
        String userId = AppTestRunner.signIn("13700001302", "abc123");
        String petId = ServerRows.pet(userId, "豆豆", "狗", "柯基", "1");
        ActivityController<MainActivity> main = meTab();
        click(main.get().findViewById(R.id.my_pet_rl));
        // The intent is built into a controller by hand, rather than taken through next, so
        // back(myPets) can pause and resume that activity later.
        Intent toMyPets = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MyPetActivity> myPets = Robolectric.buildActivity(MyPetActivity.class, toMyPets).setup();
        click(row(myPets.get().findViewById(R.id.pet_grid), 0).findViewById(R.id.edit_img));
        EditPetInfoActivity edit = next(EditPetInfoActivity.class);
        assertEquals("豆豆", ((TextView) edit.findViewById(R.id.nickname_tv)).getText().toString());

        click(edit.findViewById(R.id.nickname_rl));
        typeInDialog("豆豆二世");
        click(edit.findViewById(R.id.weight_rl));
        typeInDialog("9");
        click(edit.findViewById(R.id.save_btn));

        assertTrue(finished(edit));
        Map<String, Object> pet = null;
        // Looked up by pet id; breed and the "1" given to ServerRows.pet are unchanged, since only
        // name and weight were edited.
        for (Map<String, Object> row : ServerRows.rows("pets")) if (petId.equals(row.get("id"))) pet = row;
        assertEquals("豆豆二世", pet.get("name"));
        assertEquals("9", pet.get("weight"));
        assertEquals("柯基", pet.get("breed"));
        assertEquals("1", pet.get("vaild"));
        // Still one pet: saving an existing pet updates it instead of adding another.
        assertEquals(1, myPets().size());
        assertEquals("豆豆二世", myPets().get(0).getName());
        back(myPets);
        assertTrue(texts(myPets.get().findViewById(R.id.pet_grid)).contains("豆豆二世"));
    }

    /** On a phone's screen: the profile takes 450 dp above the timeline. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void petDetailShowsItsTimelineAndAGrowthPhotoJoinsIt() throws Exception {
        String userId = AppTestRunner.signIn("13700001303", "abc123");
        String petId = ServerRows.pet(userId, "球球", "猫", "英国短毛猫", "0");
        ServerRows.taggedPost(userId, "球球第一次洗澡", petId);
        // Tagged with an id that starts with the pet's id but differs, to check the timeline
        // matches the whole id.
        ServerRows.taggedPost(userId, "别的宠物的日常", petId + "0");
        // Kept as a controller so back(detail) can resume it after publishing.
        click(row(meTab().get().findViewById(R.id.pet_recycler), 0));
        ActivityController<PetDetailActivity> detail = Robolectric.buildActivity(PetDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        View timeline = detail.get().findViewById(R.id.footprint_list);

        assertTrue(until(() -> texts(timeline).contains("球球第一次洗澡")));
        String shown = texts(detail.get().getWindow().getDecorView());
        assertTrue(shown, shown.contains("球球\n英国短毛猫"));
        assertTrue(shown, shown.contains("未绝育"));
        // The whole window's text is used, so the wrong-pet post must be absent from every view,
        // not just the timeline.
        assertFalse(shown, shown.contains("别的宠物的日常"));

        click(detail.get().findViewById(R.id.growth_photo_ll));
        CreateLifeActivity create = next(CreateLifeActivity.class);
        Spinner channels = create.findViewById(R.id.plate_spinner);
        // The channel list loads from the server, so the spinner is empty at first; the last
        // channel is chosen.
        assertTrue(until(() -> channels.getCount() > 0));
        channels.setSelection(channels.getCount() - 1);
        click(create.findViewById(R.id.add_img_btn));
        pictureChosen(create, "growth.png");
        // add_pet_btn opens a popup listing the user's pets; its first row is this test's only
        // pet, then confirm.
        click(create.findViewById(R.id.add_pet_btn));
        View chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(laidOut(chooser.findViewById(R.id.pet_recycler)).getChildAt(0));
        click(chooser.findViewById(R.id.confirm_btn));
        ((EditText) create.findViewById(R.id.content_input)).setText("球球长大了");
        click(create.findViewById(R.id.release_btn));

        assertTrue(toasted("发布成功"));
        back(detail);
        // The timeline reloads on resume; the trailing newline means the title is followed by more
        // text in its row.
        assertTrue(until(() -> texts(timeline).contains("球球长大了\n")));
        ExpandableListAdapter years = ((ExpandableListView) timeline).getExpandableListAdapter();
        // Group 0 holds both entries, with the one published just now before the older post.
        assertEquals(2, years.getChildrenCount(0));
        assertEquals("球球长大了", ((GrowthBean) years.getChild(0, 0)).getTitle());
        assertEquals("球球第一次洗澡", ((GrowthBean) years.getChild(0, 1)).getTitle());
    }


    /** The day cell of the month the calendar shows. */
    private static View day(View calendar, int day) {
        // The calendar is treated as a pager whose visible month has its left edge at the pager's
        // scroll offset; that month's cell with the day's number is returned.
        ViewGroup pager = (ViewGroup) calendar;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View month = pager.getChildAt(i);
            if (month.getLeft() == pager.getScrollX()) return withText(month, String.valueOf(day));
        }
        // Fails when no child lines up with the scroll offset, as happens before the calendar is
        // laid out.
        throw new AssertionError("no month shown");
    }

    private static HealthActivity openHealth(String tel, String petName) {
        String userId = AppTestRunner.signIn(tel, "abc123");
        // One pet, so detailOfFirstPet opens it.
        ServerRows.pet(userId, petName, "狗", "柴犬", "0");
        PetDetailActivity detail = detailOfFirstPet(meTab());
        click(detail.findViewById(R.id.health_manager_ll));
        HealthActivity health = next(HealthActivity.class);
        frame();
        return health;
    }

    @Test
    public void healthDiaryKeepsEachDay() {
        HealthActivity health = openHealth("13700001304", "阿柴");
        View calendar = health.findViewById(R.id.calendar);
        click(day(calendar, 10));
        click(health.findViewById(R.id.bathe_rl));
        // in_body is stored as exparasite, checked as 1 below.
        click(health.findViewById(R.id.in_body));
        ((EditText) health.findViewById(R.id.weight_input)).setText("8.2");
        click(health.findViewById(R.id.remark_rl));
        typeInDialog("精神很好");
        click(health.findViewById(R.id.save_btn));

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The activity's date field holds the day picked, the same string date_tv shows and the
        // rows are keyed by.
        String date = health.date;
        List<HealthBean> rows = DataCenter.get().query("name=? and date=?", new String[]{"阿柴", date});
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getHave_bath());
        assertEquals(1, rows.get(0).getExparasite());
        assertEquals("8.2", rows.get(0).getWeight());

        click(day(calendar, 11));
        // Another day shows an empty form, so the form is loaded per day rather than left as
        // typed.
        assertEquals("", ((EditText) health.findViewById(R.id.weight_input)).getText().toString());
        assertEquals(View.GONE, health.findViewById(R.id.bathe_img).getVisibility());
        // Back on day 10 the saved entry is read back into every field.
        click(day(calendar, 10));
        assertEquals("8.2", ((EditText) health.findViewById(R.id.weight_input)).getText().toString());
        assertEquals("精神很好", ((TextView) health.findViewById(R.id.remark_tv)).getText().toString());
        assertEquals(View.VISIBLE, health.findViewById(R.id.bathe_img).getVisibility());
        assertEquals(date, ((TextView) health.findViewById(R.id.date_tv)).getText().toString());
    }

    @Test
    public void medicalRecordIsKeptForTheDay() throws Exception {
        HealthActivity health = openHealth("13700001305", "旺财");
        click(health.findViewById(R.id.medical_treatment_rl));
        MedicalTreatmentActivity medical = next(MedicalTreatmentActivity.class);
        ((EditText) medical.findViewById(R.id.symptom_input)).setText("打喷嚏");
        ((EditText) medical.findViewById(R.id.result_input)).setText("轻微感冒");
        ((EditText) medical.findViewById(R.id.description_input)).setText("每天两次药");
        click(medical.findViewById(R.id.add_image));
        pictureChosen(medical, "xray.png");
        click(medical.findViewById(R.id.submit_btn));

        // Checked without waiting, so saving the record finishes within the tap.
        assertTrue(medical.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The record is keyed by the date the health screen was on.
        List<MedicalTreatment> rows = DBUtil.get().query("date=?", new String[]{health.date});
        assertEquals(1, rows.size());
        assertEquals("打喷嚏", rows.get(0).getSymptom());
        assertTrue(rows.get(0).getImage().endsWith("xray.png"));

        // A fresh HealthActivity with the same intent shows that the record is read back from
        // storage, not kept in the first activity.
        HealthActivity again = Robolectric.buildActivity(HealthActivity.class, health.getIntent()).setup().get();
        click(again.findViewById(R.id.medical_treatment_rl));
        MedicalTreatmentActivity reopened = next(MedicalTreatmentActivity.class);
        assertEquals("打喷嚏", ((EditText) reopened.findViewById(R.id.symptom_input)).getText().toString());
        assertEquals("轻微感冒", ((EditText) reopened.findViewById(R.id.result_input)).getText().toString());
        assertEquals("每天两次药", ((EditText) reopened.findViewById(R.id.description_input)).getText().toString());
        assertEquals(1, ((RecyclerView) reopened.findViewById(R.id.image_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void petEditorChecksItsInput() {
        String userId = AppTestRunner.signIn("13700001306", "abc123");
        // A pet saved with an empty type, so the typeless case is reached later from My pets.
        ServerRows.pet(userId, "无类", "", "柴犬", "0");
        ActivityController<MainActivity> main = meTab();
        // With one pet, row 1 is the add item, so this editor starts empty.
        click(row(main.get().findViewById(R.id.pet_recycler), 1));
        EditPetInfoActivity edit = next(EditPetInfoActivity.class);
        click(edit.findViewById(R.id.save_btn));
        assertTrue(toasted("请添加宠物昵称"));
        click(edit.findViewById(R.id.nickname_rl));
        typeInDialog("小黑");
        click(edit.findViewById(R.id.save_btn));
        assertTrue(toasted("请添加宠物具体品种"));
        click(edit.findViewById(R.id.breed_rl));
        // Breed is blocked until a type is chosen.
        assertTrue(toasted("请您先选择宠物类别"));

        click(edit.findViewById(R.id.type_rl));
        choose("猫");
        click(edit.findViewById(R.id.breed_rl));
        pickBreed("暹罗");
        assertEquals("暹罗猫", ((TextView) edit.findViewById(R.id.breed_tv)).getText().toString());
        click(edit.findViewById(R.id.type_rl));
        choose("狗");
        // Changing the type clears a breed of the other type and asks for a new one.
        assertTrue(toasted("请选择宠物品种，当前品种和类别不一致"));
        assertEquals("", ((TextView) edit.findViewById(R.id.breed_tv)).getText().toString());
        click(edit.findViewById(R.id.breed_rl));
        pickBreed("柴犬");
        click(edit.findViewById(R.id.save_btn));
        // The checks run in the order nickname, breed, birthday, sex, weight, sterilization;
        // adoption date and remark are not asked for.
        assertTrue(toasted("请添加宠物出生日期"));
        click(edit.findViewById(R.id.birthday_rl));
        pickDate(2022, 1, 2);
        click(edit.findViewById(R.id.save_btn));
        assertTrue(toasted("请选择宠物性别"));
        click(edit.findViewById(R.id.sex_rl));
        choose("公");
        click(edit.findViewById(R.id.save_btn));
        assertTrue(toasted("请添加宠物体重"));
        click(edit.findViewById(R.id.weight_rl));
        typeInDialog("12");
        click(edit.findViewById(R.id.save_btn));
        assertTrue(toasted("请选择宠物是否绝育"));
        // Every failed check leaves the editor open.
        assertFalse(edit.isFinishing());

        // A pet stored without a type: editing it fills every other field.
        click(main.get().findViewById(R.id.my_pet_rl));
        MyPetActivity myPets = next(MyPetActivity.class);
        click(row(myPets.findViewById(R.id.pet_grid), 0).findViewById(R.id.edit_img));
        EditPetInfoActivity typeless = next(EditPetInfoActivity.class);
        click(typeless.findViewById(R.id.save_btn));
        // The typeless pet has every other field filled, so the type check is the one that fails,
        // and no pet is added.
        assertTrue(toasted("请选择宠物类别"));
        assertEquals(1, myPets().size());
    }
}
