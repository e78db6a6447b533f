// Stand-in for the Bigo Ads SDK (not served): only the members this app calls.
package sg.bigo.ads.api;

public interface AdLoadListener<T> {
    void onAdLoaded(T ad);

    void onError(AdError error);
}
