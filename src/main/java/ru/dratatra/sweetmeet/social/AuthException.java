/*
 * Unchecked exception that carries only a message for authentication errors.
 */
package ru.dratatra.sweetmeet.social;

public class AuthException extends RuntimeException {
    public AuthException(String message) {
        super(message);
    }
}
