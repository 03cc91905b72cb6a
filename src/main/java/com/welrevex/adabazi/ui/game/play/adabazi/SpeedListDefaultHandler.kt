/*
 * Takes a batch of speed-round content. It keeps the list on the fragment, shows the first item
 * and labels the category from it. It then appends every item to the fragment's speed list, each
 * with its final flag set to false.
 */
package com.welrevex.adabazi.ui.game.play.adabazi

import com.welrevex.adabazi.data.local.model.ContentAdabaziDB
import com.welrevex.adabazi.databinding.FragmentAdabaziPlayBinding
import com.welrevex.adabazi.model.SpeedContentData

internal class SpeedListDefaultHandler(
    private val owner: AdabaziPlayFragment,
    private val binding: FragmentAdabaziPlayBinding
) : (List<ContentAdabaziDB>) -> Unit {

    override fun invoke(data: List<ContentAdabaziDB>) {
        owner.adabaziListData = data
        // The list must not be empty, since data[0] throws on an empty list.
        binding.AdabaziPlayContent.text = data[0].content
        owner.setCategoryName(data[0].categoryID)
        // Items are appended to whatever speedList already holds; nothing is cleared here.
        data.forEach {
            owner.speedList.add(
                SpeedContentData(
                    it.id,
                    it.content,
                    it.score,
                    it.categoryID,
                    false
                )
            )
        }
    }
}
