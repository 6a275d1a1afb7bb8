package app.auth

import kotlinx.coroutines.sync.Mutex

private val sharedMutex = Mutex()

/**
 * The one mutex that serialises loading and renewing the stored credentials, whoever asks.
 */
fun getSharedMutex(): Mutex = sharedMutex
