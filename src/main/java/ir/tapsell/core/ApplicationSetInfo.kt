package ir.tapsell.core

/**
 * General information about an application set.
 */
data class ApplicationSetInfo(val id: String?, val scope: Int?)
