package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterItemType;
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewType;

public abstract class PersonalOnboardingItemBase implements CommonAdapterViewType {

    /**
     * Every subclass shows as BASE unless it overrides this.
     */
    @NotNull
    public CommonAdapterItemType getViewType() {
        return CommonAdapterItemType.BASE;
    }


    /**
     * index is the only mutable property, so an item's position can be reassigned after creation.
     */
    public abstract int getIndex();
    public abstract void setIndex(int index);


    @NotNull
    public abstract String getIcon();
    @NotNull
    public abstract String getTitle();

    @NotNull
    public abstract String getType();
    public abstract boolean getCanSkip();

    /**
     * id is nullable, unlike the other properties, so callers must handle items without one.
     */
    @Nullable
    public abstract Integer getId();
    @NotNull
    public abstract List<String> getPlacesToShow();

    @NotNull
    public abstract String getProceedText();

}
