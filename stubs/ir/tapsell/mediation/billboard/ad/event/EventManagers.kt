// Stand-ins for the Tapsell SDK's ir.tapsell.mediation.billboard.ad.event.{AdEventManager,
// EventRecorder, EventManager} (missing from the copy): the copy's other names for the EventStore
// that keeps the ad events until they are posted (the copy builds and reads it under those names).
package ir.tapsell.mediation.billboard.ad.event

internal typealias AdEventManager = EventStore
internal typealias EventRecorder = EventStore
internal typealias EventManager = EventStore
