// Stand-in for the Bigo Ads SDK (not served): only the members this app calls.
package sg.bigo.ads.api;

public class AdError {

    public static final int ERROR_CODE_NO_FILL = 1004;

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
