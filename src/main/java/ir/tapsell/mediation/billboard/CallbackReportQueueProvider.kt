/*
 * Builds one CallbackReportQueue on the first provide() call and keeps it in a companion property,
 * so every later caller gets the same queue. The queue is given the core component's task
 * scheduler, storage and Moshi, a network courier, and the repository held in
 * BillboardRepositoryHolder. That repository is created here only if no other code has set the
 * holder yet.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.utils.common.di.Provider

/**
 * Holds one CallbackReportQueue, built on the first provide() call and returned unchanged
 * afterwards.
 */
internal class CallbackReportQueueProvider : Provider<CallbackReportQueue> {
  companion object {
    /**
     * Unset until provide() first runs, so reading instance directly before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var instance: CallbackReportQueue

    fun provide(): CallbackReportQueue {
      if (!::instance.isInitialized) {
        instance = CallbackReportQueue(
          taskScheduler = CoreComponentHolder.coreComponent.taskScheduler(),
          networkCourier = DependencyFactory.provideNetworkCourier(),
          billboardConfig = run {
            // Create the shared repository on first use
            if (BillboardRepositoryHolder.instance == null) {
              // The repository is built only when the holder is empty, so other users of the
              // holder get the same instance.
              BillboardRepositoryHolder.instance = BillboardRepository(
                storage = CoreComponentHolder.coreComponent.tapsellStorage(),
                moshi = CoreComponentHolder.coreComponent.tapsellMoshi()
              )
            }
            // The holder is read again here, and a null at this point throws instead of reaching
            // the queue.
            BillboardRepositoryHolder.instance
              ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
          },
          moshi = CoreComponentHolder.coreComponent.tapsellMoshi(),
          storage = CoreComponentHolder.coreComponent.tapsellStorage()
        )
      }
      return instance
    }
  }
}
