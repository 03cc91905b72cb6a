// Stands in for the IMA SDK's com.google.ads.interactivemedia.v3.api.AdError (not served here): why
// an ad could not be loaded or played.
package com.google.ads.interactivemedia.v3.api;

public class AdError extends Exception {
    public AdError(String message, Throwable cause) {
        super(message, cause);
    }
}
