/*
 * Tracks conversation filters by name in a list, and each filter owns its loaded conversations and
 * paging offset. A current filter name decides which filter addItems and the no-argument
 * getNextOffset act on, so set it before feeding pages. Filters are created on demand: addFilter
 * returns an existing item with that name or appends a new one at offset 0.
 */
package ru.dratatra.sweetmeet.utils.conversations;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.models.conversation.ConversationModel;

public class ConversationFilterItemProvider {
    private List<ConversationFilterItem> items = new ArrayList<>();
    private String currentFilterName;
    private String defualtFilterName;

    public ConversationFilterItem addFilter(String key){
        for(ConversationFilterItem item: items){
            if(item.getFilterName().equals(key)){
                return item;
            }
        }
        ConversationFilterItem item = new ConversationFilterItem();
        item.setNextOffset(0);
        item.setFilterName(key);
        items.add(item);
        return item;
    }

    /**
     * contains compares by identity, because ConversationFilterItem does not override equals. A
     * different object whose name is already listed is still appended, so two entries can share a
     * name.
     */
    public ConversationFilterItem addFilter(ConversationFilterItem item){
        if(items.contains(item)){
            return addFilter(item.getFilterName());
        }else{
            items.add(item);
            return item;
        }
    }

    public void addItems(List<ConversationModel> models){
        ConversationFilterItem item = getFilterItem(getCurrentFilterName());
        if(item == null){
            item = addFilter(getCurrentFilterName());
        }
        // Replaces the list without touching the offset, unlike the two-argument addItems below,
        // which appends when the offset is non-zero.
        item.setModels(models);
    }

    public ConversationFilterItem getCurrentFilterItem(){
        return getFilterItem(currentFilterName);
    }

    public String getCurrentFilterName() {
        return currentFilterName;
    }

    public String getDefualtFilterName() {
        return defualtFilterName;
    }

    @Nullable
    public ConversationFilterItem getFilterItem(String filter){
        for(ConversationFilterItem item: items){
            if(item.getFilterName().equals(filter)){
                return item;
            }
        }
        return null;
    }

    /**
     * Returns -1 for an unknown filter, so callers can tell it apart from 0, which means a known
     * filter with nothing loaded.
     */
    public int getNextOffset(String filter){
        return getFilterItem(filter) == null? -1 : getFilterItem(filter).getNextOffset();
    }

    public void removeFilter(String filter){
        int index = -1;
        // The loop does not stop at a match, so with duplicate names the last entry is removed,
        // while getFilterItem finds the first.
        for(int i = 0; i < items.size(); i++){
            if(items.get(i).getFilterName().equals(filter)){
                index = i;
            }
        }
        if(index >= 0) {
            items.remove(index);
        }
    }

    public void setCurrentFilterName(String filter) {
        this.currentFilterName = filter;
    }

    public void setDefualtFilterName(String defualtFilterName) {
        this.defualtFilterName = defualtFilterName;
    }

    public int getNextOffset(){
        return getFilterItem(currentFilterName) == null? -1 : getFilterItem(currentFilterName).getNextOffset();
    }

    public void addItems(List<ConversationModel> models, int offset) {
        ConversationFilterItem item = getFilterItem(getCurrentFilterName());
        if(item == null){
            item = addFilter(getCurrentFilterName());
        }
        item.setModels(models, offset);
    }
}
