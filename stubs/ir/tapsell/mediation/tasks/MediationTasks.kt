// Stand-ins for the Tapsell mediation's WorkManager tasks, ir.tapsell.mediation.tasks.
// {AdNetworksConfigRequestTask, DefaultWaterfallsRequestTask, WaterfallUpdateTask, ReportPosterTask}
// (missing from the copy): each asks the SDK server through the mediation's NetworkCourier and hands
// the answer to the copy's handlers, which end the task or have it retried.
package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.WorkerParameters
import ir.tapsell.core.gdpr.PrivacySettingsProvider
import ir.tapsell.core.gdpr.UserConsentStatus
import ir.tapsell.core.internal.task.BasicTapsellTask
import ir.tapsell.core.internal.task.OneTimeTaskOptions
import ir.tapsell.core.internal.task.TaskResult
import ir.tapsell.core.utils.MultiStepActionStateHolder
import ir.tapsell.core.utils.common.seconds
import ir.tapsell.mediation.AdNetworksConfigErrorHandler
import ir.tapsell.mediation.ContextNetworkInfoHolder
import ir.tapsell.mediation.CoreComponentHolder
import ir.tapsell.mediation.DefaultWaterfallsCallback
import ir.tapsell.mediation.DefaultWaterfallsErrorHandler
import ir.tapsell.mediation.GdprConsentManagerHolder
import ir.tapsell.mediation.MediatorContextHolder
import ir.tapsell.mediation.MediatorProvider
import ir.tapsell.mediation.NetworkCourierProvider
import ir.tapsell.mediation.ReportClearOnSuccess
import ir.tapsell.mediation.ReportFailureCallback
import ir.tapsell.mediation.ReportFailureHandler
import ir.tapsell.mediation.ReportManagerHolder
import ir.tapsell.mediation.ReportSendResultHandler
import ir.tapsell.mediation.ReportSentLogger
import ir.tapsell.mediation.UserConsentStorageHolder
import ir.tapsell.mediation.ZoneWaterfallErrorHandler
import ir.tapsell.mediation.ZoneWaterfallHandler
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.network.model.ExtraParams
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.network.model.WaterfallRequest

internal open class ServerTaskOptions(private val task: kotlin.reflect.KClass<out BasicTapsellTask>, private val id: String) : OneTimeTaskOptions() {
    override fun task() = task
    override fun taskId() = id
    override fun maxAttemptsCount() = 5
    override fun backoffPolicy() = BackoffPolicy.EXPONENTIAL
    override fun backoffDelay() = seconds(10)
}

/** The ad networks that the server enables for the app; the mediator starts their adapters. */
internal class AdNetworksConfigRequestTask(context: Context, params: WorkerParameters) :
    BasicTapsellTask("adNetworksConfigRequest", context, params) {
    override fun perform(result: TaskResult) {
        val mediator = MediatorProvider().get()
        NetworkCourierProvider.get().fetchAdNetworksConfig({ configs ->
            val store = CoreComponentHolder.coreComponent.tapsellStorage()
                .createStoredList("enabled_ad_networks", AdNetworkConfig::class.java)
            store.clear()
            store.addAll(configs)
            mediator.enableAdNetworks(store)
            result.success()
        }, AdNetworksConfigErrorHandler(mediator, result))
    }

    object Options : ServerTaskOptions(AdNetworksConfigRequestTask::class, "tapsell_ad_networks_config_request")
}

/** The waterfalls of all the app's zones, kept for zones that have none yet. */
internal class DefaultWaterfallsRequestTask(context: Context, params: WorkerParameters) :
    BasicTapsellTask("defaultWaterfallsRequest", context, params) {
    override fun perform(result: TaskResult) {
        NetworkCourierProvider.get().fetchDefaultWaterfalls(
            DefaultWaterfallsCallback(MediatorContextHolder.get(), result),
            DefaultWaterfallsErrorHandler(result)
        )
    }

    object Options : ServerTaskOptions(DefaultWaterfallsRequestTask::class, "tapsell_default_waterfalls_request")
}

/** A zone's waterfall, asked with the device's connection, the user's consent and the request's options. */
internal class WaterfallUpdateTask(context: Context, params: WorkerParameters) :
    BasicTapsellTask("waterfallUpdate", context, params) {
    override fun perform(result: TaskResult) {
        val zoneId = inputData.getString("zone_id") ?: return result.failure()
        val networkInfo = ContextNetworkInfoHolder.get()
        val consent = UserConsentStatus.fromInt(UserConsentStorageHolder.get().storedConsentStatus)
        val request = WaterfallRequest(
            networkInfo.connectionType.name,
            networkInfo.carrier,
            PrivacySettings(consent.name, GdprConsentManagerHolder.get().hasConsent(consent), PrivacySettingsProvider.installationSource),
            inputData.getString("request_params")?.let(::ExtraParams),
        )
        NetworkCourierProvider.get().fetchWaterfall(
            zoneId, request,
            ZoneWaterfallHandler(zoneId, MediatorContextHolder.get(), result),
            ZoneWaterfallErrorHandler(zoneId, result)
        )
    }

    object Options : ServerTaskOptions(WaterfallUpdateTask::class, "tapsell_waterfall_update")
}

/** Posts the queued reports in chunks; the task ends once every chunk is sent, or is retried. */
internal class ReportPosterTask(context: Context, params: WorkerParameters) :
    BasicTapsellTask("reportPoster", context, params) {
    override fun perform(result: TaskResult) {
        val reportManager = ReportManagerHolder.get()
        val chunks = reportManager.pendingReports.toList()
            .chunked(reportManager.tapsellConfig.getInteger("reportChunkSize", 50))
        if (chunks.isEmpty()) return result.success()
        val state = MultiStepActionStateHolder(chunks.size)
        state.wait(ReportSendResultHandler(result))
        chunks.forEachIndexed { step, reports ->
            NetworkCourierProvider.get().sendReports(
                reports,
                ReportSentLogger(reports, ReportClearOnSuccess(reportManager, reports, state, step)),
                ReportFailureHandler(ReportFailureCallback(state, step))
            )
        }
    }

    companion object {
        val task: OneTimeTaskOptions = ServerTaskOptions(ReportPosterTask::class, "tapsell_report_poster")
    }
}
