/*
 * Runs the app's one-time startup and holds app-wide state. On start it stores itself in a static
 * field, initializes preferences, crash capture, log capture, the database and the data center,
 * then starts the WebSocket service. It then fetches the saved user's profile in the background
 * and installs the image loader that the rich-text view uses. It also keeps a list of live
 * activities and one shared UserInfo.
 */
package com.pet.factory.ola;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.common.TransformationScale;
import com.pet.factory.ola.db.DBUtil;
import com.pet.factory.ola.db.DataCenter;
import com.pet.factory.ola.entities.UserInfo;
import com.pet.factory.ola.utils.CrashHandler;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.LogcatHelper;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.webscoket.WebSocketServices;
import com.sendtion.xrichtext.IImageLoader;
import com.sendtion.xrichtext.XRichText;

import java.util.LinkedList;
import java.util.List;

public class MyApp extends Application {

    /**
     * Assigned in onCreate, so getMyApp returns null until the framework has created the
     * application.
     */
    private static MyApp myApp;
    /**
     * Managed through addActivity and remove, which keep each activity at most once.
     */
    private List<Activity> activities = new LinkedList<>();
    /**
     * Static, so it is shared across all callers; it is replaced when the profile request succeeds
     * or when setUserInfo is called.
     */
    private static UserInfo userInfo;

    public static MyApp getMyApp() {
        return myApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApp = this;
        // Must run before the saved "uuid" is read further down, since that read goes through the
        // same Preferences instance.
        Preferences.get().init(this);
        // Empty placeholder, so getUserInfo returns an object rather than null while the profile
        // request is pending or after it fails.
        userInfo = new UserInfo();
        //异常拦截
        CrashHandler.getInstance().init(this);
        //保存日志到本地
        LogcatHelper.getInstance(this).start();
        //获取数据库
        DBUtil.get().init(this);
        //加载数据
        DataCenter.get().init(this);
        //默认初始化imageloader
        initImageLoader();
        //开启后台监听消息服务
        startServices();
        //初始化本地用户资料信息
        final String uuid = Preferences.get().getString("uuid", "");
        BaseModel baseModel = new BaseModel();
        // An empty or missing uuid skips the request entirely. On failure the placeholder stays in
        // place.
        if (!TextUtils.isEmpty(uuid))
            baseModel.getUserAll(uuid, new OnHttpListener<UserInfo>() {
                @Override
                public void success(UserInfo userInfo1) {
                    userInfo = userInfo1;
                }
                @Override
                public void failure(String msg) {

                }
            });
        // Glide keeps its request on each view under this id, which leaves the view's default tag
        // free for other uses.
        ViewTarget.setTagId(R.id.glide_tag);
        //初始化富文本编辑器图片加载
        XRichText.getInstance().setImageLoader(new IImageLoader() {
            @Override
            public void loadImage(final String url, final ImageView view, final int imagerViewHeight) {
                Log.e("---", "imageHeight: "+imagerViewHeight );
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    //网络图片
                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(url)
                            .dontAnimate()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    // The downloaded bitmap is only used as a signal. The view is
                                    // filled by a second request for the same url. For example,
                                    // with height 300 the view gets MATCH_PARENT by 300 params
                                    // before that second load.
                                    if (imagerViewHeight > 0) {
                                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imagerViewHeight);
                                        params.bottomMargin = 10;
                                        view.setLayoutParams(params);
                                        Glide.with(getApplicationContext())
                                                .asBitmap()
                                                .load(url)
                                                .centerCrop()
                                                .placeholder(R.mipmap.img_load_fail)
                                                .error(R.mipmap.img_load_fail)
                                                .into(view);
                                    } else {
                                        Glide.with(getApplicationContext())
                                                .asBitmap()
                                                .load(url)
                                                .placeholder(R.mipmap.img_load_fail)
                                                .error(R.mipmap.img_load_fail)
                                                .into(new TransformationScale(view));
                                    }
                                }
                            });
                } else {
                    //本地图片
                    if (imagerViewHeight > 0) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imagerViewHeight);
                        params.bottomMargin = 10;
                        view.setLayoutParams(params);
                        Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(url)
                                .centerCrop()
                                .placeholder(R.mipmap.img_load_fail)
                                .error(R.mipmap.img_load_fail)
                                .into(view);
                    } else {
                        Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(url)
                                .placeholder(R.mipmap.img_load_fail)
                                .error(R.mipmap.img_load_fail)
                                .into(new TransformationScale(view));
                    }
                }
            }
        });
        // Runs right after the profile request is started, so it may print the empty placeholder
        // rather than the fetched profile.
        LogUtil.e("apps userinfo " + userInfo);
    }

    private void initImageLoader() {
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);
    }

    public void startServices() {
        // From API 26 a service started while the app may be in the background must go through
        // startForegroundService. The service then has to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(new Intent(this, WebSocketServices.class));
        } else {
            startService(new Intent(this, WebSocketServices.class));
        }
    }

    public void addActivity(Activity activity) {
        // Both branches add the activity; the contains check only keeps an activity that is
        // already listed from being added twice.
        if (activities != null && activities.size() > 0) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        } else {
            activities.add(activity);
        }
    }

    public void remove(Activity activity) {
        // Does nothing when the list is empty or the activity is not in it.
        if (activities != null && activities.size() > 0) {
            if (activities.contains(activity)) {
                activities.remove(activity);
            }
        }
    }

    /**
     * Returns the live list itself, so changes made by a caller show up in this application's
     * list.
     */
    public List<Activity> getActivities() {
        return activities;
    }

    public void setUserInfo(UserInfo userInfo) {
        // Writes the shared static field through the instance.
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
