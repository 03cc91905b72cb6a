/*
 * Log tags passed to Tlog. Only T_TAPSELL is @JvmStatic, and T_TASK and T_CONFIG are visible only
 * inside this module.
 */
package ir.tapsell.core

import ir.tapsell.core.internal.log.Tag
import kotlin.jvm.JvmStatic

object LogTag {
    @JvmStatic
    val T_TAPSELL = Tag("AdSdk")
    val T_INIT = Tag("Initialization")
    val T_UTILS = Tag("Utils")
    internal val T_TASK = Tag("Task")
    internal val T_CONFIG = Tag("Config")
}
