/*
 * Runs one timed round of the Adabazi game and then shows a result dialog that scores the round.
 * onViewCreated reads the round's arguments and starts the async loads of content, history and
 * team rows into fields. The play button then moves through three taps: reveal the content and
 * build the timer, start the timer and music, and finish. Category 40 instead runs a list-based
 * speed round driven by speedTrue and speedChange. The round ends by hand, by the timer's onFinish
 * or on the third wrong answer. The chosen dialog then adds the round's total to the team row, or
 * just leaves in friendly mode.
 */
package com.welrevex.adabazi.ui.game.play.adabazi

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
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
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnticipateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.ContentAdabaziDB
import com.welrevex.adabazi.data.local.model.HistoryDB
import com.welrevex.adabazi.data.local.model.SongDB
import com.welrevex.adabazi.data.local.model.TeamsDB
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.data.repository.local.CategoryRepo
import com.welrevex.adabazi.data.repository.local.ContentAdabaziRepo
import com.welrevex.adabazi.data.repository.local.HistoryRepo
import com.welrevex.adabazi.data.repository.local.SongRepo
import com.welrevex.adabazi.data.repository.local.TeamsRepo
import com.welrevex.adabazi.databinding.DialogCompleteGameBinding
import com.welrevex.adabazi.databinding.DialogCompleteSpeedGameBinding
import com.welrevex.adabazi.databinding.FragmentAdabaziPlayBinding
import com.welrevex.adabazi.model.SpeedContentData
import com.welrevex.adabazi.ui.game.PlayActivity
import com.welrevex.adabazi.utils.Crypt
import com.welrevex.adabazi.utils.Events
import com.welrevex.adabazi.utils.dpToSp
import com.welrevex.adabazi.utils.getNumber
import com.welrevex.adabazi.utils.isNetworkAvailable
import com.welrevex.adabazi.utils.setScaleDownAnimation
import com.welrevex.adabazi.utils.setScaleUpAnimation
import com.welrevex.adabazi.utils.synchronizeText
import com.welrevex.adabazi.utils.vibratePhone

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import kotlin.math.abs

@Suppress("PrivatePropertyName", "LocalVariableName")
class AdabaziPlayFragment : Fragment() {
    /**
     * A value of 0 means there is no saved history row. In that case setActions builds a fresh
     * HistoryDB instead of loading one. Friendly games never read this argument, so they always
     * take the 0 path.
     */
    private var historyID: Long = 0
    private var teamID: Long = 0
    /**
     * Milliseconds left on the running timer, updated only in onTick. After the timer finishes it
     * keeps the last ticked value. Both dialogs turn it into bonus points by computing timeNow /
     * 1000 / 30.
     */
    private var timeNow: Long = 0
    /**
     * Round length in whole seconds. It comes from setStableTime plus historyData.moreTime, and
     * each extra-time tap adds 30. It is multiplied by 1000 wherever a millisecond value is
     * needed.
     */
    private var stableTime: Long = 0
    val adabaziRepo: ContentAdabaziRepo by lazy { ContentAdabaziRepo(contentDatabase, crypt) }
    private val songRepo: SongRepo by lazy { SongRepo(contentDatabase, crypt) }

    private lateinit var mainMusic: MediaPlayer
    private lateinit var endMusic: MediaPlayer
    private lateinit var wrongMusic: MediaPlayer

    lateinit var binding: FragmentAdabaziPlayBinding

    /**
     * Goes from 0 down to -1 when the change button is used. It is shown as a penalty and added
     * directly into the round total in dialogUI.
     */
    private var changeState: Int = 0
    /**
     * Drops to -1 when extra time is bought. The dialog then raises it by the remaining-time
     * bonus: for example, -1 plus 65000 / 1000 / 30 = 2 gives 1.
     */
    private var extraTimeState: Int = 0
    /**
     * Index of the speed item now on screen. speedChange sets it to -1 before it wraps, so that
     * the next increment lands on 0.
     */
    private var speedListCounter: Int = 0
    /**
     * Decremented on each wrong tap. Values -1 and -2 only flash and buzz, while -3 ends the
     * round. The negative value is added into both dialogs' totals.
     */
    var wrongCounter: Int = 0
    /**
     * Holds the sub-level argument: it selects content, the round length in setStableTime and, for
     * category 40, the value 99 for one mode. The point-scoring dialog later reuses it as the
     * points earned, and either a wrong-answer end or the False button sets it to 0.
     */
    var score: Int = 0
    private var musicLength: Int = 0

    /**
     * Only one of the three step flags is true at a time. The play button's when block tests them
     * in order and hands control to the next step, so a fourth tap does nothing.
     */
    private var stateOne: Boolean = true
    private var stateTwo: Boolean = false
    private var stateThree: Boolean = false
    /**
     * Set when onStop pauses the music. onResume restarts playback only while it is set, and
     * onFinish clears it so that a finished round is not restarted.
     */
    private var stopState: Boolean = false
    private var volumeState: Boolean = true
    private var friendlyState: Boolean = false

    /**
     * categoryID chooses the content source, the timing table and the screen layout. cID is only
     * used to load the category row shown by CategoryNameHandler.
     */
    var categoryID: Int = 0
    private var cID: Int = 0

    /**
     * Filled by the speed-list handlers for category 40. Each item's isRight flag is set by
     * speedTrue and read by speedChange, speedTrue and the speed dialog.
     */
    val speedList = ArrayList<SpeedContentData>()
    lateinit var adabaziListData: List<ContentAdabaziDB>

    private lateinit var contentDatabase: ContentDatabase
    private lateinit var preferences: Preferences
    private lateinit var crypt: Crypt

    private lateinit var teamsData: TeamsDB
    private lateinit var historyData: HistoryDB
    lateinit var adabaziData: ContentAdabaziDB
    lateinit var songData: SongDB

