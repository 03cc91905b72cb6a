package com.welrevex.adabazi.payment

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.welrevex.adabazi.R
import com.welrevex.adabazi.idle
import com.welrevex.adabazi.platformAsAndroid
import com.welrevex.adabazi.resetAppStores
import com.welrevex.adabazi.toast
import com.welrevex.adabazi.waitFor
import com.welrevex.adabazi.waitUntil
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.data.remote.Status
import com.welrevex.adabazi.data.remote.payment_model.Request
import com.welrevex.adabazi.data.repository.payment.RemoteRepo
import com.welrevex.adabazi.ui.home.HomeActivity
import com.welrevex.adabazi.ui.payment.PaymentServicesActivity
import com.welrevex.adabazi.ui.payment.bill.BillActivity
import com.welrevex.adabazi.ui.payment.bill.BillPayFragment
import com.welrevex.adabazi.ui.payment.bill.InquiryFragment
import com.welrevex.adabazi.ui.payment.charge.ChargeActivity
import com.welrevex.adabazi.ui.payment.charge.DirectChargeFragment
import com.welrevex.adabazi.ui.payment.charge.InternetFragment
import com.welrevex.adabazi.utils.DatabaseValue
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import paymentservice.PaymentService
import java.text.NumberFormat

/** The payment hub and its screens, against the payment web service stand-in at inax.ir. */
@RunWith(RobolectricTestRunner::class)
class PaymentServicesTest {
    private lateinit var service: PaymentService

    @Before fun start() {
        checkNotNull(platformAsAndroid()) { "retrofit2.Platform was started before, without the main-looper executor" }
        service = PaymentService(DatabaseValue.VALUE_REQUEST_USERNAME, DatabaseValue.VALUE_REQUEST_PASSWORD)
    }

    @After fun stop() {
        service.close()
        resetAppStores()
    }

    private fun <T : Activity> open(type: Class<T>, mode: String): T =
        Robolectric.buildActivity(type, Intent(ApplicationProvider.getApplicationContext(), type)
            .putExtra("payment_extra", mode)).setup().get()

    private fun page(activity: AppCompatActivity, position: Int): View =
        waitFor { activity.supportFragmentManager.findFragmentByTag("f$position")?.view }

