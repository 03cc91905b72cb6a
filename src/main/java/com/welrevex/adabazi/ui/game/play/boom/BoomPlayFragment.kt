/*
 * Runs the turn-based timed screen of the boom game. The current team reveals content, starts a
 * countdown, and then records either a score based on the remaining seconds or a zero. setActions
 * subscribes to the history, team and content repositories. It then drives one card click listener
 * through the stateOne, stateTwo and stateThree flags, and positive or negative closes the turn.
 * The countdown lives in the companion object and is created on the first tap but started on the
 * second. Three MediaPlayers are paused in onStop, resumed in onResume and released in onDestroy.
 * The async data must arrive before the first tap, because historyData and teamList are read
 * there.
 */
package com.welrevex.adabazi.ui.game.play.boom

import android.annotation.SuppressLint
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.ContentBoomDB
import com.welrevex.adabazi.data.local.model.HistoryDB
import com.welrevex.adabazi.data.local.model.TeamsDB
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.data.repository.local.ContentBoomRepo
import com.welrevex.adabazi.data.repository.local.HistoryRepo
import com.welrevex.adabazi.data.repository.local.TeamsRepo
import com.welrevex.adabazi.databinding.FragmentBoomPlayBinding
import com.welrevex.adabazi.ui.game.PlayActivity
import com.welrevex.adabazi.utils.Crypt
import com.welrevex.adabazi.utils.Events
import com.welrevex.adabazi.utils.isNetworkAvailable
import com.welrevex.adabazi.utils.setScaleDownAnimation
import com.welrevex.adabazi.utils.setScaleUpAnimation
import com.welrevex.adabazi.utils.synchronizeText
import com.welrevex.adabazi.utils.vibratePhone

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

/**
 * CheckResult is suppressed because several Rx subscriptions are fired without keeping their
 * result outside the composite.
 */
@SuppressLint("CheckResult")
class BoomPlayFragment : Fragment() {

    /**
     * The repositories are lazy because contentDatabase and crypt are lateinit and only assigned
     * in onViewCreated, so the first access must come after that.
     */
    private val historyRepo by lazy { HistoryRepo(contentDatabase) }
    private val boomRepo by lazy { ContentBoomRepo(contentDatabase, crypt) }
    private val teamsRepo by lazy { TeamsRepo(contentDatabase) }
    /**
     * Holds every subscription made here so onDestroy can clear and dispose them together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * One dot per team, sized to teamList when the teams first load and indexed in the same order
     * as teamList.
     */
    private lateinit var indicator: Array<ImageView?>

    private lateinit var contentDatabase: ContentDatabase
    private lateinit var preferences: Preferences
    private lateinit var crypt: Crypt

    private lateinit var mainMusic: MediaPlayer
    private lateinit var doneMusic: MediaPlayer
    private lateinit var endMusic: MediaPlayer
    /**
     * Playback position of mainMusic saved in onStop, so onResume can seek back to it.
     */
    private var musicLength = 0
    /**
     * True only while mainMusic was paused by onStop and not yet resumed or stopped by the timer
     * finishing.
     */
    private var stopState = false

    private lateinit var historyData: HistoryDB
    /**
     * Read and changed on every tap after the first round, so it must be assigned before such a
     * tap.
     */
    lateinit var boomData: ContentBoomDB

    lateinit var binding: FragmentBoomPlayBinding
    private var teamList = mutableListOf<TeamsDB>()

    private var teamID: Long = 0
    private var historyID: Long = 0

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Index in teamList of the team whose turn it is, found on each first-state tap from the team
     * flagged as current.
     */
    private var position = 0
    /**
     * Countdown length in seconds, replaced on each turn by historyData.moreTime.
     */
    private var stableTime = 5L
    /**
     * Milliseconds left at the last timer tick, which becomes the score basis in positive.
     */
    private var timeNow = 0L
    private var firstRound = true
    private var finalRound = false
    /**
     * Set when the countdown finishes, so positive knows the negative button is showing and must
     * be hidden.
     */
    private var endTime = false

