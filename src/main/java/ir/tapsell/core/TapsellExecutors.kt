package ir.tapsell.core

import ir.tapsell.core.internal.TapsellExecutor

/**
 * TapsellExecutors
 *
 * Shared executors for computation and I/O work.
 */
object TapsellExecutors {

    /**
     * Single-threaded executor for computation tasks.
     */
    val computationExecutor =
        TapsellExecutor(
            name = "computation thread",
            threadCount = 1,
        )


    /**
     * Executor for I/O work such as network calls, with twice the number of processors as
     * threads, at most 8.
     */
    val ioExecutor =
        TapsellExecutor(
            name = "io thread",
            threadCount = (Runtime.getRuntime().availableProcessors() * 2).coerceAtMost(8),
        )


    /**
     * Like the executors above, this is created when TapsellExecutors is first accessed.
     */
    internal val helper = UiThreadExecutor()
}
