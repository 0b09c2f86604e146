/*
 * Walks the message centre end to end: tests seed rows straight into ServerRows, sign in through
 * AppTestRunner, open MainActivity's Messages tab and follow each section into its list screen,
 * then check both the texts shown and the rows written back to the server. Most helpers poll with
 * AppTestRunner.idleUntil until a condition holds, since lists and server writes settle only after
 * the looper runs. AppTestRunner.signIn is called before an activity is built, and a later signIn
 * switches the account for screens built after it, which the badge and order tests use to act as
 * two users in turn.
 */
package com.pet.factory.ola.activity;

import static com.pet.factory.ola.AppTestRunner.click;
import static com.pet.factory.ola.AppTestRunner.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pet.factory.ola.AppTestRunner;
import com.pet.factory.ola.R;
import com.pet.factory.ola.entities.MessageNumber;
import com.pet.factory.ola.server.ServerRows;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.webscoket.WebSocketServices;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class MessageJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The start, signed in, with the Messages tab open. */
    private static MainActivity messagesTab() {
        // Builds without an intent and never signs in, so each caller must call
        // AppTestRunner.signIn first; every test here does.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.message_page_rl));
        return main;
    }

    private static boolean shows(final Activity activity, final String text) {
        return AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTestRunner.texts(activity.getWindow().getDecorView()).contains(text);
            }
        });
    }

    /** The row at this position, scrolled into view as the user would. */
    private static View row(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling and then idling the main looper lets the adapter bind the row; this layout
        // pass at the list's current bounds attaches its view holder, without which
        // findViewHolderForAdapterPosition returns null and the next line throws.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The intent of the activity the app asked for last, which must be of this class. */
    private Intent started(Class<?> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity removes the intent from the queue, so each call checks the next
        // start in order.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static boolean serverHas(final String table, final String key, final Object value) {
        return AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Map<String, Object> row : ServerRows.rows(table)) {
                    // Both sides go through String.valueOf, so a value given as a number or
                    // boolean matches a row that stores it either as that type or as text, for
                    // example 2 and "2".
                    if (String.valueOf(value).equals(String.valueOf(row.get(key)))) return true;
                }
                return false;
            }
        });
    }

    private static PopupWindow commentBox(String text) {
        // Returns the same popup so a caller can set the text and then post it or inspect the
        // box's other views.
        PopupWindow box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) box.getContentView().findViewById(R.id.et_comment)).setText(text);
        return box;
    }

    /** The list row that holds this view. */
    private static View itemOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static void post(PopupWindow box) {
        click(box.getContentView().findViewById(R.id.tv_post_comment));
    }

    @Test
    public void badgesCountWhatOthersDoAndOpeningASectionClearsThem() {
        // The first account posts and comments on its own post; then the second account comments
        // on the post, replies to that first comment and follows the first account, each write
        // checked on the server before moving on.
        String me = AppTestRunner.signIn("13700001201", "abc123");
        String post = ServerRows.post("13700001201", "3", "晒猫1201");
        ServerRows.row("comments", "composeId", post, "userId", me, "toUserId", me, "content", "我先说1201", "voild", "0");
        String other = AppTestRunner.signIn("13700001202", "abc123");
        Intent open = new Intent(app, DymanicDetailActivity.class).putExtra("topicId", "3").putExtra("id", post);
        DymanicDetailActivity detail = Robolectric.buildActivity(DymanicDetailActivity.class, open).setup().get();
        assertTrue(shows(detail, "我先说1201"));
        click(detail.findViewById(R.id.dynamic_comment));
        post(commentBox("好可爱1201"));
        assertTrue(serverHas("comments", "content", "好可爱1201"));
        assertTrue(shows(detail, "好可爱1201"));
        // Clicking the row that holds the first comment opens a reply box for it, so this text is
        // expected in replies rather than comments.
        click(itemOf(AppTestRunner.withText(detail.getWindow().getDecorView(), "我先说1201")));
        post(commentBox("同意1201"));
        assertTrue(serverHas("replies", "replyMsg", "同意1201"));
        OtherUserDetail profile = Robolectric.buildActivity(OtherUserDetail.class,
                new Intent(app, OtherUserDetail.class).putExtra("userid", me)).setup().get();
        assertTrue(shows(profile, "宠友1201"));
        click(profile.findViewById(R.id.attention_btn));
        assertTrue(serverHas("follows", "userAid", other));
        String invitation = ServerRows.row("invitations", "fromUserId", other, "toUserId", me, "questionId", "", "title", "鸟笼1201");
        // The invitation id becomes the notice's targetId, giving the first account one unread
        // invite.
        ServerRows.row("notices", "toUserId", me, "kind", "invite", "fromUserId", other, "targetId", invitation, "read", false);

        // Back as the first account; the service is only created, without startCommand, and the
        // dot is still expected to appear.
        AppTestRunner.signIn("13700001201", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View dot = main.findViewById(R.id.message_notification);
        Robolectric.buildService(WebSocketServices.class).create();
        assertTrue(AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dot.getVisibility() == View.VISIBLE;
            }
        }));

        click(main.findViewById(R.id.message_page_rl));
        TextView answers = main.findViewById(R.id.answer_message_number);
        TextView invites = main.findViewById(R.id.invite_message_number);
        TextView fans = main.findViewById(R.id.fans_message_number);
        // Two answers, from the second account's comment and its reply; one invite from the seeded
        // notice; one fan from the follow.
        assertEquals("2", answers.getText().toString());
        assertEquals("1", invites.getText().toString());
        assertEquals("1", fans.getText().toString());

        click(main.findViewById(R.id.invite_message));
        next(InviteMessageActivity.class);
        click(main.findViewById(R.id.answer_message));
        next(CommentMessageActivity.class);
        click(main.findViewById(R.id.fans_message));
        next(FansAddMessageActivity.class);
        // After all three sections are visited and 500 ms pass, the answers badge is expected
        // gone.
        AppTestRunner.idleFor(500);
        assertEquals(View.GONE, answers.getVisibility());

        // Advances the main looper's clock by 31 seconds, running every task posted with a delay
        // up to then, before polling the sticky MessageNumber until the four counts add to zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                MessageNumber n = EventBus.getDefault().getStickyEvent(MessageNumber.class);
                return n.getComCount() + n.getReplyCount() + n.getInviteCount() + n.getSidCount() == 0;
            }
        }));
        assertEquals(View.GONE, answers.getVisibility());
        assertEquals(View.GONE, invites.getVisibility());
        assertEquals(View.GONE, fans.getVisibility());
        // The default of -1 tells a stored zero apart from a missing key.
        assertEquals(0, Preferences.get().getInt("comCount", -1));
    }

    @Test
    public void commentAndReplyNoticesListReplyAndOpenThePostOrAnswer() {
        String me = AppTestRunner.signIn("13700001203", "abc123");
        String other = ServerRows.user("13700001204", "abc123")[0];
        String question = ServerRows.row("questions", "userId", other, "title", "猫咪挑食怎么办1203", "content", "<p>挑食</p>");
        String answer = ServerRows.row("answers", "questionId", question, "userId", me, "content", "<p>换粮要慢1203</p>",
                "images", new ArrayList<String>());
        String post = ServerRows.row("posts", "userId", me, "channelId", "3", "title", "", "content", "晒猫1203",
                "imagelist", new ArrayList<String>(), "petId", "", "city", "");
        // The comment on the answer has voild "1" and those on the post "0"; the answer comment,
        // the other account's post comment and its reply are expected at rows 0, 1 and 2.
        ServerRows.row("comments", "composeId", answer, "userId", other, "toUserId", me, "content", "说得对1203", "voild", "1");
        ServerRows.row("comments", "composeId", post, "userId", other, "toUserId", me, "content", "好可爱1203", "voild", "0");
        String mine = ServerRows.row("comments", "composeId", post, "userId", me, "toUserId", me, "content", "谢谢夸奖1203", "voild", "0");
        ServerRows.row("replies", "commentId", mine, "fromUserId", other, "toUserId", me, "replyMsg", "不客气1203");

        MainActivity main = messagesTab();
        click(main.findViewById(R.id.answer_message));
        CommentMessageActivity list = next(CommentMessageActivity.class);
        assertTrue(shows(list, "说得对1203"));
        assertTrue(shows(list, "好可爱1203"));
        // Row 2 may lie below the visible part of the list, so it is read through row(), which
        // scrolls it in.
        assertTrue(AppTestRunner.texts(row(list, R.id.message_recycler, 2)).contains("不客气1203"));

        click(row(list, R.id.message_recycler, 1).findViewById(R.id.dynamic_input_pice));
        PopupWindow box = commentBox("谢谢你的夸奖1203");
        // The reply box is addressed to the commenter's display name.
        assertEquals("评论给 宠友1204", ((TextView) box.getContentView().findViewById(R.id.comment_to_name)).getText().toString());
        post(box);
        assertTrue(serverHas("replies", "replyMsg", "谢谢你的夸奖1203"));

        View notice = row(list, R.id.message_recycler, 0);
        // The answer row shows the question's title and the comment text; its answer_pice opens
        // the answer, whose write button must pass the question id as workId.
        assertEquals("猫咪挑食怎么办1203", ((TextView) notice.findViewById(R.id.question_tv)).getText().toString());
        assertEquals("说得对1203", ((TextView) notice.findViewById(R.id.answer_tv)).getText().toString());
        click(notice.findViewById(R.id.answer_pice));
        AnswerDetailActivity page = next(AnswerDetailActivity.class);
        assertTrue(shows(page, "换粮要慢1203"));
        assertTrue(shows(page, "猫咪挑食怎么办1203"));
        click(page.findViewById(R.id.write_answer));
        assertEquals(question, next(CreateAnswerActivity.class).getIntent().getStringExtra("workId"));
        // Row 1's dynamic_pice opens the commented post.
        click(row(list, R.id.message_recycler, 1).findViewById(R.id.dynamic_pice));
        assertTrue(shows(next(DymanicDetailActivity.class), "晒猫1203"));
    }

    @Test
    public void invitationsListNotInterestedRemovesOneAndReplyOpensTheCommentBox() {
        String me = AppTestRunner.signIn("13700001205", "abc123");
        String other = ServerRows.user("13700001206", "abc123")[0];
        String q1 = ServerRows.row("questions", "userId", other, "title", "狗狗掉毛1205", "content", "<p>掉毛</p>");
        String q2 = ServerRows.row("questions", "userId", other, "title", "猫砂选哪种1205", "content", "<p>猫砂</p>");
        ServerRows.row("invitations", "fromUserId", other, "toUserId", me, "questionId", q1, "title", "狗狗掉毛1205");
        // Only the second invitation's id is kept: dismissing row 0 must write that id, so the
        // list is expected to put the later invitation first.
        String second = ServerRows.row("invitations", "fromUserId", other, "toUserId", me, "questionId", q2, "title", "猫砂选哪种1205");

        MainActivity main = messagesTab();
        click(main.findViewById(R.id.invite_message));
        InviteMessageActivity list = next(InviteMessageActivity.class);
        assertTrue(shows(list, "狗狗掉毛1205"));
        assertTrue(shows(list, "猫砂选哪种1205"));

        click(row(list, R.id.invite_recycler, 0).findViewById(R.id.not_interested));
        assertTrue(serverHas("invitesDismissed", "invitationId", second));
        assertFalse(AppTestRunner.texts(list.getWindow().getDecorView()).contains("猫砂选哪种1205"));

        // With one row left, row 0 is now the first invitation; its answer button opens a box
        // addressed to the inviter.
        click(row(list, R.id.invite_recycler, 0).findViewById(R.id.write_answer_btn));
        PopupWindow box = commentBox("勤梳毛1205");
        assertEquals("评论给 宠友1206", ((TextView) box.getContentView().findViewById(R.id.comment_to_name)).getText().toString());
    }

    @Test
    public void newFollowersListAndFollowBack() {
        String me = AppTestRunner.signIn("13700001207", "abc123");
        String other = ServerRows.user("13700001208", "abc123")[0];
        // A follows row from the other account to this one makes it a new follower.
        ServerRows.row("follows", "userAid", other, "userBid", me);

        MainActivity main = messagesTab();
        click(main.findViewById(R.id.fans_message));
        FansAddMessageActivity list = next(FansAddMessageActivity.class);
        assertTrue(shows(list, "宠友1208"));
        TextView follow = row(list, R.id.fans_recycler, 0).findViewById(R.id.follow_btn);
        // Before following back the button shows the follow label; clicking must add the reverse
        // row, with this account as userAid.
        assertEquals("关注", follow.getText().toString());

        click(follow);
        assertTrue(AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Map<String, Object> f : ServerRows.rows("follows")) {
                    if (me.equals(f.get("userAid")) && other.equals(f.get("userBid"))) return true;
                }
                return false;
            }
        }));
    }

    /** The row of the list that shows this text, scrolled into view as the user would. */
    private static View listed(final Activity activity, final int recyclerId, final String text) {
        // A one-element array lets the anonymous Callable hand its find back, since locals it
        // captures must stay effectively final.
        final View[] found = new View[1];
        assertTrue(AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = activity.findViewById(recyclerId);
                // Every poll scans the adapter from the top, scrolling each row into view because
                // unbound rows have no holder, and stops at the first match.
                for (int i = 0; i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                    View item = row(activity, recyclerId, i);
                    if (containing(item, text) != null) found[0] = item;
                }
                return found[0] != null;
            }
        }));
        return found[0];
    }

    /** The first text view in the tree whose text contains this. */
    private static View containing(View view, String text) {
        // Depth-first and pre-order: a matching parent wins over its children, and a view that is
        // neither a matching TextView nor a ViewGroup yields null.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = containing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void orderNoticesOfAnAcceptedOrderForEachSideAndItsHistory() {
        // The customer books a training order for a new pet; a second account then signs in with
        // identity 2 to act as trainer and accepts it through the confirm dialog, and the
        // customer, back under identity 1, sees the acceptance.
        String customer = AppTestRunner.signIn("13700001209", "abc123");
        String order = ServerRows.trainOrder(customer, "9002", 0, ServerRows.pet(customer, "豆包1209", "狗", "柯基", "0"), "福田区1209号");

        AppTestRunner.signIn("13800000002", "123456");
        Preferences.get().putInt("identity", 2);
        MainActivity trainer = messagesTab();
        click(listed(trainer, R.id.message_recycler, "订单处理"));
        TrainingOrderActivity incoming = next(TrainingOrderActivity.class);
        click(listed(incoming, R.id.recyclerview, "福田区1209号").findViewById(R.id.accepted_train_order));
        click(AppTestRunner.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Accepting writes an order message whose message field is this JSON string, compared
        // whole through serverHas.
        assertTrue(serverHas("orderMessages", "message", "{\"content\":\"训练订单已接单：福田区1209号 2030-01-02\"}"));
        click(trainer.findViewById(R.id.train_ll));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // For identity 2 the training entry opens OrderMessageActivity with state 3; for identity
        // 1 it is 1, and the foster entry gives 2, as the last test checks.
        assertEquals(3, intent.getIntExtra("state", -1));
        // Robolectric only records the start, so the screen is built from the captured intent to
        // keep its state extra.
        OrderMessageActivity trainers = Robolectric.buildActivity(OrderMessageActivity.class, intent).setup().get();
        listed(trainers, R.id.recyclerview, "新的训练订单：福田区1209号 2030-01-02");

        AppTestRunner.signIn("13700001209", "abc123");
        Preferences.get().putInt("identity", 1);
        MainActivity main = messagesTab();
        click(listed(main, R.id.message_recycler, "训练订单已接单"));
        started(UserOrderActivity.class);
        click(main.findViewById(R.id.train_ll));
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("state", -1));
        OrderMessageActivity orders = Robolectric.buildActivity(OrderMessageActivity.class, intent).setup().get();
        View row = listed(orders, R.id.recyclerview, "训练订单已接单：福田区1209号 2030-01-02");
        // The customer's list must not show the trainer-side new-order notice.
        assertFalse(AppTestRunner.texts(orders.getWindow().getDecorView()).contains("新的训练订单"));
        // Tapping more_msg_tv expands the row's history list, expected to hold one entry once
        // loaded.
        click(row.findViewById(R.id.more_msg_tv));
        final RecyclerView history = row.findViewById(R.id.user_order_recycler);
        assertTrue(AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return history.getAdapter().getItemCount() == 1;
            }
        }));
        assertEquals(View.VISIBLE, history.getVisibility());
        // The last order message sent to the customer carries the order's id.
        assertEquals(order, ServerRows.last("orderMessages", "toUserId", customer).get("orderId"));
    }

    @Test
    public void checksEmptyListsEmptyCommentEmojiAndTheTrainersState() {
        AppTestRunner.signIn("13700001210", "abc123");
        // Identity 2 is set after sign-in, so the tab built next takes the trainer's entries.
        Preferences.get().putInt("identity", 2);
        MainActivity main = messagesTab();
        click(main.findViewById(R.id.foster_ll));
        assertEquals(2, shadowOf(app).getNextStartedActivity().getIntExtra("state", -1));
        click(main.findViewById(R.id.train_ll));
        assertEquals(3, shadowOf(app).getNextStartedActivity().getIntExtra("state", -1));

        click(main.findViewById(R.id.invite_message));
        InviteMessageActivity invites = next(InviteMessageActivity.class);
        assertTrue(shows(invites, "暂无数据"));
        click(main.findViewById(R.id.fans_message));
        assertTrue(shows(next(FansAddMessageActivity.class), "暂无数据"));
        click(main.findViewById(R.id.answer_message));
        CommentMessageActivity comments = next(CommentMessageActivity.class);
        assertTrue(shows(comments, "暂无数据"));

        String other = ServerRows.user("13700001211", "abc123")[0];
        // The uuid preference holds the signed-in account's id, so the invitation goes to this
        // account.
        ServerRows.row("invitations", "fromUserId", other, "toUserId", Preferences.get().getString("uuid", ""),
                "questionId", "", "title", "鹦鹉学舌1210");
        click(main.findViewById(R.id.invite_message));
        InviteMessageActivity one = next(InviteMessageActivity.class);
        assertTrue(shows(one, "鹦鹉学舌1210"));
        click(row(one, R.id.invite_recycler, 0).findViewById(R.id.write_answer_btn));
        PopupWindow box = commentBox("");
        // With empty text the post button stays disabled.
        assertFalse(box.getContentView().findViewById(R.id.tv_post_comment).isEnabled());
        // U+2600 is a symbol character; setting it must raise the toast and clear the field, which
        // is read back from the box fetched earlier, so both calls must return the same popup.
        commentBox("好\u2600");
        assertEquals("不能包含表情或者特殊字符", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) box.getContentView().findViewById(R.id.et_comment)).getText().toString());
    }
}
