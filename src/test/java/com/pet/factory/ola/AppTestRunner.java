package com.pet.factory.ola;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pet.factory.ola.server.PetServer;
import com.pet.factory.ola.server.ServerRows;
import com.pet.factory.ola.utils.Preferences;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server: the server starts once per JVM, before
 * the app (MyApp builds its first Retrofit client on start), and stays outside the sandbox so tests
 * and app share one store.
 */
public class AppTestRunner extends RobolectricTestRunner {

    private static String baseUrl;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppTestRunner.class) {
            if (baseUrl == null) {
                baseUrl = PetServer.start(0);
                System.setProperty("pet.base.url", baseUrl);
                System.setProperty("pet.images.url", baseUrl + "images/");
                // Retrofit hands its answers to the main looper on Android, which it tells by this name.
                System.setProperty("java.vm.name", "Dalvik");
            }
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.pet.factory.ola.server")
                .build();
    }

    /**
     * Each test is a new start of the app, as a new process is on a device: the app's process-wide
     * singletons that hold the last start's thread and database go.
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
        try {
            // Answers still on their way land in this test, not in the next one.
            loader.loadClass(AppTestRunner.class.getName()).getMethod("idleFor", long.class).invoke(null, 500L);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        super.afterTest(method, bootstrappedMethod);
        try {
            Object[][] singletons = {{"com.pet.factory.ola.utils.LogcatHelper", "INSTANCE", null},
                    {"com.pet.factory.ola.utils.Preferences", "instance", null},
                    {"com.pet.factory.ola.MyApp", "myApp", loader.loadClass("com.pet.factory.ola.MyApp").newInstance()},
                    {"com.pet.factory.ola.db.DatabaseHelper", "instance", null},
                    {"org.greenrobot.eventbus.EventBus", "defaultInstance", null},
                    {"com.bumptech.glide.request.target.ViewTarget", "tagId", null},
                    {"com.bumptech.glide.request.target.ViewTarget", "isTagUsedAtLeastOnce", false},
                    {"butterknife.internal.DebouncingOnClickListener", "enabled", true}};
            for (Object[] singleton : singletons) {
                Field field = loader.loadClass((String) singleton[0]).getDeclaredField((String) singleton[1]);
                field.setAccessible(true);
                field.set(null, singleton[2]);
            }
            loader.loadClass("com.bumptech.glide.Glide").getMethod("tearDown").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The texts the view tree shows, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The first view in the tree whose text is this, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Starts the activity that the app asked for last, as Android would; it must be of this class. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A tap as the user makes it: the click, then the main looper runs what it posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves a user of the server in the app, as a login does; returns the user's id. */
    public static String signIn(String tel, String password) {
        String[] user = ServerRows.user(tel, password);
        Preferences.get().putString("uuid", user[0]);
        Preferences.get().putString("username", tel);
        Preferences.get().putString("token", user[1]);
        return user[0];
    }

    /** Runs the main looper until the condition holds (Retrofit answers on OkHttp's threads), for at most 10 s. */
    public static boolean idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return true;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return false;
    }

    /** Runs the main looper for the given time, so answers that are not awaited can land. */
    public static void idleFor(long millis) {
        final long end = System.currentTimeMillis() + millis;
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() >= end;
            }
        });
    }
}
