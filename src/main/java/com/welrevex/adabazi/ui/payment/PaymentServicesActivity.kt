/*
 * Shows a menu of payment services and sends each tap to the matching screen. The three charge
 * buttons open ChargeActivity and the two bill buttons open BillActivity, each tagged with a
 * different "payment_extra" string; BillActivity uses its tag to pick the starting tab. The ticket
 * and insurance buttons only show a coming-soon toast. Localization runs in onCreate and again in
 * every onResume.
 */
package com.welrevex.adabazi.ui.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.welrevex.adabazi.R
import com.welrevex.adabazi.databinding.ActivityPaymentServicesBinding
import com.welrevex.adabazi.ui.payment.bill.BillActivity
import com.welrevex.adabazi.ui.payment.charge.ChargeActivity
import com.welrevex.adabazi.utils.Toaster
import com.welrevex.adabazi.utils.localization
import com.welrevex.adabazi.utils.setToolbarFont

class PaymentServicesActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before setActions runs, and setActions depends on it, so it must stay
     * above that call.
     */
    private lateinit var binding: ActivityPaymentServicesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentServicesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val context = this
        // Runs before the toolbar title string is read below.
        localization(context)

        setSupportActionBar(binding.paymentHomeToolbar)
        supportActionBar?.apply {
            title = getString(R.string.payment_services)
            setDisplayHomeAsUpEnabled(true)
        }
        setToolbarFont(context, binding.paymentHomeToolbar, 22f)

        setActions(context)
    }

    override fun onResume() {
        super.onResume()
        localization(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This is the up arrow enabled by setDisplayHomeAsUpEnabled; after going back the event
        // still reaches super, so the returned value comes from the base class rather than a fixed
        // true.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setActions(context: Context) {
        binding.contentPayment.apply {
            // The three ChargeActivity launches differ only in the extra value: "charge", "pin" or
            // "internet".
            paymentDirectCharge.setOnClickListener {
                startActivity(
                    Intent(context, ChargeActivity::class.java)
                        .putExtra("payment_extra", "charge")
                )
            }
            paymentCodeCharge.setOnClickListener {
                startActivity(
                    Intent(context, ChargeActivity::class.java)
                        .putExtra("payment_extra", "pin")
                )
            }
            paymentInternet.setOnClickListener {
                startActivity(
                    Intent(context, ChargeActivity::class.java)
                        .putExtra("payment_extra", "internet")
                )
            }
            // "inquiry" and "pay_bill" must match the strings BillActivity maps to tabs 0 and 1;
            // any other value opens tab 0.
            paymentInvoiceInquiry.setOnClickListener {
                startActivity(
                    Intent(context, BillActivity::class.java)
                        .putExtra("payment_extra", "inquiry")
                )
            }
            paymentInvoiceBill.setOnClickListener {
                startActivity(
                    Intent(context, BillActivity::class.java)
                        .putExtra("payment_extra", "pay_bill")
                )
            }
            paymentTicketAirplane.setOnClickListener {
                // The qualified this is needed because inside binding.contentPayment.apply a bare
                // this refers to the binding, not the activity.
                Toaster(this@PaymentServicesActivity, getString(R.string.coming_soon), "#27cad6")
            }
            paymentTicketBus.setOnClickListener {
                Toaster(this@PaymentServicesActivity, getString(R.string.coming_soon), "#27cad6")
            }
            paymentInsuranceCar.setOnClickListener {
                Toaster(this@PaymentServicesActivity, getString(R.string.coming_soon), "#27cad6")
            }
            paymentInsuranceOther.setOnClickListener {
                Toaster(this@PaymentServicesActivity, getString(R.string.coming_soon), "#27cad6")
            }
        }
    }
}
