// Stands in for the Adivery SDK's com.adivery.sdk.BannerType (not served here): banner sizes in dp.
package com.adivery.sdk;

public enum BannerType {
    BANNER(320, 50), LARGE_BANNER(320, 100), MEDIUM_RECTANGLE(300, 250);

    final int width;
    final int height;

    BannerType(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
