/*
 * An unchecked exception that carries only a message, so callers need not declare or catch it.
 */
package ru.dratatra.sweetmeet.utils.pagination;

public class PagingException extends RuntimeException {

    public PagingException(String message) {
        super(message);
    }

}
