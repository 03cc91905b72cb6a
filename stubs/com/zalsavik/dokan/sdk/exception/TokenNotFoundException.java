package com.zalsavik.dokan.sdk.exception;

/**
 * Stand-in for the dokan purchase SDK's exception: no purchase token was issued.
 */
public class TokenNotFoundException extends Exception {
    public TokenNotFoundException(String message) {
        super(message);
    }
}
