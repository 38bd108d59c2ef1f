package k1

/** A reference that a composable fills for its caller. */
class d0_2<T> {
    @JvmField
    var a: T? = null
}
