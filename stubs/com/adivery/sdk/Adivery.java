// Stands in for the Adivery ad SDK's entry point (com.adivery:sdk, not served here): configure()
// keeps the app id for the ad requests that follow. A request for a banner, an
// interstitial or a rewarded ad is answered on the main thread from adivery-data.json beside this
// class (the app's placements, each with its kind and whether it fills): a plain placeholder (a
// coloured view with the placement's text; for full-screen ads a dialog closed by its button), or
// a load failure with an error code when the placement is unknown, of another kind or has no fill.
package com.adivery.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Adivery {

    /** No app is configured, or the placement is not one of the app's, or of another kind. */
    public static final int ERROR_INVALID_PLACEMENT = 1;
    /** The placement has no ad to give. */
    public static final int ERROR_NO_FILL = 2;

    static String appId;
    private static final Handler main = new Handler(Looper.getMainLooper());

    private Adivery() {
    }

    public static void configure(Application app, String id) {
        appId = id;
    }

    public static void requestBannerAd(Context context, String placementId, BannerType type, AdiveryBannerCallback callback) {
        main.post(() -> {
            Map<String, Object> placement = placement(placementId, "banner");
            int error = error(placement);
            if (error != 0) {
                callback.onAdLoadFailed(error);
                return;
            }
            TextView view = placeholder(context, placement);
            view.setLayoutParams(new ViewGroup.LayoutParams(dp(context, type.width), dp(context, type.height)));
            view.setOnClickListener(v -> callback.onAdClicked());
            callback.onAdLoaded(view);
        });
    }

    public static void requestInterstitialAd(Context context, String placementId, AdiveryInterstitialCallback callback) {
        requestFullScreen(context, placementId, "interstitial", callback);
    }

    public static void requestRewardedAd(Context context, String placementId, AdiveryRewardedCallback callback) {
        requestFullScreen(context, placementId, "rewarded", callback);
    }

    private static void requestFullScreen(Context context, String placementId, String kind, AdiveryInterstitialCallback callback) {
        main.post(() -> {
            Map<String, Object> placement = placement(placementId, kind);
            int error = error(placement);
            if (error != 0) {
                callback.onAdLoadFailed(error);
                return;
            }
            callback.onAdLoaded(new FullScreenAd(context, placement, callback));
        });
    }

    /** A loaded full-screen ad: a dialog over the activity; closing it ends the ad (and gives the reward). */
    private static final class FullScreenAd implements AdiveryLoadedAd {
        private final Context context;
        private final Map<String, Object> placement;
        private final AdiveryInterstitialCallback callback;
        private boolean shown;

        FullScreenAd(Context context, Map<String, Object> placement, AdiveryInterstitialCallback callback) {
            this.context = context;
            this.placement = placement;
            this.callback = callback;
        }

        @Override
        public void show() {
            if (shown) return;
            shown = true;
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            TextView text = placeholder(context, placement);
            text.setOnClickListener(v -> callback.onAdClicked());
            layout.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            Button close = new Button(context);
            close.setText("Close");
            close.setOnClickListener(v -> dialog.dismiss());
            layout.addView(close);
            dialog.setContentView(layout);
            dialog.setOnDismissListener(d -> {
                if (callback instanceof AdiveryRewardedCallback) ((AdiveryRewardedCallback) callback).onAdRewarded();
                callback.onAdClosed();
            });
            dialog.show();
        }
    }

    private static TextView placeholder(Context context, Map<String, Object> placement) {
        TextView view = new TextView(context);
        view.setText(String.valueOf(placement.get("text")));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor(String.valueOf(placement.get("color"))));
        view.setTag("adivery-" + placement.get("kind"));
        return view;
    }

    private static int error(Map<String, Object> placement) {
        if (placement == null) return ERROR_INVALID_PLACEMENT;
        return Boolean.TRUE.equals(placement.get("fill")) ? 0 : ERROR_NO_FILL;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> placement(String placementId, String kind) {
        if (appId == null) return null;
        Map<String, Object> app = (Map<String, Object>) data().get(appId);
        Map<String, Object> placements = app == null ? null : (Map<String, Object>) app.get("placements");
        Map<String, Object> placement = placements == null ? null : (Map<String, Object>) placements.get(placementId);
        return placement != null && kind.equals(placement.get("kind")) ? placement : null;
    }

    private static Map<String, Object> data;

    private static synchronized Map<String, Object> data() {
        if (data == null) {
            try (InputStream in = Adivery.class.getResourceAsStream("adivery-data.json")) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                data = new Moshi.Builder().build()
                        .<Map<String, Object>>adapter(Types.newParameterizedType(Map.class, String.class, Object.class))
                        .fromJson(text);
            } catch (IOException e) {
                throw new IllegalStateException("Adivery stand-in data could not be read", e);
            }
        }
        return data;
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
