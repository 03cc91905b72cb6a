/*
 * Builds the play screen's category label from a category record. The format is chosen by the
 * fragment's current category ID, not by the record's.
 */
package com.welrevex.adabazi.ui.game.play.adabazi

import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.model.CategoryDB
import com.welrevex.adabazi.databinding.FragmentAdabaziPlayBinding
import com.welrevex.adabazi.utils.getNumber

internal class CategoryNameHandler(
    private val binding: FragmentAdabaziPlayBinding,
    private val owner: AdabaziPlayFragment
) : (CategoryDB) -> Unit {

    override fun invoke(data: CategoryDB) {
        // IDs 40, 50 and 60 put a string-resource prefix before the record's name. For any other
        // ID, the name is followed by the score formatted through getNumber and a fixed suffix;
        // for example, score 3 gives the name, a dash, then getNumber(3).
        binding.AdabaziPlayCategoryName.text = when (owner.categoryID) {
            40 -> {
                // In the ID 40 case, a score of 99 replaces the record's name with a fixed text.
                if (owner.score == 99) {
                    "${owner.getString(R.string.speed)} - نامحدود"
                } else {
                    "${owner.getString(R.string.speed)} - ${data.faName}"
                }
            }
            50 -> {
                "${owner.getString(R.string.proverb)} - ${data.faName}"
            }
            60 -> {
                "${owner.getString(R.string.song)} - ${data.faName}"
            }
            else -> {
                "${data.faName} - ${getNumber(owner.score)} امتیازی"
            }
        }
    }
}
