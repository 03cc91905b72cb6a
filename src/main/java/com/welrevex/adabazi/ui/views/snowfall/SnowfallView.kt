package com.welrevex.adabazi.ui.views.snowfall

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.welrevex.adabazi.R
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * Flakes that fall across the view, drawn frame by frame while the view is shown. Each flake has
 * a random size, alpha, falling angle and a speed that grows with its size; a flake that leaves
 * the bottom starts again above the top. Attributes: styleable SnowfallView.
 */
class SnowfallView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val snowflakesNum: Int
    private val snowflakeImage: Bitmap?
    private val snowflakeAlphaMin: Int
    private val snowflakeAlphaMax: Int
    private val snowflakeAngleMax: Int
    private val snowflakeSizeMinInPx: Int
    private val snowflakeSizeMaxInPx: Int
    private val snowflakeSpeedMin: Int
    private val snowflakeSpeedMax: Int
    private val snowflakesFadingEnabled: Boolean
    private val snowflakesAlreadyFalling: Boolean

    private val randomizer = Randomizer()
    private var snowflakes: List<Snowflake> = emptyList()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SnowfallView)
        try {
            val density = resources.displayMetrics.density
            snowflakesNum = a.getInt(R.styleable.SnowfallView_snowflakesNum, 200)
            snowflakeImage = a.getDrawable(R.styleable.SnowfallView_snowflakeImage)?.toBitmap()
            snowflakeAlphaMin = a.getInt(R.styleable.SnowfallView_snowflakeAlphaMin, 150)
            snowflakeAlphaMax = a.getInt(R.styleable.SnowfallView_snowflakeAlphaMax, 250)
            snowflakeAngleMax = a.getInt(R.styleable.SnowfallView_snowflakeAngleMax, 10)
            snowflakeSizeMinInPx = a.getDimensionPixelSize(R.styleable.SnowfallView_snowflakeSizeMin, (2 * density).toInt())
            snowflakeSizeMaxInPx = a.getDimensionPixelSize(R.styleable.SnowfallView_snowflakeSizeMax, (8 * density).toInt())
            snowflakeSpeedMin = a.getInt(R.styleable.SnowfallView_snowflakeSpeedMin, 2)
            snowflakeSpeedMax = a.getInt(R.styleable.SnowfallView_snowflakeSpeedMax, 8)
            snowflakesFadingEnabled = a.getBoolean(R.styleable.SnowfallView_snowflakesFadingEnabled, false)
            snowflakesAlreadyFalling = a.getBoolean(R.styleable.SnowfallView_snowflakesAlreadyFalling, false)
        } finally {
            a.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        snowflakes = List(snowflakesNum) { Snowflake().also { it.reset(firstTime = true) } }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (snowflake in snowflakes) snowflake.draw(canvas)
        if (isShown && snowflakes.isNotEmpty()) {
            for (snowflake in snowflakes) snowflake.update()
            postInvalidateOnAnimation()
        }
    }

    private inner class Snowflake {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }
        private var bitmap: Bitmap? = null
        private var size = 0
        private var alpha = 255
        private var x = 0.0
        private var y = 0.0
        private var speedX = 0.0
        private var speedY = 0.0

        fun reset(firstTime: Boolean = false) {
            size = randomizer.randomInt(snowflakeSizeMinInPx, max(snowflakeSizeMinInPx, snowflakeSizeMaxInPx), gaussian = true)
            bitmap = snowflakeImage?.let { Bitmap.createScaledBitmap(it, max(size, 1), max(size, 1), false) }

            val sizeRange = max(snowflakeSizeMaxInPx - snowflakeSizeMinInPx, 1)
            val speed = (size - snowflakeSizeMinInPx).toDouble() / sizeRange *
                    (snowflakeSpeedMax - snowflakeSpeedMin) + snowflakeSpeedMin
            val angle = Math.toRadians(randomizer.randomDouble(snowflakeAngleMax) * randomizer.randomSigNum())
            speedX = speed * sin(angle)
            speedY = speed * cos(angle)

            alpha = randomizer.randomInt(snowflakeAlphaMin, max(snowflakeAlphaMin, snowflakeAlphaMax))
            paint.alpha = alpha
            x = randomizer.randomDouble(width)
            y = if (firstTime && snowflakesAlreadyFalling) randomizer.randomDouble(height) else -size.toDouble()
        }

        fun update() {
            x += speedX
            y += speedY
            if (y > height) reset()
            if (snowflakesFadingEnabled && height > 0) {
                // The alpha falls to 0 along the way down.
                paint.alpha = (alpha * (1 - y.coerceAtLeast(0.0) / height)).toInt().coerceIn(0, 255)
            } else {
                paint.alpha = alpha
            }
        }

        fun draw(canvas: Canvas) {
            val image = bitmap
            if (image != null) {
                canvas.drawBitmap(image, x.toFloat(), y.toFloat(), paint)
            } else {
                canvas.drawCircle(x.toFloat(), y.toFloat(), size / 2f, paint)
            }
        }
    }
}
