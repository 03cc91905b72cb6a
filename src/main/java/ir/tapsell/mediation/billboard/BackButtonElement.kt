package ir.tapsell.mediation.billboard

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintSet

import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick

/**
 * Has no view of its own. It turns the device back button into this element's click.
 */
internal class BackButtonElement(
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    tag: String,
    appearTime: TriggerTime,
    disappearTime: TriggerTime?,
    animate: Boolean,
    onClick: OnClick
) : BillboardElement(
    BillboardElement.ElementType.DeviceBackButton,
    tag, adId, size, position, visibility, appearTime, disappearTime, animate, onClick,
) {

    val repository = billboardComponent.repository()

    /**
     * There is nothing to show, so appearance is reported at once.
     */
    override fun appear(context: Context, onAppear: OnAppearedListener) {
        // nothing to create
        onAppear.invoke()
    }

    /**
     * Null means no view is added for this element.
     */
    override fun createView(context: Context): View? {
        // nothing to create
        return null
    }

    override fun attachClickListener(context: Context) {
        // a device back press counts as a click once the element has appeared
        BackPressListeners.add(repository.adsById, adId) {
            // Both checks run at press time, so presses before appearance, or in an orientation
            // where the element is hidden, do not click.
            if (appearanceState == BillboardElement.AppearanceState.APPEARED && isVisibleForOrientation(context)) {
                handleClick(context)
            }
        }
    }

    override fun applyConstraints(context: Context, set: ConstraintSet) {
        // no view to constrain
    }

    override fun disappear() {
        // nothing to hide
    }

    override fun pause() {
        // nothing to pause
    }

    override fun resume() {
        // nothing to resume
    }

    override fun destroy() {
        // nothing to destroy
    }

}
