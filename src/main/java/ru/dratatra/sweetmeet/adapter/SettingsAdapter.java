/*
 * Supplies the settings screen's icon, title and subtitle resource arrays and a type code for each
 * position, choosing one of three layouts: paid-chatters mode, personal-assistant mode, or the
 * default layout, which has VIP and non-VIP arrays. Every getter checks the two provider flags in
 * the same order, and the four methods agree with each other only because of that shared order.
 * The provider flags are read again on each call. The VIP flag is read once, at construction.
 */
package ru.dratatra.sweetmeet.adapter;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;

import sg.bigo.ads.a.VipStatusHelper;

public class SettingsAdapter extends BaseSettingsAdapter {

    /**
     * Default-mode icons, ordered to match TITLES entry for entry.
     */
    private final static int[] ICONS = new int[]{
            R.drawable.ic_filter,
            R.drawable.ic_settings_app,
            R.drawable.ic_settings_feedback,
            R.drawable.ic_settings_vip,
            R.drawable.ic_settings_feedback,
            R.drawable.ic_settings_feedback
    };

    private final static int[] TITLES = new int[]{
            R.string.settings_0,
            R.string.settings_1,
            R.string.settings_2,
            R.string.settings_3,
            R.string.title_fragment_settings_policy,
            R.string.title_fragment_settings_agreement
    };

    /**
     * Zero entries are rows without a subtitle resource, since Android never assigns 0 as a
     * resource id.
     */
    private final static int[] SUBTITLES = new int[]{
            R.string.settings_sub_1,
            R.string.settings_sub_2,
            R.string.settings_sub_3,
            0,
            0
    };

    private final static int[] ICONS_VIP = new int[]{
            R.drawable.ic_filter,
            R.drawable.ic_settings_app,
            R.drawable.ic_settings_feedback,
            R.drawable.ic_settings_vip,
            R.drawable.ic_settings_feedback,
            R.drawable.ic_settings_feedback
    };

    private final static int[] TITLES_VIP = new int[]{
            R.string.settings_0,
            R.string.settings_1,
            R.string.settings_2,
            R.string.settings_3,
            R.string.title_fragment_settings_policy,
            R.string.title_fragment_settings_agreement
    };

    private final static int[] SUBTITLES_VIP = new int[]{
            R.string.settings_sub_1,
            R.string.settings_sub_2,
            R.string.settings_sub_3,
            0,
            0
    };

    /**
     * Paid-chatters mode drops the settings_0 and settings_3 rows of the default layout and adds a
     * support row at index 2.
     */
    private final static int[] PAID_CHATTERS_ICONS = new int[]{
            R.drawable.ic_settings_app,
            R.drawable.ic_settings_feedback,
            R.drawable.ic_settings_feedback,
            R.drawable.ic_settings_feedback,
            R.drawable.ic_settings_feedback
    };

    private final static int[] PAID_CHATTERS_TITLES = new int[]{
            R.string.settings_1,
            R.string.settings_2,
            R.string.nav_drawer_support_item,
            R.string.title_fragment_settings_policy,
            R.string.title_fragment_settings_agreement
    };

    private final static int[] PAID_CHATTERS_SUBTITLES = new int[]{
            R.string.settings_sub_1,
            R.string.settings_sub_2,
            0,
            0,
            0
    };

    /**
     * Personal-assistant mode drops the settings_0 and settings_3 rows of the default layout,
     * leaving four rows.
     */
    private final static int[] PA_ICONS = new int[]{
            R.drawable.ic_settings_app,
            R.drawable.ic_settings_feedback,
            R.drawable.ic_settings_feedback,
            R.drawable.ic_settings_feedback
    };

    private final static int[] PA_TITLES = new int[]{
            R.string.settings_1,
            R.string.settings_2,
            R.string.title_fragment_settings_policy,
            R.string.title_fragment_settings_agreement
    };

    private final static int[] PA_SUBTITLES = new int[]{
            R.string.settings_sub_1,
            R.string.settings_sub_2,
            0,
            0
    };

    /**
     * Captured once in the constructor, so a VIP change made afterwards is not seen until a new
     * adapter is built.
     */
    private boolean isUserVip = false;

    public SettingsAdapter() {
        super();
        isUserVip = VipStatusHelper.isVip();
    }

    @Override
    public int[] getIcons() {

        // Paid-chatters is checked before personal-assistant here and in every other getter, so
        // when both flags are on, the paid-chatters arrays win.
        if (PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable()) {
            return PAID_CHATTERS_ICONS;
        }

        if (PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
            return PA_ICONS;
        }

        return isUserVip ? ICONS_VIP : ICONS;
    }

    @Override
    public int[] getSubtitles() {

        if (PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable()) {
            return PAID_CHATTERS_SUBTITLES;
        }

        if (PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
            return PA_SUBTITLES;
        }

        return isUserVip ? SUBTITLES_VIP : SUBTITLES;
    }

    @Override
    public int[] getTitles() {

        if (PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable()) {
            return PAID_CHATTERS_TITLES;
        }

        if (PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
            return PA_TITLES;
        }

        return isUserVip ? TITLES_VIP : TITLES;
    }

    /**
     * Returns a code that names the same setting in every mode, even though its position shifts: 1
     * is always settings_1, 2 is settings_2, and 4 and 5 are policy and agreement. For example,
     * position 2 gives 6 (support) in paid-chatters mode, 4 (policy) in personal-assistant mode
     * and 2 in the default layout. Codes 0 and 3 appear only in the default layout, and an
     * out-of-range position gives -1.
     */
    @Override
    public int getType(int position) {

        if (PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable()) {
            switch (position) {
                case 0: return 1;
                case 1: return 2;
                case 2: return 6;
                case 3: return 4;
                case 4: return 5;

                default: return -1;
            }
        }

        if(PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
            switch (position) {
                case 0: return 1;
                case 1: return 2;
                case 2: return 4;
                case 3: return 5;

                default: return -1;
            }
        }

        switch (position) {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;

            default: return -1;
        }
    }
}
