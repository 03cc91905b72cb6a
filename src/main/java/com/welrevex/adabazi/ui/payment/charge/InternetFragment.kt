package com.welrevex.adabazi.ui.payment.charge

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.payment.InternetDB
import com.welrevex.adabazi.data.remote.Status
import com.welrevex.adabazi.data.remote.payment_model.Request
import com.welrevex.adabazi.data.remote.payment_model.Response
import com.welrevex.adabazi.data.repository.payment.InternetRepo
import com.welrevex.adabazi.data.repository.payment.RemoteRepo
import com.welrevex.adabazi.databinding.FragmentPayInternetBinding
import com.welrevex.adabazi.ui.AdapterClickListener
import com.welrevex.adabazi.ui.payment.contactPicker
import com.welrevex.adabazi.ui.payment.newOrderId
import com.welrevex.adabazi.ui.payment.openPaymentPage
import com.welrevex.adabazi.ui.payment.operatorOf
import com.welrevex.adabazi.ui.payment.pickContactPhone
import com.welrevex.adabazi.ui.payment.selectCard
import com.welrevex.adabazi.utils.DatabaseValue
import com.welrevex.adabazi.utils.Toaster
import io.reactivex.disposables.CompositeDisposable

/**
 * A [Fragment] to buy an internet package: the packages of the web service are stored through
 * [InternetRepo] and listed for the operator of the typed number, the chosen period and SIM type.
 */
class InternetFragment : Fragment(), AdapterClickListener {

    private lateinit var binding: FragmentPayInternetBinding
    private lateinit var contentDatabase: ContentDatabase
    private val internetRepo by lazy { InternetRepo(contentDatabase) }
    private val remoteRepo = RemoteRepo(DatabaseValue.PAYMENT_SERVICE_BASE_URL)
    private val compositeDisposable = CompositeDisposable()

    /** Every stored package, and the ones shown. */
    private var packages: List<InternetDB> = listOf()
    private var shown: List<InternetDB> = listOf()
    private val internetAdapter by lazy { InternetListAdapter(shown, this) }

    private var internetType = "daily"
    private var simType = "credit"

    private val pickContact = contactPicker { binding.paymentInternetPhoneNumber }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPayInternetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentDatabase = ContentDatabase.getDatabase(requireContext())
        setActions(requireContext())
        getProducts(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    private fun setActions(context: Context) {
        with(binding) {
            paymentInternetRecyclerView.layoutManager = LinearLayoutManager(context)
            paymentInternetRecyclerView.adapter = internetAdapter

            listOf(
                paymentInternetDaily to "daily",
                paymentInternetWeekly to "weekly",
                paymentInternetMonthly to "monthly"
            ).forEach { (card, value) ->
                card.setOnClickListener {
                    internetType = value
                    showPackages(context)
                }
            }
            listOf(
                paymentInternetCredit to "credit",
                paymentInternetPermanent to "permanent"
            ).forEach { (card, value) ->
                card.setOnClickListener {
                    simType = value
                    showPackages(context)
                }
            }
            paymentInternetContacts.setOnClickListener { pickContactPhone(pickContact) }
            paymentInternetPhoneNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    showPackages(context)
                }
            })
        }

        compositeDisposable.add(internetRepo.getAllList().subscribe { list ->
            packages = list
            showPackages(context)
        })
        showPackages(context)
    }

    /** Asks the web service for its packages and stores them in place of the old ones. */
    private fun getProducts(context: Context) {
        val request = Request(
            method = "products",
            username = DatabaseValue.VALUE_REQUEST_USERNAME,
            password = DatabaseValue.VALUE_REQUEST_PASSWORD
        )
        remoteRepo.getProducts(request).observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> {}
                Status.SUCCESS -> {
                    val list = toInternetList(resource.data!!)
                    compositeDisposable.add(
                        internetRepo.deleteInternetList()
                            .andThen(internetRepo.insertInternetList(list))
                            .subscribe({}, {})
                    )
                }
                Status.ERROR -> Toaster(context, resource.message ?: "", "#e77823")
            }
        }
    }

    /** Flattens products.internet (operator, period, SIM type, id) into rows. */
    private fun toInternetList(response: Response): List<InternetDB> {
        return response.products.internet.values.flatMap { types ->
            types.values.flatMap { sims ->
                sims.values.flatMap { items ->
                    items.values.map {
                        InternetDB(it.id, it.title, it.name, it.amount, it.internet_type, it.sim_type, it.operator)
                    }
                }
            }
        }
    }

    /** Lists the packages of the number's operator for the chosen period and SIM type. */
    private fun showPackages(context: Context) {
        val operator = operatorOf(binding.paymentInternetPhoneNumber.text.toString())
        shown = packages.filter {
            it.operator == operator && it.internetType == internetType && it.simType == simType
        }
        internetAdapter.updateList(shown)

        with(binding) {
            selectCard(context, paymentInternetDaily, paymentInternetDailyText, internetType == "daily")
            selectCard(context, paymentInternetWeekly, paymentInternetWeeklyText, internetType == "weekly")
            selectCard(context, paymentInternetMonthly, paymentInternetMonthlyText, internetType == "monthly")
            selectCard(context, paymentInternetCredit, paymentInternetCreditText, simType == "credit")
            selectCard(context, paymentInternetPermanent, paymentInternetPermanentText, simType == "permanent")
        }
    }

    /** Buys the package at this position of the shown list. */
    override fun onButtonClick(position: Int) {
        val phone = binding.paymentInternetPhoneNumber.text.toString()
        val item = shown[position]
        val request = Request(
            method = DatabaseValue.VALUE_REQUEST_METHOD,
            username = DatabaseValue.VALUE_REQUEST_USERNAME,
            password = DatabaseValue.VALUE_REQUEST_PASSWORD,
            product = "internet",
            mobile = phone,
            operator = item.operator ?: "",
            order_id = newOrderId(),
            amount = item.amount?.toInt() ?: 0,
            company = DatabaseValue.VALUE_REQUEST_COMPANY,
            callback = DatabaseValue.VALUE_REQUEST_CALLBACK,
            productId = item.id,
            internetType = item.internetType ?: "",
            simType = item.simType ?: ""
        )
        openPaymentPage(remoteRepo.buyInternet(request))
    }
}
