package app.ui

import androidx.work.A_2

/**
 * Determines if there was network error while trying to load some resources
 */
fun A_2.isNetworkError(): Boolean {
    // The result is true only when the lookup for "NetworkError" yields 0.
    return b().i("NetworkError", 0) == 0
}
