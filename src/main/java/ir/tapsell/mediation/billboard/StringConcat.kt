package ir.tapsell.mediation.billboard

object StringConcat {
  // expression is the text reported when the result is null
  @JvmStatic
  fun concat(length: Int, value: String, expression: String): String {
    // length only sets the starting capacity, so the result equals value.
    val result: String? = StringBuilder(length).append(value).toString()
    return result ?: throw NullPointerException("$expression must not be null")
  }
}
