// Stand-in for the plugin's error details and error values.
package errors

import firestore.StoreException

/** Code from the exception; message from the cause when there is one. */
class ErrorDetails(exception: StoreException, cause: Throwable?) {
    @JvmField
    val code: String = exception.code

    @JvmField
    val message: String? = (cause ?: exception).message
}

class PluginError(@JvmField val code: String, message: String?, @JvmField val details: Any?) : RuntimeException(message)
