/*
 * Shows the launch screen and decides how to reach HomeActivity, styled from splash values that an
 * earlier sync stored in Preferences. Offline, it opens home after a delay. Online, it reads local
 * content counts, registers a guest when no UUID is stored, then requests a sync. The sync reply
 * is applied on the main thread: user, ad, splash and donation settings go to Preferences, and
 * categories, news, banners and content go to the local repos. Every delayed step goes through one
 * main-looper Handler and every database subscription joins one CompositeDisposable, and onDestroy
 * clears both.
 */
package com.welrevex.adabazi.ui.splash

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.BannerDB
import com.welrevex.adabazi.data.local.model.CategoryDB
import com.welrevex.adabazi.data.local.model.ContentAdabaziDB
import com.welrevex.adabazi.data.local.model.ContentBoomDB
import com.welrevex.adabazi.data.local.model.NewsDB
import com.welrevex.adabazi.data.local.model.SongDB
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.data.repository.local.BannerRepo
import com.welrevex.adabazi.data.repository.local.CategoryRepo
import com.welrevex.adabazi.data.repository.local.ContentAdabaziRepo
import com.welrevex.adabazi.data.repository.local.ContentBoomRepo
import com.welrevex.adabazi.data.repository.local.NewsRepo
import com.welrevex.adabazi.data.repository.local.SongRepo
import com.welrevex.adabazi.databinding.ActivitySplashScreenBinding
import com.welrevex.adabazi.databinding.DialogUpdateBinding
import com.welrevex.adabazi.model.DataClass
import com.welrevex.adabazi.model.UpdateDataClass
import com.welrevex.adabazi.model.UserDataClass
import com.welrevex.adabazi.ui.base.GlideApp
import com.welrevex.adabazi.ui.home.HomeActivity
import com.welrevex.adabazi.utils.Crypt
import com.welrevex.adabazi.utils.Events
import com.welrevex.adabazi.utils.TransportDriver
import com.welrevex.adabazi.utils.checkAppInstallation
import com.welrevex.adabazi.utils.isNetworkAvailable
import com.welrevex.adabazi.utils.localization
import com.welrevex.adabazi.utils.synchronizeText
import io.reactivex.disposables.CompositeDisposable

class SplashScreenActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate. crypt must be set before setActions first reads the lazy repos that
     * take it.
     */
    private lateinit var crypt: Crypt
    private lateinit var preferences: Preferences
    private lateinit var contentDatabase: ContentDatabase
    private lateinit var binding: ActivitySplashScreenBinding

    /**
     * The main-looper handler both delays navigation and hands worker-thread results back to the
     * UI thread. onDestroy removes everything still queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The repos are built on first use so they capture contentDatabase and crypt after onCreate
     * assigns them. Reading one earlier would throw UninitializedPropertyAccessException.
     */
    private val bannerRepo: BannerRepo by lazy { BannerRepo(contentDatabase) }
    private val categoryRepo: CategoryRepo by lazy { CategoryRepo(contentDatabase) }
    private val contentAdabaziRepo: ContentAdabaziRepo by lazy { ContentAdabaziRepo(contentDatabase, crypt) }
    private val contentBoomRepo: ContentBoomRepo by lazy { ContentBoomRepo(contentDatabase, crypt) }
    private val songRepo: SongRepo by lazy { SongRepo(contentDatabase, crypt) }
    private val newsRepo: NewsRepo by lazy { NewsRepo(contentDatabase) }
    /**
     * Holds every database subscription started here, including inserts chained inside delete
     * callbacks, so they can be stopped together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Local row counts, filled in asynchronously by the subscriptions in setActions and 0 until
     * those emit. checkForUpdate sends the first three at whatever value they hold when its thread
     * builds the request. totalNewsCount is only compared locally, against the size of the news
     * list.
     */
    private var totalAdabaziContent = 0
    private var totalBoomContent = 0
    private var totalSongContent = 0
    private var totalNewsCount = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        localization(this)
        // Hide All System Bar Icons
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_FULLSCREEN
        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)

        // Preferences and the database must exist before setActions, which reads the splash
        // settings and builds repos on top of them.
        preferences = Preferences.getInstance(this)
        preferences.setLaunchCount()
        contentDatabase = ContentDatabase.getDatabase(this)

        // Subscribe to Firebase Messaging
        Firebase.messaging.subscribeToTopic("All")
        Firebase.messaging.subscribeToTopic("Myket")

        Events.log(this, "v4_launch_application")

        // Assigned after the database but before setActions, because the content, boom and song
        // repos take crypt when they are first built there.
        crypt = Crypt.getInstance()
        setActions(this)
    }


    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, not only at creation.
        localization(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes the current subscriptions. dispose() then makes the container dispose
        // anything added later at once, such as an insert queued from a delete callback that
        // completes afterwards.
        compositeDisposable.clear()
        compositeDisposable.dispose()
        // Passing null removes every pending runnable, so a delayed HomeActivity start or
        // checkForUpdate cannot fire after destroy.
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * Set any objects initial actions
     */
    private fun setActions(context: Context) {
        // Pick valid Drawable Resources from Preferences
        val splashLogo = preferences.getSplashLogo("")
        // The stored logo is a kind prefix, a hyphen, then a source, and only the text after the
        // first hyphen is used. For example, "pic-my-logo" looks up drawable "my-logo". With no
        // hyphen, indexOf gives -1, so the whole string is used.
        splashLogo?.let {
            try {
                // An empty value falls through and keeps whatever the layout shows.
                if (splashLogo.isNotEmpty()) {
                    if (splashLogo.startsWith("pic")) {
                        binding.SplashLogoPic.visibility = View.VISIBLE
                        binding.SplashLogoAnim.visibility = View.INVISIBLE
                        if (splashLogo.contains("http")) {
                            // Remote pictures bypass the memory cache but are kept in Glide's disk
                            // cache.
                            GlideApp.with(context)
                                .load(splashLogo.substring(splashLogo.indexOf("-") + 1))
                                .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(binding.SplashLogoPic)
                        } else {
                            // Looks up a drawable by name at runtime. A name not in the package
                            // yields id 0.
                            val drawId = context.resources.getIdentifier(
                                splashLogo.substring(splashLogo.indexOf("-") + 1),
                                "drawable", context.packageName
                            )
                            binding.SplashLogoPic.setImageResource(drawId)
                        }
                    } else if (splashLogo.startsWith("anim")) {
                        binding.SplashLogoPic.visibility = View.INVISIBLE
                        binding.SplashLogoAnim.visibility = View.VISIBLE
                        // An anim value without http only swaps which view is visible and sets no
                        // new animation source.
                        if (splashLogo.contains("http")) {
                            binding.SplashLogoAnim.setAnimationFromUrl(
                                    splashLogo.substring(splashLogo.indexOf("-") + 1)
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Fall back to the bundled logo
                binding.SplashLogoPic.visibility = View.VISIBLE
                binding.SplashLogoAnim.visibility = View.INVISIBLE
                binding.SplashLogoPic.setImageResource(R.drawable.ic_pic_logo)
            }
        }

        binding.run {
            // The server's colour from an earlier sync; with none the layout's colour stays.
            preferences.getSplashColor("")?.takeIf { it.isNotEmpty() }?.let { runCatching { Color.parseColor(it) }.getOrNull() }?.let { SplashColor.setBackgroundColor(it) }
            // A stored slogan wins, and the string resource is only the default handed to the
            // getter.
            SplashSlogan.text = preferences.getSplashSlogan(getString(R.string.splash_screen_slogan))
            SplashSlogan.typeface = Typeface.createFromAsset(context.assets, "fonts/iraban.ttf")
        }

        // Offline launches skip the server entirely and open home after 1800 ms with only locally
        // stored data.
        if (isNetworkAvailable(this)) {
            // Counts are read from the local tables before any sync starts. The first three are
            // later sent in the sync request.
            compositeDisposable.addAll(
                    contentAdabaziRepo.getTotalCount().subscribe { total -> totalAdabaziContent = total },
                    contentBoomRepo.getTotalCount().subscribe { total -> totalBoomContent = total },
                    songRepo.getTotalCount().subscribe { total -> totalSongContent = total },
                    newsRepo.getTotalCount().subscribe { total -> totalNewsCount = total }
            )

            // Guest mode 0 with an empty UUID means no registration has succeeded yet, so
            // joinGuest runs at once. Every other case starts the sync after 1000 ms.
            if (preferences.getGuestMode(0) == 0) { // Guest not activated up to now
                if (preferences.getUUID("") == "") {
                    // User has not registered before in the application
                    joinGuest(context)
                } else {
                    handler.postDelayed({ checkForUpdate(context) }, 1000)
                }
            } else {
                handler.postDelayed({ checkForUpdate(context) }, 1000)
            }
        } else {
            handler.postDelayed({
                startActivity(Intent(context, HomeActivity::class.java))
                finish()
            }, 1800)
        }
    }


    private fun joinGuest(context: Context) {
        // The request runs on a plain background thread. Its result is posted back to the main
        // thread before any preference or UI work.
        Thread {
            // Create Data Class instance
            val request = DataClass(context)
            request.requestCode = 21

            val dc = TransportDriver.getData(request)

            handler.post {
                // Only a non-null, successful reply stores the guest identity, and it then moves
                // straight to the sync with no delay. Any failure resets guest mode to 0 and opens
                // home after 600 ms, so the next launch tries to register again.
                if (dc != null && dc.userData.isSuccessful) {
                    preferences.setGuestMode(1)
                    preferences.setUUID(dc.userData.uuid)
                    preferences.setUsername(dc.userData.username)

                    checkForUpdate(context)
                } else {
                    preferences.setGuestMode(0)

                    handler.postDelayed({
                        startActivity(Intent(context, HomeActivity::class.java))
                        finish()
                    }, 600)
                }
            }
        }.start()
    }


    private fun checkForUpdate(context: Context) {
        Thread {
            // Builds the sync request from the stored UUID and the three content totals. userData
            // has to be created before its uuid can be set.
            val request = DataClass(context)
            request.userData = UserDataClass()
            request.requestCode = 502
            request.userData.uuid = preferences.getUUID("")
            request.totalAdabaziContent = totalAdabaziContent
            request.totalBoomContent = totalBoomContent
            request.totalSongContent = totalSongContent

            val dc = TransportDriver.getData(request)
            handler.post {
                // A null reply changes nothing stored and just opens home after 1200 ms.
                if (dc != null) {
                    // When the user block is missing or unsuccessful, guest mode drops to 0 but
                    // the stored UUID is kept. The next launch therefore goes straight to
                    // checkForUpdate rather than joinGuest.
                    if (dc.userData != null && dc.userData.isSuccessful) {
                        preferences.setGuestMode(1)
                        preferences.setUUID(dc.userData.uuid)
                        preferences.setUsername(dc.userData.username)
                        preferences.setUserCoin(dc.userData.coin)
                    } else {
                        preferences.setGuestMode(0)
                    }

                    if (dc.categoryListData != null && dc.categoryListData.isSuccessful) {
                        val categoryDBList: MutableList<CategoryDB> = ArrayList()
                        for (cldc in dc.categoryListDataList) {
                            categoryDBList.add(CategoryDB(cldc))
                        }

                        // The insert is subscribed only inside the delete callback, so the old
                        // categories are removed before the new ones land. Run side by side, the
                        // delete could wipe the fresh rows.
                        compositeDisposable.add(
                            categoryRepo.deleteCategoryList().subscribe {
                                compositeDisposable.add(
                                    categoryRepo.insertCategoryList(categoryDBList).subscribe()
                                )
                            }
                        )
                    }

                    if (dc.newsData != null && dc.newsData.isSuccessful) {
                        val newsDBList: MutableList<NewsDB> = ArrayList()
                        for (ndc in dc.newsList) {
                            newsDBList.add(NewsDB(ndc))
                        }
                        // News counts as unseen only when the server sends more items than are
                        // stored. For example, 15 received against 12 stored sets the flag, while
                        // 12 against 12 leaves it unchanged; it is never cleared here.
                        if (newsDBList.size > totalNewsCount) {
                            preferences.setUnseenNewsState(true)
                        }

                        // News is replaced with the same delete-then-insert chain as categories.
                        compositeDisposable.add(
                            newsRepo.deleteNewsList().subscribe {
                                compositeDisposable.add(
                                    newsRepo.insertNewsList(newsDBList).subscribe()
                                )
                            }
                        )
                    }

                    // Each content kind is written only when its availability flag is set. Unlike
                    // categories and news, these lists are inserted without deleting first.
                    dc.contentData?.let {
                        if (it.isAdabaziAvailable) {
                            val contentAdabaziDBList: MutableList<ContentAdabaziDB> = ArrayList()

                            for (cdc in dc.contentAdabaziList) {
                                // Text goes through synchronizeText and is then encrypted, so the
                                // database receives only the encrypted form. Song rows get their
                                // singer name treated the same way.
                                cdc.content = synchronizeText(cdc.content)
                                cdc.content = crypt.encrypt(cdc.content)

                                contentAdabaziDBList.add(ContentAdabaziDB(cdc))
                            }
                            compositeDisposable.add(
                                contentAdabaziRepo.insertContentList(contentAdabaziDBList).subscribe()
                            )
                        }

                        if (it.isBoomAvailable) {
                            val contentBoomDBList: MutableList<ContentBoomDB> = ArrayList()

                            for (cdc in dc.contentBoomList) {
                                cdc.content = synchronizeText(cdc.content)
                                cdc.content = crypt.encrypt(cdc.content)

                                contentBoomDBList.add(ContentBoomDB(cdc))
                            }
                            compositeDisposable.add(
                                contentBoomRepo.insertContentList(contentBoomDBList).subscribe()
                            )
                        }

                        if (it.isSongAvailable) {
                            val contentSongDBList: MutableList<SongDB> = ArrayList()

                            for (cdc in dc.contentSongList) {
                                cdc.content = synchronizeText(cdc.content)
                                cdc.content = crypt.encrypt(cdc.content)

                                cdc.singer = synchronizeText(cdc.singer)
                                cdc.singer = crypt.encrypt(cdc.singer)

                                contentSongDBList.add(SongDB(cdc))
                            }
                            compositeDisposable.add(
                                songRepo.insertContentList(contentSongDBList).subscribe()
                            )
                        }
                    }

                    // Banners need only a non-null list, with no success flag, and are replaced
                    // with the same delete-then-insert chain.
                    if (dc.bannerList != null) {
                        val bannerDBList: MutableList<BannerDB> = ArrayList()
                        for (bdc in dc.bannerList) {
                            bannerDBList.add(BannerDB(bdc))
                        }

                        compositeDisposable.add(
                            bannerRepo.deleteBannerList().subscribe {
                                compositeDisposable.add(
                                    bannerRepo.insertBannerList(bannerDBList).subscribe()
                                )
                            }
                        )
                    }

                    // All five ad keys are written only when the main key is present, so a reply
                    // without it keeps the keys stored earlier.
                    if (dc.admob_key != null) {
                        preferences.setAdMobKey(dc.admob_key)
                        preferences.setAdMobBannerKey(dc.admob_banner)
                        preferences.setAdMobInterstitialKey(dc.admob_interstitial)
                        preferences.setAdMobVideoKey(dc.admob_reward)
                        preferences.setAdMobNativeKey(dc.admob_native)
                    }

                    // These settings are written on every non-null reply, whatever the user or
                    // content outcome. The splash values saved here are what setActions shows on
                    // the next launch.
                    preferences.setBannerType(dc.bannerType)
                    preferences.setErrorBannerType(dc.bannerErrorType)
                    preferences.setInterstitialType(dc.interstitialType)
                    preferences.setErrorInterstitialType(dc.interstitialErrorType)
                    preferences.setRewardedType(dc.videoType)
                    preferences.setErrorRewardedType(dc.videoErrorType)
                    preferences.setAdabaziAdInterstitialCounter(dc.adabaziAdInterstitialCounter)
                    preferences.setAdabaziAdVideoCounter(dc.adabaziAdVideoCounter)
                    preferences.setBoomAdInterstitialCounter(dc.boomAdInterstitialCounter)
                    preferences.setBoomAdVideoCounter(dc.boomAdVideoCounter)
                    preferences.setHomeTitle(dc.homeTitle)
                    preferences.setSplashColor(dc.splashColor)
                    preferences.setSplashLogo(dc.splashLogo)
                    preferences.setSplashSlogan(dc.splashSlogan)
                    preferences.setPaymentServicesState(dc.paymentServiceState)
                    // A null FAQ address removes the stored key instead of writing null.
                    if (dc.faqAddress != null)
                        preferences.setFAQAddress(dc.faqAddress)
                    else
                        preferences.remove("FAQAddress")
                    preferences.setIsEnabledDonation(dc.isEnabledDonation)
                    preferences.setDonateIconType(dc.donateIconType)
                    preferences.setDonateText(dc.donateText)
                    preferences.setDonateLink(dc.donateLink)
                    preferences.setDonateDialogTitle(dc.donateDialogTitle)
                    preferences.setDonateDialogDes(dc.donateDialogDes)
                    preferences.setBannerImageUrl(dc.bannerImageUrl)
                    preferences.setBannerClickUrl(dc.bannerClickUrl)
                    preferences.setSnowfallState(dc.snowfallState)

                    // A successful update payload shows the dialog, which then takes over
                    // navigation. Otherwise home opens after 1200 ms.
                    if (dc.updateData != null && dc.updateData.isSuccessful) {
                        showUpdateDialog(context, dc.updateData)
                    } else {
                        handler.postDelayed({
                            startActivity(Intent(context, HomeActivity::class.java))
                            finish()
                        }, 1200)
                    }
                } else {
                    handler.postDelayed({
                        startActivity(Intent(context, HomeActivity::class.java))
                        finish()
                    }, 1200)
                }
            }
        }.start()
    }


    private fun showUpdateDialog(context: Context, updateData: UpdateDataClass) {

        val dialog = Dialog(context, R.style.CustomDialog)
        val dialogBinding = DialogUpdateBinding.inflate(LayoutInflater.from(context))

        dialog.setContentView(dialogBinding.root)
        // The dialog width is 90% of the screen, e.g. 972 px on a 1080 px display, and its height
        // wraps the content.
        dialog.window!!.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Outside taps do not close it. The back key still dismisses it by default, which runs the
        // dismiss listener set below.
        dialog.setCanceledOnTouchOutside(false)

        val dialogForceUpdateHolder = dialogBinding.dialogForceUpdateHolder
        val dialogRecommendedUpdateHolder = dialogBinding.dialogRecommendedUpdateHolder
        val dialogCancelUpdateHolder = dialogBinding.dialogCancelUpdateHolder

        // For a forced update, dismissing the dialog finishes this activity without opening home,
        // and only the store button is shown.
        if (updateData.forceUpdate) {
            dialog.setOnDismissListener { finish() }
            dialogBinding.dialogUpdateHeader.text = getString(R.string.force_update)
            dialogForceUpdateHolder.visibility = View.VISIBLE
            dialogRecommendedUpdateHolder.visibility = View.GONE
            dialogCancelUpdateHolder.visibility = View.GONE
        } else if (!updateData.forceUpdate) {
            // For a recommended update, any dismissal, including the cancel button or back key,
            // opens home 300 ms later.
            dialog.setOnDismissListener {
                handler.postDelayed({
                    startActivity(Intent(context, HomeActivity::class.java))
                    finish()
                }, 300)
            }
            dialogBinding.dialogUpdateHeader.text = getString(R.string.recommended_update)
            // The force button is INVISIBLE rather than GONE here, so it still takes up its space
            // in the layout.
            dialogForceUpdateHolder.visibility = View.INVISIBLE
            dialogRecommendedUpdateHolder.visibility = View.VISIBLE
            dialogCancelUpdateHolder.visibility = View.VISIBLE
        }
        // The current version is a fixed string, while the new version and changelog come from the
        // server reply.
        dialogBinding.dialogUpdateNowVersion.text = synchronizeText("4.1.2")
        dialogBinding.dialogUpdateNewVersion.text = synchronizeText(updateData.versionName)
        dialogBinding.dialogUpdateChangelog.text = synchronizeText(updateData.detailUpdate)

        // The button is disabled while the store intent is sent and enabled again at the end of
        // the same handler. If the checked store app is installed, its own details link is opened
        // in it; otherwise the Google Play package is tried, and a missing store is ignored. The
        // dialog stays open either way.
        dialogForceUpdateHolder.setOnClickListener {
            dialogForceUpdateHolder.isEnabled = false
            if (checkAppInstallation(context, "ir.mservices.market")) {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("myket://details?id=com.welrevex.adabazi"))
                        .setPackage("ir.mservices.market")
                )
            } else {
                try {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welrevex.adabazi"))
                            .setPackage("com.android.vending")
                    )
                } catch (e: ActivityNotFoundException) {
                    // No store app can open the page.
                }
            }
            dialogForceUpdateHolder.isEnabled = true
        }
        // Uses the same store logic as the force button. Cancel is disabled too while the intent
        // is sent.
        dialogRecommendedUpdateHolder.setOnClickListener {
            dialogRecommendedUpdateHolder.isEnabled = false
            dialogCancelUpdateHolder.isEnabled = false
            if (checkAppInstallation(context, "ir.mservices.market")) {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("myket://details?id=com.welrevex.adabazi"))
                        .setPackage("ir.mservices.market")
                )
            } else {
                try {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welrevex.adabazi"))
                            .setPackage("com.android.vending")
                    )
                } catch (e: ActivityNotFoundException) {
                    // No store app can open the page.
                }
            }
            dialogRecommendedUpdateHolder.isEnabled = true
            dialogCancelUpdateHolder.isEnabled = true
        }
        // Disables both buttons, then dismisses the dialog, which triggers the recommended-path
        // listener and so opens home.
        dialogCancelUpdateHolder.setOnClickListener {
            dialogRecommendedUpdateHolder.isEnabled = false
            dialogCancelUpdateHolder.isEnabled = false
            dialog.dismiss()
        }

        dialog.show()
    }
}
