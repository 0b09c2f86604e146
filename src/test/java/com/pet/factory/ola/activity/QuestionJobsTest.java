/*
 * Drives the question-and-answer screens end to end under Robolectric through AppTestRunner, and
 * asserts both on what the views show and on the rows ServerRows holds afterwards. Each test signs
 * in, builds a MainActivity and walks the path a user would take: the "+" popup to
 * CreateAnswerActivity, the Community tab to the AnswerActivity hub, a list row to
 * QuestionDetailActivity or AnswerDetailActivity, and on to invitations, reports, comments or
 * deletion. Helpers such as ask, answer, openQuestion and write chain these steps and return the
 * server row just stored, so later assertions can compare ids. Waits go through
 * AppTestRunner.idleUntil or idleFor, because list loads and server writes are checked after the
 * click that starts them.
 */
package com.pet.factory.ola.activity;

import static com.pet.factory.ola.AppTestRunner.click;
import static com.pet.factory.ola.AppTestRunner.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pet.factory.ola.AppTestRunner;
import com.pet.factory.ola.R;
import com.pet.factory.ola.common.Contras;
import com.pet.factory.ola.server.ServerRows;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/**
 * The tests keep no instance fields: every step builds fresh activities, and state carries between
 * steps through the signed-in account, ServerRows and the default EventBus.
 */
@RunWith(AppTestRunner.class)
public class QuestionJobsTest {

