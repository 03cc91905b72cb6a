/*
 * Feeds a fixed list of banners to a RecyclerView-based pager. Each holder binds one BannerDB by
 * choosing between a Lottie view and an image view. Remote art loads by URL, through Lottie or
 * GlideApp; local art is found by resource name.
 */
package com.welrevex.adabazi.ui.home

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welrevex.adabazi.data.local.model.BannerDB
import com.welrevex.adabazi.databinding.ItemBannerContainerBinding
import com.welrevex.adabazi.ui.base.GlideApp
import com.welrevex.adabazi.ui.base.ProgressHidingListener

/**
 * The pages of Home's banner pager, one item_banner_container each. A banner shows its animation
 * when it has one (a Lottie URL or a raw resource name), otherwise its cover (an image URL or a
 * drawable name); its colour tints the card, and a tap opens its action link.
 */
class BannerAdapter(private val list: List<BannerDB>) :
    RecyclerView.Adapter<BannerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemBannerContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    class ViewHolder(private val binding: ItemBannerContainerBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(banner: BannerDB) {
            val context = binding.root.context
            // parseColor accepts forms such as "#FF5722" and throws IllegalArgumentException on a
            // string it cannot read. A null colour leaves the card's current colour in place.
            banner.color?.let { binding.bannerHolder.setCardBackgroundColor(Color.parseColor(it)) }
            binding.bannerCover.contentDescription = banner.title

            val animation = banner.animation
            // An empty string counts as no animation, so the cover path is taken.
            if (!animation.isNullOrEmpty()) {
                // Both visibilities are set on each path, since a recycled holder may still be
                // showing the other view.
                binding.bannerCover.visibility = View.GONE
                binding.bannerAnimation.visibility = View.VISIBLE
                // The prefix test also matches https. Any other value is treated as a raw resource
                // name; getIdentifier returns 0 when no such resource exists.
                if (animation.startsWith("http")) {
                    binding.bannerAnimation.setAnimationFromUrl(animation)
                } else {
                    binding.bannerAnimation.setAnimation(
                        context.resources.getIdentifier(animation, "raw", context.packageName)
                    )
                }
                binding.bannerAnimation.playAnimation()
                // The spinner serves only Glide covers, so it is hidden on the animation path.
                binding.bannerProgressBar.visibility = View.GONE
            } else {
                binding.bannerAnimation.visibility = View.GONE
                binding.bannerCover.visibility = View.VISIBLE
                if (banner.cover.startsWith("http")) {
                    binding.bannerProgressBar.visibility = View.VISIBLE
                    GlideApp.with(context)
                        .load(banner.cover)
                        .listener(ProgressHidingListener(binding.bannerProgressBar))
                        .into(binding.bannerCover)
                } else {
                    // Local covers are drawable names looked up with getIdentifier. They show at
                    // once, so the spinner is hidden.
                    binding.bannerCover.setImageResource(
                        context.resources.getIdentifier(banner.cover, "drawable", context.packageName)
                    )
                    binding.bannerProgressBar.visibility = View.GONE
                }
            }

            val action = banner.action
            // Passing null clears a listener left on a recycled holder, so a banner without an
            // action does nothing when tapped.
            binding.bannerHolder.setOnClickListener(
                if (action.isNullOrEmpty()) null
                else View.OnClickListener {
                    // The action is parsed as a URI for ACTION_VIEW, so the system picks the app
                    // that handles it, such as a browser for a web link.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action)))
                }
            )
        }
    }
}
