// Stand-in for the Facebook SDK's codeless EventBinding: the
// event name to log for a view, and its parameters by name. An empty value means "read it from the
// clicked view" (see codeless.ParameterExtractor).
package com.facebook.appevents.codeless.internal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class EventBinding {
    private final String eventName;
    private final Map<String, String> parameters;

    public EventBinding(String eventName, Map<String, String> parameters) {
        this.eventName = eventName;
        this.parameters = Collections.unmodifiableMap(new LinkedHashMap<>(parameters));
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }
}
