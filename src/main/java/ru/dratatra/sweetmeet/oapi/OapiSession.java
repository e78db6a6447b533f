package ru.dratatra.sweetmeet.oapi;

import ru.dratatra.sweetmeet.utils.SharedPrefs;

/**
 * Process-wide session holding the auth token, cached in memory over SharedPrefs.
 */
public class OapiSession {

    public static final int USER_COME_FROM_REGISTRATION = 1;
    public static final int USER_COME_FROM_LOGIN = 2;
    public static final int USER_COME_FROM_SOCIAL_NETWORK = 3;

    private static OapiSession instance;

    private String token = null;

    public int PageOnScreen = 0;

    public String eRf = null;

    public int userWasOnLandingPage = 0;

    private OapiSession() {
    }

    /**
     * Synchronized so two threads cannot each create an instance on first use.
     */
    public static synchronized OapiSession getInstance() {
        if (instance == null) {
            instance = new OapiSession();
        }
        return instance;
    }

    /**
     * The saved token goes first: a request on another thread that finds the cache empty reads the
     * saved one, and would put it back.
     */
    public void clearToken() {
        SharedPrefs.getInstance().clearToken();
        token = null;
    }

    public String getToken() {
        // Lazy load; while prefs return null, every call reads prefs again.
        if (token == null) token = SharedPrefs.getInstance().getToken();
        return token;
    }

    /**
     * Writes through, so the cache and prefs hold the same token.
     */
    public void setToken(String token) {
        this.token = token;
        SharedPrefs.getInstance().setToken(this.token);
    }
}
