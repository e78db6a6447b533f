// Stand-in for the Vungle 6 SDK (not served): only the members this app calls.
package com.vungle.warren.error;

public class VungleException extends Exception {

    public static final int NO_SERVE = 1;

    private final int exceptionCode;

    public VungleException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
