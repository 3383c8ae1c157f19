// Stand-in for the runtime's enum entry list.
package enums

class EntryList(private val entries: Array<Enum<*>>) : AbstractList<Enum<*>>() {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): Enum<*> = entries[index]
}
