/*
 * Smooth scrolling that first jumps close to distant targets when the layout manager is linear.
 */
package com.welrevex.adabazi.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Smooth-scrolls to position; when it lies more than a screenful of items away, first jumps to
 * that distance from it so the smooth part stays short.
 */
fun RecyclerView.betterSmoothScrollToPosition(position: Int) {
    // Other layout managers skip the jump and get a plain smooth scroll.
    val manager = layoutManager as? LinearLayoutManager
    if (manager != null) {
        val first = manager.findFirstVisibleItemPosition()
        val last = manager.findLastVisibleItemPosition()
        val span = maxOf(last - first, 1)
        // Example: items 10 to 15 are visible, so span is 5; position 40 is past 20, so it jumps
        // to 35 and then smooth-scrolls the last 5 items.
        if (position > last + span) {
            manager.scrollToPosition(position - span)
        } else if (position < first - span) {
            manager.scrollToPosition(position + span)
        }
    }
    smoothScrollToPosition(position)
}
