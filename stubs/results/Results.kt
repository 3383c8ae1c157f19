// Stand-in for the plugin's result handler.
package results

interface ResultHandler {
    fun forward(value: Any?)

    fun forwardWithTag(value: Any?, tag: String)
}
