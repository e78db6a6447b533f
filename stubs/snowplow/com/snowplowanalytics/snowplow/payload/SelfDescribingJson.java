// Stand-in for the Snowplow tracker v2+ API (not served): only the members this app calls.
package com.snowplowanalytics.snowplow.payload;

/** Data with the schema that describes it. */
public class SelfDescribingJson {

    private final String schema;
    private final Object data;

    public SelfDescribingJson(String schema, Object data) {
        this.schema = schema;
        this.data = data;
    }

    @Override
    public String toString() {
        return "{schema=" + schema + ", data=" + data + "}";
    }
}
