package app.binding3

import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

object TextViewBinder {

    /**
     * Shows each value of [data] in [view] while [lifecycleOwner] is active.
     * Nothing is observed when there is no owner.
     */
    @JvmStatic
    fun bindText(lifecycleOwner: LifecycleOwner?, data: LiveData<String>, view: TextView) {
        // LiveData.observe needs an owner, so a null owner leaves the view unbound rather than
        // observing forever.
        if (lifecycleOwner != null) {
            data.observe(lifecycleOwner, LiveDataObserver { text -> view.text = text })
        }
    }

    /**
     * Observer that forwards each value to [function]; adapters wrapping the same function are equal.
     */
    private class LiveDataObserver(
        private val function: (String) -> Unit
    ) : Observer<String>, FunctionAdapter {

        override fun onChanged(value: String) {
            function(value)
        }

        /**
         * Equality follows the wrapped function, so two adapters around the same lambda count as
         * one observer to LiveData.
         */
        override fun equals(other: Any?) =
            other is Observer<*> &&
                    other is FunctionAdapter &&
                    getFunctionDelegate() == other.getFunctionDelegate()

        /**
         * Hashes the same function that equals compares, so equal adapters hash equally.
         */
        override fun hashCode() = getFunctionDelegate().hashCode()

        override fun getFunctionDelegate(): Function<*> = function
    }

}
