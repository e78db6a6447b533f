package ru.dratatra.sweetmeet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ru.dratatra.sweetmeet.databinding.ListItemSettingsBinding;

/**
 * Rows of the settings list: an icon, a title and, where the subtitle id is not 0, a subtitle.
 * Subclasses give the arrays by row position and the type of each row; the filter row (type 0)
 * shows the search summary once it is set.
 */
public abstract class BaseSettingsAdapter extends BaseAdapter {

    private String mSearchSubString;

    public abstract int[] getIcons();

    public abstract int[] getSubtitles();

    public abstract int[] getTitles();

    public abstract int getType(int position);

    public void setSearchSubString(String searchSubString) {
        mSearchSubString = searchSubString;
    }

    @Override
    public int getCount() {
        return getTitles().length;
    }

    @Override
    public Object getItem(int position) {
        return getTitles()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemSettingsBinding binding;
        if (convertView == null) {
            binding = ListItemSettingsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (ListItemSettingsBinding) convertView.getTag();
        }

        binding.settingsIco.setImageResource(getIcons()[position]);
        binding.settingsTitle.setText(getTitles()[position]);

        int[] subtitles = getSubtitles();
        if (getType(position) == 0 && mSearchSubString != null) {
            binding.settingsSubtitle.setText(mSearchSubString);
            binding.settingsSubtitle.setVisibility(View.VISIBLE);
        } else if (position < subtitles.length && subtitles[position] != 0) {
            binding.settingsSubtitle.setText(subtitles[position]);
            binding.settingsSubtitle.setVisibility(View.VISIBLE);
        } else {
            binding.settingsSubtitle.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }
}
