/*
 * Takes one loaded content record, saves it on the owning fragment as the current item and shows
 * its text in the play screen's content view.
 */
package com.welrevex.adabazi.ui.game.play.adabazi

import com.welrevex.adabazi.data.local.model.ContentAdabaziDB
import com.welrevex.adabazi.databinding.FragmentAdabaziPlayBinding

internal class AdabaziContentHandler(
    private val owner: AdabaziPlayFragment,
    private val binding: FragmentAdabaziPlayBinding
) : (ContentAdabaziDB) -> Unit {

    override fun invoke(data: ContentAdabaziDB) {
        owner.adabaziData = data
        binding.AdabaziPlayContent.text = data.content
    }
}
