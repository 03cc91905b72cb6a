/*
 * Lists the results of a speed round, one row per SpeedContentData: the content text, its score,
 * and a green tick or red cross depending on isRight. Padding for the two icons is converted from
 * dp values when view holders are created, so it is set before any bind reads it. Each bind writes
 * the background, padding, image and score colour in both branches, so a recycled row carries
 * nothing over from its previous item.
 */
package com.welrevex.adabazi.ui.game.play.adabazi

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welrevex.adabazi.R
import com.welrevex.adabazi.databinding.ItemSpeedResultBinding
import com.welrevex.adabazi.model.SpeedContentData
import com.welrevex.adabazi.utils.dpToSp
import com.welrevex.adabazi.utils.synchronizeText

class SpeedResultAdapter(var speedContent: List<SpeedContentData>) :
    RecyclerView.Adapter<SpeedResultAdapter.ViewHolder>() {

    // Icon padding differs between the tick and the cross images
    private var correctPadding = 0
    private var wrongPadding = 0

    class ViewHolder(val binding: ItemSpeedResultBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * These values are recomputed each time a holder is created, using the parent's context,
         * and bindView reads whichever values were set last.
         */
        correctPadding = dpToSp(20f, parent.context)
        wrongPadding = dpToSp(24f, parent.context)
        return ViewHolder(
            ItemSpeedResultBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return speedContent.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindView(holder.binding, speedContent[position])
    }

    private fun bindView(binding: ItemSpeedResultBinding, contentData: SpeedContentData) {
        binding.speedResultContent.text = contentData.content
        // The score goes through synchronizeText, while the content text is set unchanged.
        binding.speedResultScore.text = synchronizeText(contentData.score.toString())
        if (contentData.isRight) {
            binding.speedResultImage.setBackgroundResource(R.drawable.ic_circle_green_result)
            binding.speedResultImage.setPadding(
                correctPadding,
                correctPadding,
                correctPadding,
                correctPadding
            )
            binding.speedResultImage.setImageResource(R.drawable.ic_play_tick_white)
            binding.speedResultScore.setTextColor(Color.BLACK)
        } else {
            binding.speedResultImage.setBackgroundResource(R.drawable.ic_circle_red_result)
            binding.speedResultImage.setPadding(
                wrongPadding,
                wrongPadding,
                wrongPadding,
                wrongPadding
            )
            binding.speedResultImage.setImageResource(R.drawable.ic_cancel)
            // A correct row resets the score colour to black, so the red set here does not carry
            // over when the view is recycled.
            binding.speedResultScore.setTextColor(
                ContextCompat.getColor(
                    binding.speedResultScore.context,
                    R.color.color_red_result
                )
            )
        }
    }
}
