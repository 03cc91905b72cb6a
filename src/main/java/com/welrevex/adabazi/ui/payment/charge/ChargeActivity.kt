/*
 * Shows charge and internet purchase pages as tabs in a ViewPager2 under a toolbar with an up
 * arrow. onCreate reads the required "payment_extra" string and sets up the toolbar. setActions
 * then installs the adapter, picks the starting page from that string and attaches the tab titles.
 * The page count and the tab titles both come from R.array.charge_tab_title, so tabs and pages
 * stay in step. The adapter turns positions 0 to 2 into fragments that carry a "chargeType"
 * argument.
 */
package com.welrevex.adabazi.ui.payment.charge

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.welrevex.adabazi.R
import com.welrevex.adabazi.databinding.ActivityPaymentChargeBinding
import com.welrevex.adabazi.utils.localization
import com.welrevex.adabazi.utils.setTabsFont
import com.welrevex.adabazi.utils.setToolbarFont

/**
 * A [AppCompatActivity] subclass to show tabs for different type of charge [DirectChargeFragment],
 * [InternetFragment].
 */
class ChargeActivity : AppCompatActivity() {

    /** View binding. */
    private lateinit var binding: ActivityPaymentChargeBinding

    /** A string extra that tells which fragment is shown at start. */
    private var extraValue: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentChargeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        localization(this)

        // The !! makes this extra a precondition: an intent without "payment_extra" throws
        // NullPointerException here, before the toolbar or pager are set up.
        extraValue = intent.getStringExtra("payment_extra")!!

        setSupportActionBar(binding.paymentChargeToolbar)
        supportActionBar?.apply {
            title = getString(R.string.charge_and_internet)
            setDisplayHomeAsUpEnabled(true)
            elevation = 0f
        }

        setToolbarFont(this, binding.paymentChargeToolbar, 21f)
        setActions()
    }

    override fun onResume() {
        super.onResume()
        localization(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow acts as back, and the call still falls through to the superclass, whose
            // result is returned.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /** A function to set adapter and [TabLayoutMediator] on [ViewPager2] and [TabLayout]. */
    private fun setActions() {
        binding.paymentChargeViewpager.apply {
            adapter = ViewPagerFragmentAdapter(this@ChargeActivity)
            offscreenPageLimit = 3
            // Maps the extra to a page index; for example "pin" opens the second tab at index 1,
            // and any unmatched value opens index 0.
            setCurrentItem(
                when (extraValue) {
                    "charge" -> 0
                    "pin" -> 1
                    "internet" -> 2
                    else -> 0
                }
            )
        }

        // Each tab takes its text from the title array at its own position, and attach() is what
        // creates the tabs and links their selection to the pager.
        TabLayoutMediator(
            binding.paymentChargeTabLayout,
            binding.paymentChargeViewpager
        ) { tab, position ->
            resources.getStringArray(R.array.charge_tab_title)[position].also {
                tab.text = it
            }
        }.attach()

        setTabsFont(this, binding.paymentChargeTabLayout, 19f)
    }

    /**
     * A subclass to connect tab types to view pager with provide
     * [FragmentStateAdapter][androidx.viewpager2.adapter.FragmentStateAdapter].
     *
     * @param fragmentActivity [FragmentActivity] required for adapter.
     *
     */
    private class ViewPagerFragmentAdapter(
        val fragmentActivity: FragmentActivity
    ) : FragmentStateAdapter(fragmentActivity) {

        override fun getItemCount(): Int {
            // Pages are counted by the length of the tab-title array, so adding a title adds a
            // page.
            return fragmentActivity.applicationContext.resources
                .getStringArray(R.array.charge_tab_title).size
        }

        override fun createFragment(position: Int): Fragment {
            // Positions 0 and 1 both use DirectChargeFragment and differ only by chargeType
            // "direct" or "pin"; any position past 2 gets a DirectChargeFragment with no
            // arguments.
            val fragment = when (position) {
                0 -> DirectChargeFragment().apply {
                    arguments = Bundle().apply { putString("chargeType", "direct") }
                }
                1 -> DirectChargeFragment().apply {
                    arguments = Bundle().apply { putString("chargeType", "pin") }
                }
                2 -> InternetFragment().apply {
                    arguments = Bundle().apply { putString("chargeType", "internet") }
                }
                else -> DirectChargeFragment()
            }
            return fragment
        }
    }
}
