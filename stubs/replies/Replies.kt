// Stand-in for the plugin's reply list encoding.
package replies

import errors.PluginError

object ReplyLists {
    @JvmStatic
    fun wrapError(error: PluginError): List<Any?> = listOf(error.code, error.message, error.details)
}
