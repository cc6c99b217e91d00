package com.google.firebase.messaging;

import java.util.Map;

/** Stand-in for Firebase messaging, which no registry serves (see README): a push service is not rebuilt. */
public final class RemoteMessage {
    private final Map<String, String> data;

    /**
     * Built from a plain map here; Firebase's RemoteMessage is built from a Bundle or its Builder.
     */
    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return this.data;
    }
}
