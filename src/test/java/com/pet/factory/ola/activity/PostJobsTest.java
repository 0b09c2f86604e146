package com.pet.factory.ola.activity;

import static com.pet.factory.ola.AppTestRunner.click;
import static com.pet.factory.ola.AppTestRunner.next;
import static com.pet.factory.ola.AppTestRunner.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import com.pet.factory.ola.AppTestRunner;
import com.pet.factory.ola.MyApp;
import com.pet.factory.ola.R;
import com.pet.factory.ola.fragment.CommunityFragment;
import com.pet.factory.ola.server.ServerRows;
import com.pet.factory.ola.utils.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
public class PostJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void until(Callable<Boolean> condition) {
        assertTrue(AppTestRunner.idleUntil(condition));
    }

    private static void shows(final View root, final String text) {
        until(() -> AppTestRunner.texts(root).contains(text));
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The tappable row (a list item or flipper page) that holds this view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof ViewFlipper)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static RecyclerView list(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof RecyclerView ? (RecyclerView) view : (RecyclerView) ((ViewGroup) view).getChildAt(0);
    }

    /** A pull on the list: down to refresh, up to load more; the spinner's animation runs its course. */
    private static void pull(SmartRefreshLayout layout, boolean more) {
        if (more) layout.autoLoadMore();
        else layout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private Intent started(Class<?> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Fragment shownTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment_container && !fragment.isHidden()) return fragment;
        }
        return null;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static DymanicDetailActivity openPost(String id, String channelId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DymanicDetailActivity.class)
                .putExtra("topicId", channelId).putExtra("id", id);
        return Robolectric.buildActivity(DymanicDetailActivity.class, intent).setup().get();
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static int rows(String table, String key, Object value) {
        int n = 0;
        for (Map<String, Object> row : ServerRows.rows(table)) if (String.valueOf(value).equals(String.valueOf(row.get(key)))) n++;
        return n;
    }

    private static Map<String, Object> row(String table, String key, Object value) {
        for (Map<String, Object> row : ServerRows.rows(table)) if (String.valueOf(value).equals(String.valueOf(row.get(key)))) return row;
        return null;
    }

    @Test
    public void homeFeedShowsTheLatestAnswersKnowledgeAndPostsAndEachTileOpensItsScreen() {
        ServerRows.user("13700000901", "pw901");
        String answerId = ServerRows.answer("13700000901", "九号首页问答：猫咪挑食怎么办", "换粮要慢慢来");
        ServerRows.post("13700000901", "3", "九号首页帖子：晒太阳", "p901");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = screen(main);

        shows(root, "用户 宠友0901 更新了动态");
        shows(root, "九号首页问答：猫咪挑食怎么办");
        shows(root, "金毛寻回犬");
        assertEquals(3, list(main, R.id.image_banner).getAdapter().getItemCount());
        assertTrue(list(main, R.id.dynamic_banner).getAdapter().getItemCount() > 0);

        click(row(withText(root, "九号首页问答：猫咪挑食怎么办")));
        assertEquals(answerId, started(AnswerActivity.class).getStringExtra("answerId"));
        click(row(withText(root, "金毛寻回犬")));
        assertTrue(started(PetWebViewActivity.class).getStringExtra("uri").endsWith("homepages?id=k1"));
        click(row(withText(root, "用户 宠友0901 更新了动态")));
        assertTrue(shownTab(main) instanceof CommunityFragment);
        click(main.findViewById(R.id.home_page_rl));
        click(list(main, R.id.dynamic_banner).getChildAt(0).findViewById(R.id.banner_img));
        assertTrue(shownTab(main) instanceof CommunityFragment);
        click(main.findViewById(R.id.home_page_rl));

        int[] tiles = {R.id.new_hands_help, R.id.feeding_guidance, R.id.daily_training, R.id.disease_self_examination,
                R.id.see_more_QNA, R.id.see_more_encyclopedia};
        Class<?>[] opens = {WebViewActivity.class, WebViewActivity.class, TranningActivity.class,
                FosterCareHomeActivity.class, AnswerActivity.class, BreedActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(main.findViewById(tiles[i]));
            Intent intent = started(opens[i]);
            if (i < 2) assertEquals(i * 2, intent.getIntExtra("is", -1));
        }
    }

    @Test
    public void encyclopediaPagesOnAndOpensTheArticle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.see_more_encyclopedia));
        final BreedActivity breed = next(BreedActivity.class);
        final RecyclerView items = breed.findViewById(R.id.breed_recycler);
        until(() -> items.getAdapter().getItemCount() == 20);

        pull((SmartRefreshLayout) breed.findViewById(R.id.breed_refresh), true);
        until(() -> items.getAdapter().getItemCount() == 22);
        click(row(withText(screen(breed), "柯基")));
        PetWebViewActivity article = next(PetWebViewActivity.class);
        String url = shadowOf((android.webkit.WebView) article.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url.endsWith("homepages?id=k2"));
    }

    @Test
    public void channelTabsListTheirPostsNewestFirstWithRefreshAndLoadMore() {
        ServerRows.user("13700000931", "pw931");
        for (int i = 1; i <= 21; i++) ServerRows.post("13700000931", "5", "九号训练打卡" + i, "c" + i);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.community_page_rl));
        View root = screen(main);
        shows(root, "训练打卡");
        click(withText(root, "训练打卡"));
        shows(root, "九号训练打卡21");
        final RecyclerView posts = (RecyclerView) row(withText(root, "九号训练打卡21")).getParent();
        assertEquals(20, posts.getAdapter().getItemCount());

        SmartRefreshLayout layout = (SmartRefreshLayout) posts.getParent();
        pull(layout, true);
        until(() -> posts.getAdapter().getItemCount() > 20);
        String newest = ServerRows.post("13700000931", "5", "九号训练打卡最新", "c22");
        pull(layout, false);
        shows(root, "九号训练打卡最新");
        View first = row(withText(root, "九号训练打卡最新"));
        assertEquals(0, posts.getChildAdapterPosition(first));

        click(first);
        Intent open = started(DymanicDetailActivity.class);
        assertEquals(newest, open.getStringExtra("id"));
        assertEquals("5", open.getStringExtra("topicId"));
    }
}
