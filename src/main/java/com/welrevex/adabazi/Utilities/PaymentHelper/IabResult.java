/*
 * Immutable: both values are fixed by the constructor, and getMessage returns the message exactly
 * as it was passed in.
 */
package com.welrevex.adabazi.Utilities.PaymentHelper;

/**
 * Result of an in-app billing operation: a response code and its message.
 */
public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
