/*
 * Runs a game screen whose first destination depends on the "game_type" extra, with a backdrop of
 * concentric rings and orbiting stars, per-destination back handling, and ads. onCreate calls
 * setActions, which draws the rings, starts the star spawner, builds the navigation graph, and
 * sets up ads only when a network is available. Stars come from a pool of invisible ImageViews:
 * the spawner moves one into activeStars with an orbit animator, and the animator's end listener
 * returns it to the pool. Back presses read static flags on the play fragments and either pop,
 * finish, or ask for confirmation. onDestroy stops the banner, ads, subscription and stars, each
 * step isolated.
 */
package com.welrevex.adabazi.ui.game

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.databinding.DialogCancelRoundBinding
import com.welrevex.adabazi.ui.base.BaseActivity
import com.welrevex.adabazi.ui.game.play.adabazi.AdabaziPlayFragment
import com.welrevex.adabazi.ui.game.play.boom.BoomPlayFragment
import com.welrevex.adabazi.utils.AdManagers
import com.welrevex.adabazi.utils.isNetworkAvailable
import io.reactivex.disposables.CompositeDisposable
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import java.util.ArrayDeque
import java.util.Random
import java.util.concurrent.TimeUnit

class PlayActivity : BaseActivity() {
    /**
     * Assigned in onCreate before setActions, which reads the banner type and ad counters from it.
     */
    lateinit var preferences: Preferences
    private lateinit var playActivity: ConstraintLayout
    private lateinit var navHostFragment: NavHostFragment
    /**
     * Selects both the start destination and the onBackPressed branch; back presses are handled
     * only for "Adabazi", "Boom", "Friendly" and "History".
     */
    private var gameType = ""
    /**
     * Set only when a banner type is configured; onDestroy removes it so a pending banner request
     * cannot run after the activity is gone.
     */
    private var adBannerRunnable: Runnable? = null
    /**
     * Left uninitialized when there is no network, which is why onDestroy checks isInitialized
     * first.
     */
    lateinit var adManager: AdManagers
    /**
     * Holds the ad-counter subscription made in setActions; cleared and disposed in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()
    private val adHandler = Handler(Looper.getMainLooper())
    /**
     * Screen width in pixels, the base for every ring diameter.
     */
    private var width: Int = 0


    // ⭐ STAR PERFORMANCE CONTROLS
    private val MAX_STARS = 14
    /**
     * True only while cleanupStars runs, so an animation ending then does not push its star back
     * into the pool being emptied.
     */
    private var isCleaningUp = false
    /**
     * Idle stars, already added to the layout but invisible; spawnStar takes from the front and
     * finished stars go to the back.
     */
    private val starPool = ArrayDeque<ImageView>()
    /**
     * Stars currently orbiting; the spawner only spawns while this holds fewer than MAX_STARS.
     */
    private val activeStars = mutableListOf<ImageView>()
    /**
     * Lets cleanupStars reach and cancel the animator of every star still in flight.
     */
    private val animatorMap = mutableMapOf<ImageView, ValueAnimator>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val random = Random()
    /**
     * Reschedules itself after each run, so it keeps firing until its callbacks are removed.
     */
    private var starSpawnerRunnable: Runnable? = null

    private val RING_SCALE_FACTOR = 0.85f
    private val RING_ALPHA = 0.7f
    private val STAR_ALPHA = 0.5f
    /**
     * Gives pooled stars a placeholder size; spawnStar replaces their layout params with a random
     * 2–5% of the width.
     */
    private val STAR_SIZE_SCALE = 0.012f

    /**
     * spawnStar picks uniformly by index, so a star image comes up 5 times in 8 and a circle 3
     * times in 8.
     */
    private val images = arrayOf(
        R.drawable.ic_star_play, R.drawable.ic_circle, R.drawable.ic_star_play,
        R.drawable.ic_star_play, R.drawable.ic_circle, R.drawable.ic_star_play,
        R.drawable.ic_star_play, R.drawable.ic_circle
    )

    /**
     * Carries one spawn's choices; spawnStar reads only radius and isRight, and ringNumber is the
     * ring index plus one.
     */
    data class StarsParams(
        val ringNumber: Int,
        val radius: Int,
        val isRight: Boolean = true,
        var imageView: ImageView? = null,
        var animator: ValueAnimator? = null
    )

    companion object {
        var showAdState = false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play)

        preferences = Preferences.getInstance(this)
        playActivity = findViewById(R.id.playActivity)

        // The double-bang makes a missing extra throw at creation instead of leaving gameType
        // empty.
        gameType = intent.getStringExtra("game_type")!!

