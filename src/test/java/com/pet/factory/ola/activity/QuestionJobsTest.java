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

@RunWith(AppTestRunner.class)
public class QuestionJobsTest {

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static boolean shows(final Activity activity, final String text) {
        return AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTestRunner.texts(activity.getWindow().getDecorView()).contains(text);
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
        assertTrue(text, shows(activity, text));
        View v = AppTestRunner.withText(activity.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        click(v);
    }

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
        if (title != null) ((EditText) create.findViewById(R.id.title_input)).setText(title);
        firstEdit(create.findViewById(R.id.content_input)).setText(text);
        if (withImage) {
            click(create.findViewById(R.id.add_img_btn));
            File png = new File(create.getCacheDir(), "pic" + System.nanoTime() + ".png");
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
            ArrayList<String> picked = new ArrayList<>();
            picked.add(png.getPath());
            Intent ask = shadowOf(create).getNextStartedActivityForResult().intent;
            shadowOf(create).receiveResult(ask, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        }
        click(create.findViewById(R.id.release_btn));
        assertTrue(finishes(create));
    }

    /** Asks a question from the start: "+", then the question choice. Returns its server row. */
    private static Map<String, Object> ask(String title, String text, boolean withImage) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.add_rl));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_question));
        write(next(CreateAnswerActivity.class), title, text, withImage);
        return ServerRows.last("questions", "title", title);
    }

    /** The Q&A hub from the Community tab. */
    private static AnswerActivity hub() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.community_page_rl));
        click(main.findViewById(R.id.QNA_btn));
        return next(AnswerActivity.class);
    }

    private static QuestionDetailActivity openQuestion(String title) {
        AnswerActivity hub = hub();
        ((android.support.v4.view.ViewPager) hub.findViewById(R.id.answer_viewpager)).setCurrentItem(1);
        tapRow(hub, title);
        QuestionDetailActivity detail = next(QuestionDetailActivity.class);
        assertTrue(shows(detail, title));
        return detail;
    }

    @Test
    public void askAQuestionThatLeadsTheLatestTab() throws Exception {
        String id = AppTestRunner.signIn("13700001001", "abc123");

        Map<String, Object> q = ask("猫咪不吃饭怎么办1001", "三天只喝水", true);

        assertNotNull(q);
        assertEquals(id, q.get("userId"));
        String content = String.valueOf(q.get("content"));
        assertTrue(content, content.contains("三天只喝水") && content.contains("<img src=\"" + Contras.BASE_URL + "files/"));
        AnswerActivity hub = hub();
        ((android.support.v4.view.ViewPager) hub.findViewById(R.id.answer_viewpager)).setCurrentItem(1);
        RecyclerView latest = hub.findViewById(R.id.latest_recycler);
        assertTrue(shows(hub, "猫咪不吃饭怎么办1001"));
        assertEquals("猫咪不吃饭怎么办1001", ((TextView) latest.getChildAt(0).findViewById(R.id.question_title_tv)).getText().toString());
    }
}
