/*
 * Lets code pass a plain (ContentBoomDB) -> Unit callback that writes into the fragment; each new
 * row replaces the previous boomData.
 */
package com.welrevex.adabazi.ui.game.play.boom

import com.welrevex.adabazi.data.local.model.ContentBoomDB

internal class ContentBoomHandler(
    private val owner: BoomPlayFragment
) : (ContentBoomDB) -> Unit {

    /**
     * Keeps the row as the turn's content and shows it.
     */
    override fun invoke(data: ContentBoomDB) {
        owner.boomData = data
        owner.binding.BoomPlayContent.text = data.content
    }
}
