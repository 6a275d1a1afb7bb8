package events

import org.greenrobot.eventbus.EventBus

/** The app's event bus: events posted here reach every registered screen and worker. */
object EventDispatcher {

    @JvmStatic
    fun getDefault(): EventBus = EventBus.getDefault()

    @JvmStatic
    fun getInstance(): EventBus = getDefault()
}
