/*
 * Function object that runs the disappear task only when the reported element tag equals this
 * instance's tag. Other tags are ignored.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.billboard.ad.draw.timing.ElementDisappearTask

class TagMatchTimingAction(val tag: String, val callback: ElementDisappearTask) : (String) -> Unit {

    override fun invoke(elementTag: String) {
        if (elementTag == tag) {
            callback()
        }
    }
}
