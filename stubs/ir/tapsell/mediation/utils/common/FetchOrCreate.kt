// Stand-in for the Tapsell mediation's ir.tapsell.mediation.utils.common.fetchOrCreate (missing from
// the copy): a map's value for a key, made with its type's no-argument constructor when missing.
package ir.tapsell.mediation.utils.common

inline fun <reified R : Any> MutableMap<String, R>.fetchOrCreate(key: String): R =
    synchronized(this) { getOrPut(key) { R::class.java.getDeclaredConstructor().newInstance() } }
