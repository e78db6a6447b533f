package OooO00o;

/**
 * The string function of the application wrapper. The strings it was given are not in this code,
 * and nothing is decoded: it returns its first argument as it is.
 */
public final class OooO00o_2 {

    private OooO00o_2() {
    }

    public static String OooO0OO(String value, String key) {
        return value;
    }
}
