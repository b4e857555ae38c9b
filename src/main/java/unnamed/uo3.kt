package unnamed

/** Unit, as the task bodies return it. */
object uo3 {
    @JvmField
    val a: Unit = Unit
}
