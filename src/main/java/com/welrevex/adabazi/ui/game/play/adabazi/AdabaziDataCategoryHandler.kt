/*
 * Saves a received content record on the fragment as the current item and shows its text. It then
 * asks the fragment to relabel the category from the record's own category ID.
 */
package com.welrevex.adabazi.ui.game.play.adabazi

import com.welrevex.adabazi.data.local.model.ContentAdabaziDB
import com.welrevex.adabazi.databinding.FragmentAdabaziPlayBinding

internal class AdabaziDataCategoryHandler(
    private val owner: AdabaziPlayFragment,
    private val binding: FragmentAdabaziPlayBinding
) : (ContentAdabaziDB) -> Unit {

    override fun invoke(data: ContentAdabaziDB) {
        owner.adabaziData = data
        binding.AdabaziPlayContent.text = data.content
        owner.setCategoryName(data.categoryID)
    }
}
