// Stand-in for the Snowplow tracker v2+ API (not served): only the members this app calls.
package com.snowplowanalytics.snowplow.event;

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson;

/** An event whose content is one self-describing JSON. */
public class SelfDescribing {

    private final SelfDescribingJson eventData;

    public SelfDescribing(SelfDescribingJson eventData) {
        this.eventData = eventData;
    }

    @Override
    public String toString() {
        return String.valueOf(eventData);
    }
}
