/*
 * Marks photo verification as complete two minutes after the upload timestamp stored in
 * preferences. startTimer reads that timestamp and either completes at once or schedules
 * completion for the remaining time. onTimerFired shows a toast, clears the timestamp, sends a
 * statistics event and refreshes the current user three seconds later. The stored timestamp is the
 * shared state, and it counts as in progress until onTimerFired removes it.
 */
package ru.dratatra.sweetmeet.utils.verifiaction;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;

public class FakeVerificationHelper {

    private static FakeVerificationHelper instance;

    private FakeVerificationHelper() {}

    public static FakeVerificationHelper getInstance() {
        if (instance == null) {
            instance = new FakeVerificationHelper();
        }

        return instance;
    }

    public boolean isVerifiedInProgress() {
        // Only a positive stored value counts as in progress; -1 is passed as the default.
        return SharedPrefs.getInstance().getLong("verify_photo_upload_timestamp", -1L) > 0;
    }

    private void onTimerFired() {
        // Posted to the main looper because onTimerFired can run on a scheduled pool thread.
        new Handler(Looper.getMainLooper()).post(() ->
                Toast
                        .makeText(SweetMeet.getAppContext(), "Вы успешно верифицированы!", Toast.LENGTH_SHORT)
                        .show()
        );

        // Removing the key ends the in-progress state, so a later startTimer call returns early.
        SharedPrefs.getInstance().remove("verify_photo_upload_timestamp");

        HashMap<String, String> stat = new HashMap<>();
        stat.put("name", "fake_verification");
        Statistic.getInstance().incrementEventWithoutDelay(stat);

        new Handler(Looper.getMainLooper()).postDelayed(() ->
                CurrentUserManager.getInstance().refresh(), 3000
        );
    }

    public void startTimer() {
        long uploadTimestamp = SharedPrefs.getInstance().getLong("verify_photo_upload_timestamp", -1L);

        // A negative value, such as the -1 default, means no upload is pending, so no timer
        // starts.
        if (uploadTimestamp < 0) {
            return;
        }

        long currentTimestamp = System.currentTimeMillis();
        long deltaTime = currentTimestamp - uploadTimestamp;

        // Example: an upload 50,000 ms ago gives a delay of 120,000 - 50,000 = 70,000 ms. At
        // exactly 120,000 ms elapsed, the else branch schedules with zero delay.
        if (deltaTime > 2 * 60 * 1000) {
            onTimerFired();
        } else {
            ExecutorsPoolProvider.getInstance().schedule(() -> onTimerFired(), (2 * 60 * 1000) - deltaTime, TimeUnit.MILLISECONDS);
        }
    }
}