    /**
     * Exactly one of these three flags is normally true, and it selects what the next tap on the
     * card does: reveal and prepare, start the timer, or record success.
     */
    private var stateOne = true
    private var stateTwo = false
    private var stateThree = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBoomPlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These lateinit fields must be set before setActions, because the lazy repositories and
        // onResume depend on them.
        contentDatabase = ContentDatabase.getDatabase(requireContext())
        preferences = Preferences.getInstance(requireContext())
        crypt = Crypt.getInstance()

        mainMusic = MediaPlayer.create(requireContext(), R.raw.counter_down)
        doneMusic = MediaPlayer.create(requireContext(), R.raw.positive)
        endMusic = MediaPlayer.create(requireContext(), R.raw.end_game)
        // Both ids fall back to 0 when the argument is missing, because getLong's default is 0.
        teamID = requireArguments().getLong("team_id")
        historyID = requireArguments().getLong("history_id")
        setActions(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear drops the current subscriptions and dispose then makes the composite reject any
        // later additions.
        compositeDisposable.clear()
        compositeDisposable.dispose()
        // Removes the pending delayed back navigation so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null)
        try {
            // Each player is checked with isInitialized and stopped and released in its own try. A
            // failure on one player therefore does not skip the others.
            if (::mainMusic.isInitialized) {
                try {
                    if (mainMusic.isPlaying) {
                        mainMusic.stop()
                    }
                } catch (e: Throwable) {
                }
                try {
                    mainMusic.release()
                } catch (e: Throwable) {
                }
            }
            if (::doneMusic.isInitialized) {
                try {
                    if (doneMusic.isPlaying) {
                        doneMusic.stop()
                    }
                } catch (e: Throwable) {
                }
                try {
                    doneMusic.release()
                } catch (e: Throwable) {
                }
            }
            if (::endMusic.isInitialized) {
                try {
                    if (endMusic.isPlaying) {
                        endMusic.stop()
                    }
                } catch (e: Throwable) {
                }
                try {
                    endMusic.release()
                } catch (e: Throwable) {
                }
            }
            // The timer is shared through the companion object, so it is cancelled and nulled here
            // to stop ticks after this fragment is gone.
            countDownTimer?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            countDownTimer = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Music resumes only if it is enabled in preferences and was paused by onStop, not
        // finished by the timer.
        if (preferences.getMusicState(true)) {
            if (stopState) {
                mainMusic.seekTo(musicLength)
                mainMusic.start()
                stopState = false
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Only a playing track is paused, so a track the timer already stopped is not marked for
        // resuming.
        if (mainMusic.isPlaying) {
            musicLength = mainMusic.currentPosition
            mainMusic.pause()
            stopState = true
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun setActions(context: Context) {
        // The companion flag is true while no turn is running, false from the first tap of a turn,
        // and true again once positive or negative records the result.
        BOOM_BACK_STATE = true

        // setScaleUpAnimation returns the animation, and scaleUpAnimation attaches
        // ScaleUpAnimationListener to it.
        scaleUpAnimation(
            binding.BoomPlayTrue, setScaleUpAnimation(
                binding.BoomPlayTrue,
                500, 200, OvershootInterpolator()
            )
        )
        // historyData arrives asynchronously. The first-state tap reads moreTime from it and would
        // fail on a lateinit error if it had not arrived yet.
        compositeDisposable.add(
            historyRepo
                .getHistory(historyID)
                .subscribe { m -> historyData = m }
        )

        compositeDisposable.add(
            teamsRepo
                .getTeams(historyID)
                .subscribe { list ->
                    teamList = list.toMutableList()
                    // The indicator dots are built only before the first turn starts, so later
                    // emissions just replace teamList without adding more views.
                    if (firstRound && stateOne) {
                        indicator = arrayOfNulls(teamList.size)
                        for (i in teamList.indices) {
                            indicator[i] = ImageView(context)
                            // Each dot is 32 by 32 pixels with 12 pixels above and below, stacked
                            // in the indicator container.
                            val params =
                                LinearLayout.LayoutParams(32, 32)
                            params.setMargins(0, 12, 0, 12)
                            indicator[i]!!.layoutParams = params
                            binding.BoomPlayIndicator.addView(indicator[i])
                        }
                    }
                }
        )

        compositeDisposable.add(
            boomRepo
                .getCountContent()
                .subscribe { count ->
                    if (count <= 0) {
                        compositeDisposable.add(
                            boomRepo
                                .updateVisibility()
                                .subscribe()
                        )
                    } else {
                        if (firstRound) {
                            val contentHandler = ContentBoomHandler(this)
                            compositeDisposable.add(
                                boomRepo
                                    .getContent().subscribe { m ->
                                        contentHandler.invoke(m)
                                    }
                            )
                        }
                    }
                }
        )

        // Setup banner
        val imageUrl = preferences.getBannerImageUrl(null)
        val clickUrl = preferences.getBannerClickUrl(null)
        if (!imageUrl.isNullOrEmpty()) {
            setupBanner(
                context,
                binding.bannerCard,
                binding.ivBanner,
                imageUrl,
                clickUrl
            )
        }

        binding.BoomPlayTrue.setOnClickListener {

            // First tap: hide the reveal area, show the start area, prepare but do not start the
            // countdown, and advance the turn to the next team.
            if (stateOne) {
                stateOne = false
                stateTwo = true
                BOOM_BACK_STATE = false
                binding.BoomPlayVisibility.visibility = View.GONE
                binding.BoomPlayStart.visibility = View.VISIBLE

                // For example, moreTime 30 gives stableTime 30 and an initial label of 30:000 from
                // msTimeFormatter(30000).
                stableTime = historyData.moreTime.toLong()
                binding.BoomPlayTimer.text = msTimeFormatter(stableTime * 1000)
                countDownTimer = startCountDownTimer(stableTime)

                // The first round only animates the content and indicator into view. Later rounds
                // mark the current boomData visible and save it through setVisibility.
                if (firstRound) {
                    setScaleUpAnimation(
                        binding.BoomPlayContentHolder, 500,
                        100, OvershootInterpolator()
                    )
                    setScaleUpAnimation(
                        binding.BoomPlayIndicatorHolder,
                        500, 100, OvershootInterpolator()
                    )
                } else {
                    boomData.visibility = true
                    compositeDisposable.add(
                        boomRepo
                            .setVisibility(boomData)
                            .subscribe()
                    )
                }

                // All dots reset to rings, then the team flagged as current gets the filled dot,
                // its name and its index in position.
                for (i in teamList.indices) {
                    indicator[i]!!.setImageResource(R.drawable.ic_circle_ring)
                    if (teamList[i].position) {
                        binding.BoomPlayPlayerName.text = teamList[i].name
                        indicator[i]!!.setImageResource(R.drawable.ic_circle_white)
                        position = i
                    }
                }
                // The round label uses the last team's counter, which only grows once every team
                // has had a turn this round.
                binding.BoomPlayCurrentRound.text = synchronizeText(
                    teamList[teamList.lastIndex].counter.toString()
                )

                // The current team is passed with false and counter plus one, and the next team
                // with true. After the last index the turn wraps to index 0, so with three teams
                // position 2 hands over to team 0.
                compositeDisposable.addAll(
                    teamsRepo.updatePAC(
                        teamList[position].id, false, teamList[position].counter + 1
                    ).subscribe(),
                    if (position == teamList.lastIndex) {
                        teamsRepo.updatePAC(
                            teamList[0].id, true, teamList[0].counter
                        ).subscribe()
                    } else {
                        teamsRepo.updatePAC(
                            teamList[position + 1].id, true, teamList[position + 1].counter
                        ).subscribe()
                    }
                )
            } else if (stateTwo) {
                stateTwo = false
                stateThree = true
                // For example, countRound 2 gives currentRound 3, and the round is final when the
                // last team's counter is also 3.
                val currentRound = historyData.countRound + 1
                if (currentRound == teamList[teamList.lastIndex].counter) {
                    finalRound = true
                }
                binding.BoomPlayStart.visibility = View.GONE
                binding.BoomPlayTrueIcon.visibility = View.VISIBLE

                val colorAnimation = ValueAnimator.ofObject(
                    ArgbEvaluator(),
                    ContextCompat.getColor(context, R.color.button_yellow),
                    ContextCompat.getColor(context, R.color.color_green_result)
                )

                colorAnimation.duration = 400
                colorAnimation.addUpdateListener { animator ->
                    binding.BoomPlayTrue.setCardBackgroundColor(
                        animator.animatedValue as Int
                    )
                }
                colorAnimation.start()
                try {
                    // After the first round, mainMusic was stopped in the third state. A stopped
                    // MediaPlayer cannot simply start again, so it is released and created anew.
                    if (!firstRound) {
                        try {
                            if (mainMusic.isPlaying) mainMusic.stop()
                            mainMusic.release()
                        } catch (e: Throwable) {
                        }
                        mainMusic = MediaPlayer.create(requireContext(), R.raw.counter_down)
                    }
                    if (mainMusic.isPlaying.not()) {
                        mainMusic.start()
                    }
                } catch (e: Throwable) {
                    // If anything above throws, a new player is created and started so the
                    // countdown still has sound.
                    mainMusic = MediaPlayer.create(requireContext(), R.raw.counter_down)
                    mainMusic.start()
                }
                // The timer created on the first tap starts only now.
                countDownTimer?.start()
            } else if (stateThree) {
                firstRound = false
                stateThree = false
                if (mainMusic.isPlaying) mainMusic.stop()
                countDownTimer?.cancel()

                doneMusic.start()
                positive(context)
            }
        }

        binding.BoomPlayNegative.setOnClickListener {
            negative(context)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun positive(context: Context) {
        PlayActivity.showAdState = true
        preferences.setLocalAdCounter()
        // final score
        BOOM_BACK_STATE = true
        // The score is whole seconds left plus one, so timeNow 3250 gives 3 + 1 = 4 and an expired
        // timer near 0 gives 1.
        compositeDisposable.add(
            teamsRepo.updateScore(
                teamList[position].id, (timeNow / 1000)
                    .toInt() + 1
            ).subscribe()
        )

        // If the timer had already run out, the negative button is showing, so it is hidden again.
        if (endTime) {
            binding.BoomPlayNegativeIcon.visibility = View.GONE
            binding.BoomPlayNegative.visibility = View.GONE
            endTime = false
        }

        // In the final round the card shrinks away and the screen goes back after 500 ms.
        // Otherwise stateOne is re-armed and the card fades back to yellow for the next team.
        if (finalRound) {
            setScaleDownAnimation(
                binding.BoomPlayTrueIcon,
                300, 150, AnticipateInterpolator()
            )
            setScaleDownAnimation(
                binding.BoomPlayTrue,
                300, 150, AnticipateInterpolator()
            )
            handler.postDelayed({
                requireActivity().onBackPressed()
            }, 500)
        } else {
            stateOne = true
            binding.BoomPlayTrueIcon.visibility = View.GONE
            binding.BoomPlayVisibility.visibility = View.VISIBLE

            val colorAnimation = ValueAnimator.ofObject(
                ArgbEvaluator(),
                ContextCompat.getColor(context, R.color.color_green_result),
                ContextCompat.getColor(context, R.color.button_yellow)
            )

            colorAnimation.duration = 400

            colorAnimation.addUpdateListener { animator ->
                binding.BoomPlayTrue.setCardBackgroundColor(animator.animatedValue as Int)
            }
            colorAnimation.start()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun negative(context: Context) {
        PlayActivity.showAdState = true
        preferences.setLocalAdCounter()
        // final score
        BOOM_BACK_STATE = true
        compositeDisposable.add(
            teamsRepo
                .updateScore(teamList[position].id, 0)
                .subscribe()
        )

        if (finalRound) {
            setScaleDownAnimation(
                binding.BoomPlayTrueIcon,
                300, 150, AnticipateInterpolator()
            )
            setScaleDownAnimation(
                binding.BoomPlayTrue,
                300, 150, AnticipateInterpolator()
            )
            binding.BoomPlayNegativeIcon.visibility = View.GONE
            binding.BoomPlayNegative.visibility = View.GONE
            handler.postDelayed({
                requireActivity().onBackPressed()
            }, 500)
        } else {
            // Unlike positive, this path clears stateThree and firstRound itself, because the
            // card's third-state branch never ran.
            binding.BoomPlayNegativeIcon.visibility = View.GONE
            binding.BoomPlayNegative.visibility = View.GONE
            firstRound = false
            stateThree = false
            stateOne = true
            binding.BoomPlayTrueIcon.visibility = View.GONE
            binding.BoomPlayVisibility.visibility = View.VISIBLE

            val colorAnimation = ValueAnimator.ofObject(
                ArgbEvaluator(),
                ContextCompat.getColor(context, R.color.color_green_result),
                ContextCompat.getColor(context, R.color.button_yellow)
            )

            colorAnimation.duration = 400

            colorAnimation.addUpdateListener { animator ->
                binding.BoomPlayTrue.setCardBackgroundColor(animator.animatedValue as Int)
            }
            colorAnimation.start()
        }
    }

    private fun scaleUpAnimation(view: View, animation: Animation) {
        animation.setAnimationListener(ScaleUpAnimationListener(view, this))
    }

    @SuppressLint("DefaultLocale")
    private fun msTimeFormatter(milliSeconds: Long): String {
        return String.format(
            "%d:%03d",
            TimeUnit.MILLISECONDS.toSeconds(milliSeconds),
            TimeUnit.MILLISECONDS.toMillis(milliSeconds) - TimeUnit.SECONDS.toMillis(
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds)
            )
        )
    }

    private fun startCountDownTimer(time: Long): CountDownTimer {
        // Ticks every 10 ms across time seconds and updates the label and timeNow on each tick.
        return object : CountDownTimer(time * 1000, 10) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Stops ticking if the fragment is no longer attached, because the binding and
                // context may not be usable then.
                if (!isAdded) {
                    cancel()
                    return
                }
                try {
                    binding.BoomPlayTimer.text = msTimeFormatter(millisUntilFinished)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    cancel()
                    return
                }
                timeNow = millisUntilFinished
            }

            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                // On timeout: vibrate if enabled, stop the countdown music even if it is paused,
                // show the zeroed timer, play the end sound and reveal the negative button.
                if (isAdded) {

                    if (preferences.getVibrateState(true)) {
                        vibratePhone(this@BoomPlayFragment, 200)
                    }

                    // stopState is cleared so onResume does not restart music that the timeout
                    // ended.
                    if (mainMusic.isPlaying || stopState) {
                        mainMusic.stop()
                        stopState = false
                    }

                    endTime = true
                    try {
                        binding.BoomPlayTimer.text = "۰:۰۰۰"
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    endMusic.start()
                    try {
                        binding.BoomPlayNegative.visibility = View.VISIBLE
                        binding.BoomPlayNegativeIcon.visibility = View.VISIBLE
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    fun setupBanner(
        context: Context,
        bannerCard: CardView,
        ivBanner: ImageView,
        imageUrl: String,
        clickUrl: String?
    ) {

        if (!isNetworkAvailable(context)) {
            bannerCard.visibility = View.GONE
            return
        }

        try {
            // Extract image name for analytics
            val imageName = imageUrl.substringAfterLast("/").substringBeforeLast(".")

            // The image loads asynchronously into ivBanner, and BannerImageListener receives the
            // load callbacks with the image name.
            Glide.with(context)
                .asDrawable()
                .load(imageUrl)
                .centerCrop()
                .listener(BannerImageListener(context, imageName))
                .into(ivBanner)

            // Show banner
            bannerCard.visibility = View.VISIBLE

            // Set click listener
            if (!clickUrl.isNullOrEmpty()) {
                // A tap logs an event named after the image and opens the URL with ACTION_VIEW.
                // NEW_TASK is added because the context passed in may not be an activity.
                bannerCard.setOnClickListener {
                    try {
                        // Track click analytics
                        Events.log(context, "v4_banner_clicked_$imageName")
                        // Open URL
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while setting up the banner hides the card instead of leaving a partly
            // set-up banner.
            bannerCard.visibility = View.GONE
        }
    }

    companion object {
        /**
         * These are shared across all instances through the companion, so their values outlive any
         * single fragment.
         */
        var BOOM_BACK_STATE = true
        var countDownTimer: CountDownTimer? = null
    }
}
