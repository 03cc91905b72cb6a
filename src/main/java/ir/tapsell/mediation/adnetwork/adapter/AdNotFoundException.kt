/*
 * Exception thrown when an ad network's ad of a given type can't be found by its id; stage
 * defaults to SHOW and appears in the message.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.core.internal.TapsellException
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork

internal open class AdNotFoundException(
    adNetwork: AdNetwork.Name,
    type: AdType,
    adId: String,
    stage: ErrorStage = ErrorStage.SHOW
) : TapsellException("$adNetwork $type ad $stage was requested, but no ad was found with the provided id: $adId.")
