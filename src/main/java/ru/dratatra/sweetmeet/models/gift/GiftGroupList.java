/*
 * A plain ArrayList of GiftGroup with the three usual ArrayList constructors and no added
 * behaviour.
 */
package ru.dratatra.sweetmeet.models.gift;

import java.util.ArrayList;
import java.util.Collection;

public class GiftGroupList extends ArrayList<GiftGroup> {
    public GiftGroupList(int initialCapacity) {
        super(initialCapacity);
    }

    public GiftGroupList() {
    }

    public GiftGroupList(Collection<? extends GiftGroup> c) {
        super(c);
    }
}
