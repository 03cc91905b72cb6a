// Stand-in for the Tapsell mediation's ir.tapsell.mediation.ad.request.AdRequestHandler (missing from
// the copy): runs an ad request through its zone's waterfall. Once the server has said which ad
// networks the app has, the zone's waterfall (cached, or fetched by WaterfallZoneRequest) is walked
// in order: each network whose adapter is ready for the ad type is asked for the ad ids still
// unfilled, within its time; the ids it fills are recorded (AdFillHandler) and told to the app's
// listener, the others go on to the next network. The app hears of each id that no network filled,
// with each network's reason, and a fill report is queued for the request.
package ir.tapsell.mediation.ad.request

import android.app.Activity
import ir.tapsell.core.appStatus
import ir.tapsell.core.configId
import ir.tapsell.core.internal.CoreConfig
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.uiExecutor
import ir.tapsell.core.utils.common.IdGenerator
import ir.tapsell.core.utils.common.millis
import ir.tapsell.mediation.AdFillHandler
import ir.tapsell.mediation.AdNetworkState
import ir.tapsell.mediation.AdRequestContext
import ir.tapsell.mediation.AdRequestStaticInfo
import ir.tapsell.mediation.AdapterProvider
import ir.tapsell.mediation.AdapterState
import ir.tapsell.mediation.AppLifecycleMonitor
import ir.tapsell.mediation.ContextNetworkInfo
import ir.tapsell.mediation.FillReportLambda
import ir.tapsell.mediation.FillState
import ir.tapsell.mediation.InactiveAppFailure
import ir.tapsell.mediation.LifecycleStatesHolder
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.MediatorContextHolder
import ir.tapsell.mediation.ReportManagerHolder
import ir.tapsell.mediation.RequestResult
import ir.tapsell.mediation.RequestStateHolder
import ir.tapsell.mediation.WaterfallState
import ir.tapsell.mediation.WaterfallCallback
import ir.tapsell.mediation.WaterfallZoneRequest
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.Adapter
import ir.tapsell.mediation.time.DeviceTimeProvider
import java.util.concurrent.ConcurrentHashMap