        // Must follow the findViewById above, since rings and stars are added into playActivity.
        setActions(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each teardown step is wrapped separately so an exception in one does not skip the ones
        // after it.
        try { adBannerRunnable?.let { adHandler.removeCallbacks(it) }; adBannerRunnable = null } catch (t: Throwable) { t.printStackTrace() }
        try { if (this::adManager.isInitialized) adManager.destroy() } catch (t: Throwable) { t.printStackTrace() }
        try { compositeDisposable.clear(); compositeDisposable.dispose() } catch (t: Throwable) { t.printStackTrace() }
        try { cleanupStars() } catch (t: Throwable) { t.printStackTrace() }
    }

    /**
     * Setup screens finish the activity; a play screen pops directly only when its fragment has
     * raised its static flag, otherwise a confirmation dialog is shown; destinations not listed in
     * a branch ignore the press.
     */
    override fun onBackPressed() {
        when (gameType) {
            "Adabazi" -> {
                val currentDestinationId = navHostFragment.findNavController().currentDestination?.id
                when (currentDestinationId) {
                    R.id.createFragment, R.id.teamFragment -> finish()
                    R.id.adabaziPlayFragment -> {
                        // The flag is reset right after popping so the next round starts with it
                        // false.
                        if (AdabaziPlayFragment.END_GAME) {
                            super.onBackPressed()
                            AdabaziPlayFragment.END_GAME = false
                        } else {
                            showCancelGameDialog(this)
                        }
                    }
                    R.id.categoryFragment -> showCancelGameDialog(this)
                }
            }

            "Boom" -> {
                val currentDestinationId = navHostFragment.findNavController().currentDestination?.id
                when (currentDestinationId) {
                    R.id.createFragment, R.id.teamFragment -> finish()
                    R.id.boomPlayFragment -> {
                        if (BoomPlayFragment.BOOM_BACK_STATE) {
                            super.onBackPressed()
                            BoomPlayFragment.BOOM_BACK_STATE = false
                        } else {
                            showCancelGameDialog(this)
                        }
                    }
                }
            }

            "Friendly" -> {
                val currentDestinationId = navHostFragment.findNavController().currentDestination?.id
                when (currentDestinationId) {
                    R.id.categoryFragment -> super.onBackPressed()
                    R.id.adabaziPlayFragment -> {
                        if (AdabaziPlayFragment.END_GAME) {
                            super.onBackPressed()
                            AdabaziPlayFragment.END_GAME = false
                        } else {
                            showCancelGameDialog(this)
                        }
                    }
                }
            }

            "History" -> {
                val currentDestinationId = navHostFragment.findNavController().currentDestination?.id
                when (currentDestinationId) {
                    R.id.historyFragment, R.id.teamFragment -> finish()
                    R.id.categoryFragment -> showCancelGameDialog(this)
                    R.id.adabaziPlayFragment -> {
                        if (AdabaziPlayFragment.END_GAME) {
                            super.onBackPressed()
                            AdabaziPlayFragment.END_GAME = false
                        } else {
                            showCancelGameDialog(this)
                        }
                    }
                    R.id.boomPlayFragment -> {
                        if (BoomPlayFragment.BOOM_BACK_STATE) {
                            super.onBackPressed()
                            BoomPlayFragment.BOOM_BACK_STATE = false
                        } else {
                            showCancelGameDialog(this)
                        }
                    }
                }
            }
        }
    }

