/*
 * Small list-map and string helpers.
 */
package ir.tapsell.mediation.billboard

/* ---------- LinkedHashMap<String, MutableList<T>> helper ---------- */
fun <T> LinkedHashMap<String, MutableList<T>>.addToListMap(key: String, value: T) {
    // Appends to the key's existing list, or starts a one-item list for a new key.
    val list = this[key]
    if (list != null) {
        list.add(value)
    } else {
        this[key] = mutableListOf(value)
    }
}
/**
 * Sums the character codes, so "ab" gives 97 + 98 = 195.
 */
fun String.sumOfCharCodes() = this.map { it.code }.sum()
