/*
 * Keeps one relay per ad id for each kind of element event: click, pause, activation, destruction,
 * show failure, appear and disappear. Elements publish their tags on these relays. When the ad
 * state notifier reports that an ad is destroyed, every map drops that ad's entry.
 */
package ir.tapsell.mediation.billboard

import java.util.LinkedHashMap
import ir.tapsell.core.utils.common.rx.PublishRelay

internal class ElementStateStore(adStateNotifier: AdStateNotifier) {

    val clickMap = LinkedHashMap<String, PublishRelay<String>>()
    val pauseMap = LinkedHashMap<String, PublishRelay<String>>()
    val activationMap = LinkedHashMap<String, PublishRelay<String>>()
    val destructionMap = LinkedHashMap<String, PublishRelay<String>>()
    val showFailureMap = LinkedHashMap<String, PublishRelay<String>>()
    val appearMap = LinkedHashMap<String, PublishRelay<String>>()
    val disappearMap = LinkedHashMap<String, PublishRelay<String>>()

    init {
        adStateNotifier.onDestroy { adId ->
            clickMap.remove(adId)
            pauseMap.remove(adId)
            activationMap.remove(adId)
            showFailureMap.remove(adId)
            destructionMap.remove(adId)
            appearMap.remove(adId)
            disappearMap.remove(adId)
        }
    }
}
