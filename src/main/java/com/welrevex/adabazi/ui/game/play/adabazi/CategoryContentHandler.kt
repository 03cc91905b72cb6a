/*
 * Reacts to a count of remaining items for the fragment's current category. With none left, it
 * asks the repository to update that category's visibility. Otherwise it loads content for the
 * current category and score and shows it.
 */
package com.welrevex.adabazi.ui.game.play.adabazi

import com.welrevex.adabazi.databinding.FragmentAdabaziPlayBinding

internal class CategoryContentHandler(
    private val owner: AdabaziPlayFragment,
    private val binding: FragmentAdabaziPlayBinding
) : (Int) -> Unit {

    override fun invoke(size: Int) {
        // Nothing left to show: update the visibility of the current category
        if (size <= 0) {
            // Both subscriptions are added to the fragment's composite disposable, so they are
            // held with its other subscriptions.
            owner.compositeDisposable.add(
                owner.adabaziRepo.run {
                    updateVisibility(arrayListOf(owner.categoryID))
                }.subscribe()
            )
        } else {
            owner.compositeDisposable.add(
                owner.adabaziRepo.getContent(owner.categoryID, owner.score).subscribe {
                    // The loaded record becomes the current item before its text is shown, the
                    // same as in the other content handlers.
                    owner.adabaziData = it
                    binding.AdabaziPlayContent.text = it.content
                }
            )
        }
    }
}
