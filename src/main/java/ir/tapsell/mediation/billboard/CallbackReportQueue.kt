package ir.tapsell.mediation.billboard

import com.squareup.moshi.JsonAdapter
import ir.tapsell.core.internal.PersistedList
import ir.tapsell.core.internal.TapsellStorage
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.task.TaskScheduler
import ir.tapsell.core.moshi.TapsellMoshi
import ir.tapsell.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport

/**
 * Queue to store callback reports to be sent later.
 *
 * @property taskScheduler Task scheduler used to schedule report posting.
 */
internal class CallbackReportQueue(val taskScheduler: TaskScheduler,
                                   val networkCourier: NetworkCourier,
                                   val billboardConfig: BillboardConfig,
                                   moshi: TapsellMoshi,
                                   storage: TapsellStorage) {

    /**
     * Adapter to serialize reports.
     */
    val moshiAdapter: Lazy<JsonAdapter<UrlCallbackReport>> = lazy {
        // Created on first use, which is the first debug log of a report.
        moshi.adapter(UrlCallbackReport::class.java)
    }

    /**
     * Current report buffer.
     */
    val storedReports: PersistedList<UrlCallbackReport> = storage.createStoredList("billboard-callback-reports", UrlCallbackReport::class.java)

    /**
     * Emits true after every stored report so a poster run can be scheduled.
     */
    val reportRelay = PublishRelay<Boolean>()

    /**
     * Stores a new report and signals that reports are pending.
     *
     * @param report Report to be stored.
     */
    fun addReport(report: UrlCallbackReport) {
        // The cap comes from config and defaults to 1500. Reaching it wipes the whole list instead
        // of dropping the oldest entries, so after 1500 stored reports only the new one remains.
        if (storedReports.size >= billboardConfig.getInteger("maxStoredCallbackReportsCount", 1500)) {
            Tlog.warn(BillboardLogTags.tag, BillboardLogTags.logTag, "Too many callback reports are pending. The storage will be wiped out.")
            storedReports.clear()
        }
        // Reports are serialized here only for the log message.
        Tlog.debug(BillboardLogTags.tag, BillboardLogTags.logTag, "New callback report was provided", "Report" to moshiAdapter.value.toJson(report))
        storedReports.add(report)
        // Signalled after the report is stored, so a subscriber always finds it in the list.
        reportRelay.accept(true)
    }
}
