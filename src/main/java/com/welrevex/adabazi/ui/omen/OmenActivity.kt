/*
 * Runs an omen screen: an intro text and a continue button, then a waiting message typed out
 * character by character, then a reveal animation, then an omen's content and translation read
 * from a local database through OmenRepo. When fewer than 10 omens are stored, a batch is fetched
 * on a background thread with TransportDriver, cleaned with synchronizeText, inserted, and only
 * then shown. Shown omens are flagged as visible and saved. All delayed UI work goes through
 * main-looper handlers, and Rx subscriptions are collected in compositeDisposable. Banner and
 * interstitial ads run only when AdManagers was created, which needs a network at creation time.
 */
package com.welrevex.adabazi.ui.omen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.OmenDB
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.data.repository.local.OmenRepo
import com.welrevex.adabazi.databinding.ActivityOmenBinding
import com.welrevex.adabazi.model.DataClass
import com.welrevex.adabazi.ui.base.BaseActivity
import com.welrevex.adabazi.utils.AdManagers
import com.welrevex.adabazi.utils.Events
import com.welrevex.adabazi.utils.TransportDriver
import com.welrevex.adabazi.utils.isNetworkAvailable
import com.welrevex.adabazi.utils.synchronizeText
import io.reactivex.disposables.CompositeDisposable

class OmenActivity : BaseActivity() {

    private lateinit var binding: ActivityOmenBinding

    lateinit var preferences: Preferences
    lateinit var adManager: AdManagers
    private lateinit var contentDatabase: ContentDatabase
    /**
     * Kept apart from handler so that onDestroy can remove the pending banner runnable without
     * touching other posts.
     */
    private val adHandler = Handler(Looper.getMainLooper())
    private var adBannerRunnable: Runnable? = null

    /**
     * Set by setOmenData once content arrives; the share button reads it, so sharing needs an omen
     * to have been loaded.
     */
    lateinit var omenDB: OmenDB
    /**
     * Lazy because contentDatabase is assigned in onCreate; the first access must come after that
     * assignment.
     */
    val omenRepo: OmenRepo by lazy { OmenRepo(contentDatabase) }

    val compositeDisposable = CompositeDisposable()
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOmenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        contentDatabase = ContentDatabase.getDatabase(this)
        preferences = Preferences.getInstance(this)
        // adManager stays uninitialized when offline at creation, so later users check
        // isInitialized before calling it.
        if (isNetworkAvailable(this)) {
            adManager = AdManagers(this, binding.OmenAdiveryContainer, binding.bannerContainerView)
        }

