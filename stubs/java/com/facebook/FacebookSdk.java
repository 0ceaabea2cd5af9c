// Stand-in for the Facebook SDK's FacebookSdk: the background executor that
// sends app events and the application context set by sdkInitialize. Nothing reaches Facebook.
package com.facebook;

import android.content.Context;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FacebookSdk {
    private static final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "FacebookSdk");
        t.setDaemon(true);
        return t;
    });
    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Executor getExecutor() {
        return executor;
    }

    public static Context getApplicationContext() {
        if (applicationContext == null) {
            // The SDK throws FacebookSdkNotInitializedException here, not this
            // IllegalStateException, so a catch for that type will not catch it.
            throw new IllegalStateException("The SDK has not been initialized, call sdkInitialize() first.");
        }
        return applicationContext;
    }
}
