/*
 * Robolectric tests that drive the app's search, follow, profile, report, fans/followings and
 * records screens against rows seeded through ServerRows. They check both what the screens show
 * and which server rows the actions leave behind. Helpers find a fragment's view inside its host
 * activity, climb from a shown text up to its RecyclerView row, and poll with
 * AppTestRunner.idleUntil until the screen or server state matches. Each test signs in or stays a
 * guest, and seeds users and texts under its own phone numbers and suffixes. Started screens are
 * taken up with next(...) or read as Intents from the shadow application's queue of started
 * activities.
 */
package com.pet.factory.ola.activity;

import static com.pet.factory.ola.AppTestRunner.click;
import static com.pet.factory.ola.AppTestRunner.next;
import static com.pet.factory.ola.AppTestRunner.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pet.factory.ola.AppTestRunner;
import com.pet.factory.ola.R;
import com.pet.factory.ola.db.DBUtil;
import com.pet.factory.ola.fragment.CommunityFragment;
import com.pet.factory.ola.fragment.FavoriteFragment;
import com.pet.factory.ola.fragment.PersonalFragment;
import com.pet.factory.ola.fragment.QuestionsFragment;
import com.pet.factory.ola.fragment.SearchFragment;
import com.pet.factory.ola.fragment.SearchDymanicFragment;
import com.pet.factory.ola.fragment.SearchQuestionFragment;
import com.pet.factory.ola.fragment.UserFragment;
import com.pet.factory.ola.server.ServerRows;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Every test relies on AppTestRunner helpers (click, next, withText, texts, idleUntil, signIn)
 * that are statically imported or called on the runner.
 */
@RunWith(AppTestRunner.class)
public class PeopleJobsTest {

