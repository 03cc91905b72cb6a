/*
 * Shows category entries in a RecyclerView as two kinds of rows: group headers and clickable
 * tiles. The entry's designType picks the row's layout and how bindView fills it. Tiles are
 * tinted, get an image from a URL or a drawable name, show or hide their name according to
 * Preferences, scale in with a small delay per position, and report clicks by position to the
 * listener. updateItems swaps in CategoryFragment.categoryList and redraws everything.
 */
package com.welrevex.adabazi.ui.game.category

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.model.CategoryDB
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.ui.AdapterClickListener
import com.welrevex.adabazi.ui.base.GlideApp

class CategoryAdapter(
    var list: List<CategoryDB>,
    private val preferences: Preferences,
    private val listener: AdapterClickListener,
) :
    RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {


    /**
     * Only designType 0 is told apart at inflation. Types 1 and 3 and every other value (mapped to
     * -1) all get the tile layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position].designType) {
            0 -> 0
            1 -> 1
            3 -> 3

            else -> -1
        }
    }

    /**
     * Type 0 inflates the group layout. Any other type inflates the tile layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val view = layoutInflater.inflate(R.layout.item_category_group, parent, false)
            ViewHolder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.item_category_item, parent, false)
            ViewHolder(view)
        }

    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(list[position], position)
    }

    /**
     * Looks up the views of both layouts. bindView touches only the ones that match the entry's
     * designType.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemCategoryHolder: CardView = itemView.findViewById(R.id.itemCategoryHolder)
        val itemCategoryImage: ImageView = itemView.findViewById(R.id.itemCategoryImage)
        val itemCategoryName: TextView = itemView.findViewById(R.id.itemCategoryName)

        val itemCategoryGroupBackground: ImageView =
            itemView.findViewById(R.id.itemCategoryGroupBackground)
        val itemCategoryGroupForeground: ImageView =
            itemView.findViewById(R.id.itemCategoryGroupForeground)
        val itemCategoryGroupName: TextView =
            itemView.findViewById(R.id.itemCategoryGroupName)

        /**
         * Entries whose designType is not 0, 1 or 3 (for example 2) match no branch, so their
         * views are left unbound.
         */
        fun bindView(categoryData: CategoryDB, position: Int) {
            when (categoryData.designType) {
                0 -> {
                    // colorCode must be in a form Color.parseColor accepts, such as "#RRGGBB", or
                    // parsing throws. Both group layers are multiplied by the same colour.
                    itemCategoryGroupBackground.setColorFilter(
                        Color.parseColor(categoryData.colorCode),
                        PorterDuff.Mode.MULTIPLY
                    )
                    itemCategoryGroupForeground.setColorFilter(
                        Color.parseColor(categoryData.colorCode),
                        PorterDuff.Mode.MULTIPLY
                    )

                    itemCategoryGroupName.text = categoryData.faName
                }
                1, 3 -> {
                    itemCategoryHolder.setCardBackgroundColor(Color.parseColor(categoryData.colorCode))


                    // A null image leaves the image view unchanged.
                    if (categoryData.image != null) {
                        if (categoryData.image.startsWith(("http"))) {
                            // Images are cached on disk but not in memory.
                            GlideApp.with(itemCategoryHolder.context)
                                .load(categoryData.image)
                                .apply(
                                    RequestOptions().centerCrop()
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                )
                                .into(itemCategoryImage)
                        } else {
                            // Non-URL values are treated as drawable names. getIdentifier returns
                            // 0 when no drawable has that name.
                            val resourceId =
                                itemCategoryImage.context.resources.getIdentifier(
                                    categoryData.image,
                                    "drawable",
                                    itemCategoryHolder.context.packageName
                                )
                            itemCategoryImage.setImageResource(resourceId)
                        }
                    }

                    // list[position] is the same entry as categoryData, since onBindViewHolder
                    // passes list[position].
                    if (preferences.getCategoryNameState(true)) {
                        itemCategoryName.visibility = View.VISIBLE
                        itemCategoryName.text = list[position].faName
                    } else {
                        itemCategoryName.visibility = View.GONE
                    }

                    // Only tiles animate. Group headers appear without scaling.
                    setItemAnimation(itemView, position)

                    // The position is captured at bind time, so it matches the list only until the
                    // next rebind.
                    itemCategoryHolder.setOnClickListener {
                        listener.onButtonClick(position)
                    }
                }
            }
        }
    }

    /**
     * Scales the row from 0 to full size around its centre over 150 ms, overshooting slightly.
     */
    private fun setItemAnimation(holder: View, position: Int) {
        val animation = ScaleAnimation(
            0f,
            1f,
            0f,
            1f,
            Animation.RELATIVE_TO_SELF,
            .5f,
            Animation.RELATIVE_TO_SELF,
            .5f
        )
        animation.duration = 150
        animation.interpolator = OvershootInterpolator(0.8f)
        // Each row starts 5 ms later per position. Position 20 starts after 100 ms.
        animation.startOffset = (position * 5L)
        // Keeps the final full-size scale after the animation ends.
        animation.fillAfter = true
        holder.startAnimation(animation)
    }

    /**
     * Rebinds every row, so the scale animation plays again on all visible tiles.
     */
    fun updateItems() {
        list = CategoryFragment.categoryList
        notifyDataSetChanged()
    }
}
