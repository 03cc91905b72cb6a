package com.welrevex.adabazi.ui.payment.charge

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.remote.Status
import com.welrevex.adabazi.data.remote.payment_model.Request
import com.welrevex.adabazi.data.remote.payment_model.enums.ChargeType
import com.welrevex.adabazi.data.remote.payment_model.enums.Operators
import com.welrevex.adabazi.data.repository.payment.RemoteRepo
import com.welrevex.adabazi.databinding.FragmentPayDirectChargeBinding
import com.welrevex.adabazi.ui.payment.contactPicker
import com.welrevex.adabazi.ui.payment.newOrderId
import com.welrevex.adabazi.ui.payment.operatorOf
import com.welrevex.adabazi.ui.payment.pickContactPhone
import com.welrevex.adabazi.ui.payment.selectCard
import com.welrevex.adabazi.ui.payment.showPaymentVerifyDialog
import com.welrevex.adabazi.utils.DatabaseValue
import com.welrevex.adabazi.utils.Toaster

/**
 * A [Fragment] to buy a mobile top-up: a direct charge ("direct"), or a charge code ("pin") whose
 * amounts are the ones the operator sells as codes. The operator follows the number's prefix.
 */
class DirectChargeFragment : Fragment() {

    private lateinit var binding: FragmentPayDirectChargeBinding
    private val remoteRepo = RemoteRepo(DatabaseValue.PAYMENT_SERVICE_BASE_URL)

    /** "direct" or "pin", from the "chargeType" argument. */
    private var chargeType = "direct"
    private var amount = 1000
    private var type = ChargeType.NORMAL

    private val amountCards
        get() = with(binding) {
            listOf(
                Triple(1000, dialogPaymentCharge1000, dialogPaymentCharge1000Text),
                Triple(2000, dialogPaymentCharge2000, dialogPaymentCharge2000Text),
                Triple(5000, dialogPaymentCharge5000, dialogPaymentCharge5000Text),
                Triple(10000, dialogPaymentCharge10000, dialogPaymentCharge10000Text),
                Triple(20000, dialogPaymentCharge20000, dialogPaymentCharge20000Text),
                Triple(50000, dialogPaymentCharge50000, dialogPaymentCharge50000Text)
            )
        }

    private val pickContact = contactPicker { binding.dialogPaymentChargePhoneNumber }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPayDirectChargeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chargeType = arguments?.getString("chargeType") ?: "direct"
        setActions(requireContext())
    }

    private fun setActions(context: Context) {
        with(binding) {
            // A charge code has no amazing type.
            if (chargeType == "pin") splitterView2.visibility = View.GONE

            amountCards.forEach { (value, card, _) ->
                card.setOnClickListener {
                    amount = value
                    showSelection(context)
                }
            }
            dialogPaymentChargeNormalCharge.setOnClickListener {
                type = ChargeType.NORMAL
                showSelection(context)
            }
            dialogPaymentChargeAmazingCharge.setOnClickListener {
                type = ChargeType.AMAZING
                showSelection(context)
            }
            dialogPaymentChargeContacts.setOnClickListener { pickContactPhone(pickContact) }
            dialogPaymentChargePhoneNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    showOperator(context)
                }
            })
            dialogPaymentChargeBuy.setOnClickListener { buy(context) }
        }
        showOperator(context)
    }

    /** Colours the buy button by operator and, for a charge code, shows the amounts it sells. */
    private fun showOperator(context: Context) {
        val operator = operatorOf(binding.dialogPaymentChargePhoneNumber.text.toString())
        val color = when (operator) {
            Operators.MCI.value -> R.color.hamrahe_aval
            Operators.MTN.value -> R.color.irancell
            Operators.RTL.value -> R.color.rightel
            else -> R.color.payment_color
        }
        binding.dialogPaymentChargeBuy.setCardBackgroundColor(ContextCompat.getColor(context, color))

        if (chargeType == "pin") {
            val pins = when (operator) {
                Operators.MCI.value -> R.array.hamrahe_aval_pin
                Operators.MTN.value -> R.array.irancell_pin
                Operators.RTL.value -> R.array.rightel_pin
                else -> null
            }?.let { resources.getStringArray(it).map { value -> value.toInt() } }
            amountCards.forEach { (value, card, _) ->
                card.visibility = if (pins == null || value in pins) View.VISIBLE else View.GONE
            }
            if (pins != null && amount !in pins) amount = pins.first()
        }
        showSelection(context)
    }

    private fun showSelection(context: Context) {
        amountCards.forEach { (value, card, text) -> selectCard(context, card, text, value == amount) }
        with(binding) {
            selectCard(context, dialogPaymentChargeNormalCharge, dialogPaymentChargeNormalChargeText, type == ChargeType.NORMAL)
            selectCard(context, dialogPaymentChargeAmazingCharge, dialogPaymentChargeAmazingChargeText, type == ChargeType.AMAZING)
        }
    }

    private fun buy(context: Context) {
        val phone = binding.dialogPaymentChargePhoneNumber.text.toString()
        val operator = operatorOf(phone)
        if (operator == null) {
            Toaster(context, getString(R.string.phone_number_is_not_valid), "#e77823")
            return
        }
        val request = Request(
            method = DatabaseValue.VALUE_REQUEST_METHOD,
            username = DatabaseValue.VALUE_REQUEST_USERNAME,
            password = DatabaseValue.VALUE_REQUEST_PASSWORD,
            product = if (chargeType == "pin") "pin" else DatabaseValue.VALUE_REQUEST_PRODUCT,
            mobile = phone,
            operator = operator,
            charge_type = (if (chargeType == "pin") ChargeType.NORMAL else type).value,
            order_id = newOrderId(),
            amount = amount,
            company = DatabaseValue.VALUE_REQUEST_COMPANY,
            callback = DatabaseValue.VALUE_REQUEST_CALLBACK
        )
        remoteRepo.getDirectCharge(request).observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> binding.dialogPaymentChargeBuy.isEnabled = false
                Status.SUCCESS -> {
                    binding.dialogPaymentChargeBuy.isEnabled = true
                    showPaymentVerifyDialog(context, resource.data!!.url)
                }
                Status.ERROR -> {
                    binding.dialogPaymentChargeBuy.isEnabled = true
                    Toaster(context, resource.message ?: "", "#e77823")
                }
            }
        }
    }
}