    /**
     * Owns every Rx subscription in this fragment. clear() is used mid-round because it cancels
     * pending work but still accepts new subscriptions. onDestroy calls clear() and then
     * dispose().
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Runs on the main looper, so the delayed dialog and button-enable callbacks touch views on
     * the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAdabaziPlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        preferences = Preferences.getInstance(context)
        crypt = Crypt.getInstance()

        // All three players are created up front, so the sound effects can start at once. Only
        // mainMusic loops; endMusic and wrongMusic play one time each per start call.
        mainMusic = MediaPlayer.create(context, R.raw.main_music)
        endMusic = MediaPlayer.create(context, R.raw.end_game)
        wrongMusic = MediaPlayer.create(context, R.raw.wrong)
        mainMusic.isLooping = true

        contentDatabase = ContentDatabase.getDatabase(context)

        // The !! throws if the host activity's intent has no game_type extra. Only the exact value
        // "Friendly" switches on friendly mode.
        val gameType = activity?.intent?.extras?.getString("game_type")!!
        friendlyState = gameType == "Friendly"

        // Friendly games have no team or history, so both ids stay 0. END_GAME is raised at once
        // and is cleared only when the round actually starts.
        if (!friendlyState) {
            teamID = requireArguments().getLong("team_id")
            historyID = requireArguments().getLong("history_id")
        } else END_GAME = true

        // The score argument is read with getInt, so a missing value becomes 0. That selects the
        // else branch of setStableTime and gives a zero-length round.
        cID = requireArguments().getInt("c_id")
        categoryID = requireArguments().getInt("category_id")
        score = requireArguments().getInt("score")

        setActions(context)
    }

    private val categoryRepo: CategoryRepo by lazy { CategoryRepo(contentDatabase) }
    private val teamsRepo: TeamsRepo by lazy { TeamsRepo(contentDatabase) }
    private val historyRepo: HistoryRepo by lazy { HistoryRepo(contentDatabase) }

    /**
     * Sets the ad-related flags, then stops all Rx work. The timer is cancelled inside the music
     * check, and the shared timer field is nulled afterwards, because it lives in the companion
     * object and would otherwise outlive this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        PlayActivity.showAdState = true
        preferences.setLocalAdCounter()
        compositeDisposable.clear()
        compositeDisposable.dispose()
        try {
            if (mainMusic.isPlaying) {
                mainMusic.stop()
                countDownTimer?.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        countDownTimer = null
    }

    /**
     * The saved position is restored with seekTo before start, so playback resumes where onStop
     * paused it. This happens only when the music setting is on.
     */
    override fun onResume() {
        super.onResume()
        if (preferences.getMusicState(true) && stopState) {
            mainMusic.seekTo(musicLength)
            mainMusic.start()
            stopState = false
        }
    }

    /**
     * The position is read before pause so that onResume can seek back to it. stopState is set
     * only if music was actually playing.
     */
    override fun onStop() {
        super.onStop()
        if (mainMusic.isPlaying) {
            musicLength = mainMusic.currentPosition
            mainMusic.pause()
            stopState = true
        }
    }

