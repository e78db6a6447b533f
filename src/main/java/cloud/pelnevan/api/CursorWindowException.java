package cloud.pelnevan.api;

/**
 * Thrown by EventDatabase when the SQLite cursor window cannot be allocated or the database cannot
 * be read.
 */
public class CursorWindowException extends RuntimeException {

    public CursorWindowException(String message, Throwable cause) {
        super(message, cause);
    }
}
