/*
 * Lets a list model hold a boolean selected flag that can be read and set.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter;

public interface CommonAdapterViewSelectable {
    public boolean getSelected();

    public void setSelected(boolean selected);
}
