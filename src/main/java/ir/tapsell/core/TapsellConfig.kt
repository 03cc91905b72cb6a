/*
 * Typed accessors over CoreConfig, each with a fallback default and each read through CoreConfig
 * on every access rather than cached here. Both update intervals default to one day. Config
 * updates are off by default, while user id updates and the apps query are on.
 */
package ir.tapsell.core

import ir.tapsell.core.internal.AppStatus
import ir.tapsell.core.internal.CoreConfig
import ir.tapsell.core.internal.log.LogLevel
import ir.tapsell.core.utils.common.days

val CoreConfig.configId get() = getString("id", "68441e2311108355f40d6b57_685ed98f94b874566969c098")

val CoreConfig.apiBaseUrl get() = getString("apiBaseUrl", "https://sdk.adsdk.example/")

val CoreConfig.appsQueryEnabled get() = getBoolean("appsQueryEnabled", true)

val CoreConfig.logcatLogDataEnabled get() = getBoolean("logcatLogDataEnabled", false)

/**
 * An empty value selects INFO. A non-empty value must exactly match a LogLevel constant name, or
 * valueOf throws IllegalArgumentException.
 */
val CoreConfig.logcatLogLevel
    get() = getString("logcatLogLevel", "")
        .takeIf { it.isNotEmpty() }
        ?.let { LogLevel.valueOf(it) }
        ?: LogLevel.INFO

val CoreConfig.appStatus get() = AppStatus.fromString(getString("appStatus", "ACTIVE"))

val CoreConfig.configUpdateEnabled get() = getBoolean("configUpdateEnabled", false)

val CoreConfig.configUpdateInterval get() = getTime("configUpdateInterval", days(1L))

val CoreConfig.userIdUpdateEnabled get() = getBoolean("userIdUpdateEnabled", true)

val CoreConfig.userIdUpdateInterval get() = getTime("userIdUpdateInterval", days(1L))
