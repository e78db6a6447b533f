/*
 * Holds the feed's cards as an ArrayList that also remembers the last batch passed to addAll, so
 * callers can see what was just appended. It also gathers ids from the GameCardUser entries and
 * removes the card whose user equals a given model.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.models.user.UserModelBase;

public class GameCardsPool extends ArrayList<IGameCardViewType> {

    private List<IGameCardViewType> lastIn;

    public GameCardsPool() {
        super();
        lastIn = new ArrayList<>();
    }

    public GameCardsPool(int capacity) {
        super(capacity);
        lastIn = new ArrayList<>();
    }

    /**
     * lastIn starts empty here even though the pool is filled from the collection.
     */
    public GameCardsPool(Collection<? extends GameCard> collection) {
        super(collection);
        lastIn = new ArrayList<>();
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends IGameCardViewType> c) {
        // Only addAll updates lastIn, and each call replaces it; single add calls leave it
        // unchanged.
        lastIn.clear();
        lastIn.addAll(c);
        return super.addAll(c);
    }

    public List<IGameCardViewType> getLastIn() {
        return lastIn;
    }

    public String[] getUserHashedIds() {
        // A HashSet drops duplicates, so three user cards for two distinct users give two ids, in
        // no fixed order.
        Set<String> ids = new HashSet<>();

        for (IGameCardViewType card : this) {
            if (card instanceof GameCardUser) {
                ids.add(((GameCardUser) card).getUser().getHashedId());
            }
        }

        return ids.toArray(new String[ids.size()]);
    }

    public String[] getUserIds() {
        Set<String> ids = new HashSet<>();

        for (IGameCardViewType card : this) {
            if (card instanceof GameCardUser) {
                ids.add(((GameCardUser) card).getUser().getId());
            }
        }

        return ids.toArray(new String[ids.size()]);
    }

    public boolean remove(UserModelBase user){
        if(user == null)
            return false;

        for (int i = 0; i < size(); i++) {
            IGameCardViewType card = get(i);
            if(card instanceof GameCardUser){
                if(user.equals(((GameCardUser) card).getUser())){
                    // i is an int, so this calls ArrayList.remove(int), not this overload; only
                    // the first matching card is removed.
                    remove(i);
                    return true;
                }
            }
        }

        return false;
    }
}
