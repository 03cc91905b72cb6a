/*
 * Static helpers shared across the app: font loading, locale setup from default shared
 * preferences, digit and label conversion, dp scaling, package and network checks, view
 * animations, time formatting and WorkManager input data. Digit conversion works one character at
 * a time through two private lookup switches, and synchronizeNumber and one animated counter pick
 * the direction from a stored language code. The helpers take what they need as arguments and keep
 * no static state. AnimatedColor is the only nested type; it holds its own end colours and a
 * reused buffer.
 */
package com.welrevex.adabazi.Utilities;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.work.Data;

import com.welrevex.adabazi.R;

import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AppConfiguration {

    /**
     * Builds a new Typeface from the bundled asset on every call and caches nothing, so callers
     * that need it repeatedly keep the result themselves.
     */
    public static Typeface setFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"fonts/iran_sans_light.ttf");
    }

    // Replaces the default sans-serif typeface with the app font via reflection.
    public static void setFontApp(Context context){
        // Any failure, such as a missing asset or an inaccessible field, is printed and swallowed,
        // so the platform sans-serif stays in effect and the app continues.
        try {
            Typeface t = Typeface.createFromAsset(context.getAssets(), "fonts/shabnam.ttf");

            Field staticField = Typeface.class.getDeclaredField("SANS_SERIF");
            // SANS_SERIF is a static final field of the platform class, so access checks must be
            // lifted before the set with a null target.
            staticField.setAccessible(true);
            staticField.set(null, t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats with the default locale's number format, then strips both grouping characters named
     * in the replace calls; e.g. 12345 formatted as "12,345" becomes "12345".
     */
    public static String getNumber(int number){
        return NumberFormat.getNumberInstance().format(number).replaceAll("٬", "").replaceAll(",", "").trim();
    }

    /**
     * Reads the "LanguageCode" preference (default "fa"), makes it the JVM default locale and
     * pushes it into this context's resources, so later string lookups resolve in that language.
     */
    public static void setLocalization(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String language = sharedPreferences.getString("LanguageCode", "fa");

        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * Maps a one-character string holding an ASCII digit to the matching character in the table;
     * anything else, including empty or longer strings, is returned unchanged.
     */
    private static String NumberEnToFa(String input) {
        switch (input) {
            case "0":
                input = "۰";
                break;
            case "1":
                input = "۱";
                break;
            case "2":
                input = "۲";
                break;
            case "3":
                input = "۳";
                break;
            case "4":
                input = "۴";
                break;
            case "5":
                input = "۵";
                break;
            case "6":
                input = "۶";
                break;
            case "7":
                input = "۷";
                break;
            case "8":
                input = "۸";
                break;
            case "9":
                input = "۹";
                break;
        }
        return input;
    }

    /**
     * Inverse of NumberEnToFa: each listed digit character maps back to its ASCII digit, and every
     * other input passes through untouched.
     */
    private static String NumberFaToEn(String input) {
        switch (input) {
            case "۰":
                input = "0";
                break;
            case "۱":
                input = "1";
                break;
            case "۲":
                input = "2";
                break;
            case "۳":
                input = "3";
                break;
            case "۴":
                input = "4";
                break;
            case "۵":
                input = "5";
                break;
            case "۶":
                input = "6";
                break;
            case "۷":
                input = "7";
                break;
            case "۸":
                input = "8";
                break;
            case "۹":
                input = "9";
                break;
        }
        return input;
    }

    @Deprecated
    public static String switchNumberEnToFa(String input){
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < input.length(); i++)
            builder.append(NumberEnToFa(input.charAt(i)+""));
        return builder.toString();
    }

    /**
     * Picks the direction from the trimmed "LANGUAGE_CODE" preference, default "fa": "fa" turns
     * ASCII digits into the table's characters and any other code turns them back, so "12:05"
     * keeps its colon and converts only the four digits.
     */
    public static String synchronizeNumber(Context context, String input){
        StringBuilder builder = new StringBuilder();
        String codeLanguage = PreferenceManager.getDefaultSharedPreferences(context).getString("LANGUAGE_CODE", "fa").trim();
        if(codeLanguage.equals("fa")){
            for (int i = 0; i < input.length(); i++)
                builder.append(NumberEnToFa(input.charAt(i)+""));
            return builder.toString();
        }else {
            for (int i = 0; i < input.length(); i++)
                builder.append(NumberFaToEn(input.charAt(i)+""));
            return builder.toString();
        }
    }

    /**
     * Returns the listed word for 1 through 14 and the plain decimal string for everything else,
     * including zero and negatives.
     */
    public static String switchFaNumberToText(int number){
        switch (number){
            case 1: return "اول";
            case 2: return "دوم";
            case 3: return "سوم";
            case 4: return "چهارم";
            case 5: return "پنجم";
            case 6: return "ششم";
            case 7: return "هفتم";
            case 8: return "هشتم";
            case 9: return "نهم";
            case 10: return "دهم";
            case 11: return "یازدهم";
            case 12: return "دوازدهم";
            case 13: return "سیزدهم";
            case 14: return "چهاردهم";
            default:return number+"";
        }
    }

    /**
     * Only 1 to 7, 10 and 20 have words; 8, 9 and all other values fall back to their decimal
     * string.
     */
    public static String switchEnNumberToText(int number){
        switch (number){
            case 1: return "one";
            case 2: return "two";
            case 3: return "three";
            case 4: return "four";
            case 5: return "five";
            case 6: return "six";
            case 7: return "seven";
            case 10: return "ten";
            case 20: return "twenty";
            default:return number+"";
        }
    }

    /**
     * Maps 1, 2, 3 to "2", "4", "6" and 22, 44, 66 to "3", "5", "7"; any other value comes back as
     * its decimal string, e.g. 5 gives "5".
     */
    public static String switchScore(int score) {
        switch (score) {
            case 1:
                return "2";
            case 2:
                return "4";
            case 3:
                return "6";
            case 22:
                return "3";
            case 44:
                return "5";
            case 66:
                return "7";
            default:return score+"";
        }
    }

    /**
     * Multiplies by display density without rounding, e.g. 16 dp at density 2.0 gives 32.0 px.
     */
    public static float changeDpToPixel(Context context, float dp){
        float scale = context.getResources().getDisplayMetrics().density;
        dp = (dp * scale);
        return dp;
    }

    /**
     * The uri argument is used as a package name; only NameNotFoundException from the lookup is
     * reported as not installed.
     */
    public static final boolean CheckAppInstallation(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean appInstalled;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    /**
     * Interpolates between two colours in HSV space rather than ARGB, converting both ends once in
     * the constructor.
     */
    public static class AnimatedColor {
        /**
         * Scratch buffer reused by every move call, so each call overwrites the array the previous
         * one returned.
         */
        private float[] move = new float[3];
        private final float[] endHSV;
        private final float[] startHSV;

        private final int endColor;
        private final int startColor;

        public AnimatedColor(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;

            startHSV = this.toHSV(startColor);
            endHSV = this.toHSV(endColor);
        }

        /**
         * Fractions at or below 0 and at or above 1 return the exact end colours, skipping the HSV
         * round trip.
         */
        public int with(float fraction) {
            if (fraction <= 0) {
                return this.startColor;
            } else if (fraction >= 1) {
                return this.endColor;
            }
            return Color.HSVToColor(this.move(fraction));
        }

        /**
         * Linear per component with no hue wrap: start hue 0, end hue 240 and fraction 0.5 give
         * hue 120, passing through green rather than through 300.
         */
        private float[] move(float fraction) {
            move[0] = ((endHSV[0] - startHSV[0]) * fraction) + startHSV[0];
            move[1] = ((endHSV[1] - startHSV[1]) * fraction) + startHSV[1];
            move[2] = ((endHSV[2] - startHSV[2]) * fraction) + startHSV[2];

            return move;
        }

        private float[] toHSV(int color) {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);

            return hsv;
        }
    }

    /**
     * Interpolates in ARGB and writes each frame into the view's background, which must be a
     * GradientDrawable or the cast throws ClassCastException.
     */
    public static void animateChangeColor(View view, int startColor, int endColor, int duration) {
        final ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        valueAnimator.setDuration(duration); // milliseconds

        final GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
        valueAnimator.addUpdateListener(animator -> gradientDrawable.setColor((int) animator.getAnimatedValue()));
        valueAnimator.start();
    }

    public static void animateTextView(final String prefix, int initialValue, int finalValue, final TextView textView) {
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(initialValue, finalValue);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(valueAnimator1 -> textView.setText(prefix + switchNumberEnToFa(valueAnimator1.getAnimatedValue().toString())));
        valueAnimator.start();
    }

    /**
     * A null context makes this a no-op; otherwise it counts over 1.2 seconds and runs each value
     * through synchronizeNumber, so the digits follow the stored language code.
     */
    public static void animateTextView(Context context, int initialValue, int finalValue, final TextView textView) {
        if(context!=null){
            final ValueAnimator valueAnimator = ValueAnimator.ofInt(initialValue, finalValue);
            valueAnimator.setDuration(1200);
            valueAnimator.addUpdateListener(valueAnimator1 -> textView.setText(synchronizeNumber(context, valueAnimator1.getAnimatedValue().toString())));
            valueAnimator.start();
        }
    }

    public static void showErrorMarketToast(Context context) {
        Toaster.makeText(context, R.string.cafe_bazar_not_installed, Toaster.GREEN_STATE);
    }

    /**
     * Two columns only for the extra-large screen size bucket; small, normal, large and undefined
     * all get one.
     */
    private int columns(Context context) {
        final int layout = context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        switch (layout) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * True only when an active network exists and reports connected; a null service or any other
     * exception is printed and yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isAvailable = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                isAvailable = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAvailable;
    }

    /* ************ ANIMATIONS ******************** *********************************************** */


    public static void scaleUpAnimationMain(final View view, int offSet, int duration) {
        // Grows from nothing to full size around the view's centre; fill-after keeps the final
        // scale once done.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setStartOffset(offSet);
        view.startAnimation(scaleAnimation);
        // The view is made visible when scaling starts after the offset and enabled only once the
        // overshoot settles.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { view.setVisibility(View.VISIBLE); }
            @Override public void onAnimationEnd(Animation animation) { view.setEnabled(true); }
            @Override public void onAnimationRepeat(Animation animation) { }
        });
    }

    public static void scaleDownAnimationMain(final View view, int offSet, int duration) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setStartOffset(offSet);
        view.startAnimation(scaleAnimation);
        // Disables the view as soon as shrinking starts so it cannot be tapped mid-animation, then
        // removes it from layout with GONE when done.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { view.setEnabled(false); }
            @Override public void onAnimationEnd(Animation animation) { view.setVisibility(View.GONE); }
            @Override public void onAnimationRepeat(Animation animation) { }
        });
    }

    /* *************************************** UTILITY ******************************************** */

    public static String msTimeFormatter(long milliSeconds) {
        // Keeps minutes and seconds within the hour and drops hours: 3,725,000 ms is 1 h 2 min 5 s
        // and formats as "02:05".
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliSeconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)));
    }

    /* *************************************** NOTIFICATION ******************************************** */

    public static Data createWorkInputData(String title, String text) {
        // The keys "title" and "text" are the ones a reader of this Data must use to get the
        // values back.
        return new Data.Builder()
                .putString("title", title)
                .putString("text", text)
                .build();
    }

    /**
     * Adds the argument to the current time as minutes: 5 gives a timestamp five minutes from now,
     * in epoch milliseconds.
     */
    public static long getAlertTime(int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, second);
        return calendar.getTimeInMillis();
    }

}
