/*
 * Polls the server on the main thread while the service lives, so message counts and order events
 * keep arriving in the background. onCreate starts foreground mode, sets the start of the first
 * order window and posts the pull runnable, which calls pullMessage and then re-posts itself. Each
 * poll sends two requests for the stored uuid: one for the four unread counts, which go to
 * Preferences and are posted as sticky events, and one for order messages between lastTime and
 * now. onDestroy removes the runnable so polling stops with the service.
 */
package com.pet.factory.ola.webscoket;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.entities.MessageNumber;
import com.pet.factory.ola.entities.OrderMessageBean;
import com.pet.factory.ola.model.MessageModel;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the message counts and order events coming while the app runs: it polls the server for the
 * logged-in user, stores the four counts in Preferences and posts them, and the order changes since
 * the last poll, as sticky EventBus events.
 */
public class WebSocketServices extends Service {

    /**
     * Time from the end of one run to the next; pull re-posts itself this long after pullMessage
     * returns.
     */
    private static final long PERIOD = 30 * 1000;
    private static final String CHANNEL_ID = "pet_message";

    /**
     * Tied to the main looper, so pull and the rescheduling run on the main thread; onDestroy
     * removes the callbacks from this same handler.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private MessageModel messageModel;
    /**
     * Formats both ends of the order window, to the second.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Start of the next order window. It begins at service creation, so orders from before then
     * are never requested.
     */
    private String lastTime;

    private Runnable pull = new Runnable() {
        @Override
        public void run() {
            // pullMessage returns early when no one is logged in, but the re-post below still
            // runs, so a later login is picked up by the next poll.
            pullMessage();
            handler.postDelayed(this, PERIOD);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist from Android O on, and startForeground there needs the
        // channel to exist first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // Foreground mode with notification id 1 keeps the service running while the app is in the
        // background.
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .build());
        messageModel = new MessageModel();
        // Set before the first post, so the first window runs from creation to the first poll.
        lastTime = format.format(new Date());
        // post, not postDelayed, so the first poll happens right away.
        handler.post(pull);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the service, it is recreated, and onCreate starts polling again.
        return START_STICKY;
    }

    private void pullMessage() {
        String uuid = Preferences.get().getString("uuid", "");
        // No logged-in user: neither request is sent.
        if (TextUtils.isEmpty(uuid)) return;
        messageModel.pullUnreadMessage(uuid, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                try {
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    MessageNumber messageNumber = new Gson().fromJson(data.toString(), MessageNumber.class);
                    Preferences.get().putInt("sidCount", messageNumber.getSidCount());
                    Preferences.get().putInt("comCount", messageNumber.getComCount());
                    Preferences.get().putInt("inviteCount", messageNumber.getInviteCount());
                    Preferences.get().putInt("replyCount", messageNumber.getReplyCount());
                    // Sticky, so a subscriber that registers later still receives the latest
                    // counts.
                    EventBus.getDefault().postSticky(messageNumber);
                } catch (Exception e) {
                    // On a parse error the counts in Preferences stay as the last successful poll
                    // left them.
                    LogUtil.e("未读消息 " + e.toString());
                }
            }

            @Override
            public void failure(String msg) {
            }
        });
        // Fixed before the request, so the window that is recorded is exactly the one that was
        // asked for.
        final String endTime = format.format(new Date());
        messageModel.newAddMessageNumber(lastTime, endTime, uuid, new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                try {
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    OrderMessageBean.OrderMessageData orderData = new Gson().fromJson(data.toString(), OrderMessageBean.OrderMessageData.class);
                    // lastTime only moves after the response parses. A failed or unparsable poll
                    // leaves it unchanged, so the next window starts at the same point: one lost
                    // poll means the next asks for about 60 s instead of 30 s.
                    lastTime = endTime;
                    // The data object is posted only when one of its two results is present.
                    if (orderData.getUserResult() != null || orderData.getTrainerResult() != null) {
                        EventBus.getDefault().postSticky(orderData);
                    }
                    if (orderData.getTrainerMessage() != null) {
                        // Each trainer order is posted on its own. EventBus keeps one sticky event
                        // per class, so after the loop only the last order stays sticky.
                        for (OrderMessageBean.TrainerOrder order : orderData.getTrainerMessage()) {
                            EventBus.getDefault().postSticky(order);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e("订单消息 " + e.toString());
                }
            }

            @Override
            public void failure(String msg) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the main-thread handler would keep running pull after the service is gone.
        handler.removeCallbacks(pull);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }
}
