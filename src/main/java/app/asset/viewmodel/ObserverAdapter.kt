package app.asset.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to a LiveData [Observer]; two adapters are equal when they wrap the same function.
 */
internal class ObserverAdapter<T>(private val function: (T) -> Unit)
    : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate() = function

    /**
     * Each change is forwarded unchanged to the wrapped function.
     */
    override fun onChanged(value: T) = function(value)

    /**
     * Equality rests on the wrapped function, so adding and removing the same lambda as a source
     * or observer matches the earlier registration.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter
                && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
