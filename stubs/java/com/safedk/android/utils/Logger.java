// Stand-in for SafeDK's injected logger: writes the message to logcat under "SafeDK".
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
