// Stand-in for the Yandex adapter for AdMob mediation (not served): the app only names this class.
package com.admob.mobileads;

/**
 * The custom event through which AdMob mediation would serve Yandex native ads. The app names it
 * only to attach its view-id extras to a request; the AdMob stand-in mediates no network.
 */
public class YandexNative {
}
