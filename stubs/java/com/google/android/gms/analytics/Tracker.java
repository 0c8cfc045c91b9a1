// Stand-in for Google Analytics, which can't be had here. It keeps every hit sent, with the
// tracker's id and screen name in it.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    public static final List<Map<String, String>> sent = new ArrayList<>();

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> full = new HashMap<>(hit);
        full.put("&tid", trackingId);
        full.put("&cd", screenName);
        sent.add(full);
    }
}
