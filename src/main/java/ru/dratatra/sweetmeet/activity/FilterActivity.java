package ru.dratatra.sweetmeet.activity;

import android.os.Bundle;
import android.widget.TextView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.FilterFragment;

/**
 * Search filters (age, distance, city) of the feed without real geo: hosts FilterFragment, which
 * saves with meeting.setSettings and closes the screen with RESULT_OK.
 */
public class FilterActivity extends BaseActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_modern_filter;
    }

    @Override
    public String getScreenName() {
        return "filter";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((TextView) findViewById(R.id.filter_toolbar_title_text_view)).setText(R.string.filter_title);
        findViewById(R.id.up_back_arrow).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        // The layout's own Back and title stand on the toolbar, which keeps only the Save menu.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, FilterFragment.newInstance())
                    .commit();
        }
    }
}
