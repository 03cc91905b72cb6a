package com.zalsavik.dokan.sdk.activity;

/**
 * Stand-in for the dokan purchase SDK's token callback of PurchaseActivity (no registry serves
 * the SDK). The stand-in billing issues no purchase token, so it is never called back.
 */
public class PurchaseTokenCallback {
    public PurchaseTokenCallback(PurchaseActivity activity) {
    }
}