    private fun setActions(context: Context) {
        width = resources.displayMetrics.widthPixels
        // 20dp converted to pixels, subtracted from each ring so it sits slightly inside its
        // nominal size.
        val transHeightAmount = (20f * resources.displayMetrics.density).toInt()

        // Diameters of the background rings
        val widthList = arrayOf(
            width / 2 - transHeightAmount,
            width - transHeightAmount,
            (width * 3) / 2 - transHeightAmount,
            width * 2 - transHeightAmount
        )

        // startStarsAnimation calls generateRing again, but the tag count then already equals the
        // list size, so no second set is added.
        generateRing(context, playActivity, widthList)
        startStarsAnimation(context, widthList)

        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        val navGraph = inflater.inflate(R.navigation.play_navigation)
        val navController = navHostFragment.navController

        // Both Adabazi and Boom start at createFragment; any unknown type also falls back to it.
        val startId = when (gameType) {
            "Adabazi" -> R.id.createFragment
            "Boom" -> R.id.createFragment
            "History" -> R.id.historyFragment
            "Friendly" -> R.id.categoryFragment
            else -> R.id.createFragment
        }
        // The start destination has to be set on the graph before it is assigned to the
        // controller.
        navGraph.setStartDestination(startId)
        navController.graph = navGraph

        // Without a network nothing below runs: no banner, no counter subscription, and adManager
        // stays unset.
        if (!isNetworkAvailable(context)) return

        val adiveryContainer: CardView = findViewById(R.id.AdiveryContainer)
        val bannerContainer: BannerContainer = findViewById(R.id.bannerContainerView)

        adManager = AdManagers(
            this,
            adiveryContainer,
            bannerContainer
        )

        val bannerStatus = preferences.getBannerType(AdManagers.ADIVERY)

        // A banner type of 0 means no banner is requested.
        if (bannerStatus != 0) {
            adBannerRunnable = Runnable {
                try { adManager.requestAndShowStandardBanner(bannerStatus) } catch (t: Throwable) { t.printStackTrace() }
            }
            // The banner request waits 3 seconds after setup.
            adHandler.postDelayed(adBannerRunnable!!, 3000)
        }

        // The thresholds are read once; later changes to them are not seen by the subscription
        // below.
        val adabaziAdInterstitialCounter = preferences.getAdabaziAdInterstitialCounter(0)
        val adabaziAdVideoCounter = preferences.getAdabaziAdVideoCounter(0)

        val boomAdInterstitialCounter = preferences.getBoomAdInterstitialCounter(0)
        val boomAdVideoCounter = preferences.getBoomAdVideoCounter(0)

        compositeDisposable.add(
            preferences.getLocalAdCounter()
                .asObservable()
                .subscribe {
                    // Branches are tested in order and only the first match fires, so if two
                    // thresholds are equal only the earlier ad runs; with an interstitial
                    // threshold of 3, the ad is loaded when the counter reaches 3 and shown at 4.
                    when (it.toInt()) {
                        adabaziAdInterstitialCounter -> adManager.requestInterstitialAd("adabaziInterstitial", this@PlayActivity)
                        adabaziAdInterstitialCounter.inc() -> adManager.showInterstitialAd("adabaziInterstitial", this@PlayActivity)
                        adabaziAdVideoCounter -> adManager.requestAndShowVideoAd("adabaziVideo", this@PlayActivity)
                        boomAdInterstitialCounter -> adManager.requestInterstitialAd("boomInterstitial", this@PlayActivity)
                        boomAdInterstitialCounter.inc() -> adManager.showInterstitialAd("boomInterstitial", this@PlayActivity)
                        boomAdVideoCounter -> adManager.requestAndShowVideoAd("boomVideo", this@PlayActivity)
                    }
                }
        )
    }

