/*
 * TapsellException subtype that carries only a message and adds no fields or behavior.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.TapsellException

internal class TapsellManifestException(message: String) : TapsellException(message)
