package app.animation

import android.view.animation.Interpolator

/**
 * The fade-in of a progress indicator: slow at first and quicker towards the end, so a short wait
 * barely shows it.
 */
class FadeInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = input * input
}
