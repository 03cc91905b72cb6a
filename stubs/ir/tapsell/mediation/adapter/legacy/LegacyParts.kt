// Stand-ins for the legacy adapter's small parts (missing from the copy): its log tag, the view ids of
// its native video template (layout native_layout), its component and its initializer, which starts
// the older Tapsell SDK with the app's key at the network and hands the mediation the adapter's
// native and pre-roll adapters.
package ir.tapsell.mediation.adapter.legacy

import android.content.Context
import ir.tapsell.core.di.CoreComponent
import ir.tapsell.core.internal.log.Tag
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.LegacyNativeAdapter
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.VastPreRollAdapter
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.di.MediatorComponent

object LogTags {
    val TAG = Tag("Legacy")
}

internal val tag get() = LogTags.TAG

internal val ctaButton get() = R.id.tapsell_nativead_cta
internal val description get() = R.id.tapsell_nativead_description
internal val logo get() = R.id.tapsell_nativead_logo
internal val sponsored get() = R.id.tapsell_nativead_sponsored
internal val title get() = R.id.tapsell_nativead_title
internal val video get() = R.id.tapsell_nativead_video

class LegacyComponent(val context: Context)

internal class LegacyAdapterInitializer : AdapterInitializer<LegacyComponent>() {
    override fun getAdNetwork() = AdNetwork.Name.Legacy

    override fun getComponentType() = LegacyComponent::class.java

    override fun buildComponent(core: CoreComponent, mediator: MediatorComponent) = LegacyComponent(core.context())

    override fun initialize(context: Context, config: AdNetworkConfig, listener: AdNetworkInitializationListener) {
        ir.tapsell.sdk.Tapsell.initialize(context, config.key)
        listener.onSuccess(
            AdapterRegistry.for_(AdNetwork.Name.Legacy)
                .withType(AdType.NATIVE, LegacyNativeAdapter(component.context))
                .withType(AdType.PRE_ROLL, VastPreRollAdapter(component.context))
        )
    }
}
