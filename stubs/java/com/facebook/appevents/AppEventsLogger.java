// Stand-in for the Facebook SDK's AppEventsLogger: nothing is sent; logged
// events (name and a copy of the params) are kept in memory, newest last, so they can be read back.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public final class AppEventsLogger {
    private static final int KEPT = 100;
    private static final List<Object[]> events = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        Bundle copy = new Bundle();
        if (parameters != null) copy.putAll(parameters);
        synchronized (events) {
            events.add(new Object[]{eventName, copy});
            if (events.size() > KEPT) events.remove(0);
        }
    }

    /** The kept events as {name, Bundle} pairs, oldest first. */
    public static List<Object[]> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
