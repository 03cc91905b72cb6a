package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.billboard.ad.load.AdHolder

/**
 * Holds the components needed for loading an ad.
 *
 * @param networkCourier The component for loading the ads from the server.
 * @param adHolder The component that will keep the mapping between every ad ID and the ad
 * assets.
 */
internal class AdLoadingComponents(val networkCourier: NetworkCourier, val adHolder: AdHolder)
