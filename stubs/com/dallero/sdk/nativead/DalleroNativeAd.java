package com.dallero.sdk.nativead;

/**
 * Stand-in for the Dallero ad SDK's native ad (no registry serves the SDK). The stand-in SDK has
 * no ad server, so no native ad is ever made.
 */
public class DalleroNativeAd {
}
