/*
 * Top-level helpers for activities, fragments and views, covering window bar styling, market
 * install checks and rating intents, Persian ordinals and digit formatting, text and scale
 * animations, vibration, the soft keyboard and dp conversions. Results are reported through
 * Toaster. The functions keep no state of their own; they act only on the window, view, Handler or
 * context they are given. voteOnMarket builds on checkAppInstallation and falls back to
 * showErrorMarketToast. The receiver-style extensions forward to the plain forms.
 */
package com.welrevex.adabazi.utils

import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.ScaleAnimation
import android.widget.TextSwitcher

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.welrevex.adabazi.R

import java.text.NumberFormat

/**
 * Makes the status bar transparent and sets the navigation bar color
 * @param activity receives the activity to be fix
 */
fun transparentStatusAndNavigation(activity: Activity){
    // The assignment replaces every earlier systemUiVisibility flag; LAYOUT_STABLE plus
    // LAYOUT_FULLSCREEN lets the content lay out under the status bar.
    activity.window.decorView.systemUiVisibility =
        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

    // The window ignores statusBarColor while FLAG_TRANSLUCENT_STATUS is set, so the flag is
    // cleared before the transparent color is applied.
    setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
    activity.window.statusBarColor = Color.TRANSPARENT
    activity.window.navigationBarColor = ContextCompat.getColor(activity, R.color.background_blue)
}

/**
 * Sets or clears flags on the window of the activity
 * @param activity receives the activity to be fix
 * @param bits the window flags to change
 * @param on whether the flags are set or cleared
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
private fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
    // This is a read-modify-write on the window's LayoutParams; flags outside bits keep their
    // values.
    val win = activity.window
    val winParams = win.attributes

    if (on)
        // Example of clearing: with flags 0b1100 and bits 0b0100, the off branch computes 0b1100
        // and 0b1011, giving 0b1000.
        winParams.flags = winParams.flags or bits
    else
        winParams.flags = winParams.flags and bits.inv()

    // Assigning the params back is what makes the window apply the new flags.
    win.attributes = winParams
}

/**
 * Check availability of different markets in the target device
 * @param context gets the context of the current activity
 * @param uri is the package name of the app to check
 */
fun checkAppInstallation(context: Context, uri: String): Boolean {
    return try {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that exception is the whole test; the returned info is discarded.
        context.packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * Gives the user to vote app on the target market
 * @param context gets the context of the current activity
 */
fun voteOnMarket(context: Context) {
    // Only Myket is probed by package name. Any other device goes to the Play Store intent in the
    // else branch.
    if (checkAppInstallation(context, "ir.mservices.market")) {

        val myketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("myket://comment?id=com.welrevex.adabazi")).setPackage("ir.mservices.market")
        context.startActivity(myketIntent)

        // The thank-you toast follows as soon as startActivity returns, so it does not wait for
        // the user to leave a comment.
        val message = context.getString(R.string.thank_you_for_your_comment)
        Toaster(
            context,
            message,
            "#27cad6"
        )
    } else {
        // setPackage pins resolution to that one app, so there is no chooser, and startActivity
        // throws ActivityNotFoundException when the app is absent.
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welrevex.adabazi")).setPackage("com.android.vending")
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Returning here skips the thank-you toast, so the user sees only the error.
            showErrorMarketToast(context)
            return
        }

        val message = context.getString(R.string.thank_you_for_your_comment)

        Toaster(
            context,
            message,
            "#27cad6"
        )
    }
}

/**
 * Shows a toast that the market app is not installed
 * @param context gets the context of the current activity
 */
fun showErrorMarketToast(context: Context) {
    // The subject is a fixed literal, so the Myket branch is the one taken. Changing markets means
    // editing this literal and the one in marketName together.
    when ("Myket") {
        "Myket" -> {
            Toaster(
                context,
                context.getString(R.string.myket_not_installed),
                "#e77823"
            )
        }
        "IranApps" -> {
            Toaster(
                context,
                context.getString(R.string.iranapps_not_installed),
                "#e77823"
            )
        }
        "Charkhone" -> {
            Toaster(
                context,
                context.getString(R.string.iranapps_not_installed),
                "#e77823"
            )
        }
        "CafeBazaar" -> {
            Toaster(
                context,
                context.getString(R.string.cafe_bazaar_not_installed),
                "#e77823"
            )
        }
    }
}

