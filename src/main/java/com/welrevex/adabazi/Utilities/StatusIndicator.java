/*
 * Drives a loading indicator made of two spinning images and a status text, all looked up by id
 * inside the container view passed in. showLoadingOnline and showLoadingOffline each make their
 * image visible and start a new endlessly repeating rotation, which the hide methods clear. The
 * change…Speed methods then retune that running rotation. Because the rotation objects are created
 * only in the show methods, a speed change must come after the matching show call.
 */
package com.welrevex.adabazi.Utilities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrevex.adabazi.R;

public class StatusIndicator {

    Context context;
    private LinearLayout loadingHolder;
    private ImageView loadingOnline, loadingOffline;
    private TextView loadingStatus;
    private RotateAnimation onlineAnimation, offlineAnimation;

    public StatusIndicator(View mContainer, Context context) {
        this.context = context;
        loadingHolder = (LinearLayout) mContainer.findViewById(R.id.loading_holder);
        loadingStatus = (TextView) mContainer.findViewById(R.id.loading_status);
        loadingOnline = (ImageView) mContainer.findViewById(R.id.loading_online);
        loadingOffline = (ImageView) mContainer.findViewById(R.id.loading_offline);
    }

    public void post(Runnable action) {
        loadingHolder.post(action);
    }

    public void setVisibility(int visible) {
        loadingHolder.setVisibility(visible);
    }

    public void showLoadingOnline() {
        loadingOnline.setVisibility(View.VISIBLE);

        // Pivots at the image's centre (0.5 of its own width and height) and turns clockwise; 900
        // ms per turn is about 67 RPM.
        onlineAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        onlineAnimation.setDuration(900);
        onlineAnimation.setInterpolator(new LinearInterpolator());
        onlineAnimation.setFillAfter(true);
        onlineAnimation.setRepeatCount(Animation.INFINITE);
        loadingOnline.startAnimation(onlineAnimation);
    }

    public void showLoadingOffline() {
        loadingOffline.setVisibility(View.VISIBLE);

        // Turns the other way (0 to -360 degrees) and faster: 500 ms per turn, which is 120 RPM.
        offlineAnimation = new RotateAnimation(0, -360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        offlineAnimation.setDuration(500);
        offlineAnimation.setInterpolator(new LinearInterpolator());
        offlineAnimation.setFillAfter(true);
        offlineAnimation.setRepeatCount(Animation.INFINITE);
        loadingOffline.startAnimation(offlineAnimation);
    }

    public void hideLoading() {
        hideLoadingOnline();
        hideLoadingOffline();
        setStatus("");
    }

    public void hideLoadingOnline() {
        loadingOnline.clearAnimation();
        // INVISIBLE rather than GONE keeps the image's space, so the layout around it does not
        // shift.
        loadingOnline.setVisibility(View.INVISIBLE);
    }

    public void hideLoadingOffline() {
        loadingOffline.clearAnimation();
        loadingOffline.setVisibility(View.INVISIBLE);
    }

    public void setStatus(String status) {
        loadingStatus.setText(status);
    }

    public void changeOnlineLoadingSpeed(int toRPM, long duration) {
        // Converts revolutions per minute to milliseconds per turn, e.g. toRPM 120 gives 60000 /
        // 120 = 500 ms; toRPM 0 throws ArithmeticException.
        final int newDuration = 60000 / toRPM;

        if (Build.VERSION.SDK_INT >= 11) {
            // ValueAnimator exists from API 11; it steps the rotation's duration from its current
            // value to newDuration over duration ms, so the spin speeds up or slows down gradually
            // instead of jumping.
            ValueAnimator durationAnimator = ValueAnimator.ofInt((int) onlineAnimation.getDuration(), newDuration);
            durationAnimator.setDuration(duration);
            durationAnimator.addUpdateListener(animation -> onlineAnimation.setDuration(((Integer) animation.getAnimatedValue()).intValue()));
            durationAnimator.start();
        } else {
            onlineAnimation.setDuration(newDuration);
        }
    }

    public void changeOfflineLoadingSpeed(int toRPM, long duration) {
        // Same conversion as the online version, applied to the offline rotation.
        final int newDuration = 60000 / toRPM;

        if (Build.VERSION.SDK_INT >= 11) {
            ValueAnimator durationAnimator = ValueAnimator.ofInt((int) offlineAnimation.getDuration(), newDuration);
            durationAnimator.setDuration(duration);
            durationAnimator.addUpdateListener(animation -> offlineAnimation.setDuration(((Integer) animation.getAnimatedValue()).intValue()));
            durationAnimator.start();
        } else {
            offlineAnimation.setDuration(newDuration);
        }
    }

}
