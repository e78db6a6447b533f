// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads;

/** The request of the older API; it carries nothing the placeholder ads use. */
public class AdRequest {

    private AdRequest() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
