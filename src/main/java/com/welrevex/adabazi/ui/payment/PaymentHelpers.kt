package com.welrevex.adabazi.ui.payment

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.remote.Resource
import com.welrevex.adabazi.data.remote.Status
import com.welrevex.adabazi.data.remote.payment_model.Response
import com.welrevex.adabazi.data.remote.payment_model.enums.Operators
import com.welrevex.adabazi.databinding.DialogPaymentVerifyBinding
import com.welrevex.adabazi.utils.Toaster

/**
 * Tells the operator of a mobile number from its prefix: null when the number is not 11 digits
 * starting with 09, and an empty string when no operator owns the prefix (the web service then
 * refuses the order).
 * @param phone is the number typed by the user, e.g. 09121234567
 */
fun operatorOf(phone: String): String? {
    if (phone.length != 11 || !phone.startsWith("09")) return null
    return when (phone.substring(0, 4)) {
        "0910", "0911", "0912", "0913", "0914", "0915", "0916", "0917", "0918", "0919",
        "0990", "0991", "0992", "0993", "0994" -> Operators.MCI.value
        "0900", "0901", "0902", "0903", "0904", "0905", "0930", "0933", "0935", "0936",
        "0937", "0938", "0939", "0941" -> Operators.MTN.value
        "0920", "0921", "0922" -> Operators.RTL.value
        else -> ""
    }
}

/** A new order id for a purchase or bill payment. */
fun newOrderId(): String = System.currentTimeMillis().toString()

/**
 * Shows dialog_payment_verify for an order the web service has accepted; its continue button opens
 * the payment page that the service returned.
 * @param context gets the context of the current activity
 * @param url is the address of the payment page
 */
fun showPaymentVerifyDialog(context: Context, url: String) {
    val dialog = Dialog(context, R.style.CustomDialog)
    val binding = DialogPaymentVerifyBinding.inflate(LayoutInflater.from(context))
    dialog.setContentView(binding.root)
    dialog.window!!.setLayout((context.resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    binding.dialogPaymentVerifyContinue.setOnClickListener {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Follows an order sent to the web service: [progressBar], if any, shows while it runs; then the
 * verify dialog opens the answer's payment page, or the error is shown.
 */
fun Fragment.openPaymentPage(order: LiveData<Resource<Response>>, progressBar: View? = null) =
    order.observe(viewLifecycleOwner) { resource ->
        progressBar?.visibility = if (resource.status == Status.LOADING) View.VISIBLE else View.GONE
        when (resource.status) {
            Status.LOADING -> {}
            Status.SUCCESS -> showPaymentVerifyDialog(requireContext(), resource.data!!.url)
            Status.ERROR -> Toaster(requireContext(), resource.message ?: "", "#e77823")
        }
    }

/** Opens the phone book to pick a contact's phone number. */
fun pickContactPhone(launcher: ActivityResultLauncher<Intent>) {
    try {
        launcher.launch(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI))
    } catch (e: ActivityNotFoundException) {
    }
}

/** Registers the phone-book pick of this fragment; the picked number goes into [phoneField]. */
fun Fragment.contactPicker(phoneField: () -> TextView) =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.data?.let { uri -> pickedPhoneNumber(requireContext(), uri)?.let { phoneField().setText(it) } }
    }

/**
 * Reads the number of a contact picked with [pickContactPhone], in the 09xxxxxxxxx form.
 * @param context gets the context of the current activity
 * @param uri is the picked phone row
 */
fun pickedPhoneNumber(context: Context, uri: Uri): String? {
    val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
    context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val number = cursor.getString(0).filter { it.isDigit() || it == '+' }
            return when {
                number.startsWith("+98") -> "0" + number.substring(3)
                number.startsWith("98") && number.length == 12 -> "0" + number.substring(2)
                else -> number
            }
        }
    }
    return null
}

/** Shows [card] as chosen (the charge colour, white text) or not (white, dark text). */
fun selectCard(context: Context, card: CardView, text: TextView, selected: Boolean) {
    card.setCardBackgroundColor(
        if (selected) ContextCompat.getColor(context, R.color.payment_charge) else Color.WHITE
    )
    text.setTextColor(if (selected) Color.WHITE else Color.parseColor("#263238"))
}
