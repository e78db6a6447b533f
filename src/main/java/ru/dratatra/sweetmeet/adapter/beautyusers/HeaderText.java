/*
 * Header list item that reports the TEXT_HEADER type and carries a male flag fixed at
 * construction.
 */
package ru.dratatra.sweetmeet.adapter.beautyusers;

public class HeaderText implements IViewType {

    private boolean isMale;

    public HeaderText(boolean isMale) {
        this.isMale = isMale;
    }

    @Override
    public TYPE getType() {
        return TYPE.TEXT_HEADER;
    }

    public boolean isMale() {
        return isMale;
    }
}
