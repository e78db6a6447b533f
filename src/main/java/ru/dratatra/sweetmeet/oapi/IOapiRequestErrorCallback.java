/*
 * Receives either a request error message or a domain-change signal that takes no arguments.
 */
package ru.dratatra.sweetmeet.oapi;

public interface IOapiRequestErrorCallback {
    void onRequestError(String message);
    void onChangeDomain();
}
