// Stand-in for the Tapsell SDK's ir.tapsell.mediation.billboard.ad.element.{ElementFactory,
// ElementActions} (missing from the copy): what an element reports its clicks and state through.
package ir.tapsell.mediation.billboard.ad.element

import ir.tapsell.mediation.billboard.AdStateNotifier
import ir.tapsell.mediation.billboard.ElementStateStore

internal class ElementFactory(val stateStore: ElementStateStore, val adStateNotifier: AdStateNotifier)

internal typealias ElementActions = ElementFactory
