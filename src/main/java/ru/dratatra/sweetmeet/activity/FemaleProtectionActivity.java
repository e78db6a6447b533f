/*
 * Info screen that stores in SharedPrefs that it was shown and sends a shown event as soon as it
 * is created; its button sends a click event and closes the screen.
 */
package ru.dratatra.sweetmeet.activity;

import android.os.Bundle;

import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.databinding.FemaleProtectionActivityBinding;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

/**
 * Info screen for women about how they are protected, shown once from the feed
 * ("isFemaleProtectionInfoScreenShown"); its button returns to meeting people.
 */
public class FemaleProtectionActivity extends BaseActivity {

    private FemaleProtectionActivityBinding binding;

    @Override
    public int getLayoutResource() {
        // No layout id is given, because overrideBinding sets the content from the view binding.
        return 0;
    }

    @Override
    public void overrideBinding() {
        binding = FemaleProtectionActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is set on creation, so a screen left with Back also counts as shown.
        SharedPrefs.getInstance().set("isFemaleProtectionInfoScreenShown", true);
        StatisticsManager.getInstance().send("FEMALE_PROTECTION", "screen_shown");

        binding.startMeet.setOnClickListener(v -> {
            StatisticsManager.getInstance().send("FEMALE_PROTECTION", "click_start_meet");
            finish();
        });
    }
}
