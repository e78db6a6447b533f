// Local stand-in for the app's backend: an error answered in the protocol's error envelope.
package stubs.server;

class ApiError extends Exception {
    private static final long serialVersionUID = 1L;

    static final int UNKNOWN_METHOD = 3;
    static final int INVALID_TOKEN = 4;
    static final int EXPIRED_TOKEN = 7;
    static final int INVALID_REQUEST = 8;
    static final int ACCESS_DENIED = 15;
    static final int NOT_FOUND = 16;
    static final int CANT_AUTHORIZE = 200;

    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
