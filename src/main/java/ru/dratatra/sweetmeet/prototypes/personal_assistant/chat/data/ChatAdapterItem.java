/*
 * Base for chat list items, each carrying a mutable id, an isLast flag and an upd timestamp. id
 * starts at 0 and isLast at false until they are set.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data;

public abstract class ChatAdapterItem {

    private long id;
    /**
     * Starts at construction time in epoch milliseconds, and setUpd can overwrite it later.
     */
    private long upd = System.currentTimeMillis();
    private boolean isLast;

    public final long getId() {
        return id;
    }

    public final long getUpd() {
        return upd;
    }

    public final boolean isLast() {
        return isLast;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLast(boolean last) {
        isLast = last;
    }

    public final void setUpd(long upd) {
        this.upd = upd;
    }
}
