/*
 * Exception carrying a message prefixed to mark an illegal Billboard ad state.
 */
package ir.tapsell.mediation.billboard.ad.state

import ir.tapsell.core.internal.TapsellException

internal class IllegalAdStateException(message: String) : TapsellException("Illegal Billboard ad state was encountered: $message")
