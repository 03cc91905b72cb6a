package com.zalsavik.dokan.sdk.callback;

/**
 * Stand-in for the dokan purchase SDK's result callback (no registry serves the SDK).
 */
public interface PurchaseCallback {
    void onCancel();

    void onComplete(int status, String token);
}