    private fun showCancelGameDialog(context: Context) {
        val dialog = Dialog(context, R.style.CustomDialog)
        val dialogLayout = DialogCancelRoundBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(dialogLayout.root)
        // The dialog is 82% of the screen width and as tall as its content.
        dialog.window!!.setLayout(
            (resources.displayMetrics.widthPixels * 0.82).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // Cancels the running play fragment's static countdown unless its round already ended,
        // then performs the activity's default back to leave that screen.
        dialogLayout.dialogCancelYes.setOnClickListener {
            dialog.dismiss()
            val currentDestinationId = navHostFragment.findNavController().currentDestination?.id
            when (currentDestinationId) {
                R.id.adabaziPlayFragment -> if (!AdabaziPlayFragment.END_GAME) AdabaziPlayFragment.countDownTimer?.cancel()
                R.id.boomPlayFragment -> if (!BoomPlayFragment.BOOM_BACK_STATE) BoomPlayFragment.countDownTimer?.cancel()
            }
            super.onBackPressed()
        }

        dialogLayout.dialogCancelNo.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Counts ImageView children tagged "playRing" and adds a full set of centered rings only when
     * fewer than widthList.size exist, keeping repeated calls from stacking rings.
     */
    private fun generateRing(context: Context, rootView: ViewGroup, widthList: Array<Int>) {
        val ringObjects = mutableListOf<View>()
        for (i in 0 until rootView.childCount) {
            val child = rootView.getChildAt(i)
            if (child is ImageView) {
                ringObjects.add(child)
            }
        }

        val ringCount = ringObjects.count { it.tag == "playRing" }

        if (ringCount < widthList.size) {
            widthList.forEach {
                val imageView = ImageView(context)
                val cParams = ConstraintLayout.LayoutParams(it, it)
                // 0 is the parent id, so all four edges pin to the parent and the ring is
                // centered.
                cParams.bottomToBottom = 0
                cParams.topToTop = 0
                cParams.startToStart = 0
                cParams.endToEnd = 0
                imageView.layoutParams = cParams
                imageView.setImageResource(R.drawable.ring)
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                imageView.alpha = RING_ALPHA
                imageView.tag = "playRing"
                rootView.addView(imageView)
            }
        }
    }

    /**
     * Builds MAX_STARS + 4 (18) stars by default, so the pool is never drained by the 14-star cap;
     * returns early if already filled.
     */
    private fun initStarPool(context: Context, rootView: ViewGroup, initialPoolSize: Int = MAX_STARS + 4) {
        if (starPool.isNotEmpty()) return

        for (i in 0 until initialPoolSize) {
            val iv = ImageView(context).apply {
                visibility = View.INVISIBLE
                alpha = STAR_ALPHA
                val p = ConstraintLayout.LayoutParams(
                    (resources.displayMetrics.widthPixels * STAR_SIZE_SCALE).toInt(),
                    (resources.displayMetrics.widthPixels * STAR_SIZE_SCALE).toInt()
                )
                p.bottomToBottom = 0
                p.topToTop = 0
                p.startToStart = 0
                p.endToEnd = 0
                layoutParams = p
            }
            rootView.addView(iv)
            starPool.add(iv)
        }
    }

    private fun startStarsAnimation(context: Context, widthList: Array<Int>) {
        generateRing(context, playActivity, widthList)
        initStarPool(context, playActivity)

        // Removing any previous spawner first prevents two loops from running at once.
        starSpawnerRunnable?.let { mainHandler.removeCallbacks(it) }
        starSpawnerRunnable = object : Runnable {
            override fun run() {
                try {
                    if (activeStars.size < MAX_STARS) {
                        val ringIndex = random.nextInt(widthList.size)
                        // Radius is half the chosen ring diameter, e.g. ring index 1 at width 1080
                        // gives 1020 / 2 = 510.
                        val radius = widthList[ringIndex] / 2
                        val isRight = random.nextBoolean()
                        val params = StarsParams(ringIndex + 1, radius, isRight)
                        spawnStar(context, params)
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                } finally {
                    // Rescheduled in finally so a failed spawn does not stop the loop; the delay
                    // is 600 to 1999 ms.
                    val next = 600L + random.nextInt(1400)
                    mainHandler.postDelayed(this, next)
                }
            }
        }

        mainHandler.post(starSpawnerRunnable!!)
    }

    private fun spawnStar(context: Context, starsParams: StarsParams) {
        // With the pool empty the spawn is skipped silently.
        if (starPool.isEmpty()) return
        val iv = starPool.removeFirst()
        activeStars.add(iv)

        // Example: at width 1080 the star is 21 to 53 px square.
        val sizePx = (resources.displayMetrics.widthPixels * (0.02f + random.nextFloat() * 0.03f)).toInt()
        iv.layoutParams = (ConstraintLayout.LayoutParams(sizePx, sizePx)).apply {
            circleRadius = starsParams.radius
            circleAngle = random.nextInt(360).toFloat()
            // Circle constraints place the star at circleRadius from the playCenter view at
            // circleAngle degrees.
            circleConstraint = R.id.playCenter
        }

        iv.setImageResource(images[random.nextInt(images.size)])
        iv.alpha = STAR_ALPHA
        iv.visibility = View.VISIBLE

        val currentParams = iv.layoutParams as ConstraintLayout.LayoutParams
        val start = currentParams.circleAngle
        // A 359-degree sweep gives nearly one full orbit, clockwise or counter-clockwise by
        // isRight.
        val end = if (starsParams.isRight) start + 359f else start - 359f

        // Each orbit lasts between 20 and 59 seconds.
        val duration = TimeUnit.SECONDS.toMillis((20 + random.nextInt(40)).toLong())
        val anim = ValueAnimator.ofFloat(start, end).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            repeatCount = 0

            addUpdateListener {
                val clp = iv.layoutParams as ConstraintLayout.LayoutParams
                clp.circleAngle = it.animatedValue as Float
                // Reassigning layoutParams requests a new layout so the changed angle takes
                // effect.
                iv.layoutParams = clp
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isCleaningUp) return
                    try {
                        animatorMap.remove(iv)
                        activeStars.remove(iv)
                        iv.visibility = View.INVISIBLE
                        starPool.addLast(iv)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            })
        }

        animatorMap[iv] = anim
        anim.start()
    }

    /**
     * Removes listeners before cancelling so no end callback runs, detaches every star from its
     * parent, and empties both collections, so a later initStarPool would build a fresh pool.
     */
    private fun cleanupStars() {
        isCleaningUp = true

        starSpawnerRunnable?.let { mainHandler.removeCallbacks(it); starSpawnerRunnable = null }
        // Iterates over a copy because the map is cleared right after.
        for (anim in animatorMap.values.toList()) {
            try { anim.removeAllUpdateListeners(); anim.removeAllListeners(); anim.cancel() } catch (t: Throwable) { t.printStackTrace() }
        }
        animatorMap.clear()

        try {
            val all = ArrayList<ImageView>()
            all.addAll(activeStars)
            all.addAll(starPool)
            for (iv in all) {
                try { (iv.parent as? ViewGroup)?.removeView(iv) } catch (t: Throwable) { t.printStackTrace() }
            }
        } catch (t: Throwable) { t.printStackTrace() }

        activeStars.clear()
        starPool.clear()

        isCleaningUp = false
    }
}
