/*
 * Shows a five-star rating dialog whose width is a fraction of the screen width, lets the user
 * pick a rating and optionally type a comment, and submits them. onCreate must run first, because
 * it inflates the binding and loads the preferences instance that onClick and submitComment use.
 * Each star tap redraws all five stars and the state image and label, then stores a value from 1
 * to 5 in rate. Submit reads rate and the comment, sends them from a background thread through
 * TransportDriver, opens the market vote for ratings 4 and 5, and dismisses the dialog. Once the
 * send returns, the main thread marks the rating as done in preferences and shows a thank-you
 * toast.
 */
package com.welrevex.adabazi.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.databinding.DialogRateBinding
import com.welrevex.adabazi.model.DataClass
import com.welrevex.adabazi.model.RateDataClass
import com.welrevex.adabazi.utils.Toaster
import com.welrevex.adabazi.utils.TransportDriver
import com.welrevex.adabazi.utils.marketName
import com.welrevex.adabazi.utils.voteOnMarket

/**
 * heightSize is a fraction of the screen width, not of its height, because onCreate multiplies it
 * by widthPixels. The dialog is itself the click listener for all seven buttons, so onClick tells
 * them apart by comparing view identity.
 */
class RateDialog(
    context: Context,
    themeResId: Int,
    private val heightSize: Float
) : Dialog(context, themeResId), View.OnClickListener {

    /**
     * Both lateinit fields are set in onCreate, and any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogRateBinding
    private lateinit var preferences: Preferences

    /**
     * Holds 0 until a star is tapped, then 1 to 5 by the star's position. Submit refuses to send
     * while it is 0.
     */
    private var rate = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Example: widthPixels 1080 with heightSize 0.85f gives a window 918 px wide, and the
        // height wraps the content.
        val size = (context.resources.displayMetrics.widthPixels * heightSize).toInt()
        window!!.setLayout(size, ViewGroup.LayoutParams.WRAP_CONTENT)

        preferences = Preferences.getInstance(context)

        binding.run {
            // The market name is inserted into a fixed Persian sentence. The star handlers for 4
            // and 5 show this text, and those for 1 to 3 hide it.
            RateMarketText.text = "لطفا نظر خود را در \"${marketName(context)}\"  ثبت کنید."
            RateLater.setOnClickListener(this@RateDialog)
            RateSubmit.setOnClickListener(this@RateDialog)
            RateVeryBadStar.setOnClickListener(this@RateDialog)
            RateBadStar.setOnClickListener(this@RateDialog)
            RateNotBadStar.setOnClickListener(this@RateDialog)
            RateGoodStar.setOnClickListener(this@RateDialog)
            RateExcellentStar.setOnClickListener(this@RateDialog)
        }
    }

    /**
     * Dispatches by comparing the clicked view with the binding's views, and a view that matches
     * none of them does nothing.
     */
    override fun onClick(view: View?) {
        // Later closes the dialog without sending anything or writing to preferences.
        if (view == binding.RateLater) {
            super.dismiss()
        }
        else if (view == binding.RateSubmit) {
            // Example: rate 2 with an empty comment sends "Bad" with rate 2 and dismisses. Rate 0
            // only shows a toast and keeps the dialog open.
            if (rate != 0) {
                submitComment(context, setTextComment(binding.RateComment.text.toString().trim(), rate), rate)
                // The market vote opens only for 4 or 5, right after the background send has
                // started. Dismiss does not wait for that send to finish.
                if (rate == 4 || rate == 5) {
                    voteOnMarket(context)
                }
                super.dismiss()
            } else {
                Toaster(context, context.getString(R.string.register_your_score_first), "#e77823")
            }
        }
        else if (view == binding.RateVeryBadStar) {
            binding.apply {
                constraintLayout.visibility = View.VISIBLE
                RateComment.apply {
                    visibility = View.VISIBLE
                    // Clearing here discards any text typed under another rating when the user
                    // switches stars.
                    setText("")
                }
                RateMarketText.visibility = View.GONE
                RateSubmit.text = RateSubmit.context.getText(R.string.submit)
                RateSubmit.setTextColor(Color.WHITE)
                RateImageState.setImageResource(R.drawable.ic_rate_very_bad)
                RateTextState.setTextColor(
                    ContextCompat.getColor(RateTextState.context, R.color.rate_very_bad)
                )
                RateTextState.text = RateTextState.context.getString(R.string.very_bad)
                RateVeryBadStar.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.rate_very_bad
                    ), PorterDuff.Mode.MULTIPLY
                )
                RateBadStar.setColorFilter(null)
                RateNotBadStar.setColorFilter(null)
                RateGoodStar.setColorFilter(null)
                RateExcellentStar.setColorFilter(null)
                RateVeryBadStar.setImageResource(R.drawable.ic_rate_pressed)
                RateBadStar.setImageResource(R.drawable.ic_rate_stroke)
                RateNotBadStar.setImageResource(R.drawable.ic_rate_stroke)
                RateGoodStar.setImageResource(R.drawable.ic_rate_stroke)
                RateExcellentStar.setImageResource(R.drawable.ic_rate_stroke)
            }
            // Set after the UI update, and submit reads only this field, never the star images.
            rate = 1
        }
        else if (view == binding.RateBadStar) {
            binding.apply {
                constraintLayout.visibility = View.VISIBLE
                RateComment.apply {
                    visibility = View.VISIBLE
                    setText("")
                }
                RateMarketText.visibility = View.GONE
                RateSubmit.text = RateSubmit.context.getText(R.string.submit)
                RateSubmit.setTextColor(Color.WHITE)
                RateImageState.setImageResource(R.drawable.ic_rate_bad)
                RateTextState.setTextColor(
                    ContextCompat.getColor(
                        RateTextState.context,
                        R.color.rate_bad
                    )
                )
                RateTextState.text = RateTextState.context.getString(R.string.bad)
                RateVeryBadStar.setColorFilter(
                    ContextCompat.getColor(context, R.color.rate_bad),
                    PorterDuff.Mode.MULTIPLY
                )
                RateBadStar.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.rate_bad
                    ), PorterDuff.Mode.MULTIPLY
                )
                RateNotBadStar.setColorFilter(null)
                RateGoodStar.setColorFilter(null)
                RateExcellentStar.setColorFilter(null)
                RateVeryBadStar.setImageResource(R.drawable.ic_rate_pressed)
                RateBadStar.setImageResource(R.drawable.ic_rate_pressed)
                RateNotBadStar.setImageResource(R.drawable.ic_rate_stroke)
                RateGoodStar.setImageResource(R.drawable.ic_rate_stroke)
                RateExcellentStar.setImageResource(R.drawable.ic_rate_stroke)
            }
            rate = 2
        }
        else if (view == binding.RateNotBadStar) {
            binding.apply {
                constraintLayout.visibility = View.VISIBLE
                RateComment.apply {
                    visibility = View.VISIBLE
                    setText("")
                }
                RateMarketText.visibility = View.GONE
                RateSubmit.text = RateSubmit.context.getText(R.string.submit)
                RateSubmit.setTextColor(Color.WHITE)
                RateImageState.setImageResource(R.drawable.ic_rate_not_good)
                RateTextState.setTextColor(
                    ContextCompat.getColor(
                        RateTextState.context,
                        R.color.rate_not_good
                    )
                )
                RateTextState.text = RateTextState.context.getString(R.string.not_good)
                RateVeryBadStar.setColorFilter(
                    ContextCompat.getColor(context, R.color.rate_not_good),
                    PorterDuff.Mode.MULTIPLY
                )
                RateBadStar.setColorFilter(
                    ContextCompat.getColor(context, R.color.rate_not_good),
                    PorterDuff.Mode.MULTIPLY
                )
                RateNotBadStar.setColorFilter(
                    ContextCompat.getColor(context, R.color.rate_not_good),
                    PorterDuff.Mode.MULTIPLY
                )
                RateGoodStar.setColorFilter(null)
                RateExcellentStar.setColorFilter(null)
                RateVeryBadStar.setImageResource(R.drawable.ic_rate_pressed)
                RateBadStar.setImageResource(R.drawable.ic_rate_pressed)
                RateNotBadStar.setImageResource(R.drawable.ic_rate_pressed)
                RateGoodStar.setImageResource(R.drawable.ic_rate_stroke)
                RateExcellentStar.setImageResource(R.drawable.ic_rate_stroke)
            }
            rate = 3
        }
        else if (view == binding.RateGoodStar) {
            binding.apply {
                constraintLayout.visibility = View.VISIBLE
                RateComment.visibility = View.GONE
                RateMarketText.visibility = View.VISIBLE
                // Unlike ratings 1 to 3, this label is a literal Persian string rather than
                // R.string.submit.
                RateSubmit.text = "ثبت نظر"
                RateSubmit.setTextColor(Color.WHITE)
                RateImageState.setImageResource(R.drawable.ic_rate_good)
                RateTextState.setTextColor(
                    ContextCompat.getColor(
                        RateTextState.context,
                        R.color.rate_good
                    )
                )
                RateTextState.text = RateTextState.context.getString(R.string.good)
                RateVeryBadStar.setColorFilter(
                    ContextCompat.getColor(context, R.color.rate_good),
                    PorterDuff.Mode.MULTIPLY
                )
                RateBadStar.setColorFilter(
                    ContextCompat.getColor(context, R.color.rate_good),
                    PorterDuff.Mode.MULTIPLY
                )
                RateNotBadStar.setColorFilter(
                    ContextCompat.getColor(context, R.color.rate_good),
                    PorterDuff.Mode.MULTIPLY
                )
                RateGoodStar.setColorFilter(
                    ContextCompat.getColor(context, R.color.rate_good),
                    PorterDuff.Mode.MULTIPLY
                )
                RateExcellentStar.setColorFilter(null)
                RateVeryBadStar.setImageResource(R.drawable.ic_rate_pressed)
                RateBadStar.setImageResource(R.drawable.ic_rate_pressed)
                RateNotBadStar.setImageResource(R.drawable.ic_rate_pressed)
                RateGoodStar.setImageResource(R.drawable.ic_rate_pressed)
                RateExcellentStar.setImageResource(R.drawable.ic_rate_stroke)
            }
            rate = 4
        }
        else if (view == binding.RateExcellentStar) {
            binding.apply {
                constraintLayout.visibility = View.VISIBLE
                RateComment.visibility = View.GONE
                RateMarketText.visibility = View.VISIBLE
                RateSubmit.text = "ثبت نظر"
                RateSubmit.setTextColor(Color.WHITE)
                RateImageState.setImageResource(R.drawable.ic_rate_excellent)
                RateTextState.setTextColor(
                    ContextCompat.getColor(
                        RateTextState.context,
                        R.color.rate_good
                    )
                )
                RateTextState.text = RateTextState.context.getString(R.string.excellent)
                RateVeryBadStar.setColorFilter(
                    ContextCompat.getColor(context, R.color.rate_good),
                    PorterDuff.Mode.MULTIPLY
                )
                RateBadStar.setColorFilter(
                    ContextCompat.getColor(context, R.color.rate_good),
                    PorterDuff.Mode.MULTIPLY
                )
                RateNotBadStar.setColorFilter(
                    ContextCompat.getColor(context, R.color.rate_good),
                    PorterDuff.Mode.MULTIPLY
                )
                RateGoodStar.setColorFilter(
                    ContextCompat.getColor(context, R.color.rate_good),
                    PorterDuff.Mode.MULTIPLY
                )
                RateExcellentStar.setColorFilter(
                    ContextCompat.getColor(context, R.color.rate_good),
                    PorterDuff.Mode.MULTIPLY
                )
                RateVeryBadStar.setImageResource(R.drawable.ic_rate_pressed)
                RateBadStar.setImageResource(R.drawable.ic_rate_pressed)
                RateNotBadStar.setImageResource(R.drawable.ic_rate_pressed)
                RateGoodStar.setImageResource(R.drawable.ic_rate_pressed)
                RateExcellentStar.setImageResource(R.drawable.ic_rate_pressed)
            }
            rate = 5
        }
    }

    // An empty comment is replaced by the label of the chosen rating.
    private fun setTextComment(comment: String, rate: Int): String {
        // Example: an empty comment with rate 3 becomes "Not Bad", and a non-empty comment is
        // returned unchanged. The caller trims first, so input made only of whitespace counts as
        // empty.
        return if (comment.isEmpty()) {
            when (rate) {
                1 -> "Very Bad"
                2 -> "Bad"
                3 -> "Not Bad"
                4 -> "Good"
                5 -> "Excellent"
                else -> {
                    "Amazing"
                }
            }
        } else {
            comment
        }
    }

    /**
     * Builds and sends the request on a new thread, so the TransportDriver.getData call runs off
     * the main thread. The toast uses the context parameter because the dialog may already be
     * dismissed by then.
     */
    private fun submitComment(context: Context, comment: String, rate: Int) {
        Thread {
            val dc = DataClass()
            dc.rateData = RateDataClass()
            dc.requestCode = 65
            dc.rateData.uuid = preferences.getUUID("")
            dc.rateData.message = comment
            dc.rateData.rate = rate

            // Blocks this worker thread until it returns, and the follow-up below is posted only
            // after that.
            TransportDriver.getData(dc)

            // Posted to the main looper so the preference write and the toast run on the UI
            // thread. If getData throws, the thread ends before this point, so the rate state is
            // not set and no toast appears.
            Handler(Looper.getMainLooper()).post {
                preferences.setRateState(true)
                Toaster(context, context.getString(R.string.thank_you_for_your_comment), "#27cad6")
            }
        }.start()
    }
}
