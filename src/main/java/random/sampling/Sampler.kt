package random.sampling

/**
 * Decides, for each call, whether an item is kept, keeping it with the given probability.
 */
internal interface Sampler {
    val probability: Float

    fun decide(): Boolean
}
