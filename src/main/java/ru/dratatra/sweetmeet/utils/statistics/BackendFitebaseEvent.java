/*
 * Holds an event name, a value and an optional currency, which Gson fills from the JSON keys name,
 * value and currency. sendFirebaseEvent forwards them to Firebase Analytics, getting the Firebase
 * instance from the application context that SweetMeet returns.
 */
package ru.dratatra.sweetmeet.utils.statistics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.annotations.SerializedName;

import ru.dratatra.sweetmeet.SweetMeet;

public class BackendFitebaseEvent {
    @SerializedName("name")
    private String eventName;
    @SerializedName("value")
    private double value;
    @SerializedName("currency")
    private String currency;

    public String getCurrency() {
        return currency;
    }

    public String getEventName() {
        return eventName;
    }

    public double getValue() {
        return value;
    }

    public void sendFirebaseEvent() {
        // Without a name there is nothing to log, so the event is dropped silently.
        if (eventName == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // Currency is optional, but value is always sent. Because it is a primitive double, it
        // stays 0.0 when the JSON lacked it.
        if (currency != null) {
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        }
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, value);
        FirebaseAnalytics.getInstance(SweetMeet.getAppContext()).logEvent(eventName, bundle);
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, which shows which keys the backend left out.
        return "BackendFitebaseEvent{" +
                "eventName='" + eventName + '\'' +
                ", currency='" + currency + '\'' +
                ", value=" + value +
                '}';
    }
}
