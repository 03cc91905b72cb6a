/*
 * Animates a fixed number of drawables that rise from below the view and drift sideways, with
 * alpha tied to scale, and moves each one back to the bottom once it leaves the top. init reads
 * the count attribute (default 10) and picks one base speed, onSizeChanged creates every star for
 * the new size, and a TimeAnimator started on attach advances positions by elapsed time and
 * requests a redraw. Stars exist only after onSizeChanged, which is why the time listener waits
 * for layout before calling updateState.
 */
package com.welrevex.adabazi.Utilities.CustomViews;

import android.animation.TimeAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welrevex.adabazi.R;

import java.util.Random;

public class SnowFallAnimationView extends View {

    private static final int SEED = 10000;

    private static final float ALPHA_SCALE_PART = 0.5f;

    private static final float ALPHA_RANDOM_PART = 0.5f;

    private static final float SCALE_MIN_PART = 0.28f;

    private static final float SCALE_RANDOM_PART = 0.4f;

    private static final float X_POSITION_MIN_PART = 0.1f;

    private static final float X_POSITION_RANDOM_PART = 0.5f;

    private static final int MIN_BASE_SPEED_DP_PER_S = 90;

    private static final int RANDOM_BASE_SPEED_DP_PER_S = 130;

    /**
     * Fixed seed, so scale, position, alpha and speed values follow the same random sequence on
     * every run; the drawable choice uses the unseeded rand instead.
     */
    private final Random mRnd = new Random(SEED);

    private int COUNT;

    private Star[] mStars;

    private float[] mBaseSize;

    private float mBaseSpeed;

    private TimeAnimator mTimeAnimator;

    private long mCurrentPlayTime;

    private Random rand = new Random();

    public SnowFallAnimationView(Context context) {
        super(context);
        init(context, null);
    }

    public SnowFallAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SnowFallAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SnowFallAnimation);

        COUNT = ta.getInt(R.styleable.SnowFallAnimation_count, 10);

        mStars = new Star[COUNT];

        mBaseSize = new float[mStars.length];

        // Converts a random 90 to just under 220 dp/s into pixels; e.g. nextFloat 0.5 gives 155
        // dp/s, which is 310 px/s at density 2.
        mBaseSpeed = (MIN_BASE_SPEED_DP_PER_S + mRnd.nextFloat() * RANDOM_BASE_SPEED_DP_PER_S)
                * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);

        for (int i = 0; i < mStars.length; i++) {
            final Star s = new Star();
            initializeStar(s, width, height, i);
            mStars[i] = s;
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        int height = getHeight();
        final int length = mStars.length;
        for (int starIndex = 0; starIndex < length; starIndex++) {
            final Star star = mStars[starIndex];
            final float size = mBaseSize[starIndex] * star.scale;
            // Skips stars whose bounds lie wholly above or below the view, using the half-size as
            // the margin.
            if (star.y + size < 0 || star.y - size > height) {
                continue;
            }
            final int saveCount = c.save();
            c.translate(star.x, star.y);
            // Rotation grows with depth: 180 degrees when the star's lower edge sits at the bottom
            // of the view, falling to 0 as that edge reaches the top.
            c.rotate(180 * (star.y + size) / height);
            final int s = Math.round(size);
            // Square bounds centred on the translated origin, so x and y mark the star's centre.
            star.drawable.setBounds(-s, -s, s, s);
            star.drawable.setAlpha(Math.round(255 * star.alpha));
            star.drawable.draw(c);
            c.restoreToCount(saveCount);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        mTimeAnimator = new TimeAnimator();
        mTimeAnimator.setTimeListener((animation, totalTime, deltaTime) -> {
            if (!isLaidOut()) {
                return;
            }

            // Move the stars based on the elapsed time.
            updateState(deltaTime);
            invalidate();
        });
        mTimeAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frame callbacks and drops the animator; the next attach builds a new one.
        mTimeAnimator.cancel();
        mTimeAnimator.setTimeListener(null);
        mTimeAnimator.removeAllListeners();
        mTimeAnimator = null;
    }

    private void updateState(float deltaTimeMs) {
        float tS = deltaTimeMs / 1000f;
        int width = getWidth();
        int height = getHeight();

        float x;

        final int length = mStars.length;
        for (int starIndex = 0; starIndex < length; starIndex++) {
            final Star star = mStars[starIndex];
            star.y -= star.speed * tS;

            // Sideways drift of 0.1 to 0.6 px is applied per frame, not scaled by tS; even-indexed
            // stars move right and odd ones left, with no wrapping at the edges.
            x = X_POSITION_MIN_PART + (mRnd.nextFloat() * X_POSITION_RANDOM_PART);

            if (starIndex % 2 == 0) {
                star.x = star.x + x;
            } else {
                star.x = star.x - x;
            }

            final float size = mBaseSize[starIndex] * star.scale;
            if (star.y + size < 0) {
                // Off the top of the screen; recycle it to the bottom.
                initializeStar(star, width, height, starIndex);
            }
        }
    }

    private void initializeStar(Star star, int maxX, int maxY, int index) {
        star.scale = SCALE_MIN_PART + mRnd.nextFloat() * SCALE_RANDOM_PART;
        star.x = maxX * mRnd.nextFloat();
        star.y = maxY;
        // Uses the half-size stored for this slot before it is replaced below: 0 when the star is
        // first created, otherwise the previous drawable's value.
        star.y += mBaseSize[index] * star.scale;
        star.y += maxY * mRnd.nextFloat() / 4;
        // Alpha runs from 0.14 to just under 0.84; speed is the base speed times alpha times
        // scale, e.g. scale 0.4 and alpha 0.5 give 0.2 of the base speed.
        star.alpha = ALPHA_SCALE_PART * star.scale + mRnd.nextFloat() * ALPHA_RANDOM_PART;
        star.speed = mBaseSpeed * star.alpha * star.scale;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // The SnowState setting picks the snow1 to snow4 drawables over img1 to img4, looked up by
        // name each time a star is reset.
        if (preferences.getBoolean("SnowState", false))
        {
            String drawable = "snow" + (rand.nextInt(4) + 1);
            int iconFav = getResources().getIdentifier(drawable, "drawable", getContext().getPackageName());

            star.drawable = ContextCompat.getDrawable(getContext(), iconFav);
        }
        else {

            String drawable = "img" + (rand.nextInt(4) + 1);
            int iconFav = getResources().getIdentifier(drawable, "drawable", getContext().getPackageName());

            star.drawable = ContextCompat.getDrawable(getContext(), iconFav);
        }

        // Half the larger intrinsic side, used as the radius for drawing and for the off-screen
        // checks.
        mBaseSize[index] = Math.max(star.drawable.getIntrinsicWidth(),
                star.drawable.getIntrinsicHeight()) / 2f;
    }

    private static class Star {
        private float x;

        private float y;

        private float scale;

        private float alpha;

        private float speed;

        private Drawable drawable;
    }
}
