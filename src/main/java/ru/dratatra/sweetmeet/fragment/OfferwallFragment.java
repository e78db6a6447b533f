package ru.dratatra.sweetmeet.fragment;

/**
 * The offer list shown by OfferwallActivity; all of its work is in BaseOfferwallFragment.
 */
public class OfferwallFragment extends BaseOfferwallFragment {

    public static OfferwallFragment newInstance() {
        return new OfferwallFragment();
    }
}
