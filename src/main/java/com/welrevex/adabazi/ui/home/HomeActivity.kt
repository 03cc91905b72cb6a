/*
 * Provides the home screen and a top-level helper that shows the donate dialog. onCreate sets the
 * title, snowfall and payment-services visibility from Preferences, then wires the banners, the
 * donate button and the tiles. The banners come from a BannerRepo subscription kept in a
 * CompositeDisposable, which onDestroy clears. showDonateDialog takes any Context and shows a
 * dialog with the given title and text. Its confirming button opens the given link with an
 * ACTION_VIEW intent.
 */
package com.welrevex.adabazi.ui.home

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.data.repository.local.BannerRepo
import com.welrevex.adabazi.databinding.ActivityHomeBinding
import com.welrevex.adabazi.databinding.DialogDonateBinding
import com.welrevex.adabazi.ui.base.BaseActivity
import com.welrevex.adabazi.ui.game.PlayActivity
import com.welrevex.adabazi.ui.news.NewsActivity
import com.welrevex.adabazi.ui.omen.OmenActivity
import com.welrevex.adabazi.ui.payment.PaymentServicesActivity
import com.welrevex.adabazi.ui.settings.SettingsActivity
import io.reactivex.disposables.CompositeDisposable

/**
 * Builds a Dialog in the CustomDialog style from the donate layout and fills it with the passed
 * texts; only the confirming button uses donateLink.
 */
fun showDonateDialog(
    context: Context,
    donateTitle: String,
    donateDes: String,
    donateLink: String,
) {
    val dialog = Dialog(context, R.style.CustomDialog)
    val dialogBinding = DialogDonateBinding.inflate(LayoutInflater.from(context))
    dialog.setContentView(dialogBinding.root)

    val window = dialog.window!!
    // The width is 80% of the screen: on a 1080-pixel-wide screen this is 864 pixels, and the
    // height follows the content.
    val width = (context.resources.displayMetrics.widthPixels * 0.80).toInt()
    val height = ViewGroup.LayoutParams.WRAP_CONTENT

    window.run {
        setLayout(width, height)
    }

    // These lookups go through the dialog after setContentView, so they find the views inside
    // dialogBinding.root.
    val btnDonateNow = dialog.findViewById<TextView>(R.id.btnDonateNow)
    val btnDonateLater = dialog.findViewById<TextView>(R.id.btnDonateLater)
    val tvDonateTitleCard = dialog.findViewById<TextView>(R.id.tvDonateTitleCard)
    val tvDonateMessage2 = dialog.findViewById<TextView>(R.id.tvDonateMessage2)

    tvDonateTitleCard.text = donateTitle
    tvDonateMessage2.text = donateDes

    btnDonateNow.setOnClickListener {
        // The dialog is closed before leaving, so it is gone when the user comes back.
        dialog.dismiss()

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(donateLink))
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    btnDonateLater.setOnClickListener {
        dialog.dismiss()
    }

    dialog.show()
}

/**
 * The home screen that the splash opens. It shows what the splash's sync stored: the title, the
 * banners, the unseen-news marker, the snowfall, the donate button and the payment-services tile.
 */
class HomeActivity : BaseActivity() {

    private lateinit var binding: ActivityHomeBinding
    private lateinit var preferences: Preferences
    private lateinit var contentDatabase: ContentDatabase
    private val bannerRepo: BannerRepo by lazy { BannerRepo(contentDatabase) }
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both must be assigned before setBanners runs: bannerRepo is created lazily from
        // contentDatabase, and reading a lateinit property before assignment throws.
        preferences = Preferences.getInstance(this)
        contentDatabase = ContentDatabase.getDatabase(this)

        binding.bannerTitle.text = preferences.getHomeTitle(getString(R.string.app_name))
        // Any nonzero stored value shows the snowfall; 0, the default passed here, hides it.
        binding.snowfall.visibility = if (preferences.getSnowfallState(0) != 0) View.VISIBLE else View.GONE
        binding.paymentServicesHolder.visibility =
            if (preferences.getPaymentServicesState(false)) View.VISIBLE else View.GONE

