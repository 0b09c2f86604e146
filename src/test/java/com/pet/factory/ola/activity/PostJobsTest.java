/*
 * Robolectric tests for the home feed, the encyclopedia, the community channels and the post
 * screens: browsing, paging, liking, favouriting, commenting, publishing, deleting and reporting.
 * Posts, comments, users and pets are seeded through ServerRows, and results are checked by
 * counting or finding server rows with the rows and row helpers, and by the texts, icon resources
 * and started intents on screen. Some tests act inside a block synchronized on the PetServer
 * class, where, as their inline notes say, the screen's data is still on its way, so taps made
 * before loading ends can be checked. Waiting helpers here assert on timeout instead of returning
 * a flag.
 */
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
import android.support.v4.view.ViewPager;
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
import com.pet.factory.ola.adapter.CommentAdapter;
import com.pet.factory.ola.fragment.CommunityFragment;
import com.pet.factory.ola.server.ServerRows;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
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

    /**
     * The Robolectric application, whose shadow queues the intents of started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static void until(Callable<Boolean> condition) {
        // Fails the test as soon as the condition is not met in time.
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
        // Walks up to the child of the nearest RecyclerView or ViewFlipper; a view outside both
        // would climb to the root and fail on the cast.
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof ViewFlipper)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static RecyclerView list(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Some ids name a wrapper around the list rather than the list, in which case the
        // wrapper's first child is taken.
        return view instanceof RecyclerView ? (RecyclerView) view : (RecyclerView) ((ViewGroup) view).getChildAt(0);
    }

    /** A pull on the list: down to refresh, up to load more; the spinner's animation runs its course. */
    private static void pull(SmartRefreshLayout layout, boolean more) {
        if (more) layout.autoLoadMore();
        else layout.autoRefresh();
        // Three seconds of looper time let the header or footer animation and the load it starts
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Taps the channel's tab on the Community tab; returns the pager's page it moves to. */
    private static View channel(View root, String name) {
        // The tab must be shown before it can be found by text.
        shows(root, name);
        click(withText(root, name));
        ViewPager pager = root.findViewById(R.id.community_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page is matched by its left edge, currentItem times the pager width, rather than
            // by child index, because the order of pager children is not the order of pages.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page for " + name);
    }

    private Intent started(Class<?> cls) {
        // Takes the next intent from the queue, so each call checks the activity a tap started, in
        // order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Fragment shownTab(MainActivity main) {
        // Returns the fragment in fragment_container that is not hidden, or null when none is.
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
        // The resource id the drawable was created from, compared with the like and favourite
        // mipmaps.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static int rows(String table, String key, Object value) {
        int n = 0;
        // Values are compared as strings, so numeric ids and string ids match alike.
        for (Map<String, Object> row : ServerRows.rows(table)) if (String.valueOf(value).equals(String.valueOf(row.get(key)))) n++;
        return n;
    }

    private static Map<String, Object> row(String table, String key, Object value) {
        // The first matching row, or null when none matches.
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
        // This knowledge entry is not seeded in the test; it comes with the server's data.
        shows(root, "金毛寻回犬");
        assertEquals(3, list(main, R.id.image_banner).getAdapter().getItemCount());
        assertTrue(list(main, R.id.dynamic_banner).getAdapter().getItemCount() > 0);

        // row climbs from the text to the tappable item that holds it.
        click(row(withText(root, "九号首页问答：猫咪挑食怎么办")));
        assertEquals(answerId, started(AnswerActivity.class).getStringExtra("answerId"));
        click(row(withText(root, "金毛寻回犬")));
        assertTrue(started(PetWebViewActivity.class).getStringExtra("uri").endsWith("homepages?id=k1"));
        // The flipper entry switches MainActivity to the Community tab instead of starting an
        // activity.
        click(row(withText(root, "用户 宠友0901 更新了动态")));
        assertTrue(shownTab(main) instanceof CommunityFragment);
        click(main.findViewById(R.id.home_page_rl));
        click(list(main, R.id.dynamic_banner).getChildAt(0).findViewById(R.id.banner_img));
        assertTrue(shownTab(main) instanceof CommunityFragment);
        click(main.findViewById(R.id.home_page_rl));

        // Tiles and the activities they start are paired by index.
        int[] tiles = {R.id.new_hands_help, R.id.feeding_guidance, R.id.daily_training, R.id.disease_self_examination,
                R.id.see_more_QNA, R.id.see_more_encyclopedia};
        Class<?>[] opens = {WebViewActivity.class, WebViewActivity.class, TranningActivity.class,
                FosterCareHomeActivity.class, AnswerActivity.class, BreedActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(main.findViewById(tiles[i]));
            Intent intent = started(opens[i]);
            // Only the two WebViewActivity tiles carry "is": i = 0 gives 0, i = 1 gives 2.
            if (i < 2) assertEquals(i * 2, intent.getIntExtra("is", -1));
        }
    }

    @Test
    public void encyclopediaPagesOnAndOpensTheArticle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.see_more_encyclopedia));
        final BreedActivity breed = next(BreedActivity.class);
        final RecyclerView items = breed.findViewById(R.id.breed_recycler);
        // The first page holds 20 entries.
        until(() -> items.getAdapter().getItemCount() == 20);

        pull((SmartRefreshLayout) breed.findViewById(R.id.breed_refresh), true);
        // Loading more adds 2, to 22.
        until(() -> items.getAdapter().getItemCount() == 22);
        click(row(withText(screen(breed), "柯基")));
        PetWebViewActivity article = next(PetWebViewActivity.class);
        String url = shadowOf((android.webkit.WebView) article.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url.endsWith("homepages?id=k2"));
    }

    @Test
    public void channelTabsListTheirPostsNewestFirstWithRefreshAndLoadMore() {
        ServerRows.user("13700000931", "pw931");
        // 21 posts in channel "5", one more than a page.
        for (int i = 1; i <= 21; i++) ServerRows.post("13700000931", "5", "九号训练打卡" + i, "c" + i);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.community_page_rl));
        View root = screen(main);
        View page = channel(root, "训练打卡");
        // The last one seeded shows on the first page, so the channel lists newest first.
        shows(page, "九号训练打卡21");
        final RecyclerView posts = (RecyclerView) row(withText(page, "九号训练打卡21")).getParent();
        // One page of 20.
        assertEquals(20, posts.getAdapter().getItemCount());

        // The list's parent is the refresh layout that pull drives.
        SmartRefreshLayout layout = (SmartRefreshLayout) posts.getParent();
        pull(layout, true);
        until(() -> posts.getAdapter().getItemCount() > 20);
        // Seeded after both pages loaded, so only the refresh can bring it in.
        String newest = ServerRows.post("13700000931", "5", "九号训练打卡最新", "c22");
        pull(layout, false);
        shows(page, "九号训练打卡最新");
        View first = row(withText(page, "九号训练打卡最新"));
        // Adapter position 0: the refreshed list puts the newest post first.
        assertEquals(0, posts.getChildAdapterPosition(first));

        click(first);
        Intent open = started(DymanicDetailActivity.class);
        assertEquals(newest, open.getStringExtra("id"));
        // The tap passes the post's id and the channel it was listed under.
        assertEquals("5", open.getStringExtra("topicId"));
    }

    @Test
    public void postShowsPhotosTextAuthorAndPagedCommentsAndKeepsLikesAndFavouritesInStep() {
        // ServerRows.user returns an array whose first item is the new user's id.
        final String author = ServerRows.user("13700000941", "pw941")[0];
        AppTestRunner.signIn("13700000942", "pw942");
        final String post = ServerRows.post("13700000941", "3", "九号帖子详情：第一次洗澡", "d1", "d2");
        // The first comment gets one reply; ten more follow, eleven comments in all.
        String first = ServerRows.comment(post, "13700000942", "九号评论1", false);
        ServerRows.comment(first, "13700000941", "九号回复1", true);
        for (int i = 2; i <= 11; i++) ServerRows.comment(post, "13700000942", "九号评论" + i, false);
        DymanicDetailActivity detail = openPost(post, "3");
        View root = screen(detail);

        shows(root, "九号帖子详情：第一次洗澡");
        shows(root, "宠友0941");
        // The newest comment is on the first page.
        shows(root, "九号评论11");
        assertEquals(2, list(detail, R.id.image_recycler).getAdapter().getItemCount());
        final CommentAdapter comments = (CommentAdapter) list(detail, R.id.comment_recycler).getAdapter();
        // Comments come ten per page.
        assertEquals(10, comments.getGroupCount());
        pull((SmartRefreshLayout) detail.findViewById(R.id.comment_refresh), true);
        until(() -> comments.getGroupCount() == 11);
        // Loading more brings group 10, the oldest comment, "九号评论1", and with it its one reply.
        assertEquals(1, comments.getChildrenCount(10));

        final ImageView like = detail.findViewById(R.id.dynamic_like);
        final ImageView favourite = detail.findViewById(R.id.dynamic_favorite);
        click(like);
        click(favourite);
        // Both taps reach the server: one like row and one favourite row for this post.
        until(() -> rows("likes", "targetId", post) == 1 && rows("favourites", "targetId", post) == 1);
        assertEquals(R.mipmap.ic_like_check, icon(like));
        assertEquals(R.mipmap.ic_favorite_check, icon(favourite));
        // A second screen on the same post shows the checked icons, so the state is read from the
        // server.
        DymanicDetailActivity again = openPost(post, "3");
        final ImageView likeAgain = again.findViewById(R.id.dynamic_like);
        final ImageView favouriteAgain = again.findViewById(R.id.dynamic_favorite);
        until(() -> icon(likeAgain) == R.mipmap.ic_like_check && icon(favouriteAgain) == R.mipmap.ic_favorite_check);
        click(likeAgain);
        click(favouriteAgain);
        // Tapping again removes both rows and unchecks both icons.
        until(() -> rows("likes", "targetId", post) == 0 && rows("favourites", "targetId", post) == 0);
        assertEquals(R.mipmap.ic_like_nocheck, icon(likeAgain));
        assertEquals(R.mipmap.ic_favorite_nocheck, icon(favouriteAgain));

        click(again.findViewById(R.id.avatar_img));
        assertEquals(author, started(OtherUserDetail.class).getStringExtra("userid"));
    }

    @Test
    public void tapsOnAPostStillLoadingSendNothingAndClaimNothing() {
        ServerRows.user("13700000943", "pw943");
        AppTestRunner.signIn("13700000944", "pw944");
        String post = ServerRows.post("13700000943", "3", "九号还在加载的帖", "d3");
        DymanicDetailActivity detail;
        synchronized (com.pet.factory.ola.server.PetServer.class) {
            // the post is still on its way, and the user closes the loading dialog
            detail = openPost(post, "3");
            // Cancelling the loading dialog leaves the screen open with no post loaded yet.
            ShadowDialog.getLatestDialog().cancel();
            for (int id : new int[]{R.id.dynamic_like, R.id.dynamic_favorite, R.id.dynamic_comment}) {
                click(detail.findViewById(id));
            }
            assertEquals(R.mipmap.ic_like_nocheck, icon((ImageView) detail.findViewById(R.id.dynamic_like)));
            assertEquals(R.mipmap.ic_favorite_nocheck, icon((ImageView) detail.findViewById(R.id.dynamic_favorite)));
            // No toast at all: taps before loading do nothing, not even prompt the user.
            assertNull(ShadowToast.getTextOfLatestToast());
        }
        shows(screen(detail), "九号还在加载的帖");
        // After the post loads, extra time is given for any request a tap may have queued, so the
        // zero count below means none was sent.
        AppTestRunner.idleFor(300);
        assertEquals(0, rows("likes", "targetId", post) + rows("favourites", "targetId", post));
    }

    private static void send(String text) {
        // Fills the comment popup shown last and taps its send button.
        View pop = popup().getContentView();
        ((EditText) pop.findViewById(R.id.et_comment)).setText(text);
        click(pop.findViewById(R.id.tv_post_comment));
    }

    @Test
    public void commentAndReplyShowInTheListAfterSending() {
        String author = ServerRows.user("13700000951", "pw951")[0];
        String me = AppTestRunner.signIn("13700000952", "pw952");
        String post = ServerRows.post("13700000951", "3", "九号帖子：求评论", "e1");
        DymanicDetailActivity detail = openPost(post, "3");
        View root = screen(detail);
        shows(root, "九号帖子：求评论");

        click(detail.findViewById(R.id.dynamic_comment));
        send("九号的评论：好可爱");
        shows(root, "九号的评论：好可爱");
        Map<String, Object> comment = row("comments", "content", "九号的评论：好可爱");
        // The comment is stored against the post, by the signed-in user.
        assertEquals(post, comment.get("composeId"));
        assertEquals(me, comment.get("userId"));
        Map<String, Object> notice = row("notices", "targetId", comment.get("id"));
        assertEquals(author, notice.get("toUserId"));
        // Commenting also leaves a notice for the post's author, of kind "com".
        assertEquals("com", notice.get("kind"));

        // Tapping a comment opens the popup as a reply to it.
        click(withText(root, "九号的评论：好可爱"));
        send("九号的回复：谢谢");
        shows(root, "九号的回复：谢谢");
        // The reply is stored with the id of the comment it answers.
        assertEquals(comment.get("id"), row("replies", "replyMsg", "九号的回复：谢谢").get("commentId"));
    }

    private static MainActivity meTabLoaded(String tel) {
        AppTestRunner.signIn(tel, "pw");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.personal_page_rl));
        // Waits for the Me tab's user data, as later taps on that tab need it.
        until(() -> MyApp.getMyApp().getUserInfo().getData() != null);
        return main;
    }

    private static ArrayList<String> photos(Activity activity, int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File photo = new File(activity.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // The last byte is the index, so each file's bytes differ.
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            }
            paths.add(photo.getPath());
        }
        return paths;
    }

    private static void pickPhotos(CreateLifeActivity create, int count) throws Exception {
        click(create.findViewById(R.id.add_img_btn));
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", photos(create, count)));
    }

    @Test
    public void publishedPostWithPhotosAndPetsLeadsItsChannelAndTheHomeFlipper() throws Exception {
        String me = ServerRows.user("13700000961", "pw")[0];
        String pet = ServerRows.pet(me, "九号的柯基", "狗", "柯基", "0");
        String cat = ServerRows.pet(me, "九号的橘猫", "猫", "橘猫", "0");
        MainActivity main = meTabLoaded("13700000961");
        click(main.findViewById(R.id.add_rl));
        click(popup().getContentView().findViewById(R.id.share_find));
        final CreateLifeActivity create = next(CreateLifeActivity.class);
        final Spinner channels = create.findViewById(R.id.plate_spinner);
        // Four channels once loaded.
        until(() -> channels.getCount() == 4);
        // Spinner index 2 is saved as channel "4", listed under the tab "喂养心得".
        channels.setSelection(2);
        ((EditText) create.findViewById(R.id.content_input)).setText("九号发布：今天学会了握手");
        // The pet chooser opens once per pet; both choices are kept.
        click(create.findViewById(R.id.add_pet_btn));
        View pets = popup().getContentView();
        click(row(withText(pets, "九号的柯基")));
        click(pets.findViewById(R.id.confirm_btn));
        click(create.findViewById(R.id.add_pet_btn));
        pets = popup().getContentView();
        click(row(withText(pets, "九号的橘猫")));
        click(pets.findViewById(R.id.confirm_btn));
        pickPhotos(create, 2);
        click(create.findViewById(R.id.release_btn));

        until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(create.isFinishing());
        Map<String, Object> post = row("posts", "content", "九号发布：今天学会了握手");
        assertEquals(me, post.get("userId"));
        assertEquals("4", post.get("channelId"));
        // Pet ids are joined by a comma in the order picked.
        assertEquals(pet + "," + cat, post.get("petId"));
        assertEquals(2, ((List<?>) post.get("imagelist")).size());

        // A fresh MainActivity loads the home feed again, which now leads with this user's update.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = screen(again);
        shows(root, "用户 宠友0961 更新了动态");
        assertTrue(AppTestRunner.texts(((ViewFlipper) again.findViewById(R.id.flipper_txt)).getChildAt(0)).contains("宠友0961"));
        click(again.findViewById(R.id.community_page_rl));
        View page = channel(root, "喂养心得");
        shows(page, "九号发布：今天学会了握手");
        View first = row(withText(page, "九号发布：今天学会了握手"));
        // The new post is first in its channel's list.
        assertEquals(0, ((RecyclerView) first.getParent()).getChildAdapterPosition(first));
    }

    @Test
    public void deletingMyPostTakesItOffTheServerAndMyList() {
        // Signed in and loaded before the posts are seeded, so they come from the history screen's
        // own load.
        MainActivity main = meTabLoaded("13700000971");
        ServerRows.post("13700000971", "3", "九号我的旧帖", "f1");
        String mine = ServerRows.post("13700000971", "3", "九号我要删的帖", "f2");
        click(shownTab(main).getView().findViewById(R.id.avatar_img));
        PersonalHistoryRecordActivity history = next(PersonalHistoryRecordActivity.class);
        View root = screen(history);
        shows(root, "九号我要删的帖");
        final RecyclerView posts = (RecyclerView) row(withText(root, "九号我要删的帖")).getParent();
        assertEquals(2, posts.getAdapter().getItemCount());

        click(row(withText(root, "九号我要删的帖")));
        // The detail is started for result, so the history screen can hear of the deletion.
        Intent open = shadowOf(history).getNextStartedActivityForResult().intent;
        final DymanicDetailActivity detail = Robolectric.buildActivity(DymanicDetailActivity.class, open).setup().get();
        shows(screen(detail), "九号我要删的帖");
        click(detail.findViewById(R.id.single_dymanic_menu));
        click(popup().getContentView().findViewById(R.id.delete_tv));
        // Deleting asks for confirmation in a dialog, answered with "确定".
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        until(detail::isFinishing);
        assertNull(row("posts", "id", mine));

        // Hands the detail's result back to the history screen, which removes the post from its
        // list.
        shadowOf(history).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        until(() -> posts.getAdapter().getItemCount() == 1);
        assertFalse(AppTestRunner.texts(root).contains("九号我要删的帖"));
    }

    @Test
    public void deletingMyPostWhileMyPostsScreenWasRecreatedLeavesTheOthers() {
        AppTestRunner.signIn("13700000972", "pw");
        ServerRows.post("13700000972", "3", "九号转屏后留着的帖", "f3");
        String mine = ServerRows.post("13700000972", "3", "九号转屏后删的帖", "f4");
        ActivityController<PersonalHistoryRecordActivity> history = Robolectric.buildActivity(PersonalHistoryRecordActivity.class).setup();
        shows(screen(history.get()), "九号转屏后删的帖");
        click(row(withText(screen(history.get()), "九号转屏后删的帖")));
        ShadowActivity.IntentForResult open = shadowOf(history.get()).getNextStartedActivityForResult();
        final DymanicDetailActivity detail = Robolectric.buildActivity(DymanicDetailActivity.class, open.intent).setup().get();
        shows(screen(detail), "九号转屏后删的帖");
        click(detail.findViewById(R.id.single_dymanic_menu));
        click(popup().getContentView().findViewById(R.id.delete_tv));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        until(detail::isFinishing);
        assertNull(row("posts", "id", mine));

        synchronized (com.pet.factory.ola.server.PetServer.class) {
            // the phone was turned meanwhile: the screen is rebuilt and its list is on its way
            history.recreate();
            // callOnActivityResult needs the request code of the original start for result.
            shadowOf(history.get()).callOnActivityResult(open.requestCode, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        }
        View root = screen(history.get());
        shows(root, "九号转屏后留着的帖");
        // After loading, the other post is still shown and the deleted one is gone.
        assertFalse(AppTestRunner.texts(root).contains("九号转屏后删的帖"));
    }

    @Test
    public void reportStoresTheReasonWithThePostsIdAndTheProfileReportsItsUser() {
        String author = ServerRows.user("13700000981", "pw981")[0];
        String me = AppTestRunner.signIn("13700000982", "pw982");
        String post = ServerRows.post("13700000981", "3", "九号被举报的帖", "g1");
        DymanicDetailActivity detail = openPost(post, "3");
        shows(screen(detail), "九号被举报的帖");
        click(detail.findViewById(R.id.single_dymanic_menu));
        click(popup().getContentView().findViewById(R.id.report_tv));
        final ReportActivity report = next(ReportActivity.class);
        // Opening the report closes the post.
        assertTrue(detail.isFinishing());
        ((EditText) report.findViewById(R.id.report_tv)).setText("九号举报：广告");
        click(report.findViewById(R.id.submit_btn));

        until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(report.isFinishing());
        Map<String, Object> row = row("reports", "reportReason", "九号举报：广告");
        // reportId holds the post's id for a post report.
        assertEquals(post, row.get("reportId"));
        assertEquals(me, row.get("reportUserId"));

        OtherUserDetail profile = Robolectric.buildActivity(OtherUserDetail.class,
                new Intent(app, OtherUserDetail.class).putExtra("userid", author)).setup().get();
        click(profile.findViewById(R.id.iv_menu));
        click(popup().getContentView().findViewById(R.id.report_tv));
        // From a profile, reportId holds the user's id instead.
        assertEquals(author, next(ReportActivity.class).getIntent().getStringExtra("reportId"));
    }

    @Test
    public void checksOnCommentsPublishingAndReportsAndGuestsAreSentToLogIn() throws Exception {
        ServerRows.user("13700000991", "pw991");
        String post = ServerRows.post("13700000991", "3", "九号检查用的帖", "h1");
        DymanicDetailActivity guest = openPost(post, "3");
        shows(screen(guest), "九号检查用的帖");
        // With no one signed in, each of the three buttons starts LoginActivity.
        for (int id : new int[]{R.id.dynamic_like, R.id.dynamic_favorite, R.id.dynamic_comment}) {
            click(guest.findViewById(id));
            started(LoginActivity.class);
        }
        assertEquals(0, rows("likes", "targetId", post) + rows("favourites", "targetId", post));

        MainActivity main = meTabLoaded("13700000992");
        DymanicDetailActivity detail = openPost(post, "3");
        shows(screen(detail), "九号检查用的帖");
        click(detail.findViewById(R.id.dynamic_comment));
        View pop = popup().getContentView();
        EditText box = pop.findViewById(R.id.et_comment);
        // The send button starts disabled while the box is empty.
        assertFalse(pop.findViewById(R.id.tv_post_comment).isEnabled());
        // performClick calls the listener even on a disabled view, so the empty-text check itself
        // is reached.
        pop.findViewById(R.id.tv_post_comment).performClick();
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        box.append("好");
        // A character outside the allowed set is rejected with a toast and removed, leaving only
        // "好".
        box.append("\uD83D\uDE00");
        assertEquals("不能包含表情或者特殊字符", ShadowToast.getTextOfLatestToast());
        assertEquals("好", box.getText().toString());
        AppTestRunner.idleFor(300);
        // No comment row was made on the server.
        assertEquals(0, rows("comments", "composeId", post));

        click(detail.findViewById(R.id.single_dymanic_menu));
        click(popup().getContentView().findViewById(R.id.report_tv));
        ReportActivity report = next(ReportActivity.class);
        EditText reason = report.findViewById(R.id.report_tv);
        assertFalse(report.findViewById(R.id.submit_btn).isEnabled());
        reason.setText("九");
        // Clearing the reason disables submit again.
        reason.setText("");
        assertFalse(report.findViewById(R.id.submit_btn).isEnabled());
        // A tap on the disabled button neither closes the screen nor stores a report.
        click(report.findViewById(R.id.submit_btn));
        AppTestRunner.idleFor(300);
        assertFalse(report.isFinishing());
        assertEquals(0, rows("reports", "reportId", post));

        CreateLifeActivity create;
        synchronized (com.pet.factory.ola.server.PetServer.class) {
            // the channel list is still on its way
            click(main.findViewById(R.id.add_rl));
            click(popup().getContentView().findViewById(R.id.share_find));
            create = next(CreateLifeActivity.class);
            ((EditText) create.findViewById(R.id.content_input)).setText("九号没发出去的帖");
            click(create.findViewById(R.id.release_btn));
            // The image check comes first.
            assertEquals("图片为必选项", ShadowToast.getTextOfLatestToast());
            pickPhotos(create, 1);
            click(create.findViewById(R.id.release_btn));
            // With a photo but no channels loaded, publishing stops at the channel check.
            assertEquals("未选择板块", ShadowToast.getTextOfLatestToast());
        }
        AppTestRunner.idleFor(300);
        assertFalse(create.isFinishing());
        // Nothing was posted, and the screen stays open after the server is free.
        assertNull(row("posts", "content", "九号没发出去的帖"));
    }
}