    @After
    public void tearDown() {
        // The default EventBus is a process-wide singleton, so sticky events posted during one
        // test would otherwise reach subscribers registered in the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Looks for the text among the texts collected from the whole window and returns what
     * AppTestRunner.idleUntil reports for that condition; callers assert on the result instead of
     * failing here.
     */
    private static boolean shows(final Activity activity, final String text) {
        return AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTestRunner.texts(activity.getWindow().getDecorView()).contains(text);
            }
        });
    }

    /**
     * Only the latest toast is compared, so an earlier toast with the same text no longer counts
     * once a newer one has been shown.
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
     * Used after a send, delete or submit, where the activity is expected to finish itself.
     */
    private static boolean finishes(final Activity activity) {
        return AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** A tap on the list row that shows this text. */
    private static void tapRow(Activity activity, String text) {
        // Asserting first makes a missing row fail with the text as the message instead of with a
        // null view below.
        assertTrue(text, shows(activity, text));
        // withText returns the inner view that holds the text. The loop after it climbs the
        // parents until the view is a direct child of a RecyclerView, so the click lands on the
        // whole item. The text must sit inside a RecyclerView item for the climb to stop.
        View v = AppTestRunner.withText(activity.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        click(v);
    }

    /**
     * Depth-first search in child order that returns the first EditText it meets, or null when the
     * subtree holds none; content_input is searched this way because the text field sits somewhere
     * inside that container.
     */
    private static EditText firstEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText e = firstEdit(((ViewGroup) view).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Writes a question or answer in CreateAnswerActivity (the title only when asking) and sends it. */
    private static void write(CreateAnswerActivity create, String title, String text, boolean withImage) throws Exception {
        // Answers are written with a null title: only the question form fills title_input.
        if (title != null) ((EditText) create.findViewById(R.id.title_input)).setText(title);
        firstEdit(create.findViewById(R.id.content_input)).setText(text);
        if (withImage) {
            click(create.findViewById(R.id.add_img_btn));
            // Writes a real 40x30 RGB PNG into the cache directory; System.nanoTime gives each
            // call its own file name, so repeated image posts do not overwrite one file.
            File png = new File(create.getCacheDir(), "pic" + System.nanoTime() + ".png");
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
            ArrayList<String> picked = new ArrayList<>();
            picked.add(png.getPath());
            // The add-image click started an activity for a result; its intent is taken back and
            // answered the way a picker answers, with RESULT_OK and a select_result list that
            // holds the one path.
            Intent ask = shadowOf(create).getNextStartedActivityForResult().intent;
            shadowOf(create).receiveResult(ask, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        }
        // Callers read the server row right after write returns, so waiting here for the activity
        // to finish puts the send before those reads.
        click(create.findViewById(R.id.release_btn));
        assertTrue(finishes(create));
    }

    /** Asks a question from the start: "+", then the question choice. Returns its server row. */
    private static Map<String, Object> ask(MainActivity main, String title, String text, boolean withImage) throws Exception {
        // add_rl opens a popup, and its share_question entry leads to CreateAnswerActivity with
        // the title field in use.
        click(main.findViewById(R.id.add_rl));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_question));
        write(next(CreateAnswerActivity.class), title, text, withImage);
        // The row is looked up by title, so each test gives its questions unique titles; the last
        // matching row is returned, or null when none was stored.
        return ServerRows.last("questions", "title", title);
    }

    /** The Q&A hub from the Community tab. */
    private static AnswerActivity hub() {
        // A fresh MainActivity is built on each call, so the hub loads its lists from the server
        // again instead of reusing an earlier hub.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.community_page_rl));
        click(main.findViewById(R.id.QNA_btn));
        return next(AnswerActivity.class);
    }

    private static QuestionDetailActivity openQuestion(String title) {
        // Page 1 of answer_viewpager holds the latest-questions list, as the first test reads from
        // latest_recycler there; the title has to be in that list for tapRow to find it.
        AnswerActivity hub = hub();
        ((android.support.v4.view.ViewPager) hub.findViewById(R.id.answer_viewpager)).setCurrentItem(1);
        tapRow(hub, title);
        QuestionDetailActivity detail = next(QuestionDetailActivity.class);
        // Waiting for the title makes sure the detail has loaded before callers press its buttons.
        assertTrue(shows(detail, title));
        return detail;
    }

    @Test
    public void askAQuestionThatLeadsTheLatestTab() throws Exception {
        // signIn returns the account id, which is checked below against the question's userId.
        String id = AppTestRunner.signIn("13700001001", "abc123");

        Map<String, Object> q = ask(Robolectric.buildActivity(MainActivity.class).setup().get(), "猫咪不吃饭怎么办1001", "三天只喝水", true);

        assertNotNull(q);
        assertEquals(id, q.get("userId"));
        String content = String.valueOf(q.get("content"));
        // The attached image has to arrive as an img tag whose src starts with BASE_URL followed
        // by files/, stored in the same content as the typed text.
        assertTrue(content, content.contains("三天只喝水") && content.contains("<img src=\"" + Contras.BASE_URL + "files/"));
        AnswerActivity hub = hub();
        ((android.support.v4.view.ViewPager) hub.findViewById(R.id.answer_viewpager)).setCurrentItem(1);
        RecyclerView latest = hub.findViewById(R.id.latest_recycler);
        assertTrue(shows(hub, "猫咪不吃饭怎么办1001"));
        // Child 0 is the top row on screen, so the newest question must lead the latest list.
        assertEquals("猫咪不吃饭怎么办1001", ((TextView) latest.getChildAt(0).findViewById(R.id.question_title_tv)).getText().toString());
    }

    /** Answers the question shown from its detail page's "write answer". Returns the answer's server row. */
    private static Map<String, Object> answer(QuestionDetailActivity detail, String text, boolean withImage) throws Exception {
        click(detail.findViewById(R.id.write_answer));
        write(next(CreateAnswerActivity.class), null, text, withImage);
        // The answer is found through the id extra the detail was opened with, which is the
        // question id; when a question has several answers the last one is returned.
        return ServerRows.last("answers", "questionId", detail.getIntent().getStringExtra("id"));
    }

    /**
     * Counts adapter items, not laid-out children, so rows off screen are included.
     */
    private static int rows(Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        return list.getAdapter().getItemCount();
    }

    /**
     * The check is strictly greater than count: grows(..., 19) waits for at least 20 rows, one
     * full first page in the tests below.
     */
    private static boolean grows(final Activity activity, final int recyclerId, final int count) {
        return AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(activity, recyclerId) > count;
            }
        });
    }

    @Test
    public void browseQuestionsAndAnswersFromCommunityAndHome() throws Exception {
        AppTestRunner.signIn("13700001002", "abc123");
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Twenty-one questions is one more than a 20-row page, so the hot list has to load more
        // before the last of them can show.
        for (int i = 1; i <= 21; i++) ask(start, "浏览问题1002-" + i, "问题内容" + i, false);
        Map<String, Object> a = answer(openQuestion("浏览问题1002-21"), "回答1002", false);

        AnswerActivity hub = hub();
        // First wait for a full page, then require exactly 20 rows; this fails if the first load
        // brought more than one page.
        assertTrue(grows(hub, R.id.hot_recycler, 19));
        assertEquals(20, rows(hub, R.id.hot_recycler));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) hub.findViewById(R.id.hot_refresh)).autoLoadMore();
        // Load more has to add rows past 20, after which question 21 must be on screen.
        assertTrue(grows(hub, R.id.hot_recycler, 20));
        assertTrue(shows(hub, "浏览问题1002-21"));
        ((android.support.v4.view.ViewPager) hub.findViewById(R.id.answer_viewpager)).setCurrentItem(1);
        // On the latest tab, the row for question 20 has to open a detail that carries that
        // question's server id.
        tapRow(hub, "浏览问题1002-20");
        assertEquals(ServerRows.last("questions", "title", "浏览问题1002-20").get("id"), next(QuestionDetailActivity.class).getIntent().getStringExtra("id"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page lists answers; tapping the one written above opens the AnswerActivity feed
        // with that answer's id as answerId.
        tapRow(main, "回答1002");
        AnswerActivity feed = next(AnswerActivity.class);
        assertEquals(a.get("id"), feed.getIntent().getStringExtra("answerId"));
        assertTrue(shows(feed, "浏览问题1002-21"));
        // idleFor lets the feed's list finish loading; the expected count is the size of the
        // answers table, capped at one 20-row page.
        AppTestRunner.idleFor(300);
        assertEquals(Math.min(20, ServerRows.rows("answers").size()), rows(feed, R.id.hot_recycler));
        tapRow(feed, "回答1002");
        AnswerDetailActivity detail = next(AnswerDetailActivity.class);
        assertEquals(a.get("id"), detail.getIntent().getStringExtra("id"));
        assertTrue(shows(detail, "回答1002"));
    }

    /** The list of the page's fragment of this class. */
    private static RecyclerView listOf(android.support.v4.app.FragmentActivity activity, Class<?> cls, int recyclerId) {
        // The lookup is limited to one fragment's view, because DefaultAnswerListFragment and
        // LatestAnswerListFragment both use hot_recycler, and an activity-wide findViewById would
        // return only one of them.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView().findViewById(recyclerId);
        }
        // Fails the test with the missing fragment's class name instead of returning null.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static String titles(final RecyclerView list, final int count) {
        // The result of the wait is ignored: if the adapter never reaches count, fewer titles are
        // collected and the caller's equality check is the one that fails.
        AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() >= count;
            }
        });
        // The extra idle lets the RecyclerView lay out newly bound rows before they are read.
        AppTestRunner.idleFor(300);
        StringBuilder out = new StringBuilder();
        // Reads the laid-out children in screen order, each row's QNA_content_tv followed by ';',
        // so two answers give "先答1003;后答1003;".
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.QNA_content_tv)).getText()).append(';');
        }
        return out.toString();
    }

    @Test
    public void viewAQuestionWithItsAnswersAndFavouriteIt() throws Exception {
        String me = AppTestRunner.signIn("13700001003", "abc123");
        Map<String, Object> q = ask(Robolectric.buildActivity(MainActivity.class).setup().get(), "疫苗要打几针1003", "幼猫疫苗", true);
        // Each answer reopens the question from a fresh hub, so the detail's lists load again from
        // the server.
        answer(openQuestion("疫苗要打几针1003"), "先答1003", false);
        answer(openQuestion("疫苗要打几针1003"), "后答1003", false);

        QuestionDetailActivity detail = openQuestion("疫苗要打几针1003");
        TextView collapsed = detail.findViewById(R.id.collap_content);
        // The collapsed text is a Spanned, and the question's image comes through as an ImageSpan
        // whose source is the uploaded file URL.
        android.text.style.ImageSpan[] images = ((android.text.Spanned) collapsed.getText()).getSpans(0, collapsed.length(), android.text.style.ImageSpan.class);
        assertTrue(collapsed.getText().toString().contains("幼猫疫苗"));
        assertTrue(images[0].getSource().startsWith(Contras.BASE_URL + "files/"));
        // toggle_tv expands the question: the full content view turns visible and the toggle's
        // label switches.
        click(detail.findViewById(R.id.toggle_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.expand_content).getVisibility());
        assertEquals("收起", ((TextView) detail.findViewById(R.id.toggle_tv)).getText().toString());
        // The default list orders answers oldest first and the latest list newest first, each read
        // from its own fragment.
        assertEquals("先答1003;后答1003;", titles(listOf(detail, com.pet.factory.ola.fragment.DefaultAnswerListFragment.class, R.id.hot_recycler), 2));
        assertEquals("后答1003;先答1003;", titles(listOf(detail, com.pet.factory.ola.fragment.LatestAnswerListFragment.class, R.id.hot_recycler), 2));

        assertEquals("添加到收藏", ((TextView) detail.findViewById(R.id.favorite_tv)).getText().toString());
        // The label changes at once, but the favourites row is only checked after the wait below.
        click(detail.findViewById(R.id.attent_question));
        assertEquals("取消收藏", ((TextView) detail.findViewById(R.id.favorite_tv)).getText().toString());
        assertTrue(AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServerRows.last("favourites", "userId", me) != null;
            }
        }));
        // targetId holds the question's id.
        assertEquals(q.get("id"), ServerRows.last("favourites", "userId", me).get("targetId"));
        // A freshly opened detail has to read the favourite back from the server, and the text
        // around the follower count then reads one follower.
        QuestionDetailActivity again = openQuestion("疫苗要打几针1003");
        assertEquals("取消收藏", ((TextView) again.findViewById(R.id.favorite_tv)).getText().toString());
        assertEquals("1关注\n", AppTestRunner.texts((View) again.findViewById(R.id.concerns_number_tv).getParent()));
    }

    @Test
    public void answerAQuestionFromItsPageAndFromAnAnswer() throws Exception {
        String me = AppTestRunner.signIn("13700001004", "abc123");
        Map<String, Object> q = ask(Robolectric.buildActivity(MainActivity.class).setup().get(), "狗狗掉毛1004", "换季掉毛严重", false);
        QuestionDetailActivity detail = openQuestion("狗狗掉毛1004");
        // Kept across the steps below, so the same list is checked again after each answer is
        // sent.
        RecyclerView latest = listOf(detail, com.pet.factory.ola.fragment.LatestAnswerListFragment.class, R.id.hot_recycler);

        Map<String, Object> a = answer(detail, "多梳毛1004", false);
        assertEquals(me, a.get("userId"));
        assertEquals("多梳毛1004", a.get("content"));
        assertEquals("多梳毛1004;", titles(latest, 1));

        tapRow(detail, "多梳毛1004");
        AnswerDetailActivity page = next(AnswerDetailActivity.class);
        assertTrue(shows(page, "多梳毛1004"));
        // Writing from an answer page opens CreateAnswerActivity for that answer's question,
        // passed as workId, with the question title shown.
        click(page.findViewById(R.id.write_answer));
        CreateAnswerActivity create = next(CreateAnswerActivity.class);
        assertEquals(q.get("id"), create.getIntent().getStringExtra("workId"));
        assertEquals("狗狗掉毛1004", ((TextView) create.findViewById(R.id.question_title_tv)).getText().toString());
        write(create, null, "勤洗澡1004", false);
        assertEquals(q.get("id"), ServerRows.last("answers", "content", "勤洗澡1004").get("questionId"));
        // The second answer has to top the list obtained before either answer was sent, so the
        // list updates without reopening the detail.
        assertEquals("勤洗澡1004;多梳毛1004;", titles(latest, 2));
    }

    @Test
    public void refreshTheHotListThenLoadMore() throws Exception {
        String me = AppTestRunner.signIn("13700001011", "abc123");
        // Forty-five rows go straight into the server, enough for more than two 20-row pages.
        for (int i = 1; i <= 45; i++) ServerRows.row("questions", "userId", me, "title", "热门1011-" + i, "content", "内容" + i);

        AnswerActivity hub = hub();
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = hub.findViewById(R.id.hot_refresh);
        assertTrue(grows(hub, R.id.hot_recycler, 19));
        refresh.autoLoadMore();
        // Advances the main looper clock three seconds between gestures, so the refresh layout has
        // time to settle before the next call.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(grows(hub, R.id.hot_recycler, 39));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // After autoRefresh the list is still expected to hold more than 39 rows.
        refresh.autoRefresh();
        assertTrue(grows(hub, R.id.hot_recycler, 39));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        refresh.autoLoadMore();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(grows(hub, R.id.hot_recycler, 40));
        AppTestRunner.idleFor(300);
        // min caps the expectation at three 20-row pages: with 45 questions in the table 45 rows
        // are expected, and with 70 only 60.
        assertEquals(Math.min(60, ServerRows.rows("questions").size()), rows(hub, R.id.hot_recycler));
    }

    /**
     * kv holds key/value pairs, keys at even indexes. Both sides go through String.valueOf, so an
     * id stored as a number matches the same id given as a string, and a missing column compares
     * as "null".
     */
    private static boolean hasRow(final String table, final Object... kv) {
        return AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Map<String, Object> row : ServerRows.rows(table)) {
                    boolean all = true;
                    for (int i = 0; i < kv.length; i += 2) all &= String.valueOf(kv[i + 1]).equals(String.valueOf(row.get((String) kv[i])));
                    if (all) return true;
                }
                return false;
            }
        });
    }

    @Test
    public void viewAnAnswerLikeFavouriteFollowCommentAndOpenAnother() throws Exception {
        AppTestRunner.signIn("13700001015", "abc123");
        ask(Robolectric.buildActivity(MainActivity.class).setup().get(), "猫砂怎么选1005", "豆腐砂还是膨润土", false);
        Map<String, Object> a = answer(openQuestion("猫砂怎么选1005"), "豆腐砂好1005", true);
        Map<String, Object> b = answer(openQuestion("猫砂怎么选1005"), "膨润土便宜1005", false);
        // Switching accounts makes the likes, favourites, follow and comment below come from a
        // user other than the answers' author.
        String me = AppTestRunner.signIn("13700001005", "abc123");

        tapRow(openQuestion("猫砂怎么选1005"), "豆腐砂好1005");
        AnswerDetailActivity page = next(AnswerDetailActivity.class);
        assertTrue(shows(page, "豆腐砂好1005"));
        // The author shown has to be the account that signed in first and wrote both answers.
        assertTrue(shows(page, "宠友1015"));
        // Answer a was sent with an image, and the first block of its content has to be a
        // RelativeLayout.
        ViewGroup blocks = (ViewGroup) ((ViewGroup) page.findViewById(R.id.QNA_content_tv)).getChildAt(0);
        assertTrue(blocks.getChildAt(0) instanceof android.widget.RelativeLayout);

        click(page.findViewById(R.id.like_ll));
        assertTrue(hasRow("likes", "userId", me, "targetId", a.get("id")));
        click(page.findViewById(R.id.favorite_ll));
        // Answer favourites are checked with kind set to answer as well as the user and target.
        assertTrue(hasRow("favourites", "userId", me, "targetId", a.get("id"), "kind", "answer"));
        click(page.findViewById(R.id.follow_btn));
        assertEquals("已关注", ((TextView) page.findViewById(R.id.follow_btn)).getText().toString());
        // Tapping the comment input opens a popup that holds the comment editor and the post
        // button.
        click(page.findViewById(R.id.comment_input));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_comment)).setText("说得对1005");
        click(pop.findViewById(R.id.tv_post_comment));
        assertTrue(hasRow("comments", "composeId", a.get("id"), "userId", me, "content", "说得对1005"));
        assertTrue(shows(page, "说得对1005"));

        // Tapping the other answer in this page's list loads it into this page's content view,
        // which is polled until it shows the new text.
        tapRow(page, "膨润土便宜1005");
        final View content = page.findViewById(R.id.QNA_content_tv);
        assertTrue(AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTestRunner.texts(content).contains("膨润土便宜1005");
            }
        }));
        assertTrue(shows(page, "豆腐砂好1005"));
        // The comment belonged to the first answer, so it must be gone once the second answer is
        // shown.
        assertFalse(AppTestRunner.texts(page.getWindow().getDecorView()).contains("说得对1005"));
    }

    @Test
    public void inviteUsersToAnswerFromTheQuestionAndFromAnAnswer() throws Exception {
        String me = AppTestRunner.signIn("13700001006", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.personal_page_rl));
        assertTrue(shows(main, "宠友1006"));
        Map<String, Object> q = ask(main, "鹦鹉学说话1006", "多久能学会", false);
        answer(openQuestion("鹦鹉学说话1006"), "每天教1006", false);
        // Adds eleven users, i from 20 to 30 giving phone numbers ending 1020 to 1030; the names
        // expected below pair with those last four digits.
        for (int i = 20; i <= 30; i++) ServerRows.user("137000010" + i, "abc123");

        QuestionDetailActivity detail = openQuestion("鹦鹉学说话1006");
        click(detail.findViewById(R.id.invite_answer));
        InvitersActivity inviters = next(InvitersActivity.class);
        assertTrue(grows(inviters, R.id.invite_recycler, 9));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) inviters.findViewById(R.id.invite_refresh)).autoLoadMore();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(grows(inviters, R.id.invite_recycler, 10));
        // Ticks two of the later users; on an invite row follow_btn switches to the invited label.
        String[] ticked = {"宠友1030", "宠友1029"};
        for (String name : ticked) {
            View row = AppTestRunner.withText(inviters.getWindow().getDecorView(), name);
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            click(row.findViewById(R.id.follow_btn));
            assertEquals("已邀请", ((TextView) row.findViewById(R.id.follow_btn)).getText().toString());
        }
        click(inviters.findViewById(R.id.submit_btn));

        assertTrue(toasted("邀请成功"));
        assertTrue(inviters.isFinishing());
        // Each invited user has to get an invitation that names the asker, the question and its
        // title, plus a notice whose targetId is that invitation's id.
        for (String tel : new String[]{"13700001030", "13700001029"}) {
            Object to = ServerRows.userByTel(tel).get("id");
            Map<String, Object> inv = ServerRows.last("invitations", "toUserId", to);
            assertEquals(me, inv.get("fromUserId"));
            assertEquals(q.get("id"), inv.get("questionId"));
            assertEquals("鹦鹉学说话1006", inv.get("title"));
            assertEquals(inv.get("id"), ServerRows.last("notices", "toUserId", to).get("targetId"));
        }

        tapRow(detail, "每天教1006");
        AnswerDetailActivity page = next(AnswerDetailActivity.class);
        assertTrue(shows(page, "宠友1006"));
        // From an answer page, invitees_anwser opens InvitersActivity for the answer's question,
        // with the question title passed as message.
        click(page.findViewById(R.id.invitees_anwser));
        Intent invite = next(InvitersActivity.class).getIntent();
        assertEquals(q.get("id"), invite.getStringExtra("workId"));
        assertEquals("鹦鹉学说话1006", invite.getStringExtra("message"));
    }

    @Test
    public void anAnswerThatSaysDeletedStaysOpen() throws Exception {
        AppTestRunner.signIn("13700001012", "abc123");
        // Seeds a question and its answer straight into the server; the answer text contains the
        // same words as a delete-success message, and the page must still be open after loading
        // it.
        ServerRows.answer("13700001012", "清理猫砂盆1012", "旧猫砂删除成功后再消毒1012");

        tapRow(openQuestion("清理猫砂盆1012"), "旧猫砂删除成功后再消毒1012");
        AnswerDetailActivity page = next(AnswerDetailActivity.class);
        assertTrue(shows(page, "宠友1012"));
        AppTestRunner.idleFor(300);
        assertFalse(page.isFinishing());
    }

    @Test
    public void invitersRefreshedKeepNoTickAndSendNoEmptyInvitation() throws Exception {
        AppTestRunner.signIn("13700001013", "abc123");
        ask(Robolectric.buildActivity(MainActivity.class).setup().get(), "猫抓沙发1013", "怎么教", false);
        ServerRows.user("13700001040", "abc123");
        click(openQuestion("猫抓沙发1013").findViewById(R.id.invite_answer));
        InvitersActivity inviters = next(InvitersActivity.class);
        assertTrue(shows(inviters, "宠友1040"));
        // Ticks the first row, then checks that the refresh below does not keep that tick.
        click(((RecyclerView) inviters.findViewById(R.id.invite_recycler)).getChildAt(0).findViewById(R.id.follow_btn));
        assertTrue(shows(inviters, "已邀请"));

        ServerRows.user("13700001041", "abc123");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) inviters.findViewById(R.id.invite_refresh)).autoRefresh();
        assertTrue(shows(inviters, "宠友1041"));
        // No row may show the invited label after the refresh, so ticks are not carried into the
        // reloaded rows.
        assertFalse(AppTestRunner.texts(inviters.getWindow().getDecorView()).contains("已邀请"));
        View first = ((RecyclerView) inviters.findViewById(R.id.invite_recycler)).getChildAt(0);
        click(first.findViewById(R.id.follow_btn));
        // Two clicks on the same row tick it and then untick it, leaving nothing selected; submit
        // then shows the no-invitee toast and stores no invitation.
        click(first.findViewById(R.id.follow_btn));
        click(inviters.findViewById(R.id.submit_btn));
        assertTrue(toasted("没有邀请人"));
        assertEquals(null, ServerRows.last("invitations", "title", "猫抓沙发1013"));
    }

    @Test
    public void deleteMyQuestionAndMyAnswerFromMyRecords() throws Exception {
        AppTestRunner.signIn("13700001007", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Map<String, Object> q = ask(main, "要删的问题1007", "内容1007", false);
        ask(main, "留下的问题1007", "内容1007", false);
        Map<String, Object> a = answer(openQuestion("留下的问题1007"), "要删的回答1007", false);

        click(main.findViewById(R.id.personal_page_rl));
        // The avatar sits in PersonalFragment, so it is reached through the fragment manager.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.pet.factory.ola.fragment.PersonalFragment) click(f.getView().findViewById(R.id.avatar_img));
        }
        PersonalHistoryRecordActivity records = next(PersonalHistoryRecordActivity.class);
        // Each case holds the row text, the detail class it opens, that detail's menu button id
        // and the server row whose id must be gone afterwards.
        Object[][] cases = {{"要删的问题1007", QuestionDetailActivity.class, R.id.iv_menu, q},
                {"要删的回答1007", AnswerDetailActivity.class, R.id.single_answer_menu, a}};
        for (Object[] c : cases) {
            tapRow(records, (String) c[0]);
            // The intent started for a result is kept, so the detail's result can be handed back
            // to records below.
            org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(records).getNextStartedActivityForResult();
            Activity detail = next((Class<? extends Activity>) c[1]);
            // A detail opened from the user's own records receives isSelf as true.
            assertTrue(asked.intent.getBooleanExtra("isSelf", false));
            assertTrue(shows(detail, (String) c[0]));
            click(detail.findViewById((Integer) c[2]));
            click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete_tv));
            // The delete entry asks for confirmation in a dialog, and its confirm button is found
            // by its text.
            click(AppTestRunner.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            assertTrue(finishes(detail));
            // The detail's result code and intent are passed to records explicitly; the main
            // looper is then idled so records can drop the row before the check.
            shadowOf(records).receiveResult(asked.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertFalse(AppTestRunner.texts(records.getWindow().getDecorView()).contains((String) c[0]));
            // The table is chosen from the detail class, and the deleted row must be gone from the
            // server as well as from the list.
            assertEquals(null, ServerRows.last(c[1] == AnswerDetailActivity.class ? "answers" : "questions", "id", ((Map<?, ?>) c[3]).get("id")));
        }
        // The question kept aside must still be listed, so deletion removed only the chosen rows.
        assertTrue(shows(records, "留下的问题1007"));
    }

    @Test
    public void reportAQuestionAndAnAnswer() throws Exception {
        AppTestRunner.signIn("13700001018", "abc123");
        Map<String, Object> q = ask(Robolectric.buildActivity(MainActivity.class).setup().get(), "仓鼠咬人1008", "怎么办", false);
        Map<String, Object> a = answer(openQuestion("仓鼠咬人1008"), "戴手套1008", false);
        String me = AppTestRunner.signIn("13700001008", "abc123");

        QuestionDetailActivity detail = openQuestion("仓鼠咬人1008");
        click(detail.findViewById(R.id.iv_menu));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.report_tv));
        report(next(ReportActivity.class), "标题党1008");
        // The report row stores the reported item's id in reportId, together with the reporter and
        // the typed reason.
        assertTrue(hasRow("reports", "reportId", q.get("id"), "reportUserId", me, "reportReason", "标题党1008"));

        tapRow(openQuestion("仓鼠咬人1008"), "戴手套1008");
        AnswerDetailActivity page = next(AnswerDetailActivity.class);
        assertTrue(shows(page, "戴手套1008"));
        click(page.findViewById(R.id.single_answer_menu));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.report_tv));
        report(next(ReportActivity.class), "答非所问1008");
        assertTrue(hasRow("reports", "reportId", a.get("id"), "reportUserId", me, "reportReason", "答非所问1008"));
    }

    /**
     * The reason goes into an EditText that reuses the id report_tv, and success is judged by the
     * toast.
     */
    private static void report(ReportActivity report, String reason) {
        ((EditText) report.findViewById(R.id.report_tv)).setText(reason);
        click(report.findViewById(R.id.submit_btn));
        assertTrue(toasted("提交成功"));
    }

    @Test
    public void inputChecksAndGuests() throws Exception {
        AppTestRunner.signIn("13700001009", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.add_rl));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_question));
        CreateAnswerActivity create = next(CreateAnswerActivity.class);
        // Releasing with nothing filled is refused with the title prompt; then a title without
        // content gets the content prompt.
        click(create.findViewById(R.id.release_btn));
        assertTrue(toasted("请输入问题标题"));
        ((EditText) create.findViewById(R.id.title_input)).setText("没写内容1009");
        click(create.findViewById(R.id.release_btn));
        assertTrue(toasted("请输入内容"));
        // The same CreateAnswerActivity is then filled in full and sent, which works only because
        // the refusals above left it open.
        write(create, "有内容1009", "内容1009", false);

        click(openQuestion("有内容1009").findViewById(R.id.write_answer));
        CreateAnswerActivity reply = next(CreateAnswerActivity.class);
        click(reply.findViewById(R.id.release_btn));
        assertTrue(toasted("请输入内容"));

        QuestionDetailActivity detail = openQuestion("有内容1009");
        click(detail.findViewById(R.id.invite_answer));
        InvitersActivity inviters = next(InvitersActivity.class);
        click(inviters.findViewById(R.id.submit_btn));
        // Submitting with no invitee ticked shows a toast, still closes the page and stores no
        // invitation.
        assertTrue(toasted("没有邀请人"));
        assertTrue(inviters.isFinishing());
        assertEquals(null, ServerRows.last("invitations", "title", "有内容1009"));

        // With the stored uuid blanked, each of the three buttons must open LoginActivity, and the
        // favourite label stays at its unfavourited text.
        com.pet.factory.ola.utils.Preferences.get().putString("uuid", "");
        QuestionDetailActivity guest = openQuestion("有内容1009");
        for (int id : new int[]{R.id.attent_question, R.id.write_answer, R.id.invite_answer}) {
            click(guest.findViewById(id));
            next(LoginActivity.class);
        }
        assertEquals("添加到收藏", ((TextView) guest.findViewById(R.id.favorite_tv)).getText().toString());
    }

    @Test
    public void aQuestionThatDidNotLoadLeavesItsButtonsIdle() {
        AppTestRunner.signIn("13700001042", "abc123");
        // Opens a detail for an id that matches no stored question, then idles for a second so the
        // load has had time to end.
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class,
                new Intent().putExtra("id", "no-such-question")).setup().get();
        AppTestRunner.idleFor(1000);
        // With no question loaded, the toggle, invite and write buttons must start no activity.
        click(detail.findViewById(R.id.toggle_tv));
        click(detail.findViewById(R.id.invite_answer));
        click(detail.findViewById(R.id.write_answer));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
