/*
 * Hosts the bill screen as swipeable tabs in a ViewPager2, with inquiry first and bill payment
 * second. The launching intent's "payment_extra" string picks the starting tab. The page count and
 * the tab titles both come from the bill_tab_title string array, so its length and order must stay
 * in step with the positions handled in createFragment. Each tab fragment gets a "billType"
 * argument that names its mode.
 */
package com.welrevex.adabazi.ui.payment.bill

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.welrevex.adabazi.R
import com.welrevex.adabazi.databinding.ActivityBillBinding
import com.welrevex.adabazi.ui.payment.charge.DirectChargeFragment
import com.welrevex.adabazi.utils.localization
import com.welrevex.adabazi.utils.setTabsFont
import com.welrevex.adabazi.utils.setToolbarFont

class BillActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBillBinding
    /**
     * Empty only until onCreate reads the intent extra.
     */
    private var extraValue = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val context = this
        localization(context)

        // The !! throws NullPointerException if the intent lacks "payment_extra", so every caller
        // must supply it.
        extraValue = intent.getStringExtra("payment_extra")!!

        setSupportActionBar(binding.billToolbar)
        supportActionBar?.apply {
            title = getString(R.string.paying_bill)
            setDisplayHomeAsUpEnabled(true)
            elevation = 0f
        }
        setToolbarFont(context, binding.billToolbar, 21f)

        setActions()
    }

    override fun onResume() {
        super.onResume()
        localization(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setActions() {
        binding.apply {
            billViewpager.adapter = ViewPagerFragmentAdapter(this@BillActivity)
            // Keeps up to two pages on each side of the current one attached, so moving between
            // tabs does not destroy and recreate them.
            billViewpager.offscreenPageLimit = 2
            // For example "pay_bill" gives 1 and opens the payment tab; "inquiry" or any unknown
            // value gives 0.
            billViewpager.currentItem = when (extraValue) {
                "inquiry" -> 0
                "pay_bill" -> 1
                else -> 0
            }

            // Titles come from the same array that sets the page count, indexed by position;
            // attach must come after the adapter is set.
            TabLayoutMediator(
                billTabLayout, billViewpager
            ) { tab, position ->
                tab.text = resources.getStringArray(R.array.bill_tab_title)[position]
            }.attach()
            setTabsFont(this@BillActivity, billTabLayout, 19f)
        }
    }

    private class ViewPagerFragmentAdapter(val fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            // If the array grows to three entries, position 2 falls to the else branch below and
            // shows DirectChargeFragment.
            return fragmentActivity.applicationContext.resources
                .getStringArray(R.array.bill_tab_title).size
        }

        override fun createFragment(position: Int): Fragment {
            // Builds a new fragment on every call, because FragmentStateAdapter may call this
            // again for a page it destroyed earlier.
            return when (position) {
                0 -> {
                    InquiryFragment().apply {
                        arguments = Bundle().apply {
                            putString("billType", "inquiry")
                        }
                    }
                }
                1 -> {
                    BillPayFragment().apply {
                        arguments = Bundle().apply {
                            putString("billType", "pay_bill")
                        }
                    }
                }
                else -> DirectChargeFragment()
            }
        }
    }
}
