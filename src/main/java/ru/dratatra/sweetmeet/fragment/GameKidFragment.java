/*
 * Shows the kids game screen: the layout comes from getLayoutResource, and view creation also sets
 * the host activity's title to the game title.
 */
package ru.dratatra.sweetmeet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;

public class GameKidFragment extends BaseFragment {

    public static GameKidFragment newInstance() {
        return new GameKidFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        //SetTitle
        getActivity().setTitle(R.string.game_title);

        return view;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_game_kid;
    }
}
