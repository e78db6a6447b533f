package cloud.pelnevan.api;

/**
 * Callbacks of the tracker: init finished (attribution chosen, device info ready) and session
 * changes.
 */
public interface PNDTrackerInitListener {

    void onAttributionInit();

    void onSessionStart();

    void onSessionEnd();
}
