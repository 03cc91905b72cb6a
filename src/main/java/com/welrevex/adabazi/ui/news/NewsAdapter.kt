package com.welrevex.adabazi.ui.news

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.model.NewsDB
import com.welrevex.adabazi.databinding.ItemNewsLeftBinding
import com.welrevex.adabazi.databinding.ItemNewsRightBinding
import com.welrevex.adabazi.ui.base.GlideApp
import com.welrevex.adabazi.ui.base.ProgressHidingListener
import com.welrevex.adabazi.utils.synchronizeText

/**
 * The stored news, each in item_news_right when its place is 1 and in item_news_left otherwise:
 * author, date, message and colour, the cover (loaded by Glide, with the progress bar until it
 * loads) when it has one, a share button sending the message, and the first and second action
 * buttons when it has them, each opening the link it holds.
 */
class NewsAdapter(
    private val context: Context,
    private val list: MutableList<NewsDB>
) : RecyclerView.Adapter<NewsAdapter.ViewHolder>() {

    override fun getItemViewType(position: Int): Int = if (list[position].place == 1) 1 else 0

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 1) {
            val b = ItemNewsRightBinding.inflate(inflater, parent, false)
            ViewHolder(b.root, b.itemRNewsAuthor, b.itemRNewsDate, b.itemRNewsMessage, b.itemRNewsCover,
                b.itemRProgressBar, b.itemRShare, b.itemRActionsHolder, b.itemRFirstAction, b.itemRSecondAction)
        } else {
            val b = ItemNewsLeftBinding.inflate(inflater, parent, false)
            ViewHolder(b.root, b.itemLNewsAuthor, b.itemLNewsDate, b.itemLNewsMessage, b.itemLNewsCover,
                b.itemLProgressBar, b.itemLShare, b.itemLActionsHolder, b.itemLFirstAction, b.itemLSecondAction)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val news = list[position]
        holder.author.text = news.author
        holder.date.text = synchronizeText(news.createdAt)
        holder.message.text = news.message

        val color = Color.parseColor(news.color ?: "#009688")
        holder.author.setTextColor(color)
        holder.firstAction.backgroundTintList = ColorStateList.valueOf(color)
        holder.secondAction.backgroundTintList = ColorStateList.valueOf(color)

        if (news.cover.isNullOrEmpty()) {
            holder.cover.visibility = View.GONE
            holder.progressBar.visibility = View.GONE
        } else {
            holder.cover.visibility = View.VISIBLE
            holder.progressBar.visibility = View.VISIBLE
            GlideApp.with(context)
                .load(news.cover)
                .listener(ProgressHidingListener(holder.progressBar))
                .into(holder.cover)
        }

        holder.share.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, news.message)
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)))
        }

        bindAction(holder.firstAction, news.firstAction)
        bindAction(holder.secondAction, news.secondAction)
        holder.actionsHolder.visibility =
            if (news.firstAction.isNullOrEmpty() && news.secondAction.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun bindAction(button: TextView, action: String?) {
        if (action.isNullOrEmpty()) {
            button.visibility = View.GONE
            button.setOnClickListener(null)
        } else {
            button.visibility = View.VISIBLE
            button.setOnClickListener {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action)))
            }
        }
    }

    class ViewHolder(
        root: View,
        val author: TextView,
        val date: TextView,
        val message: TextView,
        val cover: ImageView,
        val progressBar: ProgressBar,
        val share: ImageButton,
        val actionsHolder: LinearLayout,
        val firstAction: TextView,
        val secondAction: TextView,
    ) : RecyclerView.ViewHolder(root)
}