    /** The view of the start's tab that this row opens. */
    private static View tab(MainActivity main, int row, Class<?> cls) {
        // The home row is clicked first so the tab's fragment gets added; getFragments only lists
        // fragments already added to the manager.
        click(main.findViewById(row));
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // isInstance also matches subclasses, and the first match in the manager's list wins.
            if (cls.isInstance(f)) return f.getView();
        }
        // A missing tab fails the test here with its class name, instead of as a null view later.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static View me(MainActivity main) {
        // The me tab is reached through the personal page row and hosted by PersonalFragment.
        return tab(main, R.id.personal_page_rl, PersonalFragment.class);
    }

    /** The view of the favourites tab of the records screen. */
    private static View favourites(PersonalHistoryRecordActivity records) {
        // Unlike tab, nothing is clicked, so callers must first move the records pager to the
        // favourites page (item 3) so the fragment exists.
        for (android.support.v4.app.Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f instanceof FavoriteFragment) return f.getView();
        }
        throw new AssertionError("no FavoriteFragment");
    }

    /** A user of the server with this phone and name; returns the id. */
    private static String user(String tel, String name) {
        // The first element of the array from ServerRows.user is the new user's id, and the
        // password matches the one tests pass to signIn.
        String id = ServerRows.user(tel, "abc123")[0];
        // The signature is the name plus "的签名", so "关注柯基11" gets "关注柯基11的签名", a text the tests
        // look for to tell a user row apart from other results.
        ServerRows.userFields(tel, "name", name, "signature", name + "的签名");
        return id;
    }

    private static boolean shows(final Activity activity, final String text) {
        // Polls the whole window's collected texts, so the check passes once the text shows up
        // after an asynchronous load. Callers assert the result is true.
        return AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTestRunner.texts(activity.getWindow().getDecorView()).contains(text);
            }
        });
    }

    /** The list row that shows this text. */
    private static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    private static View row(View root, String text) {
        // withText gives the view showing this text, or null when none does.
        View v = withText(root, text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // A null start leaves v null, and the assert fails with the missing text.
        assertNotNull("no row shows " + text, v);
        return v;
    }

    /**
     * Polls the server's follows rows for a row from a to b.
     */
    private static boolean following(final String a, final String b, final boolean expected) {
        return AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Map<String, Object> f : ServerRows.rows("follows")) {
                    // A matching row returns expected and a miss returns !expected, so the poll is
                    // satisfied when presence equals expected. For example, expected false with no
                    // matching row ends the loop and returns !false, true, which is how an
                    // unfollow is awaited.
                    if (a.equals(f.get("userAid")) && b.equals(f.get("userBid"))) return expected;
                }
                return !expected;
            }
        });
    }

    /**
     * The view must be a TextView. The text is compared exactly and polled, because counts and
     * button labels change only after a server reply.
     */
    private static boolean textIs(final View view, final String text) {
        return AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) view).getText().toString());
            }
        });
    }

    /** The view of the search tab of this class. */
    private static View tab(SearchActivity search, Class<?> cls) {
        // No click is made here; tests open the tab first with a see_more button or
        // pager.setCurrentItem.
        for (android.support.v4.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static Intent nextIntent() {
        // Each call takes the next recorded started Intent off the shadow application's list, so
        // tests read intents in the order the clicks started them.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static MainActivity start() {
        // setup runs the activity through create, start and resume, so its views exist and its
        // first loads are under way.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static SearchActivity searchFromHome() {
        MainActivity main = start();
        // The home search box opens the search screen on a touch down at (1,1) rather than a
        // click; next then takes up the SearchActivity that was started.
        main.findViewById(R.id.search_input).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        return next(SearchActivity.class);
    }

    private static void search(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.search_input)).setText(text);
        // The search button is shown only while the box has text (checked in
        // searchBoxHistoryAndGuestChecks), so the text is set before the click.
        click(search.findViewById(R.id.search_btn));
    }

    @Test
    public void searchFillsTabsFromTheServerAndOpensResults() {
        // A signed-in user searches here, so follow state and history apply to an account.
        AppTestRunner.signIn("13700001101", "abc123");
        String author = user("13700001102", "搜索柴柴11");
        String question = ServerRows.row("questions", "userId", author, "title", "搜索柴柴11怎么喂", "content", "<p>问</p>");
        // Posts are seeded with an empty title, so the search has to match them by their content.
        String post = ServerRows.row("posts", "userId", author, "channelId", "3", "title", "", "content", "搜索柴柴11的日常");
        SearchActivity search = searchFromHome();
        // The search screen shows this text before any query is entered, which is awaited so the
        // screen is loaded before searching.
        assertTrue(shows(search, "猫粮"));

        search(search, "搜索柴柴11");

        // The overview tab shows the matching question title, post content and user signature
        // together.
        assertTrue(shows(search, "搜索柴柴11怎么喂"));
        assertTrue(shows(search, "搜索柴柴11的日常"));
        assertTrue(shows(search, "搜索柴柴11的签名"));
        // A submitted query is written to the local history kept through DBUtil.
        assertTrue(DBUtil.get().queryHistory().contains("搜索柴柴11"));
        click(search.findViewById(R.id.see_more_QNA));
        // see_more_QNA switches the search pager to item 2.
        assertEquals(2, ((ViewPager) search.findViewById(R.id.search_viewpager)).getCurrentItem());
        click(row(search, "搜索柴柴11怎么喂"));
        // Clicking the question row starts QuestionDetailActivity, with the question's server id
        // in the "id" extra.
        Intent open = nextIntent();
        assertEquals(QuestionDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(question, open.getStringExtra("id"));
        click(search.findViewById(R.id.see_more_news));
        // The row is looked up inside the posts tab's own view, so the match can't land on the
        // same text shown elsewhere in the window.
        click(row(tab(search, SearchDymanicFragment.class), "搜索柴柴11的日常"));
        open = nextIntent();
        assertEquals(DymanicDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(post, open.getStringExtra("id"));

        ServerRows.row("questions", "userId", author, "title", "爬山11怎么准备", "content", "<p>问</p>");
        ServerRows.row("posts", "userId", author, "channelId", "3", "title", "", "content", "爬山11的日常");
        // A second query on the same screen must refill both tabs.
        search(search, "爬山11");
        // Both tabs are polled together, because each reloads on its own.
        assertTrue(AppTestRunner.idleUntil(() -> AppTestRunner.texts(tab(search, SearchDymanicFragment.class)).contains("爬山11的日常")
                && AppTestRunner.texts(tab(search, SearchQuestionFragment.class)).contains("爬山11怎么准备")));
        // The old results must be gone, which shows the tabs replace their rows rather than append
        // new ones.
        assertFalse(AppTestRunner.texts(tab(search, SearchDymanicFragment.class)).contains("搜索柴柴11的日常"));
        assertFalse(AppTestRunner.texts(tab(search, SearchQuestionFragment.class)).contains("搜索柴柴11怎么喂"));
    }

    @Test
    public void followFromSearchResultsAndUnfollowOnTheProfile() {
        // signIn returns the signed-in user's id, used as the follower side of follows rows.
        String me = AppTestRunner.signIn("13700001103", "abc123");
        String other = user("13700001104", "关注柯基11");
        // The community tab's search box is a second way into SearchActivity, opened here by a
        // click.
        click(tab(start(), R.id.community_page_rl, CommunityFragment.class).findViewById(R.id.search_input));
        SearchActivity search = next(SearchActivity.class);
        search(search, "关注柯基11");
        click(search.findViewById(R.id.see_more_user));
        assertTrue(shows(search, "关注柯基11的签名"));
        View row = row(tab(search, UserFragment.class), "关注柯基11的签名");

        // The follow button sits inside the user row found through its signature.
        click(row.findViewById(R.id.follow_btn));
        assertTrue(following(me, other, true));
        // After a follow the row's button reads "已关注".
        assertEquals("已关注", ((TextView) row.findViewById(R.id.follow_btn)).getText().toString());
        // A follow leaves a notice addressed to the followed user, and the latest one has kind
        // "sid".
        assertEquals("sid", ServerRows.last("notices", "toUserId", other).get("kind"));
        click(row);
        OtherUserDetail profile = next(OtherUserDetail.class);
        // The profile opened from the row starts in the followed state with one fan.
        assertTrue(textIs(profile.findViewById(R.id.attention_btn), "已关注"));
        assertTrue(textIs(profile.findViewById(R.id.fans_number), "1"));
        // The same button unfollows on the profile; the follows row, label and fan count are all
        // awaited afterwards.
        click(profile.findViewById(R.id.attention_btn));

        assertTrue(following(me, other, false));
        assertTrue(textIs(profile.findViewById(R.id.attention_btn), "关注"));
        assertTrue(textIs(profile.findViewById(R.id.fans_number), "0"));

        // An answer by the other user gives an answer screen whose author can be followed from it.
        String answer = ServerRows.answer("13700001104", "柯基的问题11", "<p>柯基的回答11</p>");
        AnswerDetailActivity detail = Robolectric.buildActivity(AnswerDetailActivity.class,
                new Intent().putExtra("id", answer).putExtra("title", "柯基的问题11")).setup().get();
        // "+关注" shows while the signed-in user does not follow the author.
        assertTrue(shows(detail, "+关注"));
        click(detail.findViewById(R.id.follow_btn));
        assertTrue(following(me, other, true));
    }

    @Test
    public void profileShowsTheUserAndReportsThem() {
        AppTestRunner.signIn("13700001105", "abc123");
        final String other = user("13700001106", "资料泰迪11");
        String fan = user("13700001107", "粉丝11");
        // One follows row from fan to other gives the profile 1 fan and 0 followings.
        ServerRows.row("follows", "userAid", fan, "userBid", other);
        ServerRows.post("13700001106", "3", "泰迪的动态11");
        ServerRows.answer("13700001106", "泰迪的问题11", "<p>泰迪的回答11</p>");
        // The profile takes the user id in the "userid" extra, unlike the detail screens, which
        // use "id".
        OtherUserDetail profile = Robolectric.buildActivity(OtherUserDetail.class,
                new Intent().putExtra("userid", other)).setup().get();

        assertTrue(shows(profile, "资料泰迪11的签名"));
        assertEquals("资料泰迪11", ((TextView) profile.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("1", ((TextView) profile.findViewById(R.id.fans_number)).getText().toString());
        assertEquals("0", ((TextView) profile.findViewById(R.id.concerns_number)).getText().toString());
        // The button reads "关注" because the signed-in user has no follows row to this user.
        assertEquals("关注", ((TextView) profile.findViewById(R.id.attention_btn)).getText().toString());
        assertTrue(shows(profile, "泰迪的动态11"));
        assertTrue(shows(profile, "泰迪的问题11"));
        assertTrue(shows(profile, "泰迪的回答11"));
        click(profile.findViewById(R.id.iv_menu));
        // The menu opens as a PopupWindow, taken as the latest popup the shadow application
        // recorded.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.report_tv));
        ReportActivity report = next(ReportActivity.class);
        ((EditText) report.findViewById(R.id.report_tv)).setText("冒充他人11");
        click(report.findViewById(R.id.submit_btn));

        // The report is awaited on the server, matched by both the reported user's id and the
        // typed reason.
        assertTrue(AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Map<String, Object> r : ServerRows.rows("reports")) {
                    if (other.equals(r.get("reportId")) && "冒充他人11".equals(r.get("reportReason"))) return true;
                }
                return false;
            }
        }));
    }

    @Test
    public void myFansAndFollowingsFromTheMeTab() {
        String me = AppTestRunner.signIn("13700001108", "abc123");
        String fan = user("13700001109", "我的粉丝11");
        String idol = user("13700001110", "我关注的11");
        ServerRows.row("follows", "userAid", fan, "userBid", me);
        ServerRows.row("follows", "userAid", me, "userBid", idol);
        View tab = me(start());
        // The fan count is polled until the profile loads. The following count is then read once,
        // on the assumption that it arrives with the same load.
        assertTrue(textIs(tab.findViewById(R.id.fans_number), "1"));
        assertEquals("1", ((TextView) tab.findViewById(R.id.concerns_number)).getText().toString());

        click(tab.findViewById(R.id.fans_number_ll));
        FansOrFollowigActivity fans = next(FansOrFollowigActivity.class);
        assertTrue(shows(fans, "我的粉丝11"));
        assertFalse(AppTestRunner.texts(fans.getWindow().getDecorView()).contains("我关注的11"));
        // Following a fan back from the list row is awaited as a server follows row.
        click(row(fans, "我的粉丝11").findViewById(R.id.follow_btn));
        assertTrue(following(me, fan, true));
        // The me tab's view from the same MainActivity is reused to open the followings list.
        click(tab.findViewById(R.id.concerns_number_ll));
        FansOrFollowigActivity followings = next(FansOrFollowigActivity.class);
        assertTrue(shows(followings, "我关注的11"));
        assertTrue(shows(followings, "已关注"));
        click(row(followings, "我关注的11"));

        Intent open = nextIntent();
        assertEquals(OtherUserDetail.class.getName(), open.getComponent().getClassName());
        // A followings row opens that user's profile, passing the id in the "userid" extra.
        assertEquals(idol, open.getStringExtra("userid"));
    }

    @Test
    public void myRecordsListFavouritesThatOpenTheirScreens() {
        String me = AppTestRunner.signIn("13700001111", "abc123");
        String author = user("13700001112", "收藏作者11");
        String post = ServerRows.row("posts", "userId", author, "channelId", "4", "title", "", "content", "收藏的动态11");
        String question = ServerRows.row("questions", "userId", author, "title", "收藏的问题11", "content", "<p>问</p>");
        String answer = ServerRows.row("answers", "questionId", question, "userId", author, "content", "<p>收藏的回答11</p>");
        // One favourites row is added per kind, each pointing its targetId at the seeded post,
        // question or answer.
        for (String[] f : new String[][]{{post, "post"}, {question, "question"}, {answer, "answer"}}) {
            ServerRows.row("favourites", "userId", me, "targetId", f[0], "kind", f[1]);
        }
        ServerRows.post("13700001111", "4", "我的动态11");
        ServerRows.answer("13700001111", "我的问题11", "<p>我的回答11</p>");
        // Clicking the avatar on the me tab opens the records screen.
        click(me(start()).findViewById(R.id.avatar_img));
        PersonalHistoryRecordActivity records = next(PersonalHistoryRecordActivity.class);
        assertTrue(shows(records, "我的动态11"));
        assertTrue(shows(records, "我的问题11"));
        assertTrue(shows(records, "我的回答11"));
        // The indicator's first child is a CommonNavigator, whose title container holds one child
        // view per page.
        LinearLayout tabs = ((CommonNavigator) ((ViewGroup) records.findViewById(R.id.indicator_view)).getChildAt(0)).getTitleContainer();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Tabs are told apart by the drawable resource their first child's background was made
            // from, not by text.
            int icon = shadowOf(((ViewGroup) tabs.getChildAt(i)).getChildAt(0).getBackground()).getCreatedFromResId();
            // The questions tab is found by either of its two icons, selected or not, and clicked.
            if (icon == R.mipmap.questions_select || icon == R.mipmap.questions_deselect) click(tabs.getChildAt(i));
        }
        ViewPager pages = records.findViewById(R.id.viewpager);
        // The pager's current page must then hold a QuestionsFragment.
        assertTrue(((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()) instanceof QuestionsFragment);
        // Page 3 is the favourites page.
        pages.setCurrentItem(3);

        assertTrue(shows(records, "收藏的动态11"));
        click(row(records, "收藏的动态11"));
        Intent open = nextIntent();
        assertEquals(DymanicDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(post, open.getStringExtra("id"));
        // question_tv switches the favourites list to favourite questions.
        click(records.findViewById(R.id.question_tv));
        assertTrue(shows(records, "收藏的问题11"));
        click(row(records, "收藏的问题11"));
        assertEquals(question, nextIntent().getStringExtra("id"));
        // answer_tv switches the list to favourite answers.
        click(records.findViewById(R.id.answer_tv));
        assertTrue(shows(records, "收藏的回答11"));
        // An answer row shows the title of its question, so it is found by "收藏的问题11". The click
        // opens AnswerDetailActivity with the answer's id.
        click(row(records, "收藏的问题11"));
        open = nextIntent();
        assertEquals(AnswerDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(answer, open.getStringExtra("id"));
    }

    @Test
    public void theSearchScreenHandsItsTextToTheResults() {
        // No sign-in here, and only a user is seeded, so the match comes from the user signature.
        user("13700001119", "转交柴柴11");
        // SearchFragment is built with buildActivity, so here it runs as an activity with its own
        // search box.
        SearchFragment box = Robolectric.buildActivity(SearchFragment.class).setup().get();
        ((EditText) box.findViewById(R.id.search_input)).setText("转交柴柴11");
        click(box.findViewById(R.id.search_btn));
        SearchActivity search = next(SearchActivity.class);
        // The results screen searches with the handed-over text without a second submit, and the
        // query still reaches history.
        assertTrue(shows(search, "转交柴柴11的签名"));
        assertTrue(DBUtil.get().queryHistory().contains("转交柴柴11"));
    }

    @Test
    public void searchBoxHistoryAndGuestChecks() {
        SearchActivity search = searchFromHome();
        View button = search.findViewById(R.id.search_btn);
        // With the box empty the search button is hidden.
        assertEquals(View.GONE, button.getVisibility());
        ((EditText) search.findViewById(R.id.search_input)).setText("历史11");
        assertEquals(View.VISIBLE, button.getVisibility());
        click(button);
        // Submitting the same query twice must still leave just one history entry, which is
        // checked after the box is cleared.
        click(button);
        ((EditText) search.findViewById(R.id.search_input)).setText("");
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(1, count(DBUtil.get().queryHistory(), "历史11"));

        search = searchFromHome();
        // A new search screen lists the stored history under history_record.
        assertNotNull(withText(search.findViewById(R.id.history_record), "历史11"));
        click(search.findViewById(R.id.delete_history));
        // delete_history clears the list on screen and the stored history alike.
        assertNull(withText(search.findViewById(R.id.history_record), "历史11"));
        assertTrue(DBUtil.get().queryHistory().isEmpty());

        // A guest sees no follow button in the results and is sent to log in from a profile.
        String other = user("13700001113", "游客看的11");
        search(search, "游客看的11");
        search(search, "游客看的11");
        click(search.findViewById(R.id.see_more_user));
        assertTrue(shows(search, "游客看的11的签名"));
        // A short idle lets any further page replies arrive before the rows are counted.
        AppTestRunner.idleFor(300);
        RecyclerView users = tab(search, UserFragment.class).findViewById(R.id.user_recycler);
        // Exactly one user row matches this name.
        assertEquals(1, users.getAdapter().getItemCount());
        // Guests get no follow button in the user rows.
        assertEquals(View.GONE, row(tab(search, UserFragment.class), "游客看的11的签名").findViewById(R.id.follow_btn).getVisibility());
        OtherUserDetail profile = Robolectric.buildActivity(OtherUserDetail.class,
                new Intent().putExtra("userid", other)).setup().get();
        click(profile.findViewById(R.id.attention_btn));
        // A guest tapping follow on a profile is sent to LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        // No follows row may point at the user a guest tried to follow.
        for (Map<String, Object> f : ServerRows.rows("follows")) assertFalse(other.equals(f.get("userBid")));
    }

    @Test
    public void searchingAgainWhileThePostsTabIsAwayShowsOnlyTheNewPosts() {
        String author = user("13700001114", "换词作者11");
        ServerRows.row("posts", "userId", author, "channelId", "3", "title", "", "content", "先搜的柴犬11");
        ServerRows.row("posts", "userId", author, "channelId", "3", "title", "", "content", "后搜的布偶11");
        SearchActivity search = searchFromHome();
        search(search, "先搜的柴犬11");
        assertTrue(shows(search, "先搜的柴犬11"));
        click(search.findViewById(R.id.see_more_news));
        assertTrue(AppTestRunner.idleUntil(() -> AppTestRunner.texts(tab(search, SearchDymanicFragment.class)).contains("先搜的柴犬11")));
        ViewPager pager = search.findViewById(R.id.search_viewpager);
        // The pager moves away from the posts tab before the second search, so the posts tab
        // refreshes while not shown.
        pager.setCurrentItem(0);
        search(search, "后搜的布偶11");
        assertTrue(shows(search, "后搜的布偶11"));

        // On return the posts tab must show only the new query's post.
        pager.setCurrentItem(3);
        assertTrue(AppTestRunner.idleUntil(() -> AppTestRunner.texts(tab(search, SearchDymanicFragment.class)).contains("后搜的布偶11")));
        assertFalse(AppTestRunner.texts(tab(search, SearchDymanicFragment.class)).contains("先搜的柴犬11"));
    }

    @Test
    public void favouritePostsLoadMoreAgainAndAgain() {
        String me = AppTestRunner.signIn("13700001115", "abc123");
        String author = user("13700001116", "收藏作者12");
        // 21 favourite posts fill two pages of 10 plus a last page of 1.
        for (int i = 1; i <= 21; i++) {
            String post = ServerRows.row("posts", "userId", author, "channelId", "4", "title", "", "content", "收藏的动态12-" + i);
            ServerRows.row("favourites", "userId", me, "targetId", post, "kind", "post");
        }
        click(me(start()).findViewById(R.id.avatar_img));
        PersonalHistoryRecordActivity records = next(PersonalHistoryRecordActivity.class);
        ((ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(3);
        RecyclerView list = favourites(records).findViewById(R.id.recyclerview);
        SmartRefreshLayout pull = favourites(records).findViewById(R.id.smart_refresh);
        // The first page shows 10 rows.
        assertTrue(AppTestRunner.idleUntil(() -> list.getAdapter().getItemCount() == 10));
        // The questions' and answers' first pages were asked for too; each answer ends any load-more.
        AppTestRunner.idleFor(1000);
        // autoLoadMore is followed by 3 seconds of main-looper time so the refresh layout's delays
        // and the reply can run.
        pull.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Second load: 10 + 10 = 20 rows.
        assertTrue(AppTestRunner.idleUntil(() -> list.getAdapter().getItemCount() == 20));
        // Another idle lets the finished load-more settle before the next one is triggered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        pull.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The third load adds the last row: 20 + 1 = 21.
        assertTrue(AppTestRunner.idleUntil(() -> list.getAdapter().getItemCount() == 21));
    }

    @Test
    public void refreshingFoundUsersAfterLoadingMoreKeepsTheFirstRows() {
        AppTestRunner.signIn("13700001117", "abc123");
        // i from 50 to 70 makes 21 users, phones "13700001150" to "13700001170", named "刷新柴犬50" to
        // "刷新柴犬70", all matching the query "刷新柴犬".
        for (int i = 50; i <= 70; i++) user("137000011" + i, "刷新柴犬" + i);
        SearchActivity search = searchFromHome();
        search(search, "刷新柴犬");
        click(search.findViewById(R.id.see_more_user));
        View users = tab(search, UserFragment.class);
        final RecyclerView list = users.findViewById(R.id.user_recycler);
        // The user search shows 20 rows on its first page, unlike the 10 rows of favourite posts.
        assertTrue(AppTestRunner.idleUntil(() -> list.getAdapter().getItemCount() == 20));
        SmartRefreshLayout pull = users.findViewById(R.id.user_refresh);
        pull.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Loading more adds the 21st user.
        assertTrue(AppTestRunner.idleUntil(() -> list.getAdapter().getItemCount() == 21));

        // A refresh after loading more must leave the count at 21 and still show "刷新柴犬70".
        pull.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(AppTestRunner.idleUntil(() -> list.getAdapter().getItemCount() == 21));
        assertTrue(AppTestRunner.texts(users).contains("刷新柴犬70"));
    }

    private static int count(List<String> list, String s) {
        // Counts exact matches in the list, so a repeated history entry would give more than 1.
        int n = 0;
        for (String x : list) if (x.equals(s)) n++;
        return n;
    }
}
