/*
 * Serves as any of six callback interfaces. Each method casts the target given at construction to
 * the type it needs and forwards to it. Only onSuccess reads classId; every other method ignores
 * it. The object must therefore be registered only under the interface that matches its target's
 * type, or the cast fails when the callback fires. onStartChatShowAdvert repeats
 * GameListFragment's start-chat advert step: when the setting allows, it hands the chat intent to
 * the fullscreen advert helper together with callbacks that show and hide a progress message.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Intent;
import android.view.View;

import com.skydoves.balloon.OnBalloonClickListener;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.ChatTemplateMessagesAdapter;
import ru.dratatra.sweetmeet.adapter.SnapOnScrollListener;
import ru.dratatra.sweetmeet.fragment.dialog.SendNotCustomMessageDialog;
import ru.dratatra.sweetmeet.fragment.gift.OnPresentCrushCallback;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.models.messages.CrushGiftData;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.InAppsConfigProvider;

public final class GameListFragment$$ExternalSyntheticLambda3 implements OnBalloonClickListener, OnPresentCrushCallback, InAppsConfigProvider.OnSkuProductSuccess, SnapOnScrollListener.OnSnapPositionChangeListener, SendNotCustomMessageDialog.OnStartChatShowAdvertCallback, AdsMediationBase.OnAdvertCloseListener {
    /**
     * Read only by onSuccess. 3 selects the conversations click listener; any other value selects
     * WhoWannaMeetFragment.
     */
    public final int classId;
    public final Object target;

    public GameListFragment$$ExternalSyntheticLambda3(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public void onCrushDataReceived(CrushGiftData crushGiftData) {
        BaseModernChatFragment$6.$r8$lambda$iku_WpquLlG9Lvf0tQ2EVBE_7ps((BaseModernChatFragment$6) this.target, crushGiftData);
    }

    /**
     * Passes the new snap position straight to the adapter as its active item, so the target must
     * be a ChatTemplateMessagesAdapter.
     */
    @Override
    public void onSnapChangePosition(int i) {
        ((ChatTemplateMessagesAdapter) this.target).setActiveItem(i);
    }

    @Override
    public void onSuccess() {
        switch (this.classId) {
            case 3:
                ModernConversationsFragment.ConversationClickListener.$r8$lambda$fvWWRniwfZ5Xwr0XGHXeBHdU6FA((ModernConversationsFragment.ConversationClickListener) this.target);
                return;
            default:
                WhoWannaMeetFragment.$r8$lambda$3x7310Z4x9xMAruRib0OFgQGSvU((WhoWannaMeetFragment) this.target);
                return;
        }
    }

    @Override
    public void onAdvertClose() {
        ModernConversationsFragment.$r8$lambda$swH__qXs5WTcO0CuESXmxjTi6Pg((ModernConversationsFragment) this.target);
    }

    @Override
    public void onBalloonClick(View view) {
        BaseModernChatFragment$22.$r8$lambda$yiiQelb08e_Blsw_V21VwyjPy98((BaseModernChatFragment$22) this.target, view);
    }

    @Override
    public void onStartChatShowAdvert(Intent intent) {
        GameListFragment gameListFragment = (GameListFragment) this.target;
        // When the start-chat advert setting is off, the method does nothing with the intent.
        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            // The first callback shows a progress message using the preloader text, and the second
            // hides it. When each callback runs is up to the helper.
            ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(intent, gameListFragment.getBaseActivity(),
                    () -> {
                        gameListFragment.getBaseActivity().showProgress(gameListFragment.getResources().getString(R.string.ad_preloader_text));
                        return null;
                    }, () -> {
                        gameListFragment.getBaseActivity().hideProgress();
                        return null;
                    });
        }
    }
}
