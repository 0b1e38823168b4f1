package com.quareto.sociax.thinksnsbase.exception;

/**
 * Thrown when a JSON object from the server does not hold a valid item.
 */
public class DataInvalidException extends Exception {
    public DataInvalidException(String message) {
        super(message);
    }
}
