/*
 * Makes a yes/no sampling decision that comes out true with the given probability.
 */
package random.sampling

import java.security.SecureRandom

internal class RandomChance(override val probability: Float) : Sampler {

    constructor(probability: Double) : this(probability.toFloat())

    private val random by lazy { SecureRandom() }

    override fun decide(): Boolean {
        // Probabilities of 0 and 1 return without creating the lazy SecureRandom. Any other value
        // compares nextFloat, which lies in [0, 1), against probability.
        return if (probability == 0.0f) return false
        else if (probability == 1.0f) return true
        else random.nextFloat() <= probability
    }
}
