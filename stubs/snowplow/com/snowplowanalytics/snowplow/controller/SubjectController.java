// Stand-in for the Snowplow tracker v2+ API (not served): who the tracked events are about.
package com.snowplowanalytics.snowplow.controller;

public class SubjectController {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
