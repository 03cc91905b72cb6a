package com.welrevex.adabazi.ui.payment.charge

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.model.payment.InternetDB
import com.welrevex.adabazi.databinding.ItemPaymentInternetBinding
import com.welrevex.adabazi.ui.AdapterClickListener
import com.welrevex.adabazi.utils.synchronizeText
import java.text.NumberFormat

/**
 * A [RecyclerView.Adapter] subclass to list available plans of internet.
 *
 * @param list A list of [InternetDB] to list.
 * @param listener for implementing click action for the buy button.
 *
 */
class InternetListAdapter(
    private var list: List<InternetDB>,
    private val listener: AdapterClickListener
) : RecyclerView.Adapter<InternetListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ItemPaymentInternetBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindView(holder.binding, list[position], position)
    }

    /**
     * A subclass to holds a view of [RecyclerView] items.
     *
     * @param binding view binding.
     */
    class ViewHolder(val binding: ItemPaymentInternetBinding) : RecyclerView.ViewHolder(binding.root)

    /** A function to bind data and set on view. */
    private fun bindView(view: ItemPaymentInternetBinding, data: InternetDB, position: Int) {
        val context = view.itemPaymentInternetTitle.context

        /**
         * Keeps the text after the first "-", so "A-10GB" shows "10GB". With no dash, indexOf
         * gives -1 and the whole name is kept. A null name sets null text.
         */
        view.itemPaymentInternetTitle.text = data.name
            ?.run { substring(indexOf("-") + 1) }
            ?.run { synchronizeText(this) }

        /**
         * Groups digits by the default locale, so 150000 shows as "150,000" in a US locale. toLong
         * drops any fraction.
         */
        view.itemPaymentInternetAmount.text = data.amount
            ?.run { NumberFormat.getNumberInstance().format(toLong()) }

        view.itemPaymentInternetBuy.apply {
            // Other operator values leave the card colour as it already is.
            when (data.operator) {
                "MCI" -> setCardBackgroundColor(ContextCompat.getColor(context, R.color.hamrahe_aval))
                "MTN" -> setCardBackgroundColor(ContextCompat.getColor(context, R.color.irancell))
                "RTL" -> setCardBackgroundColor(ContextCompat.getColor(context, R.color.rightel))
            }

            setOnClickListener {
                // Reports the position captured at bind time, so the list must be rebound whenever
                // items move.
                listener.onButtonClick(position)
            }
        }
    }

    /** A function to set a new list on the adapter. */
    fun updateList(list: List<InternetDB>) {
        this.list = list
        // A full refresh rebinds every row, which keeps each captured click position current.
        notifyDataSetChanged()
    }
}
