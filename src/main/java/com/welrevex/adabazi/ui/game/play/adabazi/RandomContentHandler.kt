/*
 * Reacts to a count of remaining items in random play. With none left, it asks the repository to
 * update visibility for a fixed list of category IDs. Otherwise it loads random content for the
 * current score, shows it and relabels the category.
 */
package com.welrevex.adabazi.ui.game.play.adabazi

import com.welrevex.adabazi.databinding.FragmentAdabaziPlayBinding

internal class RandomContentHandler(
    private val owner: AdabaziPlayFragment,
    private val binding: FragmentAdabaziPlayBinding
) : (Int) -> Unit {

    override fun invoke(size: Int) {
        // Nothing left to show: update the visibility of these categories
        if (size <= 0) {
            owner.compositeDisposable.add(
                owner.adabaziRepo.run {
                    // The visibility update covers this whole hard-coded set at once, not the
                    // fragment's categoryID.
                    updateVisibility(arrayListOf(70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 84, 85, 86))
                }.subscribe()
            )
        } else {
            owner.compositeDisposable.add(
                owner.adabaziRepo.getRandomContent(owner.score).subscribe {
                    owner.adabaziData = it
                    binding.AdabaziPlayContent.text = it.content
                    // The label comes from the loaded record, because random content is not tied
                    // to the fragment's categoryID.
                    owner.setCategoryName(it.categoryID)
                })
        }
    }
}
