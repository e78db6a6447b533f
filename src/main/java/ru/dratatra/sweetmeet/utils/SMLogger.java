/*
 * Lazily created singleton BaseLogger whose getLogUrl gives "meeting.log"; it also defines the log
 * type keys callers pass, such as the one RequestLogger flushes under.
 */
package ru.dratatra.sweetmeet.utils;

public class SMLogger extends BaseLogger {

    private static SMLogger sInstance;

    public static final String LOG_REQUEST = "smRequest";
    public static final String LOG_ROUTING = "smRouting";
    public static final String LOG_UPLOAD_PHOTOS = "smPhotoUpload";


    public static SMLogger getInstance() {
        if (sInstance == null) {
            sInstance = new SMLogger();
        }
        return sInstance;
    }

    @Override
    public String getLogUrl() {
        return "meeting.log";
    }
}
