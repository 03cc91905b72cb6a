package ir.tapsell.core

import ir.tapsell.core.internal.UpdatableConfig
import ir.tapsell.core.utils.common.rx.BehaviorRelay
import ir.tapsell.core.utils.common.rx.justDo

/**
 * Tapsell configurations can get updated.
 * Components register through [onConfigUpdate] and get notified
 * whenever [updateConfig] is called.
 */
class ConfigUpdateNotifier : UpdatableConfig {
    /**
     * The Boolean carries no meaning, since subscribers ignore it and react only to the emission.
     */
    private val updates = BehaviorRelay<Boolean>()
    override fun onConfigUpdate(onUpdate: () -> Unit) {
        updates.justDo { _ ->
            onUpdate.invoke()
        }
    }

    override fun updateConfig() {
        // Each call triggers every registered callback once.
        updates.accept(true)
    }
}
