/*
 * A Message variant that holds no content: it returns empty text, time 0 and false for each flag
 * it overrides.
 */
package ru.dratatra.sweetmeet.models.messages;

public class MutualMessage extends Message {
    public MutualMessage() {
    }

    @Override
    public String getText() {
        return "";
    }

    /**
     * The text can't be changed; any call throws UnsupportedOperationException naming the runtime
     * class.
     */
    @Override
    public void setText(String text) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " setText is not supported");
    }

    @Override
    public long getTime() {
        return 0;
    }

    @Override
    public boolean isMy() {
        return false;
    }

    @Override
    public boolean isSystem() {
        return false;
    }

    @Override
    public boolean isSystemNotification() {
        return false;
    }

    @Override
    public boolean showPersonalDataAlert() {
        return false;
    }
}
