// Stand-in for the Tapsell mediation's reports, ir.tapsell.mediation.report.{Report, ReportManager,
// ReportSender} (missing from the copy). A request's fill report is queued by ReportManager and
// posted by ReportPosterTask once no new report has come for a while; an impression failure is sent
// at once by ReportSender.
package ir.tapsell.mediation.report

import ir.tapsell.core.internal.CoreConfig
import ir.tapsell.core.internal.TapsellStorage
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.task.TaskScheduler
import ir.tapsell.core.moshi.TapsellMoshi
import ir.tapsell.core.utils.common.Time
import ir.tapsell.core.utils.common.millis
import ir.tapsell.core.utils.common.rx.PublishRelay
import ir.tapsell.core.utils.common.rx.justDo
import ir.tapsell.mediation.ConnectionType
import ir.tapsell.mediation.FillStatus
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.NetworkCourier
import ir.tapsell.mediation.ReportPosterTriggerFirst
import ir.tapsell.mediation.ReportSentLogger
import ir.tapsell.mediation.RequestStateHolder
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.time.DeviceTimeProvider
import java.util.concurrent.CopyOnWriteArrayList

sealed class Report {
    /** The report's kind, sent with it. */
    val type: String get() = javaClass.name.substringAfterLast('.').replace('$', '.').removePrefix("Report.")

    data class Fill(
        val requestId: String,
        val zoneId: String,
        val configId: String,
        val connectionType: ConnectionType,
        val filledNetwork: AdNetwork.Name?,
        val filledSubNetwork: String?,
        val latency: Time,
        val response: String,
        val waterfallResponse: List<AdNetworkFillResponse>,
        val fillStatus: FillStatus,
    ) : Report()

    data class Refill(
        val requestId: String,
        val zoneId: String,
        val configId: String,
        val connectionType: ConnectionType,
        val filledNetwork: AdNetwork.Name,
        val filledSubNetwork: String?,
        val latency: Time,
        val response: List<AdNetworkFillResponse>,
        val fillStatus: FillStatus,
    ) : Report()

    sealed class Impression : Report() {
        data class Failed(
            val zoneId: String,
            val adNetwork: AdNetwork.Name,
            val adType: AdType,
            val configId: String,
            val requestId: String,
            val fillTime: Time,
            val sdkVersion: String,
            val appId: String,
            val message: String,
        ) : Impression()
    }
}

class ReportManager(val tapsellConfig: CoreConfig, val taskScheduler: TaskScheduler) {
    val pendingReports: MutableList<Report> = CopyOnWriteArrayList()
    private val reportAdded = PublishRelay<Boolean>()

    init {
        reportAdded.debounce(tapsellConfig.getTime("reportDebounceTime", millis(1000))).justDo(ReportPosterTriggerFirst(this))
    }

    fun addReport(report: Report) {
        pendingReports += report
        reportAdded.accept(true)
    }
}

class ReportSender(
    taskScheduler: TaskScheduler,
    private val networkCourier: NetworkCourier,
    val config: CoreConfig,
    requestStateHolder: RequestStateHolder,
    deviceTimeProvider: DeviceTimeProvider,
    moshi: TapsellMoshi,
    storage: TapsellStorage,
) {
    fun send(report: Report) = networkCourier.sendReports(listOf(report), ReportSentLogger(listOf(report)) {}) {
        Tlog.error(LogTag.T_MEDIATOR, LogTag.T_REPORT, "Failure trying to send ad reports.", it)
    }
}
