package ir.tapsell.mediation.billboard

/** Registers a callback that fires when the element's player reports completion. */
internal class RegisterEndCallback(
    private val element: VideoElement,
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // With no player yet, the action is dropped and never queued for later.
        val player = element.player ?: return
        player.complete.callbacks.add(action)
    }
}
