/*
 * Draws random numbers for the snowfall view from one lazily created java.util.Random: doubles in
 * [0, max+1), ints in an inclusive range, and a sign of 1 or -1.
 */
package com.welrevex.adabazi.ui.views.snowfall

import java.util.Random
import kotlin.math.abs

internal class Randomizer {
    private val random by lazy { Random() }

    fun randomDouble(max: Int): Double {
        return random.nextDouble() * (max + 1)
    }

    fun randomInt(min: Int, max: Int, gaussian: Boolean = false): Int {
        return min + randomInt(max - min, gaussian)
    }

    private fun randomInt(maxValue: Int, isCenterValuesMoreLikely: Boolean = false): Int {
        // With the flag set, the folded gaussian puts most results near 0, so randomInt(min, max,
        // true) favours min; for example, min 2 and max 5 give 2 plus a value in 0..3.
        return if (isCenterValuesMoreLikely) {
            (abs(randomGaussian()) * (maxValue + 1)).toInt()
        } else {
            random.nextInt(maxValue + 1)
        }
    }

    /** Returns a gaussian value in (-1, 1), drawing again when outside that range. */
    private fun randomGaussian(): Double {
        // Dividing by 3 makes one standard deviation 1/3, so about 99.7% of draws fall inside (-1,
        // 1) and the recursion rarely repeats.
        val gaussian = random.nextGaussian() / 3
        if (gaussian <= -1 || gaussian >= 1) {
            return randomGaussian()
        }
        return gaussian
    }

    fun randomSigNum(): Int = if (random.nextBoolean()) 1 else -1
}
