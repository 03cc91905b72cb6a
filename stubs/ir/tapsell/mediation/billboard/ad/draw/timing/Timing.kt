// Stand-ins for the Tapsell SDK's ir.tapsell.mediation.billboard.ad.draw.timing.{ElementLifecycleTimer,
// TimingScheduler, TriggerResolver, ElementDisappearTask} (missing from the copy): the copy's other
// names for the one TriggerScheduler that runs tasks at trigger times, and a disappear task.
package ir.tapsell.mediation.billboard.ad.draw.timing

internal typealias ElementLifecycleTimer = TriggerScheduler
internal typealias TimingScheduler = TriggerScheduler
internal typealias TriggerResolver = TriggerScheduler
internal typealias ElementDisappearTask = () -> Unit
