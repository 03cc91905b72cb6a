package ir.tapsell.mediation.billboard

import java.util.LinkedHashMap
import java.util.function.Consumer

/**
 * Consumers are keyed by ad id and receive element tags. Every entry for an ad is dropped when
 * that ad is destroyed.
 */
class ElementStateStore(adStateNotifier: AdStateNotifier) {

    val clickMap = LinkedHashMap<String, Consumer<String>>()
    val pauseMap = LinkedHashMap<String, Consumer<String>>()
    val activationMap = LinkedHashMap<String, Consumer<String>>()
    val destructionMap = LinkedHashMap<String, Consumer<String>>()
    val showFailureMap = LinkedHashMap<String, Consumer<String>>()
    val appearMap = LinkedHashMap<String, Consumer<String>>()
    val disappearMap = LinkedHashMap<String, Consumer<String>>()

    init {
        adStateNotifier.addOnAdDestroyedCallback { adId ->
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
