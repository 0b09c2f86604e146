package com.pet.factory.ola;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part of a start: the Application from the manifest is already created; this starts
 * the services it asked for and the launcher activity, waits for the server's answers, then prints
 * the screen's texts and writes its PNG. -Dpet.user=PHONE starts with that user of the server saved, as
 * after a login; -Dpet.tab=N taps tab row N (0 home .. 4 personal) first.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (System.getProperty("pet.user") != null) {
            AppTestRunner.signIn(System.getProperty("pet.user"), "abc123");
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(cls, service).create().startCommand(0, 1);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        AppTestRunner.idleFor(3000);
        String tab = System.getProperty("pet.tab");
        if (tab != null) {
            int[] rows = {R.id.home_page_rl, R.id.community_page_rl, R.id.add_rl, R.id.message_page_rl, R.id.personal_page_rl};
            AppTestRunner.click(activity.findViewById(rows[Integer.parseInt(tab)]));
            AppTestRunner.idleFor(3000);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                AppTestRunner.idleFor(3000);
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.print(AppTestRunner.texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String shot = System.getProperty("pet.shot", "target/start.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + shot);
    }
}
