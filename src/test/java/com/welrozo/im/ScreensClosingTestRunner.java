package com.welrozo.im;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.welrozo.im.manager.UCSSnsManager;
import com.welrozo.im.sdk.manager.TaskAndTaskMarkAndReqIdManager;

import cn.brameto.versionUpdate.UpdateAgent;

import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycle;
import org.robolectric.shadows.ShadowLooper;

/**
 * The tests' runner: Robolectric's, which also ends each test by closing the screens it built and
 * left open (paused, stopped and destroyed, and with them their fragments). Robolectric never
 * destroys them, and the program's services outlive a test: a screen left listening (a chooser that
 * reloads the friends on each change) would go on asking through the next tests and take the answers
 * that they wait for. Before they close, the main loop turns once more, as it would in the program:
 * Robolectric drops what is still posted at the end of a test, and a click's debouncing (ButterKnife's,
 * which lets the next click through once the loop turns) would otherwise swallow the next test's clicks.
 * The feed's manager, which the application's start makes and which keeps that application, the update
 * agent and the requests still waiting for an answer are dropped with them, as the next test's application
 * starts as a new process.
 */
public class ScreensClosingTestRunner extends RobolectricTestRunner {

    public ScreensClosingTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return ClosesScreens.class;
    }

    /** Follows the screens the test creates and closes those still open at its end. */
    public static class ClosesScreens extends DefaultTestLifecycle implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> open = new ArrayList<>();
        private final Set<Activity> started = new HashSet<>();
        private final Set<Activity> resumed = new HashSet<>();

        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(this);
        }

        @Override
        public void afterTest(Method method) {
            // the main loop turns once more before the screens close
            ShadowLooper.idleMainLooper();
            Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
            List<Activity> screens = new ArrayList<>(open);
            for (int i = screens.size() - 1; i >= 0; i--) {
                Activity screen = screens.get(i);
                if (resumed.contains(screen)) instrumentation.callActivityOnPause(screen);
                if (started.contains(screen)) instrumentation.callActivityOnStop(screen);
                if (!screen.isDestroyed()) instrumentation.callActivityOnDestroy(screen);
            }
            open.clear();
            dropProcessSingletons();
            super.afterTest(method);
        }

        /**
         * The feed's manager keeps the application that made it: the next test's application makes its own.
         * The update agent, which lets one update check a second through, goes too: a new process has none.
         * So do the requests waiting for the engine's answer: an engine started anew numbers its requests from
         * 1 again, and an answer went to an earlier test's request of the same number.
         */
        private static void dropProcessSingletons() {
            try {
                Field manager = UCSSnsManager.class.getDeclaredField("sInstance");
                manager.setAccessible(true);
                manager.set(null, null);
                Field updates = UpdateAgent.class.getDeclaredField("instance");
                updates.setAccessible(true);
                updates.set(null, null);
                TaskAndTaskMarkAndReqIdManager.cleanAllTask();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
            open.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started.add(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumed.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            resumed.remove(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            started.remove(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            open.remove(activity);
        }
    }
}
