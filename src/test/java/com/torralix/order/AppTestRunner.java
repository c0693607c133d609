package com.torralix.order;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric reuses a sandbox between tests, so its static state outlives a test while the application
 * (FWApp) is built again for each. FWApp's start sets glide's view tag id, which glide allows only once per
 * process: it is cleared before each test so the app can start again. NotificationHelper keeps the first
 * application it was given; it is dropped too, so each test's notifications reach that test's application.
 * The shared location repository holds the service of an earlier test's server until its screen clears it: dropped.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Class<?> viewTarget = sandbox.getRobolectricClassLoader().loadClass("com.bumptech.glide.request.target.ViewTarget");
        set(viewTarget, "tagId", null);
        set(viewTarget, "isTagUsedAtLeastOnce", false);
        set(sandbox.getRobolectricClassLoader().loadClass("com.torralix.order.fcm.NotificationHelper"), "instance", null);
        set(sandbox.getRobolectricClassLoader().loadClass("com.torralix.order.location.activity.LocationRepositoryProvider"), "repository", null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
