/*
 * Lets subclasses redirect two observers they supply onto a new LiveData source, one for entity
 * updates and one for single-entity updates, while publishing two MutableLiveData outputs as
 * read-only LiveData. Each subscribe call detaches the observer from the previous source before
 * attaching it to the new one.
 */
package fiix.storage.interactors

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

abstract class EntityUpdateSubscriber {
    private val singleEntityUpdatesSource = MutableLiveData<Any>()

    private val entityUpdatesSource = MutableLiveData<Any>()

    protected val mutableEntityUpdates: MutableLiveData<Any>
        get() = this.entityUpdatesSource

    protected val mutableSingleEntityUpdates: MutableLiveData<Any>
        get() = this.singleEntityUpdatesSource

    val entityUpdates: LiveData<Any>
        get() = this.entityUpdatesSource

    val singleEntityUpdates: LiveData<Any>
        get() = this.singleEntityUpdatesSource


    protected var observer: Observer<Any>? = null

    private var dbUpdates: LiveData<out Any?>? = null

    protected var singleObserver: Observer<Any>? = null

    private var singleDBUpdates: LiveData<out Any?>? = null

    /**
     * The observer must be set whenever the old or new source is non-null, or requireNotNull
     * throws IllegalArgumentException. A null block result leaves nothing observed. observeForever
     * keeps the attachment until the next call replaces it. The single-entity variant below
     * follows the same rules.
     */
    fun subscribeEntityUpdates(block: () -> LiveData<out Any?>?) {
        dbUpdates?.removeObserver(requireNotNull(observer))
        dbUpdates = block()
        dbUpdates?.observeForever(requireNotNull(observer))
    }

    fun subscribeSingleEntityUpdates(block: () -> LiveData<out Any?>?) {
        singleDBUpdates?.removeObserver(requireNotNull(singleObserver))
        singleDBUpdates = block()
        singleDBUpdates?.observeForever(requireNotNull(singleObserver))
    }
}