        setBanners()
        setDonate()
        setTiles()
    }

    override fun onResume() {
        super.onResume()
        // Read on each return, so the marker goes once the news has been seen.
        binding.newsMarker.visibility =
            if (preferences.getUnSeenNewsState(false)) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the banner subscription so it stops touching this activity's views.
        compositeDisposable.clear()
    }

    /**
     * The stored banners in the pager, with one dot per banner in indicatorHolder; the current
     * page's dot is the focused one.
     */
    private fun setBanners() {
        // Walks every dot on each page change, so only the dot for the selected page is focused.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                for (i in 0 until binding.indicatorHolder.childCount) {
                    (binding.indicatorHolder.getChildAt(i) as ImageView).setImageResource(
                        if (i == position) R.drawable.indicator_focus else R.drawable.indicator_default
                    )
                }
            }
        })
        compositeDisposable.add(
            bannerRepo.getAllBanner().subscribe { banners ->
                binding.viewPager.adapter = BannerAdapter(banners)
                // Clearing first means each emission of the banner list rebuilds the row from
                // scratch, with one dot per banner.
                binding.indicatorHolder.removeAllViews()
                // This is 8 dp in pixels: with a density of 2.75 it is 22 px, and each dot gets 11
                // px of margin on both sides.
                val size = (8 * resources.displayMetrics.density).toInt()
                for (i in banners.indices) {
                    val dot = ImageView(this)
                    dot.layoutParams = LinearLayout.LayoutParams(size, size).apply {
                        marginStart = size / 2
                        marginEnd = size / 2
                    }
                    // The dot for the pager's current page at build time starts focused; later
                    // changes come from the page callback.
                    dot.setImageResource(
                        if (i == binding.viewPager.currentItem) R.drawable.indicator_focus else R.drawable.indicator_default
                    )
                    binding.indicatorHolder.addView(dot)
                }
            }
        )
    }

    /**
     * The donate button, when donation is enabled: its text, and its icon named by DonateIconType
     * (a drawable, or else a raw Lottie animation). It opens the donate dialog.
     */
    private fun setDonate() {
        if (!preferences.getIsEnabledDonation(false)) {
            binding.donateHolder.visibility = View.GONE
            return
        }
        binding.donateHolder.visibility = View.VISIBLE
        binding.donateText.text = preferences.getDonateText(getString(R.string.donate))

        // getIdentifier returns 0 when no resource of that name and type exists, so iconId and
        // animationId show which kinds of resource the stored name matches.
        val iconType = preferences.getDonateIconType("")
        val iconId = resources.getIdentifier(iconType, "drawable", packageName)
        val animationId = resources.getIdentifier(iconType, "raw", packageName)
        // The animation is used only when the name matches a raw resource and no drawable; a name
        // that matches both picks the drawable.
        if (iconId == 0 && animationId != 0) {
            binding.donateIcon.visibility = View.GONE
            binding.donateAnimation.visibility = View.VISIBLE
            binding.donateAnimation.setAnimation(animationId)
            binding.donateAnimation.playAnimation()
        } else {
            binding.donateAnimation.visibility = View.GONE
            binding.donateIcon.visibility = View.VISIBLE
            // When neither resource is found, the icon view is shown with whatever image the
            // layout gives it.
            if (iconId != 0) binding.donateIcon.setImageResource(iconId)
        }

        binding.donateHolder.setOnClickListener {
            // The dialog texts and the link are read from preferences on each tap, not once at
            // setup.
            showDonateDialog(
                this,
                preferences.getDonateDialogTitle(getString(R.string.donate_card_title)),
                preferences.getDonateDialogDes(getString(R.string.donate_message_line)),
                preferences.getDonateLink("https://donate.example/game")
            )
        }
    }

    /**
     * The tiles and their screens:
     * - groupHolder, boomHolder, friendlyHolder, historyHolder: ui.game.PlayActivity with
     *   "game_type" = "Adabazi", "Boom", "Friendly", "History";
     * - omenHolder: ui.omen.OmenActivity;
     * - newsHolder: ui.news.NewsActivity with "news_data" = 0;
     * - settingsHolder: ui.settings.SettingsActivity;
     * - paymentServicesHolder: ui.payment.PaymentServicesActivity.
     */
    private fun setTiles() {
        binding.newsHolder.setOnClickListener {
            startActivity(Intent(this, NewsActivity::class.java).putExtra("news_data", 0))
        }
        binding.settingsHolder.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }
        binding.paymentServicesHolder.setOnClickListener {
            startActivity(Intent(this, PaymentServicesActivity::class.java))
        }
        binding.omenHolder.setOnClickListener {
            startActivity(Intent(this, OmenActivity::class.java))
        }
        binding.groupHolder.setOnClickListener { openGame("Adabazi") }
        binding.boomHolder.setOnClickListener { openGame("Boom") }
        binding.friendlyHolder.setOnClickListener { openGame("Friendly") }
        binding.historyHolder.setOnClickListener { openGame("History") }
    }

    /** The play screen for gameType: "Adabazi", "Boom", "Friendly" or "History". */
    private fun openGame(gameType: String) {
        startActivity(Intent(this, PlayActivity::class.java).putExtra("game_type", gameType))
    }
}
