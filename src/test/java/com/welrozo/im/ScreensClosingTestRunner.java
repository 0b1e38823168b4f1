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

import com.bumptech.glide.Glide;
import com.welrozo.im.manager.UCSSnsManager;
import com.welrozo.im.sdk.communication.course.hook.bridge.im.IMRemoteServiceBinderHandler;
import com.welrozo.im.sdk.manager.TaskAndTaskMarkAndReqIdManager;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.voip.utils.VCommonUtil;

import cn.brameto.versionUpdate.UpdateAgent;

import org.greenrobot.eventbus.EventBus;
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
 * What the application's start and its screens left in the program's statics (the feed's manager, which
 * keeps that application, the event bus, the click guard, the requests waiting for an answer) is dropped
 * with them, as the next test's application starts as a new process.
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
         * What a new process starts without. The feed's manager keeps the application that made it: the next
         * test's application makes its own. The update agent lets one update check a second through, and the
         * click guards one click in a short time: a click at the end of one test swallowed the next test's
         * first. The requests waiting for the engine's answer: an engine started anew numbers its requests
         * from 1 again, and an answer went to an earlier test's request of the same number. The connection to
         * the IM service: the next test's first requests would go to the earlier test's service (a module
         * test's stand-in, which answers nothing by itself). The event bus
         * keeps the earlier tests' services: each login's event opened the call records once per service.
         * Glide keeps the first test's cache folder: a later test's image viewer found no cached file there.
         */
        private static void dropProcessSingletons() {
            try {
                setStatic(UCSSnsManager.class, "sInstance", null);
                setStatic(UpdateAgent.class, "instance", null);
                setStatic(CommonUtil.class, "sLastClickTime", 0L);
                setStatic(VCommonUtil.class, "lastClickTime", 0L);
                TaskAndTaskMarkAndReqIdManager.cleanAllTask();
                setStatic(IMRemoteServiceBinderHandler.class, "sInstance", null);
                setStatic(EventBus.class, "defaultInstance", null);
                Glide.tearDown();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }

        private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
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
