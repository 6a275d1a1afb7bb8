package interpolation

import android.view.animation.Interpolator

/**
 * Eases in and out (cubic): slow at the start and the end, fastest half way.
 */
class EasingInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float =
        if (input < 0.5f) {
            4f * input * input * input
        } else {
            val t = 2f * input - 2f
            0.5f * t * t * t + 1f
        }
}
