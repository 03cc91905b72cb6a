/*
 * Shows a song record. It saves the record on the fragment, switches the content view from
 * auto-sizing to a fixed size, then fills in the content and singer text.
 */
package com.welrevex.adabazi.ui.game.play.adabazi

import android.content.Context

import androidx.core.widget.TextViewCompat

import com.welrevex.adabazi.data.local.model.SongDB
import com.welrevex.adabazi.databinding.FragmentAdabaziPlayBinding
import com.welrevex.adabazi.utils.dpToSp

internal class SongDataHandler(
    private val owner: AdabaziPlayFragment,
    private val binding: FragmentAdabaziPlayBinding,
    private val context: Context
) : (SongDB) -> Unit {

    override fun invoke(data: SongDB) {
        owner.songData = data
        // Auto-sizing has to be turned off first, because a TextView ignores a set text size while
        // auto-size is on.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            binding.AdabaziPlayContent,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
        )
        // The fixed size is 15 dp converted by dpToSp.
        binding.AdabaziPlayContent.textSize = dpToSp(15f, context).toFloat()
        binding.AdabaziPlayContent.text = data.content
        // Spaces are added around each hyphen in the singer field; for example, "A-B" shows as "A
        // - B".
        binding.AdabaziPlayContentSinger.text = data.singer.replace("-", " - ")
    }
}