        setActions(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Drops the banner request if its 3 second delay has not passed yet, so it never runs
            // on a destroyed activity.
            adBannerRunnable?.let { adHandler.removeCallbacks(it) }
            adBannerRunnable = null
        } catch (t: Throwable) {
            t.printStackTrace();
        }
        try {
            if (::adManager.isInitialized) adManager.destroy()
        } catch (t: Throwable) {
            t.printStackTrace();
        }
        try {
            // After dispose, anything later added to the composite is disposed at once, so late
            // callbacks cannot start new subscriptions.
            compositeDisposable.clear()
            compositeDisposable.dispose()
        } catch (t: Throwable) {
            t.printStackTrace();
        }
    }

    private fun setActions(context: Context) {
        if (isNetworkAvailable(context)) {
            adBannerRunnable = Runnable {
                try {
                    adManager.requestAndShowStandardBanner(preferences.getBannerType(AdManagers.ADIVERY))
                } catch (t: Throwable) {
                    t.printStackTrace();
                }
            }
            adHandler.postDelayed(adBannerRunnable!!, 3000)
        }

        // Each dash in the layout text becomes a line break.
        binding.OmanText.text = binding.OmanText.text.replace("-".toRegex(), "\n")

        val omenText = "درحال دریافت اطلاعات\nلطفا منتظر بمانید..."
        binding.OmenContinue.setOnClickListener {
            binding.OmenContinue.visibility = View.GONE
            // Reveal the loading text one character at a time
            for (i in 0..omenText.length) {
                // Step i shows the first i characters after i*50 ms; for example i = 10 appears at
                // 500 ms. The range includes the length, so the last step shows the whole message.
                Handler(mainLooper).postDelayed(
                    {
                        binding.OmanLoading.visibility = View.VISIBLE
                        binding.OmanLoading.text = omenText.substring(0, i)
                    },
                    (i * 50).toLong()
                )
            }

            // Fetch more omens from the server when fewer than 10 are stored locally
            compositeDisposable.add(omenRepo.getTotalCount().subscribe {
                if (it < 10) getOmenData(context) else setOmenData(context)
            })

        }

        binding.OmenAgain.setOnClickListener {
            // Returning for another omen may show an interstitial first, then brings back the
            // intro state with the continue button.
            if (isNetworkAvailable(context) && ::adManager.isInitialized) adManager.showInterstitialAd(preferences.getInterstitialType(AdManagers.ADIVERY))
            binding.OmenContentHolder.visibility = View.GONE
            binding.OmanText.visibility = View.VISIBLE
            binding.OmenContinue.visibility = View.VISIBLE
            Events.log(this, "v4_get_omen_again")
        }

        binding.OmenShare.setOnClickListener {
            // Built from the current omenDB, so it shares the omen last passed to setOmenData.
            val shareBody = "غزل:\n${omenDB.content} \n\nتفسیر:\nترجمه شده توسط بهرام نیکپور\n${omenDB.translation} \n\n\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\nاگه تو هم میخوای فال بگیری همین الان ادابازی رو دانلود کن..!\nhttps://myket.ir/app/com.welrevex.adabazi"
            startActivity(
                Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareBody)
            )
        }
    }

    fun getOmenData(context: Context) {
        // The network call runs off the main thread; its result is handed back to the main thread
        // through handler before touching views or the repository.
        Thread {
            val dataClass = DataClass()
            dataClass.requestCode = 175
            val response = TransportDriver.getData(dataClass)
            handler.post {
                if (response != null && response.omenList.isNotEmpty()) {
                    val omenList = arrayListOf<OmenDB>()
                    response.omenList.forEach { odc ->
                        odc.content = synchronizeText(odc.content!!)
                        odc.translation = synchronizeText(odc.translation!!)
                        omenList.add(OmenDB(odc))
                    }
                    compositeDisposable.add(
                        omenRepo.insertOmenList(omenList).subscribe {
                            // Clearing disposes the earlier count subscription before setOmenData
                            // adds its own.
                            compositeDisposable.clear()
                            setOmenData(context)
                        })
                } else handler.postDelayed(
                    // After the waiting text has been typed out (about 1.7 s), which would
                    // otherwise write over the error.
                    { binding.OmanLoading.text = "خطا در برقراری ارتباط\nدوباره تلاش کنید!" }, 2000
                )
            }
        }.start()
    }

    fun setOmenData(context: Context) {
        val binding = binding
        // With no visible omens left, only updateVisibility runs and nothing is shown in this
        // pass; content is read only when the count is positive.
        compositeDisposable.add(omenRepo.getCountItemVisible().subscribe {
            if (it <= 0) compositeDisposable.add(omenRepo.updateVisibility().subscribe())
            else compositeDisposable.add(
                omenRepo.getContent().subscribe { omenDBl ->
                    omenDB = omenDBl
                    // 11 seconds is 6 seconds after the 5 second reveal below, so the interstitial
                    // comes after the omen is on screen.
                    if (isNetworkAvailable(context) && ::adManager.isInitialized) handler.postDelayed(
                        {adManager.showInterstitialAd(preferences.getInterstitialType(AdManagers.ADIVERY))}, 11000
                    )
                    binding.OmanText.visibility = View.GONE
                    binding.OmenContinue.visibility = View.GONE
                    binding.OmenAnimation.visibility = View.VISIBLE
                    binding.OmenAnimation.playAnimation()
                    // The animation plays for 5 seconds before the loaded omen replaces it.
                    handler.postDelayed(
                        {
                            binding.OmenAnimation.cancelAnimation()
                            binding.OmenAnimation.visibility = View.GONE

                            binding.OmanLoading.visibility = View.GONE
                            binding.OmenContentHolder.apply {
                                visibility = View.VISIBLE
                                // Scrolls the holder to the top so a new omen does not open at the
                                // previous scroll position.
                                fullScroll(View.FOCUS_UP)
                                invalidate()
                                requestLayout()
                            }

                            binding.OmenContent.text = omenDBl.content
                            binding.OmenTranslation.text = "ترجمه شده توسط بهرام نیکپور\n\n" + omenDBl.translation

                            // Disposes the subscriptions of this flow before the visibility write
                            // is added, so that write is the only one left running.
                            compositeDisposable.clear()
                            // Marking the omen visible and saving it counts it in
                            // getCountItemVisible for later passes.
                            omenDB.visibility = true
                            compositeDisposable.add(omenRepo.setVisibility(omenDB).subscribe())

                            Events.log(this, "v4_get_omen")
                        }, 5000
                    )
                })
        })
    }
}
