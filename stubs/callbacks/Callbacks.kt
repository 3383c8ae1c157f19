// Stand-in for the plugin's reply callbacks.
package callbacks

import errors.PluginError
import replies.ReplyLists

fun interface ReplySink {
    fun send(reply: Any?)
}

class FirestoreReply(@JvmField val variant: Int, @JvmField val result: ReplySink) {
    fun error(e: PluginError) = result.send(ReplyLists.wrapError(e))
}
