/*
 * Converts between "#RRGGBB" or "#AARRGGBB" hex strings and ARGB color ints, and writes the short
 * form whenever alpha is fully opaque.
 */
package ir.tapsell.mediation.billboard

object ColorCodec {
  @JvmStatic
  fun decode(code: String): Int {
    check(code.startsWith("#")) { "Invalid color format: ${code.ifEmpty { "''" }}" }
    check(code.length == 7 || code.length == 9) { "Invalid color length: $code (${code.length})" }

    var color = code.substring(1).toLong(radix = 16)
    if (code.length == 7) {
      // Set the alpha value
      color = color or 0x00000000ff000000L
    }
    // Keeps the low 32 bits, so "#ff0000" becomes 0xffff0000, a negative Int.
    return color.toInt()
  }

  @JvmStatic
  fun encode(color: Int): String {
    if (color shr 24 and 0xFF == 255) {
      return "#%06x".format(color and 0xFFFFFF)
    } else {
      return "#%08x".format(color)
    }
  }
}
