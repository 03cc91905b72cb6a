/*
 * Passes its name, initializer class, dependencies and GDPR class unchanged to ComponentDescriptor
 * and adds nothing else.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.init.ComponentDescriptor

internal class MediatorComponentDescriptor(
    name: String,
    initializerClass: String,
    dependencies: List<String>,
    gdprClass: String
) : ComponentDescriptor(
    name,
    initializerClass,
    dependencies,
    gdprClass
)
