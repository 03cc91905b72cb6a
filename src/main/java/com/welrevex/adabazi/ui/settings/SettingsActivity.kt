/*
 * Renders the settings screen, where each toggle and button writes its choice to Preferences or
 * opens a dialog or another app. The same screen runs an on-demand server sync: on start it
 * gathers three content counts from the repositories, and when the user asks for an update a
 * worker thread sends those counts with the stored UUID. The reply is applied on the main thread,
 * refreshing stored data and settings, and then either a toast or an update dialog appears. The
 * crypt, preferences and database fields must be set before any repository is touched, because the
 * repositories are created lazily from them.
 */
package com.welrevex.adabazi.ui.settings

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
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
import com.welrevex.adabazi.databinding.ActivitySettingsBinding
import com.welrevex.adabazi.databinding.DialogChangeLogBinding
import com.welrevex.adabazi.databinding.DialogUpdateBinding
import com.welrevex.adabazi.model.DataClass
import com.welrevex.adabazi.model.UpdateDataClass
import com.welrevex.adabazi.model.UserDataClass
import com.welrevex.adabazi.ui.base.BaseActivity
import com.welrevex.adabazi.ui.dialogs.RateDialog
import com.welrevex.adabazi.ui.home.showDonateDialog
import com.welrevex.adabazi.ui.splash.SplashScreenActivity
import com.welrevex.adabazi.utils.Crypt
import com.welrevex.adabazi.utils.TransportDriver
import com.welrevex.adabazi.utils.Toaster
import com.welrevex.adabazi.utils.checkAppInstallation
import com.welrevex.adabazi.utils.dpToSp
import com.welrevex.adabazi.utils.synchronizeText
import io.reactivex.disposables.CompositeDisposable

/**
 * Holds no saved state of its own: every setting shown is read from Preferences when setActions
 * runs, and every change is written straight back.
 */
class SettingsActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingsBinding

    /**
     * These three fields are set in onCreate before setActions runs, and the lazy repositories
     * below read them on first use. Touching a repository earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var crypt: Crypt
    private lateinit var preferences: Preferences
    private lateinit var contentDatabase: ContentDatabase

    /**
     * These counts stay 0 until the matching getTotalCount stream emits. If the user taps
     * check-for-update first, the request carries 0 for any count that has not arrived yet.
     */
    private var totalAdabaziContent = 0
    private var totalBoomContent = 0
    private var totalSongContent = 0
    
    /**
     * Bound to the main looper so that work started on the update worker thread can post its UI
     * and preference changes back to the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    
    /**
     * Each repository is built on first access from the shared database. The three content
     * repositories also receive crypt, which the text-content repositories need.
     */
    private val bannerRepo: BannerRepo by lazy {
        BannerRepo(contentDatabase)
    }

    private val categoryRepo: CategoryRepo by lazy {
        CategoryRepo(contentDatabase)
    }

    private val contentAdabaziRepo: ContentAdabaziRepo by lazy {
        ContentAdabaziRepo(contentDatabase, crypt)
    }

    private val contentBoomRepo: ContentBoomRepo by lazy {
        ContentBoomRepo(contentDatabase, crypt)
    }

    private val songRepo: SongRepo by lazy {
        SongRepo(contentDatabase, crypt)
    }

    private val newsRepo: NewsRepo by lazy {
        NewsRepo(contentDatabase)
    }

    /**
     * Collects every repository subscription made on this screen, including the nested insert
     * subscriptions created during a sync.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The view binding must be inflated and set before setActions, because every listener there
     * reaches views through binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // These must come before setActions: its first statement subscribes to repositories whose
        // lazy initializers read crypt and contentDatabase.
        crypt = Crypt.getInstance()
        preferences = Preferences.getInstance(this)
        contentDatabase = ContentDatabase.getDatabase(this)

        setActions(this)
    }

    /**
     * Wires the whole screen in one pass. It starts the count subscriptions, restores each control
     * from Preferences and attaches its listeners. Each restore happens before the matching
     * checked-change listener is attached, so restoring does not write the value back.
     */
    private fun setActions(context: Context) {

        // Each count overwrites its field whenever its stream emits. checkForUpdate reads these
        // fields later, so they reflect whatever arrived last.
        compositeDisposable.addAll(
            contentAdabaziRepo.getTotalCount().subscribe { item ->
                this.totalAdabaziContent = item
            },

            contentBoomRepo.getTotalCount().subscribe { item ->
                this.totalBoomContent = item
            },

            songRepo.getTotalCount().subscribe { item ->
                this.totalSongContent = item
            }
        )

        // The shown version is fixed text. showUpdateDialog uses the same version number as the
        // current version when comparing against the server's versionName.
        binding.versionText.text = "Version 4.1.2 (72)"

        // Returning true consumes the long press, so no regular click handling follows the toast.
        binding.versionText.setOnLongClickListener {
            Toaster(this, "¯\\_(ツ)_/¯", "#27cad6")
            return@setOnLongClickListener true
        }

        // The stored state defaults to shown (true) when nothing has been saved yet.
        binding.showCategoryNameSwitch.isChecked = preferences.getCategoryNameState(true)

        // Tapping the whole row flips the switch. Setting isChecked fires the switch's
        // checked-change listener, which writes the same value, and then the explicit write
        // repeats it.
        binding.showCategoryNameHolder.setOnClickListener {
            if (binding.showCategoryNameSwitch.isChecked) {
                binding.showCategoryNameSwitch.isChecked = false
                preferences.setCategoryNameState(false)
            } else {
                binding.showCategoryNameSwitch.isChecked = true
                preferences.setCategoryNameState(true)
            }
        }

        // Handles direct touches on the switch itself, and also the programmatic flips made by the
        // row click above.
        binding.showCategoryNameSwitch.setOnCheckedChangeListener { _, b ->
            when (b) {
                true -> preferences.setCategoryNameState(true)
                else -> preferences.setCategoryNameState(false)
            }
        }

        // When the default duration is on, the round-duration picker is hidden, because a custom
        // round time applies only when the default is off.
        if (preferences.getDefaultTimeState(true)) {
            binding.defaultDurationSwitch.isChecked = true
            binding.roundDurationHolder.visibility = View.GONE
        } else {
            binding.defaultDurationSwitch.isChecked = false
            binding.roundDurationHolder.visibility = View.VISIBLE
        }

        // Flips the switch and the picker's visibility together. For example, starting from on:
        // the switch turns off, the picker shows, and false is stored.
        binding.defaultDurationHolder.setOnClickListener {
            if (binding.defaultDurationSwitch.isChecked) {
                binding.defaultDurationSwitch.isChecked = false
                binding.roundDurationHolder.visibility = View.VISIBLE
                preferences.setDefaultTimeState(false)
            } else {
                binding.defaultDurationSwitch.isChecked = true
                binding.roundDurationHolder.visibility = View.GONE
                preferences.setDefaultTimeState(true)
            }
        }

        // Keeps the picker's visibility in step with the switch, whether the user touches the
        // switch or the row listener sets it.
        binding.defaultDurationSwitch.setOnCheckedChangeListener { _, b ->
            if (b) {
                preferences.setDefaultTimeState(true)
                binding.roundDurationHolder.visibility = View.GONE
            } else {
                preferences.setDefaultTimeState(false)
                binding.roundDurationHolder.visibility = View.VISIBLE
            }
        }

        // Highlights the saved round time, which defaults to 15: the chosen button gets its
        // pressed shape and white text, and the other two get normal shapes and text_color. Any
        // stored value other than 15, 30 or 45 matches no branch, so the layout's own styling
        // stays.
        when (preferences.getRoundTime(15)) {

            15 -> {
                binding.time45Holder.setBackgroundResource(R.drawable.shape_time_45)
                binding.time30Holder.setBackgroundResource(R.drawable.shape_time_30)
                binding.time15Holder.setBackgroundResource(R.drawable.shape_time_15_pressed)

                binding.time45Holder.setTextColor(ContextCompat.getColor(context, R.color.text_color))
                binding.time30Holder.setTextColor(ContextCompat.getColor(context, R.color.text_color))
                binding.time15Holder.setTextColor(Color.WHITE)
            }

            30 -> {
                binding.time45Holder.setBackgroundResource(R.drawable.shape_time_45)
                binding.time30Holder.setBackgroundResource(R.drawable.shape_time_30_pressed)
                binding.time15Holder.setBackgroundResource(R.drawable.shape_time_15)

                binding.time45Holder.setTextColor(ContextCompat.getColor(context, R.color.text_color))
                binding.time30Holder.setTextColor(Color.WHITE)
                binding.time15Holder.setTextColor(ContextCompat.getColor(context, R.color.text_color))
            }

            45 -> {
                binding.time45Holder.setBackgroundResource(R.drawable.shape_time_45_pressed)
                binding.time30Holder.setBackgroundResource(R.drawable.shape_time_30)
                binding.time15Holder.setBackgroundResource(R.drawable.shape_time_15)

                binding.time45Holder.setTextColor(Color.WHITE)
                binding.time30Holder.setTextColor(ContextCompat.getColor(context, R.color.text_color))
                binding.time15Holder.setTextColor(ContextCompat.getColor(context, R.color.text_color))
            }
        }

        // Each of the three time buttons applies the same highlighting as the matching branch
        // above and then stores its number of seconds. For example, tapping 30 makes only
        // time30Holder pressed and saves 30.
        binding.time15Holder.setOnClickListener {
            binding.time45Holder.setBackgroundResource(R.drawable.shape_time_45)
            binding.time30Holder.setBackgroundResource(R.drawable.shape_time_30)
            binding.time15Holder.setBackgroundResource(R.drawable.shape_time_15_pressed)

            binding.time45Holder.setTextColor(ContextCompat.getColor(context, R.color.text_color))
            binding.time30Holder.setTextColor(ContextCompat.getColor(context, R.color.text_color))
            binding.time15Holder.setTextColor(Color.WHITE)

            preferences.setRoundTime(15)
        }

        binding.time30Holder.setOnClickListener {
            binding.time45Holder.setBackgroundResource(R.drawable.shape_time_45)
            binding.time30Holder.setBackgroundResource(R.drawable.shape_time_30_pressed)
            binding.time15Holder.setBackgroundResource(R.drawable.shape_time_15)

            binding.time45Holder.setTextColor(ContextCompat.getColor(context, R.color.text_color))
            binding.time30Holder.setTextColor(Color.WHITE)
            binding.time15Holder.setTextColor(ContextCompat.getColor(context, R.color.text_color))

            preferences.setRoundTime(30)
        }

        binding.time45Holder.setOnClickListener {
            binding.time45Holder.setBackgroundResource(R.drawable.shape_time_45_pressed)
            binding.time30Holder.setBackgroundResource(R.drawable.shape_time_30)
            binding.time15Holder.setBackgroundResource(R.drawable.shape_time_15)

            binding.time45Holder.setTextColor(Color.WHITE)
            binding.time30Holder.setTextColor(ContextCompat.getColor(context, R.color.text_color))
            binding.time15Holder.setTextColor(ContextCompat.getColor(context, R.color.text_color))

            preferences.setRoundTime(45)
        }

        // Music and vibration below follow the same row-plus-switch pattern as the category-name
        // setting, and both default to on.
        binding.musicSwitch.isChecked = preferences.getMusicState(true)

        binding.musicStateHolder.setOnClickListener {
            if (binding.musicSwitch.isChecked) {
                binding.musicSwitch.isChecked = false
                preferences.setMusicState(false)
            } else {
                binding.musicSwitch.isChecked = true
                preferences.setMusicState(true)
            }
        }

        binding.musicSwitch.setOnCheckedChangeListener { _, b ->
            when (b) {
                true -> preferences.setMusicState(true)
                else -> preferences.setMusicState(false)
            }
        }

        binding.vibrateSwitch.isChecked = preferences.getVibrateState(true)

        binding.vibrateStateHolder.setOnClickListener {
            if (binding.vibrateSwitch.isChecked) {
                binding.vibrateSwitch.isChecked = false
                preferences.setVibrateState(false)
            } else {
                binding.vibrateSwitch.isChecked = true
                preferences.setVibrateState(true)
            }
        }

        binding.vibrateSwitch.setOnCheckedChangeListener { _, b ->
            when (b) {
                true -> preferences.setVibrateState(true)
                else -> preferences.setVibrateState(false)
            }
        }

        // ACTION_SENDTO with a mailto URI limits the chooser to email apps. The preset Persian
        // subject and greeting fill the draft.
        binding.sendFeedbackHolder.setOnClickListener {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:feedback@mail.example")
            intent.putExtra(Intent.EXTRA_SUBJECT, "کاربر ادابازی")
            intent.putExtra(Intent.EXTRA_TEXT, "سلام\nکاربر ادابازی هستم:\n")
            startActivity(Intent.createChooser(intent, "ارسال ایمیل"))
        }

        // The final argument is passed to RateDialog as a float; its meaning is defined inside
        // RateDialog.
        binding.sendRateHolder.setOnClickListener {
            RateDialog(context, R.style.CustomDialog, 0.82f).show()
        }

        // Title, description and link come from values stored by an earlier sync, falling back to
        // string resources or a fixed link when nothing has been stored.
        binding.donateHolder.setOnClickListener {

            val title = preferences.getDonateDialogTitle(getString(R.string.donate_card_title))
            val des = preferences.getDonateDialogDes(getString(R.string.donate_message_line))
            val link = preferences.getDonateLink("https://daramet.com/ExampleDonate")

            showDonateDialog(context, title, des, link)
        }

        // The FAQ row is made visible only when a non-empty FAQ address has been stored, such as
        // one saved by checkForUpdate. Otherwise it keeps its layout visibility.
        if (preferences.getFAQAddress("") != "") {
            binding.FAQHolder.visibility = View.VISIBLE
        }

        // Opens the stored address in a viewer app. The fallback address is used only if nothing
        // is stored, which the visibility check above normally prevents.
        binding.FAQHolder.setOnClickListener {

            val webAddress = preferences.getFAQAddress("http://faq.example")
            val uri = Uri.parse(webAddress)

            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        binding.changeLogHolder.setOnClickListener {
            showChangeLogDialog(context)
        }

        // The contact row and the two social rows below open fixed web addresses with ACTION_VIEW,
        // leaving the choice of handling app to the system.
        binding.contactUsHolder.setOnClickListener {

            val url = "https://t.me/example_admin"
            val webPage = Uri.parse(url)

            startActivity(Intent(Intent.ACTION_VIEW, webPage))
        }

        binding.checkUpdateHolder.setOnClickListener {
            checkForUpdate(context)
        }

        binding.settingsTelegram.setOnClickListener {

            val url = "https://t.me/example_channel"
            val webPage = Uri.parse(url)

            startActivity(Intent(Intent.ACTION_VIEW, webPage))
        }

        binding.settingsInstagram.setOnClickListener {

            val url = "https://www.instagram.com/example.page"
            val webPage = Uri.parse(url)

            startActivity(Intent(Intent.ACTION_VIEW, webPage))
        }
    }

    /**
     * Builds the changelog dialog by adding one styled TextView per entry from two string arrays,
     * each into its own section of the dialog layout.
     */
    private fun showChangeLogDialog(context: Context) {

        val changeLogDialog = Dialog(context, R.style.CustomDialog)
        val view = DialogChangeLogBinding.inflate(LayoutInflater.from(context))

        changeLogDialog.setContentView(view.root)

        // The window exists once content is set on a Dialog. The width is 90% of the screen; for
        // example, a 1080-pixel-wide screen gives a 972-pixel dialog, while the height fills the
        // screen.
        val window: Window = changeLogDialog.window!!
        val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
        val height = ViewGroup.LayoutParams.MATCH_PARENT

        window.setLayout(width, height)

        val changeLog403 = context.resources.getStringArray(R.array.change_log_ver_4_0_3)

        changeLog403.forEach {

            val textView = TextView(context)
            textView.text = it
            // textSize is set in sp units, so dpToSp's result is used as an sp value here.
            textView.textSize = dpToSp(13.0f, context).toFloat()
            textView.setTextColor(Color.parseColor("#555555"))

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // setMargins takes raw pixels, so the 14-pixel gap above and below each entry does not
            // scale with screen density.
            params.setMargins(0, 14, 0, 14)
            textView.layoutParams = params

            view.changeLogHolder403.addView(textView)
        }

        // Second section, styled the same way as the first but added to changeLogHolder40.
        val changeLog40 = context.resources.getStringArray(R.array.change_log_ver_4_0)

        changeLog40.forEach {

            val textView = TextView(context)
            textView.text = it
            textView.textSize = dpToSp(13.0f, context).toFloat()
            textView.setTextColor(Color.parseColor("#555555"))

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            params.setMargins(0, 14, 0, 14)
            textView.layoutParams = params

            view.changeLogHolder40.addView(textView)
        }

        view.letsGo.setOnClickListener {
            changeLogDialog.dismiss()
        }

        changeLogDialog.show()
    }

    /**
     * Runs the sync. A non-cancelable loading dialog blocks the screen, a worker thread performs
     * the network call, and the result is applied on the main thread through handler. Each part of
     * the reply is applied only when present, so a partial reply updates only what it contains.
     */
    private fun checkForUpdate(context: Context) {

        val loadingDialog = Dialog(context, R.style.CustomDialog)
        loadingDialog.setContentView(R.layout.dialog_loading)

        val window: Window = loadingDialog.window!!
        val width = ViewGroup.LayoutParams.WRAP_CONTENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT

        window.setLayout(width, height)

        // Touches outside and the back key cannot close the loading dialog. Only the posted result
        // handler dismisses it.
        loadingDialog.setCancelable(false)
        loadingDialog.show()

        // The request is built and sent off the main thread because TransportDriver.getData runs
        // synchronously and returns the reply.
        Thread {

            // The request carries the stored UUID, a fixed request code and the three content
            // counts, read as they stand when the thread runs.
            val dfc = DataClass(context).apply {
                userData = UserDataClass().apply {
                    uuid = preferences.getUUID("")
                }
                requestCode = 502
                totalAdabaziContent = this@SettingsActivity.totalAdabaziContent
                totalBoomContent = this@SettingsActivity.totalBoomContent
                totalSongContent = this@SettingsActivity.totalSongContent
            }

            val dataClassResponse = TransportDriver.getData(dfc)

            // All work on the reply is posted to the main looper because it touches dialogs,
            // toasts and the UI-bound subscriptions.
            handler.post {

                if (dataClassResponse != null) {

                    // The loading dialog closes before the stored data is refreshed, so the
                    // inserts below may finish after the user regains control.
                    loadingDialog.dismiss()

                    // A successful user block switches off guest mode and stores the account
                    // details. Any other user block, or none at all, sets guest mode to 0.
                    if (dataClassResponse.userData != null && (dataClassResponse.userData.isSuccessful)) {

                        preferences.setGuestMode(1)
                        preferences.setUUID(dataClassResponse.userData.uuid)
                        preferences.setUsername(dataClassResponse.userData.username)
                        preferences.setUserCoin(dataClassResponse.userData.coin)

                    } else {

                        preferences.setGuestMode(0)
                    }

                    if (dataClassResponse.categoryListData != null && (dataClassResponse.categoryListData.isSuccessful)) {

                        val categories = ArrayList<CategoryDB>()

                        for (i in dataClassResponse.categoryListDataList) {

                            val cat = CategoryDB(i)
                            categories.add(cat)
                        }

                        // The insert is subscribed inside the delete's callback, so it starts only
                        // after the delete reports back. The category table then ends up with only
                        // the received list. News and banners below follow the same
                        // delete-then-insert chain.
                        compositeDisposable.add(
                            categoryRepo.deleteCategoryList().subscribe {
                                compositeDisposable.add(
                                    categoryRepo.insertCategoryList(categories).subscribe()
                                )
                            }
                        )
                    }

                    if (dataClassResponse.newsData != null && (dataClassResponse.newsData.isSuccessful)) {

                        val news = ArrayList<NewsDB>()

                        for (i in dataClassResponse.newsList) {

                            val cat = NewsDB(i)
                            news.add(cat)
                        }

                        compositeDisposable.add(
                            newsRepo.deleteNewsList().subscribe {
                                compositeDisposable.add(
                                    newsRepo.insertNewsList(news).subscribe()
                                )
                            }
                        )
                    }

                    // Unlike categories, news and banners, content lists are inserted without
                    // clearing the table first. Each type is added only when its availability flag
                    // is set.
                    if (dataClassResponse.contentData != null) {

                        // Received texts are normalized and stored encrypted
                        if (dataClassResponse.contentData.isAdabaziAvailable) {

                            val contents = ArrayList<ContentAdabaziDB>()

                            // Each item is mutated in place: its text is first passed through
                            // synchronizeText, then encrypted, and the entity is built from the
                            // changed item. Normalizing after encryption would alter the
                            // ciphertext instead of the text.
                            for (i in dataClassResponse.contentAdabaziList) {
                                i.content = synchronizeText(i.content)
                                i.content = crypt.encrypt(i.content)

                                val cat = ContentAdabaziDB(i)

                                contents.add(cat)
                            }

                            compositeDisposable.add(
                                contentAdabaziRepo.insertContentList(contents).subscribe()
                            )
                        }

                        if (dataClassResponse.contentData.isBoomAvailable) {

                            val contents = ArrayList<ContentBoomDB>()

                            for (i in dataClassResponse.contentBoomList) {
                                i.content = synchronizeText(i.content)
                                i.content = crypt.encrypt(i.content)

                                val cat = ContentBoomDB(i)
                                contents.add(cat)
                            }

                            compositeDisposable.add(
                                contentBoomRepo.insertContentList(contents).subscribe()
                            )
                        }

                        if (dataClassResponse.contentData.isSongAvailable) {

                            val contents = ArrayList<SongDB>()

                            // Songs encrypt both the lyric content and the singer name, each
                            // normalized first.
                            for (i in dataClassResponse.contentSongList) {
                                i.content = synchronizeText(i.content)
                                i.content = crypt.encrypt(i.content)
                                i.singer = synchronizeText(i.singer)
                                i.singer = crypt.encrypt(i.singer)

                                val cat = SongDB(i)

                                contents.add(cat)
                            }

                            compositeDisposable.add(
                                songRepo.insertContentList(contents).subscribe()
                            )
                        }
                    }

                    // The banner table is replaced only when a banner list is present. A null list
                    // leaves the stored banners as they are.
                    if (dataClassResponse.bannerList != null) {

                        val banners = ArrayList<BannerDB>()

                        for (i in dataClassResponse.bannerList) {

                            val cat = BannerDB(i)

                            banners.add(cat)
                        }

                        compositeDisposable.add(
                                bannerRepo.deleteBannerList().subscribe {
                                    compositeDisposable.add(
                                            bannerRepo.insertBannerList(banners).subscribe()
                                    )
                                }
                        )

                    }

                    // All five ad keys are written together, but only when admob_key is present;
                    // the other four are written even if they are null.
                    if (dataClassResponse.admob_key != null) {

                        preferences.setAdMobKey(dataClassResponse.admob_key)
                        preferences.setAdMobBannerKey(dataClassResponse.admob_banner)
                        preferences.setAdMobInterstitialKey(dataClassResponse.admob_interstitial)
                        preferences.setAdMobVideoKey(dataClassResponse.admob_reward)
                        preferences.setAdMobNativeKey(dataClassResponse.admob_native)
                    }

                    // These ad, appearance, payment and donation settings are written whenever a
                    // reply arrives, with no null checks in this code.
                    preferences.setBannerType(dataClassResponse.bannerType)
                    preferences.setErrorBannerType(dataClassResponse.bannerErrorType)

                    preferences.setInterstitialType(dataClassResponse.interstitialType)
                    preferences.setErrorInterstitialType(dataClassResponse.interstitialErrorType)

                    preferences.setRewardedType(dataClassResponse.videoType)
                    preferences.setErrorRewardedType(dataClassResponse.videoErrorType)

                    preferences.setAdabaziAdInterstitialCounter(dataClassResponse.adabaziAdInterstitialCounter)
                    preferences.setAdabaziAdVideoCounter(dataClassResponse.adabaziAdVideoCounter)

                    preferences.setBoomAdInterstitialCounter(dataClassResponse.boomAdInterstitialCounter)
                    preferences.setBoomAdVideoCounter(dataClassResponse.boomAdVideoCounter)

                    preferences.setHomeTitle(dataClassResponse.homeTitle)
                    preferences.setSplashColor(dataClassResponse.splashColor)
                    preferences.setSplashLogo(dataClassResponse.splashLogo)
                    preferences.setSplashSlogan(dataClassResponse.splashSlogan)

                    preferences.setPaymentServicesState(dataClassResponse.paymentServiceState)

                    // A null FAQ address removes the stored key, so on the next setActions pass
                    // the FAQ row stays at its layout visibility.
                    if (dataClassResponse.faqAddress != null) {

                        preferences.setFAQAddress(dataClassResponse.faqAddress)

                    } else {

                        preferences.remove("FAQAddress")
                    }

                    preferences.setIsEnabledDonation(dataClassResponse.isEnabledDonation)
                    preferences.setDonateIconType(dataClassResponse.donateIconType)
                    preferences.setDonateText(dataClassResponse.donateText)
                    preferences.setDonateLink(dataClassResponse.donateLink)
                    preferences.setDonateDialogTitle(dataClassResponse.donateDialogTitle)
                    preferences.setDonateDialogDes(dataClassResponse.donateDialogDes)

                    preferences.setBannerImageUrl(dataClassResponse.bannerImageUrl)
                    preferences.setBannerClickUrl(dataClassResponse.bannerClickUrl)

                    preferences.setSnowfallState(dataClassResponse.snowfallState)

                    // A successful update block opens the update dialog instead of the completion
                    // toast; otherwise the toast is shown.
                    if (dataClassResponse.updateData != null && (dataClassResponse.updateData.isSuccessful)) {

                        showUpdateDialog(context, dataClassResponse.updateData)
                        return@post

                    } else {

                        Toaster(this, "بروزرسانی انجام شد.", "#27cad6")
                        return@post
                    }

                } else {

                    // A null reply shows the same completion toast but changes no stored data. The
                    // loading dialog is dismissed here because the non-null path dismisses it
                    // elsewhere.
                    Toaster(this, "بروزرسانی انجام شد.", "#27cad6")
                    loadingDialog.dismiss()

                    return@post
                }
            }

        }.start()
    }

    /**
     * Shows either a forced or a recommended update dialog, chosen by updateData.forceUpdate. The
     * store buttons open the app's store page and then re-enable themselves.
     */
    private fun showUpdateDialog(
        context: Context,
        updateData: UpdateDataClass
    ) {

        val dialogUpdate = Dialog(context, R.style.CustomDialog)
        val view = DialogUpdateBinding.inflate(LayoutInflater.from(context))

        dialogUpdate.setContentView(view.root)

        // 90% of the screen width, matching the changelog dialog; the height wraps its content.
        val window: Window = dialogUpdate.window!!
        val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT

        window.setLayout(width, height)

        // Only outside touches are blocked. The back key can still cancel the dialog, and
        // cancelling also dismisses it.
        dialogUpdate.setCanceledOnTouchOutside(false)

        val dialogForceUpdateHolder = view.dialogForceUpdateHolder
        val dialogRecommendedUpdateHolder = view.dialogRecommendedUpdateHolder
        val dialogCancelUpdateHolder = view.dialogCancelUpdateHolder

        if (updateData.forceUpdate) {

            // In forced mode any dismissal, including back, restarts the app at the splash screen
            // after 300 ms and finishes this screen.
            dialogUpdate.setOnDismissListener {

                handler.postDelayed({
                    startActivity(Intent(context, SplashScreenActivity::class.java))
                    finish()
                }, 300)
            }

            view.dialogUpdateHeader.text = getString(R.string.force_update)
            dialogForceUpdateHolder.visibility = View.VISIBLE
            dialogRecommendedUpdateHolder.visibility = View.GONE
            dialogCancelUpdateHolder.visibility = View.GONE

        } else if (!updateData.forceUpdate) {

            view.dialogUpdateHeader.text = getString(R.string.recommended_update)
            // INVISIBLE keeps the forced button's space in the layout, while GONE would let the
            // other buttons move into it.
            dialogForceUpdateHolder.visibility = View.INVISIBLE
            dialogRecommendedUpdateHolder.visibility = View.VISIBLE
            dialogCancelUpdateHolder.visibility = View.VISIBLE
        }

        // The current version is the same fixed number as the versionText label. All three texts
        // pass through synchronizeText before display.
        view.dialogUpdateNowVersion.text = synchronizeText("4.1.2")
        view.dialogUpdateNewVersion.text = synchronizeText(updateData.versionName)
        view.dialogUpdateChangelog.text = synchronizeText(updateData.detailUpdate)

        dialogForceUpdateHolder.setOnClickListener {

            // The button is disabled while the store intent is being started and is enabled again
            // right after startActivity returns.
            dialogForceUpdateHolder.isEnabled = false

            // Prefers a specific installed store package, checked by checkAppInstallation, through
            // its own URI scheme. Otherwise it targets the Play Store package with a market URI.
            if (checkAppInstallation(context, "ir.mservices.market")) {
                val action = Intent.ACTION_VIEW
                val uri = "myket://details?id=com.welrevex.adabazi".toUri()
                startActivity(Intent(action, uri).setPackage("ir.mservices.market"))
                dialogForceUpdateHolder.isEnabled = true

            } else {

                val action = Intent.ACTION_VIEW
                val uri = "market://details?id=com.welrevex.adabazi".toUri()
                // If the Play Store package cannot handle the intent, the exception is caught and
                // nothing opens; the button is still re-enabled.
                try {
                    startActivity(Intent(action, uri).setPackage("com.android.vending"))
                } catch (e: ActivityNotFoundException) {
                    // No store app can open the page.
                }
                dialogForceUpdateHolder.isEnabled = true
            }
        }

        // Works like the forced button, but also disables the cancel button so neither can be
        // tapped while the store is being opened.
        dialogRecommendedUpdateHolder.setOnClickListener {

            dialogRecommendedUpdateHolder.isEnabled = false
            dialogCancelUpdateHolder.isEnabled = false

            if (checkAppInstallation(context, "ir.mservices.market")) {
                val action = Intent.ACTION_VIEW
                val uri = "myket://details?id=com.welrevex.adabazi".toUri()
                startActivity(Intent(action, uri).setPackage("ir.mservices.market"))
                dialogRecommendedUpdateHolder.isEnabled = true
                dialogCancelUpdateHolder.isEnabled = true

            } else {

                val action = Intent.ACTION_VIEW
                val uri = "market://details?id=com.welrevex.adabazi".toUri()
                try {
                    startActivity(Intent(action, uri).setPackage("com.android.vending"))
                } catch (e: ActivityNotFoundException) {
                    // No store app can open the page.
                }
                dialogRecommendedUpdateHolder.isEnabled = true
                dialogCancelUpdateHolder.isEnabled = true
            }
        }

        // Cancel exists only in recommended mode, so dismissing here never triggers the
        // forced-mode restart.
        dialogCancelUpdateHolder.setOnClickListener {
            dialogRecommendedUpdateHolder.isEnabled = false
            dialogCancelUpdateHolder.isEnabled = false
            dialogUpdate.dismiss()
        }

        dialogUpdate.show()
    }
}
