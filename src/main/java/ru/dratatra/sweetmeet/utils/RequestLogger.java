/*
 * Batches request log lines in memory, each followed by ';', and hands them to SMLogger as one
 * LOG_REQUEST entry. Nothing is stored unless the loggerEnabled preference is true. A repeating
 * 10-second timer task flushes the buffer and cancels itself once a flush finds it empty. The
 * instance lock guards the buffer and the timer flag on both the caller and the timer threads.
 */
package ru.dratatra.sweetmeet.utils;

import android.text.TextUtils;

import java.util.Timer;
import java.util.TimerTask;

public class RequestLogger {

    private static RequestLogger sInstance;
    private String logAll = "";
    private Timer mTimer;
    private boolean timerEnable = false;

    private RequestLogger() {
        mTimer = new Timer();
    }

    public static RequestLogger getInstance() {
        if (sInstance == null) {
            sInstance = new RequestLogger();
        }
        return sInstance;
    }

    public synchronized void addLog(String log) {
        boolean loggerEnabled = SharedPrefs.getInstance().getBoolean("loggerEnabled");
        if (!loggerEnabled) return;
        logAll += log;
        logAll += ";";

        // E.g. 2490 buffered characters plus a 10-character line and its ';' make 2501, so the
        // buffer is flushed at once instead of waiting for the timer.
        if (logAll.length() > 2500) {
            sendLog();
        } else {
            sendDataDelayed();
        }
    }

    private synchronized void sendDataDelayed() {
        if (timerEnable) return;
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (RequestLogger.this) {
                    if (!sendLog()) {
                        cancel();
                        timerEnable = false;
                    }
                }
            }
        }, 10000, 10000);
        timerEnable = true;
    }

    public synchronized boolean sendLog() {
        if (TextUtils.isEmpty(logAll)) {
            return false;
        }
        SMLogger.getInstance().sendLog(SMLogger.LOG_REQUEST, logAll);
        logAll = "";
        return true;
    }
}
