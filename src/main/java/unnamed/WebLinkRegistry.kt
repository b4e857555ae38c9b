/*
 * Gives out ids in sequence for web addresses and maps the ids back. register and resolve both
 * lock on the registry.
 */
package unnamed

/** Web links by their short ids ("ddg:1", "ddg:2", ...), as the model cites and opens them. */
class LinkMap : LinkedHashMap<String, String>()

/**
 * The web links a chat has seen; ids keep counting up from [maxIndex], so an id is never reused
 * within a chat. Saved in the chat's metadata as "webLinks".
 */
class WebLinkRegistry {
    @JvmField
    val links = LinkMap()

    @JvmField
    var maxIndex = 0

    /** Gives [url] the next id. */
    fun register(url: String): String = synchronized(this) {
        // The counter goes up before it is used, so the first id is "ddg:1". Registering the same
        // address twice gives two ids.
        maxIndex++
        val id = "ddg:$maxIndex"
        links[id] = url
        id
    }

    /**
     * An id that was never registered gives null.
     */
    fun resolve(id: String): String? = synchronized(this) { links[id] }
}