/**
 * Returns the market name
 * @param context gets the context of the current activity
 */
fun marketName(context: Context): String {
    // Kept in step with showErrorMarketToast. A literal not listed here falls to else, which
    // returns the CafeBazaar name.
    return when ("Myket") {
        "Myket" -> {
            context.getString(R.string.myket)
        }
        "IranApps" -> {
            context.getString(R.string.iran_apps)
        }
        "Charkhone" -> {
            context.getString(R.string.charkhone)
        }
        "CafeBazaar" -> {
            context.getString(R.string.cafe_bazaar)
        }
        "GooglePlay" -> {
            context.getString(R.string.play_store)
        }
        else -> context.getString(R.string.cafe_bazaar)
    }
}

/**
 * Converts english number to persian ordinal word
 * @param number is a number in english that we want to convert
 */
fun switchFaNumberToText(number: Int): String {
    // Only 1 through 14 map to a fixed word. Every other value, including 0, negatives and 15 or
    // more, comes back as its digits, so 20 returns "20".
    return when (number) {
        1 -> "اول"
        2 -> "دوم"
        3 -> "سوم"
        4 -> "چهارم"
        5 -> "پنجم"
        6 -> "ششم"
        7 -> "هفتم"
        8 -> "هشتم"
        9 -> "نهم"
        10 -> "دهم"
        11 -> "یازدهم"
        12 -> "دوازدهم"
        13 -> "سیزدهم"
        14 -> "چهاردهم"
        else -> {
            number.toString()
        }
    }
}

/**
 * Formats the number in the default locale without grouping separators
 * @param number is a number in english that we want to convert to a string
 */
fun getNumber(number: Int): String {
    // The formatter follows the default locale, so it may emit that locale's own digits. The
    // U+066C separator and commas are then stripped; for example, 12345 in an English locale
    // formats as "12,345" and returns "12345".
    return NumberFormat.getNumberInstance()
        .format(number)
        .replace("\u066c".toRegex(), "")
        .replace(",".toRegex(), "")
}

/**
 * Switch between two texts on a TextSwitcher with animation
 * @param context gets the context of the current activity
 * @param handler is a handler that used to handle the run of a block of code
 * @param view is a view (TextSwitcher) that we want to set a new text on it
 * @param textOne receives the text that we want to set on TextSwitcher one time
 * @param textTwo receives the text that we want to set on TextSwitcher one time
 * @param duration is the duration of the repetition of the animation
 * @param state is the state of the TextSwitcher
 */
fun switchTextWithFade(context: Context, handler: Handler, view: TextSwitcher, textOne: String, textTwo: String, duration: Long, state: Boolean) {
    // A local copy lets the Runnable flip it, and the flipped value is passed into the next call.
    var stateOne = state
    // Both fades are fixed at 350 ms regardless of duration. A duration under 350 starts the next
    // swap before the previous fade ends.
    val fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in).apply {
        this.duration = 350
    }
    val fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out).apply {
        this.duration = 350
    }
    view.inAnimation = fadeIn
    view.outAnimation = fadeOut

    // The first swap comes after duration, not at once. Each run re-enters this function and posts
    // a new Runnable, so with state true and duration 2000, textOne shows at 2 s, textTwo at 4 s
    // and textOne again at 6 s. The chain stops only when the handler's pending callbacks are
    // removed; because each Runnable is new, removeCallbacks with an earlier instance cannot stop
    // it.
    handler.postDelayed(Runnable {
        if (stateOne) {
            view.setText(textOne)
            stateOne = false
            switchTextWithFade(context, handler, view, textOne, textTwo, duration, stateOne)
        } else {
            view.setText(textTwo)
            stateOne = true
            switchTextWithFade(context, handler, view, textOne, textTwo, duration, stateOne)
        }
    }, duration.toLong())
}

/**
 * Make an animation
 * @param view is a view that we want to do an animation on
 * @param duration is the duration of the animation
 * @param offset is the delay before the animation starts
 * @param interpolator is the interpolator of the animation
 */
