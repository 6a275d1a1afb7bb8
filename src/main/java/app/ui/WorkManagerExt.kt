package app.ui

import androidx.work.WorkInfo

/**
 * Determines if there was network error while trying to load some resources
 */
fun WorkInfo.isNetworkError(): Boolean {
    // The result is true only when the lookup for "NetworkError" yields a non-zero value.
    return outputData.getInt("NetworkError", 0) != 0
}