    /**
     * Wires the whole round: the banner, the first loads of content, team and history, and every
     * button listener. It runs once from onViewCreated, after the preference, database and player
     * fields have been set.
     */
    @SuppressLint("SetTextI18n")
    private fun setActions(context: Context) {
        // The banner is set up only when an image URL is stored. The click URL may be null, in
        // which case setupBanner leaves the card with no click action.
        val adUrl = preferences.getBannerImageUrl(null)
        val adClickUrl = preferences.getBannerClickUrl(null)
        binding.apply {
            if (!adUrl.isNullOrEmpty()) setupBanner(context, bannerCard, ivBanner, adUrl, adClickUrl)

            scaleUpAnimation(AdabaziPlayButton, AdabaziPlayButton.setScaleUpAnimation(500, 200, OvershootInterpolator()))

            // A new round with no history uses a time value of 0 when the default-time setting is
            // on, otherwise the stored round time. Either way historyData must be set before the
            // first play tap reads moreTime.
            if (historyID == 0L) {
                val second = if (preferences.getDefaultTimeState(true)) 0
                else preferences.getRoundTime(0)
                historyData = HistoryDB(second)
            } else compositeDisposable.add(historyRepo.getHistory(historyID).subscribe { history -> historyData = history })

            // Only non-friendly rounds load a team. The dialogs' team updates rely on teamsData
            // being set by this subscription.
            if (!friendlyState) compositeDisposable.add(teamsRepo.getTeam(teamID).subscribe { teams -> teamsData = teams })
            compositeDisposable.add(categoryRepo.getCategory(cID).subscribe(CategoryNameHandler(binding, this@AdabaziPlayFragment)))

            // Each branch first checks how much content is left. When too little remains, it calls
            // updateVisibility and loads nothing this round. The fallback branch needs at least 1
            // item, passes only its own categoryID to that call, and otherwise lets
            // AdabaziContentHandler fill the screen.
            when (categoryID) {
                // Category 69 draws random content at this score. When none is left, it passes the
                // same fixed id list that category 40 uses to updateVisibility.
                69 -> {
                    compositeDisposable.add(
                        adabaziRepo.getCountRandomContent(score).subscribe { count ->
                            if (count > 0) compositeDisposable.add(
                                adabaziRepo.getRandomContent(score).subscribe(AdabaziDataCategoryHandler(this@AdabaziPlayFragment, binding))
                            ) else compositeDisposable.add(
                                adabaziRepo.updateVisibility(arrayListOf(70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 84, 85, 86)).subscribe()
                            )
                        },
                    )
                }
                // Category 60 reads a SongDB row. Auto-size is turned off so that the fixed 15
                // text size is not overridden. The row is kept in songData so the start tap can
                // mark it as used.
                60 -> compositeDisposable.add(
                    songRepo.getContent(score).subscribe { song ->
                        songData = song
                        AdabaziPlayContent.apply {
                            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                                this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                            )
                            textSize = dpToSp(15f, context).toFloat()
                            text = song.content
                        }

                        // Spaces out each hyphen and then collapses the doubled spaces. For
                        // example "x - y" becomes "x  -  y" after the first replace, and both
                        // double spaces then collapse back to "x - y".
                        AdabaziPlayContentSinger.text = song.singer.replace("-", " - ")
                            .replace("  ", " ")
                            .replace("  ", " ")
                    },
                )
                40 -> {
                    // Score 99 needs at least 100 speed items and loads them with no score filter.
                    // The other sub-levels need at least 8 items at their score and use
                    // SpeedListDefaultHandler.
                    if (score == 99) {
                        compositeDisposable.add(
                            adabaziRepo.getCountSpeedContent().subscribe { count ->
                                if (count < 100) compositeDisposable.add(
                                    adabaziRepo.updateVisibility(arrayListOf(70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 84, 85, 86)).subscribe()
                                ) else compositeDisposable.add(
                                    adabaziRepo.getSpeedContent().subscribe(SpeedListHandler(this@AdabaziPlayFragment, binding))
                                )
                            },
                        )
                    } else {
                        compositeDisposable.add(
                            adabaziRepo.getCountRandomContent(score).subscribe { count ->
                                if (count < 8) compositeDisposable.add(
                                    adabaziRepo.updateVisibility(arrayListOf(70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 84, 85, 86)).subscribe()
                                ) else compositeDisposable.add(
                                    adabaziRepo.getSpeedContent(score).subscribe(SpeedListDefaultHandler(this@AdabaziPlayFragment, binding))
                                )
                            },
                        )
                    }
                }
                else -> compositeDisposable.add(
                    adabaziRepo.getCountContent(categoryID, score).subscribe { count ->
                        if (count > 0) compositeDisposable.add(
                            adabaziRepo.getContent(categoryID, score).subscribe(AdabaziContentHandler(this@AdabaziPlayFragment, binding))
                        ) else compositeDisposable.add(
                            adabaziRepo.updateVisibility(arrayListOf(categoryID)).subscribe()
                        )
                    },
                )
            }

            AdabaziPlaySpeedTrue.setOnClickListener { speedTrue() }

            AdabaziPlaySpeedChange.setOnClickListener { speedChange() }

            // A single button drives the three round steps through stateOne, stateTwo and
            // stateThree. Each branch first flips its own flag, so a repeated tap moves on to the
            // next step.
            AdabaziPlayButton.setOnClickListener {
                when {
                    // First tap: the content is revealed and the timer is built but not started.
                    // The buttons shown depend on the category: change, extra time or the speed
                    // counter.
                    stateOne -> {
                        stateOne = false
                        stateTwo = true

                        AdabaziPlayVisibility.visibility = View.GONE
                        AdabaziPlayStart.visibility = View.VISIBLE

                        // Example: category 50 with score 4 gives 105 s; adding moreTime 15 gives
                        // 120 s, which shows as 2:00.
                        stableTime = setStableTime(categoryID, score) + historyData.moreTime
                        AdabaziPlayTimer.text = msTimeFormatter(stableTime * 1000)

                        countDownTimer = startCountDownTimer(stableTime)

                        AdabaziPlayContentHolder.setScaleUpAnimation(500, 100, OvershootInterpolator())
                        AdabaziPlayButtonHolder.setScaleUpAnimation(500, 100, OvershootInterpolator())
                        AdabaziPlayItem1.setScaleUpAnimation(500, 100, OvershootInterpolator())

                        // Category 50 with score 20 gets no change button, and category 40 shows a
                        // right-answer counter in the singer field. Only category 50 offers extra
                        // time.
                        when (categoryID) {
                            60 -> {
                                AdabaziPlayContentSinger.visibility = View.VISIBLE
                                AdabaziPlayChange.setScaleUpAnimation(150, 400, OvershootInterpolator())
                            }
                            50 -> {
                                AdabaziPlayExtraTime.setScaleUpAnimation(150, 400, OvershootInterpolator())
                                if (score != 20) AdabaziPlayChange.setScaleUpAnimation(150, 400, OvershootInterpolator())
                            }
                            40 -> {
                                AdabaziPlayContentSinger.visibility = View.VISIBLE
                                // In mode 99 the counter shows only the count, because it has no
                                // fixed total. The other speed modes add a suffix for their fixed
                                // eight items.
                                if (score == 99) AdabaziPlayContentSinger.text = "۰"
                                else AdabaziPlayContentSinger.text = "۰ از ۸"
                            }
                            else -> AdabaziPlayChange.setScaleUpAnimation(150, 400, OvershootInterpolator())
                        }
                    }
                    // Second tap: the round actually starts. Pending loads are cancelled, the
                    // music and timer start, and the shown content is marked as used.
                    stateTwo -> {
                        stateTwo = false
                        stateThree = true

                        if (friendlyState) END_GAME = false
                        // Cancels in-flight subscriptions, such as a change request still loading.
                        // A result arriving after the start could otherwise replace the content
                        // being played.
                        compositeDisposable.clear()

                        // volumeState mirrors whether music is playing. The icon shown is the one
                        // for the opposite action: the mute icon appears while music plays.
                        volumeState = if (!preferences.getMusicState(true)) {
                            AdabaziPlayVolume.setImageResource(R.drawable.ic_play_volume)
                            AdabaziPlaySpeedVolume.setImageResource(R.drawable.ic_play_volume)
                            false
                        } else {
                            AdabaziPlayVolume.setImageResource(R.drawable.ic_play_mute)
                            AdabaziPlaySpeedVolume.setImageResource(R.drawable.ic_play_mute)
                            mainMusic.start()
                            true
                        }

                        // Category 40 skips the stop view and the colour fade because its play
                        // button is hidden. The other categories fade the button from yellow to
                        // green over 600 ms.
                        if (categoryID != 40) {
                            AdabaziPlayStart.visibility = View.GONE
                            AdabaziPlayStop.visibility = View.VISIBLE
                            val colorAnimation = ValueAnimator.ofObject(
                                ArgbEvaluator(),
                                ContextCompat.getColor(context, R.color.button_yellow),
                                ContextCompat.getColor(context, R.color.color_green_result),
                            )
                            colorAnimation.run {
                                duration = 600
                                addUpdateListener { animator -> AdabaziPlayButton.setCardBackgroundColor(animator.animatedValue as Int) }
                                start()
                            }
                        }

                        // Unused change or extra-time buttons are hidden here, since both are
                        // allowed only before the round starts. The content row is flagged as
                        // visible and saved now, so it is already marked as used even if the round
                        // later ends early.
                        when (categoryID) {
                            60 -> {
                                if (changeState == 0) AdabaziPlayChange.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                                AdabaziPlayVolume.setScaleUpAnimation(400, 400, OvershootInterpolator())
                                AdabaziPlayWrong.setScaleUpAnimation(400, 400, OvershootInterpolator())

                                // The item is flagged and saved as used as soon as the round
                                // starts, not when it ends.
                                // A category with no content left has none set yet: nothing to mark.
                                if (::songData.isInitialized) {
                                    songData.visibility = true
                                    compositeDisposable.add(songRepo.setVisibility(songData).subscribe())
                                }
                            }
                            50 -> {
                                // This condition matches the one at reveal time: with score 20 the
                                // change button was never shown, so it is not animated away.
                                if (changeState == 0 && score != 20)
                                    AdabaziPlayChange.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                                if (extraTimeState == 0) AdabaziPlayExtraTime.setScaleDownAnimation(300, 100, AnticipateInterpolator())

                                AdabaziPlayVolume.setScaleUpAnimation(400, 400, OvershootInterpolator())
                                AdabaziPlayWrong.setScaleUpAnimation(400, 400, OvershootInterpolator())

                                // teamsData exists only outside friendly mode, which is why the
                                // friendly check must come first.
                                if (score == 20 && !friendlyState) {
                                    teamsData.proverbState = true
                                    compositeDisposable.add(teamsRepo.updateTeam(teamsData).subscribe())
                                }
                                if (::adabaziData.isInitialized) {
                                    adabaziData.visibility = true
                                    compositeDisposable.add(adabaziRepo.setVisibility(adabaziData).subscribe())
                                }
                            }
                            // The speed round swaps the main button for the right and skip
                            // buttons. From here on the round ends only through speedChange, the
                            // speed wrong button or the timer.
                            40 -> {
                                AdabaziPlayStart.visibility = View.GONE
                                AdabaziPlayButton.isEnabled = false
                                AdabaziBubbleAnimation1.clearAnimation()
                                AdabaziBubbleAnimation2.clearAnimation()

                                AdabaziBubbleAnimation1.setScaleDownAnimation(100, 0, LinearInterpolator())
                                AdabaziBubbleAnimation2.setScaleDownAnimation(100, 0, LinearInterpolator())
                                AdabaziPlayItem1.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                                AdabaziPlayButton.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                                AdabaziPlayItem2.setScaleUpAnimation(400, 400, OvershootInterpolator())
                                AdabaziPlayItem3.setScaleUpAnimation(400, 400, OvershootInterpolator())

                                AdabaziPlaySpeedTrue.setScaleUpAnimation(400, 400, OvershootInterpolator())
                                AdabaziPlaySpeedTrueIcon.setScaleUpAnimation(400, 400, OvershootInterpolator())
                                AdabaziPlaySpeedChange.setScaleUpAnimation(400, 400, OvershootInterpolator())
                                AdabaziPlaySpeedChangeIcon.setScaleUpAnimation(400, 400, OvershootInterpolator())
                                AdabaziPlaySpeedVolume.setScaleUpAnimation(400, 400, OvershootInterpolator())
                                AdabaziPlaySpeedWrong.setScaleUpAnimation(400, 400, OvershootInterpolator())
                            }
                            else -> {
                                if (changeState == 0) AdabaziPlayChange.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                                AdabaziPlayVolume.setScaleUpAnimation(400, 400, OvershootInterpolator())
                                AdabaziPlayWrong.setScaleUpAnimation(400, 400, OvershootInterpolator())

                                if (::adabaziData.isInitialized) {
                                    adabaziData.visibility = true
                                    compositeDisposable.add(adabaziRepo.setVisibility(adabaziData).subscribe())
                                }
                            }
                        }
                        // This starts whichever timer countDownTimer holds now, including one
                        // rebuilt by the extra-time button.
                        countDownTimer?.start()
                    }
                    // Third tap: the round is finished by hand. The timer must be cancelled here,
                    // or its onFinish would end the round and open a second dialog.
                    stateThree -> {
                        stateThree = false
                        // The timer is cancelled whether or not music plays, so it cannot end the
                        // round a second time after it is finished by hand.
                        if (mainMusic.isPlaying) {
                            mainMusic.stop()
                        }
                        countDownTimer?.cancel()
                        AdabaziPlayStop.visibility = View.GONE
                        AdabaziBubbleAnimation1.clearAnimation()
                        AdabaziBubbleAnimation2.clearAnimation()

                        AdabaziBubbleAnimation1.setScaleDownAnimation(100, 0, LinearInterpolator())
                        AdabaziBubbleAnimation2.setScaleDownAnimation(100, 0, LinearInterpolator())
                        AdabaziPlayItem1.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                        AdabaziPlayButton.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                        AdabaziPlayVolume.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                        AdabaziPlayWrong.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                        AdabaziPlayButtonHolder.setScaleDownAnimation(300, 150, AnticipateInterpolator())

                        // The 600 ms delay lets the scale-down animations finish before the dialog
                        // covers the screen.
                        handler.postDelayed({ showCompleteDialog(context) }, 600)
                    }
                }
            }

            // The change button works once per round: it disables itself and lowers changeState,
            // which costs one point in the total. It asks the category's handler class for
            // replacement content.
            AdabaziPlayChange.setOnClickListener {
                AdabaziPlayChange.isEnabled = false
                changeState--
                when (categoryID) {
                    60 -> compositeDisposable.add(
                        songRepo.getContent(score).subscribe(SongDataHandler(this@AdabaziPlayFragment, binding, context)),
                    )
                    69 -> compositeDisposable.add(
                        adabaziRepo.getCountRandomContent(score).subscribe(RandomContentHandler(this@AdabaziPlayFragment, binding)),
                    )
                    else -> compositeDisposable.add(
                        adabaziRepo.getCountContent(categoryID, score).subscribe(
                            CategoryContentHandler(this@AdabaziPlayFragment, binding),
                        ),
                    )
                }
                AdabaziPlayChange.setScaleDownAnimation(400, 100, AnticipateInterpolator())
            }

            // Adds 30 seconds before the round starts and rebuilds the timer. For example, 105 s
            // becomes 135 s and shows 2:15. The old timer is replaced, not started; the start tap
            // starts the new one.
            AdabaziPlayExtraTime.setOnClickListener {
                AdabaziPlayExtraTime.isEnabled = false
                extraTimeState--
                stableTime += 30
                AdabaziPlayTimer.text = msTimeFormatter(stableTime * 1000)
                countDownTimer = startCountDownTimer(stableTime)
                AdabaziPlayExtraTime.setScaleDownAnimation(400, 100, AnticipateInterpolator())
            }

            // Pausing saves the position so that unmuting can seek back to it. Unmuting always
            // seeks and starts, even if music was never playing.
            AdabaziPlayVolume.setOnClickListener {
                volumeState = if (volumeState) {
                    AdabaziPlayVolume.setImageResource(R.drawable.ic_play_volume)
                    if (mainMusic.isPlaying) {
                        mainMusic.pause()
                        musicLength = mainMusic.currentPosition
                    }
                    false
                } else {
                    AdabaziPlayVolume.setImageResource(R.drawable.ic_play_mute)
                    mainMusic.seekTo(musicLength)
                    mainMusic.start()
                    true
                }
            }

            // Same toggle as above for the speed-round volume button. Both buttons share
            // volumeState, so either one's icon can fall out of step if the other one was used.
            AdabaziPlaySpeedVolume.setOnClickListener {
                volumeState = if (volumeState) {
                    AdabaziPlaySpeedVolume.setImageResource(R.drawable.ic_play_volume)
                    if (mainMusic.isPlaying) {
                        mainMusic.pause()
                        musicLength = mainMusic.currentPosition
                    }
                    false
                } else {
                    AdabaziPlaySpeedVolume.setImageResource(R.drawable.ic_play_mute)
                    mainMusic.seekTo(musicLength)
                    mainMusic.start()
                    true
                }
            }

            // Each tap lowers wrongCounter and flashes the red background. The button is disabled
            // until WrongFlashListener runs. The third wrong answer ends the round at once.
            AdabaziPlayWrong.setOnClickListener {
                AdabaziPlayWrong.isEnabled = false

                wrongCounter--

                val animation = AlphaAnimation(0.0f, 1.0f).apply { duration = 400 }
                wrongBackground.startAnimation(animation)
                animation.setAnimationListener(WrongFlashListener(binding, this@AdabaziPlayFragment))

                // At -1 and -2 the tap only vibrates and plays the wrong sound. Reaching -3 falls
                // into the else branch.
                if (wrongCounter > -3) {
                    if (preferences.getVibrateState(true)) vibratePhone(60)
                    wrongMusic.start()
                } else {
                    AdabaziPlayStop.visibility = View.GONE
                    AdabaziBubbleAnimation1.clearAnimation()
                    AdabaziBubbleAnimation2.clearAnimation()

                    AdabaziBubbleAnimation1.setScaleDownAnimation(100, 50, DecelerateInterpolator())
                    AdabaziBubbleAnimation2.setScaleDownAnimation(100, 50, DecelerateInterpolator())

                    AdabaziPlayVolume.setScaleDownAnimation(400, 100, AnticipateInterpolator())
                    AdabaziPlayWrong.setScaleDownAnimation(400, 100, AnticipateInterpolator())

                    AdabaziPlayItem1.setScaleDownAnimation(400, 200, AnticipateInterpolator())
                    AdabaziPlayButton.setScaleDownAnimation(400, 200, AnticipateInterpolator())
                    AdabaziPlayButtonHolder.setScaleDownAnimation(400, 300, AnticipateInterpolator())

                    // A third wrong answer gives up the content's points. showCompleteDialog sees
                    // wrongCounter == -3 and goes straight to the results without asking.
                    score = 0

                    if (preferences.getVibrateState(true)) vibratePhone(400)
                    if (mainMusic.isPlaying) {
                        mainMusic.stop()
                    }
                    countDownTimer?.cancel()

                    endMusic.start()
                    showCompleteDialog(context)
                }
            }

            // This is the speed-round version. It ends at -3 with the speed dialog and keeps
            // score, because that dialog totals points from speedList instead of from score.
            AdabaziPlaySpeedWrong.setOnClickListener {
                AdabaziPlaySpeedWrong.isEnabled = false

                wrongCounter--

                val animation = AlphaAnimation(0.0f, 1.0f).apply { duration = 400 }
                wrongBackground.startAnimation(animation)
                animation.setAnimationListener(SpeedWrongFlashListener(binding, this@AdabaziPlayFragment))

                if (wrongCounter > -3) {
                    if (preferences.getVibrateState(true)) vibratePhone(60)
                    wrongMusic.start()
                } else {
                    AdabaziPlayItem2.setScaleDownAnimation(400, 200, AnticipateInterpolator())
                    AdabaziPlayItem3.setScaleDownAnimation(400, 200, AnticipateInterpolator())
                    AdabaziPlaySpeedTrue.setScaleDownAnimation(400, 200, AnticipateInterpolator())
                    AdabaziPlaySpeedTrueIcon.setScaleDownAnimation(400, 200, AnticipateInterpolator())
                    AdabaziPlaySpeedChange.setScaleDownAnimation(400, 200, AnticipateInterpolator())
                    AdabaziPlaySpeedChangeIcon.setScaleDownAnimation(400, 200, AnticipateInterpolator())
                    AdabaziPlaySpeedVolume.setScaleDownAnimation(400, 100, AnticipateInterpolator())
                    AdabaziPlaySpeedWrong.setScaleDownAnimation(400, 100, AnticipateInterpolator())
                    AdabaziPlayButtonHolder.setScaleDownAnimation(400, 300, AnticipateInterpolator())

                    if (preferences.getVibrateState(true)) vibratePhone(400)
                    if (mainMusic.isPlaying) {
                        mainMusic.stop()
                    }
                    countDownTimer?.cancel()

                    endMusic.start()
                    showCompleteSpeedDialog(context)
                }
            }
        }
    }

    /**
     * Moves to the next unanswered speed item, or ends the round when none are left. The function
     * recurses to skip answered items and to wrap from the end back to index 0.
     */
    private fun speedChange() {
        compositeDisposable.clear()
        var speedFalseListCount = 0
        // Counts the items still unanswered. A value of zero means every item was marked right, so
        // the round ends early.
        for (i in 0 until speedList.size) if (!speedList[i].isRight) speedFalseListCount++
        binding.apply {
            // This stops the music and timer so that onFinish cannot open a second dialog, then
            // shows the speed dialog after 600 ms.
            if (speedFalseListCount == 0) {
                if (mainMusic.isPlaying) {
                    mainMusic.stop()
                }
                countDownTimer?.cancel()
                AdabaziPlaySpeedTrue.isEnabled = false
                AdabaziPlaySpeedChange.isEnabled = false
                AdabaziPlayItem2.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                AdabaziPlayItem3.setScaleDownAnimation(300, 100, AnticipateInterpolator())

                AdabaziPlaySpeedTrue.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                AdabaziPlaySpeedTrueIcon.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                AdabaziPlaySpeedChange.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                AdabaziPlaySpeedChangeIcon.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                AdabaziPlaySpeedVolume.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                AdabaziPlaySpeedWrong.setScaleDownAnimation(300, 100, AnticipateInterpolator())

                AdabaziPlayButtonHolder.setScaleDownAnimation(300, 150, AnticipateInterpolator())

                handler.postDelayed({ showCompleteSpeedDialog(requireContext()) }, 600)
            } else {
                AdabaziPlaySpeedTrue.isEnabled = false
                // The right button is locked for 250 ms after each skip, so one fast double tap
                // cannot mark the next item before it is seen.
                handler.postDelayed({ AdabaziPlaySpeedTrue.isEnabled = true }, 250)
                // Example with isRight values [true, false, true] and the counter at 1: the
                // counter moves to 2, which is answered, so it recurses. At the end it is reset to
                // -1, it recurses to 0, which is answered, and it stops at 1. The recursion ends
                // because at least one item is still unanswered.
                if (speedListCounter < speedList.size - 1) {
                    speedListCounter++
                    // Skip items already answered correctly
                    if (!speedList[speedListCounter].isRight) {
                        AdabaziPlayContent.text = speedList[speedListCounter].content
                        setCategoryName(speedList[speedListCounter].categoryID, speedListCounter)
                    } else speedChange()
                } else {
                    speedListCounter = -1
                    speedChange()
                }
            }
        }
    }

    /**
     * Marks the current item right before calling speedChange, so that speedChange counts it and
     * moves past it. The counter text is updated only after that, and may follow an end-of-round
     * dialog.
     */
    private fun speedTrue() {
        if (preferences.getVibrateState(true)) vibratePhone(50)
        speedList[speedListCounter].isRight = true
        speedChange()
        var speedTrueListCount = 0
        // The label counts every item marked right so far, not just the ones from this pass
        // through the list.
        for (i in 0 until speedList.size) if (speedList[i].isRight) speedTrueListCount++
        if (score == 99) binding.AdabaziPlayContentSinger.text = "$speedTrueListCount".synchronizeText()
        else binding.AdabaziPlayContentSinger.text = "$speedTrueListCount".synchronizeText() + " از ۸"
    }

    /**
     * A position of -1 shows the round's own score. A speed-list position shows that item's score.
     * The name arrives through a subscription that a later clear() can cancel.
     */
    fun setCategoryName(id: Int, position: Int = -1) {
        compositeDisposable.add(
            categoryRepo.getCategoryName(id).subscribe { category ->
                binding.AdabaziPlayCategoryName.text = "${category.faName} - ${getNumber(if (position == -1) score else speedList[position].score)} امتیازی"
            },
        )
    }

    /**
     * Shows the result dialog for non-speed rounds. It cannot be dismissed by back or an outside
     * tap. Its Continue button is the only way out, and it adds the round total to the team.
     */
    private fun showCompleteDialog(context: Context) {
        val dialog = Dialog(context, R.style.CustomDialog).apply {
            val dialogCompleteGameBinding = DialogCompleteGameBinding.inflate(LayoutInflater.from(context)).apply {
                setContentView(root)
                // The dialog width is 90% of the screen width, so on a 1080 px screen the dialog
                // is 972 px wide.
                window!!.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ConstraintLayout.LayoutParams.WRAP_CONTENT)
            }
            setCancelable(false)
            // Marks the game as ended once the dialog appears.
            END_GAME = true

            // Round score added to the team when the dialog is closed
            var fixTeamScore = 0

            when (categoryID) {
                60 -> {
                    dialogCompleteGameBinding.dialogPlayWordText.text = "امتیاز ترانه"
                    dialogCompleteGameBinding.dialogPlayChangeText.text = "تعویض ترانه"
                }
                50 -> {
                    dialogCompleteGameBinding.dialogPlayWordText.text = "امتیاز ${getString(R.string.proverb)}"
                    dialogCompleteGameBinding.dialogPlayChangeText.text = "تعویض ${getString(R.string.proverb)}"
                }
                else -> {
                    dialogCompleteGameBinding.dialogPlayWordText.text = "امتیاز کلمه"
                    dialogCompleteGameBinding.dialogPlayChangeText.text = "تعویض کلمه"
                }
            }

            // After a third wrong answer there is nothing to choose, so the results are filled in
            // at once. Otherwise the players pick True or False first.
            if (wrongCounter == -3) fixTeamScore = dialogUI(context, dialogCompleteGameBinding)
            else {
                dialogCompleteGameBinding.dialogPlayTrue.setOnClickListener {
                    // A correct answer earns one point for every full 30 s left. For example,
                    // 65000 ms left gives 65 / 30 = 2, while 29990 ms gives 0.
                    extraTimeState += (timeNow / 1000 / 30).toInt()
                    fixTeamScore = dialogUI(context, dialogCompleteGameBinding)
                    dialogCompleteGameBinding.run {
                        playConfettiAnimation.playAnimation()
                        playConfettiAnimation1.playAnimation()
                        playConfettiAnimation2.playAnimation()
                    }
                }

                dialogCompleteGameBinding.dialogPlayFalse.setOnClickListener {
                    // A false answer gives up the content's points. The penalties and the time
                    // bonus are left as they were.
                    score = 0
                    fixTeamScore = dialogUI(context, dialogCompleteGameBinding)
                }
            }

            // Friendly games just leave. Otherwise the total is added to the team and saved, and
            // the fragment leaves only after the update completes.
            dialogCompleteGameBinding.dialogPlayContinue.setOnClickListener {
                dismiss()
                if (friendlyState) requireActivity().onBackPressed()
                else {
                    teamsData.score += fixTeamScore
                    compositeDisposable.add(teamsRepo.updateTeam(teamsData).subscribe { requireActivity().onBackPressed() })
                }
            }
            show()
        }
    }

    /**
     * Hides the choice buttons, which also stops a second choice, and fills in the result rows. It
     * returns score + changeState + extraTimeState + wrongCounter.
     */
    private fun dialogUI(context: Context, dialog: DialogCompleteGameBinding): Int {
        dialog.run {
            dialogPlaySelectResultHolder.visibility = View.GONE
            dialogPlayResultHolder.visibility = View.VISIBLE
        }
        var fixTeamScore: Int
        dialog.run {
            dialogPlayTitle.text = "مجموع امتیازات"
            dialogPlayWordScore.text = "$score".synchronizeText()
            // A negative value is shown as its absolute value with the minus sign written after
            // the digits, for example -2 becomes 2-.
            dialogPlayChangeScore.text = if (changeState >= 0) "$changeState".synchronizeText()
            else "${abs(changeState)}".synchronizeText() + "-"
            dialogPlayExtraTimeScore.text = if (extraTimeState >= 0) "$extraTimeState".synchronizeText()
            else "${abs(extraTimeState)}".synchronizeText() + "-"
            dialogPlayWrongScore.text = if (wrongCounter >= 0) "$wrongCounter".synchronizeText()
            else "${abs(wrongCounter)}".synchronizeText() + "-"

            // change Color
            if (changeState >= 0) dialog.dialogPlayChangeColor.setBackgroundResource(R.drawable.ic_circle_green_result)
            else dialog.dialogPlayChangeColor.setBackgroundResource(R.drawable.ic_circle_red_result)

            if (extraTimeState >= 0) dialog.dialogPlayExtraColor.setBackgroundResource(R.drawable.ic_circle_green_result)
            else dialog.dialogPlayExtraColor.setBackgroundResource(R.drawable.ic_circle_red_result)

            if (wrongCounter >= 0) dialog.dialogPlayWrongColor.setBackgroundResource(R.drawable.ic_circle_green_result)
            else dialog.dialogPlayWrongColor.setBackgroundResource(R.drawable.ic_circle_red_result)

            // change Scores BackGround
            fixTeamScore = score + changeState + extraTimeState + wrongCounter
            // Example: score 3, change -1, extra 1 and wrong -1 give 3 - 1 + 1 - 1 = 2, on a green
            // card. A negative total gets the red card.
            dialogPlayTotalScore.text = "امتیاز این دور:  " +
                (if (fixTeamScore >= 0) "$fixTeamScore".synchronizeText() else "${abs(fixTeamScore)}".synchronizeText() + "-")
            if (fixTeamScore >= 0) {
                dialog.cardView5.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_green_result))
            } else dialog.cardView5.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_red_result))

            dialogPlayContinue.visibility = View.VISIBLE
        }
        return fixTeamScore
    }

    /**
     * Shows the result dialog for speed rounds. It marks the right items as used, lists them, and
     * totals their points with the time bonus and the wrong-answer penalty.
     */
    private fun showCompleteSpeedDialog(context: Context) {
        val dialog = Dialog(context, R.style.CustomDialog).apply {
            val dialogCompleteSpeedGameBinding = DialogCompleteSpeedGameBinding.inflate(LayoutInflater.from(context)).apply {
                setContentView(root)
                window!!.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ConstraintLayout.LayoutParams.MATCH_PARENT)
            }
            var extraScore = 0
            setCancelable(false)
            var totalScore = 0
            // This is the same remaining-time bonus as in the other dialog: one point for every
            // full 30 s left on the timer.
            val second = (timeNow / 1000 / 30).toInt()
            END_GAME = true

            // Only items answered right are flagged as visible, and then the whole loaded list is
            // saved. adabaziListData must have been set by the speed-list handler before this
            // point.
            adabaziListData.filter { content -> speedList.any { content.id == it.id && it.isRight } }.forEach { content -> content.visibility = true }
            compositeDisposable.add(adabaziRepo.setVisibility(adabaziListData).subscribe())

            // Mode 99 lists only the right answers. The eight-item modes list every item with its
            // result.
            val speedResultAdapter = if (score == 99) {
                val speedTrueList = speedList.filter { it.isRight }
                SpeedResultAdapter(speedTrueList)
            } else SpeedResultAdapter(speedList)

            dialogCompleteSpeedGameBinding.run {
                dialogPlaySpeedRecyclerView.run {
                    layoutManager = LinearLayoutManager(context)
                    setHasFixedSize(true)
                    adapter = speedResultAdapter
                }

                // The base total is the sum of the scores of the right items. For example, items
                // worth 2, 3 and 1 give 6.
                speedList.forEach { if (it.isRight) totalScore += it.score }
                val imageSize = dpToSp(20f, context)
                dialogPlaySpeedExtraImage.run {
                    setBackgroundResource(R.drawable.ic_circle_green_result)
                    setPadding(imageSize, imageSize, imageSize, imageSize)
                    setImageResource(R.drawable.ic_play_tick_white)
                }
                // Any wrong answer shows a red icon. The time bonus is lost only when the round
                // ended on the third wrong answer.
                if (wrongCounter < 0) {
                    dialogPlaySpeedWrongImage.run {
                        setBackgroundResource(R.drawable.ic_circle_red_result)
                        val imageSize = dpToSp(24f, context)
                        setPadding(imageSize, imageSize, imageSize, imageSize)
                        setImageResource(R.drawable.ic_cancel)
                    }
                    if (wrongCounter != -3) extraScore = second
                } else {
                    dialogPlaySpeedWrongImage.run {
                        setBackgroundResource(R.drawable.ic_circle_green_result)
                        setPadding(imageSize, imageSize, imageSize, imageSize)
                        setImageResource(R.drawable.ic_play_tick_white)
                    }
                    extraScore = second
                }
                dialogPlaySpeedWrongScore.text = if (wrongCounter >= 0) "$wrongCounter".synchronizeText()
                else "${abs(wrongCounter)}".synchronizeText() + "-"
                dialogPlaySpeedExtraScore.text = "$extraScore".synchronizeText()

                // Example: 6 from items, bonus 2 and wrongCounter -1 give 7, with the confetti
                // animations. A negative total shows red with no animation.
                totalScore += extraScore + wrongCounter
                dialogPlaySpeedTotalScore.text = "امتیاز این دور:  " +
                    if (totalScore >= 0) "$totalScore".synchronizeText() else "${abs(totalScore)}".synchronizeText() + "-"
                if (totalScore >= 0) {
                    cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_green_result))
                    dialogCompleteSpeedGameBinding.run {
                        playAnimation.playAnimation()
                        playAnimation1.playAnimation()
                        playAnimation2.playAnimation()
                    }
                } else dialogCompleteSpeedGameBinding.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_red_result))

                // This works like the other dialog's Continue: save the team score and then leave,
                // or leave at once in friendly mode.
                dialogPlaySpeedContinue.setOnClickListener {
                    dismiss()
                    if (friendlyState) requireActivity().onBackPressed()
                    else {
                        teamsData.score += totalScore
                        compositeDisposable.add(teamsRepo.updateTeam(teamsData).subscribe { requireActivity().onBackPressed() })
                    }
                }
            }
            show()
        }
    }

    /**
     * The animation is passed in already created by setScaleUpAnimation. Only the listener is
     * attached here, so the listener runs when that animation reaches its callbacks.
     */
    private fun scaleUpAnimation(view: View, animationTwo: Animation) {
        animationTwo.setAnimationListener(ScaleUpAnimationListener(view, this@AdabaziPlayFragment))
    }

    /**
     * Loops two expanding, fading rings around the button. Each set plays a scale and a fade for
     * 1200 ms and repeats forever until clearAnimation is called.
     */
    fun bubbleAnimate() {
        val ringAnimation = AnimationSet(true)
        val ringAnimation2 = AnimationSet(true)

        val grow = ScaleAnimation(0.0f, 1.54f, 0.0f, 1.54f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1200
            startOffset = 100
            repeatCount = Animation.INFINITE
        }
        val fadeOut = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 1200
            startOffset = 100
            repeatCount = Animation.INFINITE
        }

        ringAnimation.addAnimation(grow)
        ringAnimation.addAnimation(fadeOut)
        binding.AdabaziBubbleAnimation1.startAnimation(ringAnimation)
        ringAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) = binding.AdabaziBubbleAnimation1.run {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) = Unit

            override fun onAnimationRepeat(animation: Animation) = Unit
        })

        // The second ring grows a little larger, to 1.64 instead of 1.54, and starts 300 ms later,
        // so the two pulses are out of step.
        val grow2 = ScaleAnimation(0.0f, 1.64f, 0.0f, 1.64f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1200
            startOffset = 400
            repeatCount = Animation.INFINITE
        }
        val fadeOut2 = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 1200
            startOffset = 400
            repeatCount = Animation.INFINITE
        }

        ringAnimation2.addAnimation(grow2)
        ringAnimation2.addAnimation(fadeOut2)
        binding.AdabaziBubbleAnimation2.startAnimation(ringAnimation2)
        ringAnimation2.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) = binding.AdabaziBubbleAnimation2.run {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) = Unit

            override fun onAnimationRepeat(animation: Animation) = Unit
        })
    }

    /**
     * Splits milliseconds into minutes and the seconds left over. For example, 90000 ms gives 1
     * minute and 90 - 60 = 30 seconds, which shows as 1:30.
     */
    @SuppressLint("DefaultLocale")
    private fun msTimeFormatter(milliSeconds: Long) = String.format(
        "%d:%02d", TimeUnit.MILLISECONDS.toMinutes(milliSeconds),
        TimeUnit.MILLISECONDS.toSeconds(milliSeconds) -
            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)),
    ).synchronizeText()

    /**
     * Builds a new timer for the given number of seconds, ticking every 10 ms. The caller decides
     * when to start it. Each tick updates the display and timeNow.
     */
    @SuppressLint("SetTextI18n")
    private fun startCountDownTimer(time: Long): CountDownTimer {
        return object : CountDownTimer(time * 1000, 10) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks can arrive after the fragment is detached. The timer then cancels itself
                // instead of touching views or preferences.
                if (!isAdded) {
                    cancel()
                    return
                }
                if (binding.AdabaziPlayTimer == null) {
                    cancel()
                    return
                }
                binding.AdabaziPlayTimer.text = msTimeFormatter(millisUntilFinished)
                timeNow = millisUntilFinished

                if (preferences.getVibrateState(true)) {
                    // Every 10 ms tick with fewer than 5000 ms left vibrates. For example, 4999 /
                    // 1000 = 4 vibrates, while 5000 gives 5 and does not.
                    when ((millisUntilFinished / 1000).toInt()) {
                        0, 1, 2, 3, 4 -> vibratePhone(50)
                    }
                }
            }

            /**
             * Runs when time runs out. It stops the music, plays the end sound, and moves the
             * round's controls out before the matching result dialog.
             */
            override fun onFinish() {
                if (!isAdded) return
                if (preferences.getVibrateState(true)) vibratePhone(600)

                // Music paused by onStop is also stopped. Clearing stopState keeps onResume from
                // restarting music once the round is over.
                if (mainMusic.isPlaying || stopState) mainMusic.stop()
                stopState = false
                binding.AdabaziPlayTimer.text = "۰:۰۰"
                endMusic.start()

                // Speed rounds hide the speed buttons and open the speed dialog. The other
                // categories clear the rings and open the point-scoring dialog, in both cases
                // after 600 ms.
                if (categoryID == 40) {
                    binding.AdabaziPlaySpeedTrue.isEnabled = false
                    binding.AdabaziPlaySpeedChange.isEnabled = false
                    binding.AdabaziPlayItem2.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                    binding.AdabaziPlayItem3.setScaleDownAnimation(300, 100, AnticipateInterpolator())

                    binding.AdabaziPlaySpeedTrue.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                    binding.AdabaziPlaySpeedTrueIcon.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                    binding.AdabaziPlaySpeedChange.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                    binding.AdabaziPlaySpeedChangeIcon.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                    binding.AdabaziPlaySpeedVolume.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                    binding.AdabaziPlaySpeedWrong.setScaleDownAnimation(300, 100, AnticipateInterpolator())

                    handler.postDelayed({ showCompleteSpeedDialog(requireContext()) }, 600)
                } else {
                    binding.AdabaziPlayStop.visibility = View.GONE
                    binding.AdabaziBubbleAnimation1.clearAnimation()
                    binding.AdabaziBubbleAnimation2.clearAnimation()

                    binding.AdabaziBubbleAnimation1.setScaleDownAnimation(100, 0, LinearInterpolator())
                    binding.AdabaziBubbleAnimation2.setScaleDownAnimation(100, 0, LinearInterpolator())

                    binding.AdabaziPlayItem1.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                    binding.AdabaziPlayButton.setScaleDownAnimation(300, 100, AnticipateInterpolator())

                    binding.AdabaziPlayVolume.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                    binding.AdabaziPlayWrong.setScaleDownAnimation(300, 100, AnticipateInterpolator())
                    handler.postDelayed({ showCompleteDialog(requireContext()) }, 600)
                }
                binding.AdabaziPlayButtonHolder.setScaleDownAnimation(300, 150, AnticipateInterpolator())
            }
        }
    }

    /**
     * Hides the banner when there is no network. Otherwise it loads the image with Glide and shows
     * the card. Any exception during setup also hides the card.
     */
    fun setupBanner(context: Context, bannerCard: CardView, ivBanner: ImageView, imageUrl: String, clickUrl: String?) {
        if (!context.isNetworkAvailable()) {
            bannerCard.visibility = View.GONE
            return
        }

        try {
            // The image name is the last path segment without its extension, for example
            // ".../ads/promo.png" gives "promo". It is used in the click event name.
            val imageName = imageUrl.substringAfterLast("/").substringBeforeLast(".")

            Glide
                .with(context)
                .asDrawable()
                .load(imageUrl)
                .centerCrop()
                .listener(BannerListener(context, imageName))
                .into(ivBanner)

            bannerCard.visibility = View.VISIBLE

            // With no click URL the banner is shown but has no click action.
            if (!clickUrl.isNullOrEmpty()) {
                bannerCard.setOnClickListener {
                    try {
                        Events.log(context, "v4_banner_clicked_$imageName")
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl))
                        // The catch below also covers the case where no app on the device can open
                        // the URI.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            bannerCard.visibility = View.GONE
        }
    }

    /**
     * Round length in seconds for each category and sub-level. Any pair not listed gives 0, which
     * leaves no time beyond historyData.moreTime.
     */
    private fun setStableTime(categoryID: Int, categorySubID: Int): Long {
        return when (categoryID) {
            60 -> when (categorySubID) {
                5 -> 90
                else -> 0
            }
            50 -> when (categorySubID) {
                6 -> 120
                4 -> 105
                2 -> 90
                20 -> 150
                else -> 0
            }
            40 -> when (categorySubID) {
                1 -> 90
                2 -> 120
                3 -> 150
                99 -> 180
                else -> 0
            }
            else -> when (categorySubID) {
                1 -> 45
                2 -> 60
                3 -> 75
                else -> 0
            }
        }
    }

    /**
     * Kept in the companion object, so these values are shared by every instance and outlive any
     * single fragment.
     */
    companion object {
        /**
         * Holds the current round's timer. The extra-time button replaces it, and onDestroy sets
         * it back to null.
         */
        var countDownTimer: CountDownTimer? = null

        /**
         * Set at the start of friendly games and whenever a result dialog opens. It is cleared
         * only when a friendly round starts.
         */
        var END_GAME = false
    }
}