class AdRequestHandler internal constructor(
    private val appLifecycleMonitor: AppLifecycleMonitor,
    private val requestStateHolder: RequestStateHolder,
    private val adapterRegistry: AdapterProvider,
    private val networkInfo: ContextNetworkInfo,
    private val timeSource: DeviceTimeProvider,
    private val config: CoreConfig,
) {
    val requestContext = AdRequestContext(requestStateHolder)
    private val fillHandler = AdFillHandler(requestContext)

    /** The filled ad with this id, and its network's adapter for [type]; null when there is none. */
    internal fun shownAd(adId: String, type: AdType): Pair<AdFillInfo, Adapter>? {
        val fill = requestContext.fillsByRequest[adId]?.takeIf { it.adType == type } ?: return null
        val state = adapterRegistry.adapterState(fill.adNetwork, type) as? AdapterState.AdapterFound ?: return null
        return fill to state.adapter
    }

    fun request(
        type: AdType,
        zoneId: String,
        count: Int,
        activity: Activity?,
        options: Map<String, String>?,
        listener: RequestResultListener,
        adapterRequest: (networkZoneId: String, ids: List<String>) -> AdapterRequest,
    ) {
        if (config.appStatus.isDisabled) return uiExecutor(InactiveAppFailure(listener))
        val requestId = IdGenerator.generateId()
        val adIds = List(count) { IdGenerator.generateId() }
        requestStateHolder.pendingAdIds[requestId] = ConcurrentHashMap.newKeySet<String>().apply { addAll(adIds) }
        Tlog.debug(LogTag.T_MEDIATOR, LogTag.T_REQUEST, "Ad request was received", "ZoneId" to zoneId, "Type" to type, "RequestId" to requestId)
        LifecycleStatesHolder.get().state.wait {
            cpuExecutor {
                WaterfallZoneRequest(MediatorContextHolder.get(), zoneId, requestId, options, object : WaterfallCallback {
                    override fun onWaterfall(waterfall: Waterfall) = cpuExecutor {
                        WaterfallRun(type, zoneId, requestId, waterfall, activity, listener, adapterRequest).step(0)
                    }
                })()
            }
        }
    }

    private inner class WaterfallRun(
        val type: AdType,
        val zoneId: String,
        val requestId: String,
        val waterfall: Waterfall,
        val activity: Activity?,
        val listener: RequestResultListener,
        val adapterRequest: (String, List<String>) -> AdapterRequest,
    ) {
        val start = timeSource.now()
        val configs = waterfall.adNetworkConfigs
        val states = WaterfallState(configs.map { AdNetworkState(it.adNetwork) })
        val pending = requestStateHolder.pendingAdIds[requestId] ?: mutableSetOf()
        val errors = linkedMapOf<AdNetwork.Name, String>()
        var filledNetwork: AdNetwork.Name? = null

        fun step(index: Int) {
            if (pending.isEmpty() || index >= configs.size) return finish()
            val config = configs[index]
            val state = states.adNetworkStates[index]
            val adapter = when (val found = adapterRegistry.adapterState(config.adNetwork, type)) {
                is AdapterState.AdapterFound -> found.adapter
                else -> {
                    val reason = reasonOf(found)
                    errors[config.adNetwork] = reason
                    state.state = FillState.Failed(reason, millis(0), emptyList())
                    return step(index + 1)
                }
            }
            val ids = pending.toList()
            val answered = mutableSetOf<String>()
            val filledHere = mutableListOf<String>()
            val subResponses = mutableListOf<AdNetworkFillResponse>()
            val stepStart = timeSource.now()
            state.state = FillState.Pending(stepStart)
            var done = false
            fun endStep(message: String?) {
                if (done) return
                done = true
                val duration = timeSource.now() - stepStart
                state.state = if (filledHere.isNotEmpty()) FillState.Filled(duration, subResponses.toList())
                else FillState.Failed(message ?: "No fill", duration, subResponses.toList()).also { errors[config.adNetwork] = it.message }
                step(index + 1)
            }
            val networkListener = object : AdNetworkRequestListener {
                override fun onSuccess(id: String, subNetworks: List<AdNetworkFillResponse>) = cpuExecutor {
                    if (done || id !in ids || !answered.add(id)) return@cpuExecutor
                    filledHere += id
                    subResponses += subNetworks
                    fill(id, config.adNetwork)
                    if (answered.size == ids.size) endStep(null)
                }

                override fun onFailure(id: String, message: String, subNetworks: List<AdNetworkFillResponse>) = cpuExecutor {
                    if (done || id !in ids || !answered.add(id)) return@cpuExecutor
                    errors[config.adNetwork] = message
                    subResponses += subNetworks
                    if (answered.size == ids.size) endStep(message)
                }
            }
            cpuExecutor(millis(config.timeoutMillis)) { endStep("Timed out after ${config.timeoutMillis} ms") }
            try {
                adapter.requestNewAd(adapterRequest(config.adNetworkId, ids), activity ?: appLifecycleMonitor.currentActivity, networkListener)
            } catch (t: Throwable) {
                Tlog.error(LogTag.T_MEDIATOR, LogTag.T_ADAPTER, "Ad network failed to take the request", t, "AdNetwork" to config.adNetwork)
                endStep(t.message ?: t.toString())
            }
        }

        fun fill(adId: String, network: AdNetwork.Name) {
            pending -= adId
            if (filledNetwork == null) filledNetwork = network
            fillHandler(AdFillInfo(adId, type, network, zoneId, requestId, timeSource.now(), SDK_VERSION, TapsellInternals.mediationApplicationId))
            uiExecutor { listener.onSuccess(adId) }
        }

        fun finish() {
            val message = if (configs.isEmpty()) "No ad network is in the waterfall of zone $zoneId"
            else "No ad was filled: " + errors.entries.joinToString("; ") { "${it.key}: ${it.value}" }
            val unfilled = pending.toList()
            requestStateHolder.pendingAdIds.remove(requestId)
            unfilled.forEach { uiExecutor { listener.onFailure(message) } }
            Tlog.debug(LogTag.T_MEDIATOR, LogTag.T_REQUEST, "Ad request was completed", "RequestId" to requestId, "Unfilled" to unfilled.size)
            FillReportLambda(ReportManagerHolder.get())(
                RequestResult(
                    AdRequestStaticInfo(requestId, zoneId, config.configId, networkInfo.connectionType, waterfall.waterfallId),
                    filledNetwork != null,
                    filledNetwork,
                    null,
                    timeSource.now() - start,
                    states.adNetworkStates.map { it.state.responseFor(it.name) },
                    errors.toMap(),
                )
            )
        }
    }

    private fun reasonOf(state: AdapterState): String = when (state) {
        is AdapterState.AdapterMissing -> state.reason
        AdapterState.AdTypeNotSupported -> "The ad network has no adapter for this ad type"
        AdapterState.AdNetworkEnabled -> "The ad network's adapter is not initialized"
        AdapterState.AdNetworkDisabled -> "The ad network is not enabled for the app"
        is AdapterState.AdapterFound -> "Available"
    }

    companion object {
        const val SDK_VERSION = "1.2.0"
    }
}
