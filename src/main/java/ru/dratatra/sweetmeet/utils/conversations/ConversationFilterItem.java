/*
 * Holds one conversation filter's paging state: its name, the conversations loaded so far, the
 * offset for the next request and a can-load-more flag.
 */
package ru.dratatra.sweetmeet.utils.conversations;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.models.conversation.ConversationModel;

public class ConversationFilterItem {
    private String filterName;
    private List<ConversationModel> models = new ArrayList<>();
    private int nextOffset;
    private boolean canLoadMore;

    public String getFilterName() {
        return filterName;
    }

    public List<ConversationModel> getModels() {
        return models;
    }

    public int getNextOffset() {
        return nextOffset;
    }

    public boolean isCanLoadMore() {
        return canLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setModels(List<ConversationModel> models) {
        this.models = models;
    }

    public void setNextOffset(int nextOffset) {
        this.nextOffset = nextOffset;
    }

    /**
     * An offset of 0 means nothing is loaded yet, so the list is replaced; otherwise the page is
     * appended. For example, a first call with offset 20 replaces, and a next call with offset 40
     * appends. After a replace, appends go into the caller's list object.
     */
    public void setModels(List<ConversationModel> models, int nextOffset){
        if(getNextOffset() == 0){
            setModels(models);
        }else{
            this.models.addAll(models);
        }
        this.nextOffset = nextOffset;
    }
}
