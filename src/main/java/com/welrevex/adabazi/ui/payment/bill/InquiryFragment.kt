package com.welrevex.adabazi.ui.payment.bill

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.welrevex.adabazi.data.remote.Status
import com.welrevex.adabazi.data.remote.payment_model.Request
import com.welrevex.adabazi.data.repository.payment.RemoteRepo
import com.welrevex.adabazi.databinding.FragmentInquiryBinding
import com.welrevex.adabazi.ui.payment.newOrderId
import com.welrevex.adabazi.ui.payment.openPaymentPage
import com.welrevex.adabazi.ui.payment.showPaymentVerifyDialog
import com.welrevex.adabazi.utils.DatabaseValue
import com.welrevex.adabazi.utils.Toaster
import java.text.NumberFormat

/**
 * A [Fragment] to look a bill up by its bill id and payment id, show its type and amount, and pay
 * it.
 */
class InquiryFragment : Fragment() {

    private lateinit var binding: FragmentInquiryBinding
    private val remoteRepo = RemoteRepo(DatabaseValue.PAYMENT_SERVICE_BASE_URL)

    /** The ids of the bill shown in the result. */
    private var billId = ""
    private var payId = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInquiryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        binding.billInquiry.setOnClickListener { inquiry(context) }
        binding.billInquiryPayment.setOnClickListener { pay() }
    }

    private fun inquiry(context: Context) {
        val request = Request(
            method = "check_bill",
            username = DatabaseValue.VALUE_REQUEST_USERNAME,
            password = DatabaseValue.VALUE_REQUEST_PASSWORD,
            billId = binding.billInquiryBillId.text.toString(),
            payId = binding.billInquiryPayId.text.toString()
        )
        remoteRepo.getInquiry(request).observe(viewLifecycleOwner) { resource ->
            binding.progressBar.visibility =
                if (resource.status == Status.LOADING) View.VISIBLE else View.GONE
            when (resource.status) {
                Status.LOADING -> binding.billInquiryResultHolder.visibility = View.GONE
                Status.SUCCESS -> {
                    val bill = resource.data!!
                    billId = request.billId
                    payId = request.payId
                    binding.billInquiryBillType.text = bill.bill_type_fa
                    binding.billInquiryTotalAmount.text =
                        NumberFormat.getNumberInstance().format(bill.amount.toLong())
                    binding.billInquiryResultHolder.visibility = View.VISIBLE
                }
                Status.ERROR -> Toaster(context, resource.message ?: "", "#e77823")
            }
        }
    }

    private fun pay() {
        val request = Request(
            method = DatabaseValue.VALUE_REQUEST_METHOD,
            username = DatabaseValue.VALUE_REQUEST_USERNAME,
            password = DatabaseValue.VALUE_REQUEST_PASSWORD,
            product = "bill",
            order_id = newOrderId(),
            callback = DatabaseValue.VALUE_REQUEST_CALLBACK,
            billId = billId,
            payId = payId
        )
        openPaymentPage(remoteRepo.payBill(request), binding.progressBar)
    }
}
