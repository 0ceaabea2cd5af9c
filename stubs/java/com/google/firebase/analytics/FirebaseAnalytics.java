// Stand-in for Firebase Analytics: nothing is sent. logEvent keeps the last events (name and a copy
// of the params) in memory, newest last, so that they can be read back.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final int KEPT = 100;
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();
    private static final List<Event> events = new ArrayList<>();

    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Bundle copy = new Bundle();
        if (params != null) copy.putAll(params);
        synchronized (events) {
            events.add(new Event(name, copy));
            if (events.size() > KEPT) events.remove(0);
        }
    }

    /** The kept events, oldest first. */
    public static List<Event> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
