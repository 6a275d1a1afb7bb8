package app.registry

object SharedRegistry {
    /**
     * Built once when this object is first touched, from a supplier that yields no registry.
     */
    val registry = A0.e_2.a(NullSupplier)
}