fun setScaleUpAnimation(
    view: View,
    duration: Long,
    offset: Long,
    interpolator: Interpolator
): Animation {

    // The scale runs from 0 to 1 on both axes around the view's centre, since the pivot is 0.5
    // relative to itself.
    val anim = ScaleAnimation(
        0.0f, 1.0f, 0.0f, 1.0f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )
    anim.duration = duration
    anim.interpolator = interpolator
    anim.startOffset = offset
    // fillAfter keeps the final full scale applied after the animation ends.
    anim.fillAfter = true

    view.startAnimation(anim)
    // An Animation holds a single listener, so a caller that sets its own listener on the returned
    // object drops this visibility change.
    anim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            view.visibility = View.VISIBLE
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {

        }
    })
    return anim
}

/**
 * Make an animation
 * @param view is a view that we want to do an animation on
 * @param duration is the duration of the animation
 * @param offset is the delay before the animation starts
 * @param interpolator is the interpolator of the animation
 */
fun setScaleDownAnimation(
    view: View,
    duration: Long,
    offset: Long,
    interpolator: Interpolator
): Animation {
    // This is the mirror of the scale-up, shrinking from 1 to 0 around the centre.
    val anim = ScaleAnimation(
        1.0f, 0.0f, 1.0f, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )
    anim.duration = duration
    anim.interpolator = interpolator
    anim.startOffset = offset
    anim.fillAfter = true

    view.startAnimation(anim)
    anim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {
            // When the scale reaches 0, the view also leaves layout. Showing it again needs a
            // scale-up, which starts from 0 and sets VISIBLE.
            view.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationStart(animation: Animation?) {
        }

    })
    return anim
}

// The receiver forms compile to the same JVM signatures as the plain forms, hence the JvmNames.
@JvmName("setScaleUpAnimationOn")
fun View.setScaleUpAnimation(duration: Long, offset: Long, interpolator: Interpolator): Animation =
    setScaleUpAnimation(this, duration, offset, interpolator)

@JvmName("setScaleDownAnimationOn")
fun View.setScaleDownAnimation(duration: Long, offset: Long, interpolator: Interpolator): Animation =
    setScaleDownAnimation(this, duration, offset, interpolator)

/**
 * Vibrates the device for ms milliseconds; does nothing when the fragment is detached or the
 * device has no vibrator.
 * @param fragment the fragment whose context reaches the vibrator
 * @param ms the length of the vibration
 */
fun vibratePhone(fragment: Fragment, ms: Long) {
    // A detached fragment has a null context, and the safe cast also turns a missing or
    // non-Vibrator service into null. In either case the elvis returns before any vibration.
    val vibrator = fragment.context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    // API 26 and later take a one-shot VibrationEffect at default amplitude; older versions use
    // the deprecated duration-only overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(ms)
    }
}

@JvmName("vibratePhoneOn")
fun Fragment.vibratePhone(ms: Long) = vibratePhone(this, ms)

/**
 * Hides the soft keyboard that this view holds
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags 0 hide the keyboard without extra conditions. The window token ties the request to
    // this view's window.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Focuses this view and shows the soft keyboard for it
 */
fun View.showKeyboard() {
    // showSoftInput acts on the focused view, so focus must come first. SHOW_IMPLICIT is only a
    // request, and the system may decline it.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Converts dp to sp
 * @param dp receives the dp that want to convert to sp
 * @param context gets the context of the current activity
 */
fun dpToSp(dp: Float, context: Context): Int {
    // The value is truncated twice, once in dpToPx and once here. With density 2.0 and
    // scaledDensity 2.6 (font scale 1.3), 10 dp gives 20 px, and 20 / 2.6 ≈ 7.69 becomes 7.
    return (dpToPx(dp, context) / context.resources.displayMetrics.scaledDensity).toInt()
}

/**
 * Converts dp to px
 * @param dp receives the dp that want to convert to px
 * @param context gets the context of the current activity
 */
fun dpToPx(dp: Float, context: Context): Int {
    // applyDimension multiplies dp by the display density, and toInt then truncates toward zero.
    // At density 1.5, 11 dp gives 16.5, which becomes 16.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        context.resources.displayMetrics
    ).toInt()
}