    /** Taps [view] as a finger does: down and up at its centre, through its window. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action,
                at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }

    /** Waits for the verify dialog, shown at a readable width, continues, and returns the payment page address opened. */
    private fun continueToPaymentPage(activity: Activity): String {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        idle(100)
        val title = ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogPaymentVerifyTitle)
        assertTrue(title.width > activity.resources.displayMetrics.widthPixels / 2)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogPaymentVerifyContinue).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString!!
    }

    @Test fun homeShowsTheHubWhenTheServerAllowsIt() {
        val preferences = Preferences.getInstance(ApplicationProvider.getApplicationContext())
        preferences.setPaymentServicesState(false)
        val hidden = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals(View.GONE, hidden.findViewById<View>(R.id.paymentServicesHolder).visibility)

        preferences.setPaymentServicesState(true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tile = home.findViewById<View>(R.id.paymentServicesHolder)
        assertEquals(View.VISIBLE, tile.visibility)
        tile.performClick()
        assertEquals(PaymentServicesActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test fun eachTileOpensItsMode() {
        val hub = Robolectric.buildActivity(PaymentServicesActivity::class.java).setup().get()
        val tiles = mapOf(
            R.id.paymentDirectCharge to (0 to DirectChargeFragment::class.java),
            R.id.paymentCodeCharge to (1 to DirectChargeFragment::class.java),
            R.id.paymentInternet to (2 to InternetFragment::class.java),
            R.id.paymentInvoiceInquiry to (0 to InquiryFragment::class.java),
            R.id.paymentInvoiceBill to (1 to BillPayFragment::class.java))
        for ((tile, page) in tiles) {
            hub.findViewById<View>(tile).performClick()
            val intent = shadowOf(hub).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            page(activity, page.first)
            val shown = activity.supportFragmentManager.fragments.single { it.isResumed }
            assertEquals("f${page.first}" to page.second, shown.tag to shown.javaClass)
        }
        for (tile in listOf(R.id.paymentTicketAirplane, R.id.paymentTicketBus, R.id.paymentInsuranceCar, R.id.paymentInsuranceOther)) {
            ShadowToast.reset()
            hub.findViewById<View>(tile).performClick()
            assertEquals(hub.getString(R.string.coming_soon), toast())
            assertNull(shadowOf(hub).nextStartedActivity)
        }
    }

    @Test fun directChargeForAValidNumberOpensThePaymentPage() {
        val activity = open(ChargeActivity::class.java, "charge")
        val view = page(activity, 0)
        view.findViewById<EditText>(R.id.dialogPaymentChargePhoneNumber).setText("09121234567")
        view.findViewById<View>(R.id.dialogPaymentCharge5000).performClick()
        view.findViewById<View>(R.id.dialogPaymentChargeAmazingCharge).performClick()
        view.findViewById<View>(R.id.dialogPaymentChargeBuy).performClick()

        val url = continueToPaymentPage(activity)
        val order = service.invoices().single()
        assertEquals("https://inax.ir/invoice/" + order["trans_id"], url)
        assertEquals(listOf("topup", "09121234567", "MCI", "5000", "amazing", "unpaid"),
            listOf("product", "mobile", "operator", "amount", "charge_type", "state").map { order[it] })
    }

    @Test fun anEmptyOrMalformedNumberIsRefused() {
        val activity = open(ChargeActivity::class.java, "charge")
        val view = page(activity, 0)
        val phone = view.findViewById<EditText>(R.id.dialogPaymentChargePhoneNumber)
        for (number in listOf("", "0912123")) {
            phone.setText(number)
            ShadowToast.reset()
            view.findViewById<View>(R.id.dialogPaymentChargeBuy).performClick()
            assertEquals(activity.getString(R.string.phone_number_is_not_valid), toast())
        }
        // Eleven digits from 09, but a prefix of no operator: the service refuses the order.
        phone.setText("09991234567")
        ShadowToast.reset()
        view.findViewById<View>(R.id.dialogPaymentChargeBuy).performClick()
        waitUntil { toast() != null }
        assertEquals("متاسفانه خطایی رخ داده است.", toast())
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(service.invoices().isEmpty())
    }

    @Test fun aChargeCodeOffersOnlyTheOperatorsAmounts() {
        val activity = open(ChargeActivity::class.java, "pin")
        val view = page(activity, 1)
        assertEquals(View.GONE, view.findViewById<View>(R.id.splitterView2).visibility)
        view.findViewById<EditText>(R.id.dialogPaymentChargePhoneNumber).setText("09211234567")
        assertEquals(View.GONE, view.findViewById<View>(R.id.dialogPaymentCharge1000).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.dialogPaymentCharge50000).visibility)
        view.findViewById<View>(R.id.dialogPaymentChargeBuy).performClick()

        continueToPaymentPage(activity)
        val order = service.invoices().single()
        assertEquals(listOf("pin", "RTL", "2000"), listOf("product", "operator", "amount").map { order[it] })
    }

    @Test fun internetPackagesAreListedForAnOperatorAndPeriodAndOneIsBought() {
        val activity = open(ChargeActivity::class.java, "internet")
        val view = page(activity, 2)
        val list = view.findViewById<RecyclerView>(R.id.paymentInternetRecyclerView)
        fun titles() = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.itemPaymentInternetTitle).text.toString()
        }
        view.findViewById<EditText>(R.id.paymentInternetPhoneNumber).setText("09121234567")
        waitUntil { list.childCount == 3 }
        assertEquals(listOf("۱ گیگابایت یک‌روزه", "۳ گیگابایت یک‌روزه", "۶ گیگابایت یک‌روزه"), titles())
        view.findViewById<EditText>(R.id.paymentInternetPhoneNumber).setText("09351234567")
        view.findViewById<View>(R.id.paymentInternetWeekly).performClick()
        waitUntil { titles() == listOf("۷ گیگابایت هفت‌روزه") }
        view.findViewById<View>(R.id.paymentInternetPermanent).performClick()
        waitUntil { titles() == listOf("۷ گیگابایت هفت‌روزه دائمی") }
        view.findViewById<View>(R.id.paymentInternetMonthly).performClick()
        waitUntil { list.childCount == 0 }
        view.findViewById<View>(R.id.paymentInternetCredit).performClick()
        waitUntil { titles() == listOf("۳۰ گیگابایت سی‌روزه") }

        list.getChildAt(0).findViewById<View>(R.id.itemPaymentInternetBuy).performClick()
        continueToPaymentPage(activity)
        val order = service.invoices().single()
        assertEquals(listOf("internet", "204", "MTN", "monthly", "credit", "79000", "09351234567"),
            listOf("product", "product_id", "operator", "internet_type", "sim_type", "amount", "mobile").map { order[it] })
    }

    @Config(qualifiers = "w360dp-h740dp")
    @Test fun aBillInquiryShowsAmountAndTypeAndPayingItOpensThePaymentPage() {
        val activity = open(BillActivity::class.java, "inquiry")
        val view = page(activity, 0)
        view.findViewById<EditText>(R.id.billInquiryBillId).setText("9876543120")
        view.findViewById<EditText>(R.id.billInquiryPayId).setText("12500123")
        view.findViewById<View>(R.id.billInquiry).performClick()
        waitUntil { view.findViewById<View>(R.id.billInquiryResultHolder).visibility == View.VISIBLE }
        idle(100)
        for (shown in listOf(R.id.billInquiryBillType, R.id.billInquiryTotalAmount, R.id.billInquiryPayment))
            assertTrue(view.findViewById<View>(shown).run { width > 0 && height > 0 })
        assertEquals("برق", view.findViewById<TextView>(R.id.billInquiryBillType).text.toString())
        assertEquals(NumberFormat.getNumberInstance().format(125000L),
            view.findViewById<TextView>(R.id.billInquiryTotalAmount).text.toString())
        assertTrue(service.invoices().isEmpty())

        tap(view.findViewById(R.id.billInquiryPayment))
        continueToPaymentPage(activity)
        val order = service.invoices().single()
        assertEquals(listOf("bill", "9876543120", "12500123", "125000", "unpaid"),
            listOf("product", "bill_id", "pay_id", "amount", "state").map { order[it] })
    }

    @Test fun aBillIsPaidFromItsOwnTabAndAnUnknownBillIsRefused() {
        val activity = open(BillActivity::class.java, "pay_bill")
        val view = page(activity, 1)
        view.findViewById<EditText>(R.id.billPayPhone).setText("09121234567")
        view.findViewById<EditText>(R.id.billPayBillId).setText("1122334475")
        view.findViewById<EditText>(R.id.billPayId).setText("4000234")
        view.findViewById<View>(R.id.billPay).performClick()
        // No bill type 7: the service refuses it.
        waitUntil { toast() != null }
        assertEquals("متاسفانه خطایی رخ داده است.", toast())
        assertNull(ShadowDialog.getLatestDialog())

        view.findViewById<EditText>(R.id.billPayBillId).setText("1122334435")
        view.findViewById<View>(R.id.billPay).performClick()
        continueToPaymentPage(activity)
        val order = service.invoices().single()
        assertEquals(listOf("bill", "1122334435", "40000", "09121234567"),
            listOf("product", "bill_id", "amount", "mobile").map { order[it] })
    }

    @Test fun anErrorStatusFromTheServiceEndsTheRequestWithAnError() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(502))
            val products = RemoteRepo(server.url("/").toString()).getProducts(Request(method = "products",
                username = DatabaseValue.VALUE_REQUEST_USERNAME, password = DatabaseValue.VALUE_REQUEST_PASSWORD))
            waitUntil { products.value?.status != Status.LOADING }
            assertEquals(Status.ERROR, products.value!!.status)
        }
    }
}
