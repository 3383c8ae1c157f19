// Stand-in for the UI toolkit's null checks.
package guards

object Guards {
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
