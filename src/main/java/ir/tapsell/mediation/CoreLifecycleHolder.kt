/*
 * Pairs a core lifecycle with this module's lifecycle states so both travel as one value.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.CoreLifecycle

internal class CoreLifecycleHolder(
    val coreLifecycle: CoreLifecycle,
    val lifecycle: LifecycleStates
)
