// Stand-in for the Snowplow tracker v2+ API (not served): a tracker that logs its events and sends nothing.
package com.snowplowanalytics.snowplow.controller;

import android.util.Log;

import com.snowplowanalytics.snowplow.event.SelfDescribing;

import java.util.UUID;

public class TrackerController {

    private final String namespace;
    private final SubjectController subject = new SubjectController();

    public TrackerController(String namespace) {
        this.namespace = namespace;
    }

    public SubjectController getSubject() {
        return subject;
    }

    /** Logs the event for the subject's user; there is no collector to send it to. */
    public UUID track(SelfDescribing event) {
        UUID eventId = UUID.randomUUID();
        Log.d("Snowplow", namespace + " " + eventId + " user=" + subject.getUserId() + " " + event);
        return eventId;
    }
}
