/*
 * Supplies the Moshi adapter for OnClick from the Tapsell component, throwing a TapsellException
 * when the component or its adapter cannot be obtained; it serves as a lazy initializer.
 */
package ir.tapsell.mediation.billboard

import com.squareup.moshi.JsonAdapter
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.mediation.billboard.ad.element.OnClick

internal object OnClickAdapterProvider : () -> JsonAdapter<OnClick> {
    override fun invoke() = TapsellInternals.getComponent(TapsellComponent::class.java)
        ?.tapsellMoshi()
        ?.adapter(OnClick::class.java)
        ?: throw TapsellException("Unable to get billboard component in webview interface.")
}
