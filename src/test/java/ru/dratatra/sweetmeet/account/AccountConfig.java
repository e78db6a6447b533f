package ru.dratatra.sweetmeet.account;

import java.io.File;
import ru.dratatra.sweetmeet.TestBackend;

/** The account part's config files (stubs/server/account-*-config.json, see README), loaded for a test and taken out after it. */
final class AccountConfig {
    private AccountConfig() {
    }

    static void load(String name) throws Exception {
        TestBackend.start().loadConfig(new File("stubs/server/account-" + name + "-config.json"));
    }

    static void unload(String name) throws Exception {
        TestBackend.start().unloadConfig(new File("stubs/server/account-" + name + "-config.json"));
    }
}
