package logging

import timber.log.Timber

/**
 * The app's logging facade over Timber: every call goes to the trees planted with [addTree], at
 * the priority its name gives. Messages are format strings, filled from args as Timber does.
 */
object Logger {

    /** The facade itself, for callers that reach it as `Logger.logger`. */
    @JvmField
    val logger: Logger = this

    /** A tree that receives what the facade logs. */
    abstract class Tree : Timber.Tree()

    @JvmStatic
    fun addTree(tree: Timber.Tree) = Timber.plant(tree)

    /** Gives the next call made on this thread the tag [tag]. */
    @JvmStatic
    fun tag(tag: String): Logger {
        Timber.tag(tag)
        return this
    }

    @JvmStatic fun v(message: String, vararg args: Any?) = Timber.v(message, *args)
    @JvmStatic fun verbose(message: String, vararg args: Any?) = Timber.v(message, *args)

    @JvmStatic fun d(message: String, vararg args: Any?) = Timber.d(message, *args)
    @JvmStatic fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic fun i(message: String, vararg args: Any?) = Timber.i(message, *args)
    @JvmStatic fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    /** A plain log line, at info priority. */
    @JvmStatic fun log(message: String, vararg args: Any?) = Timber.i(message, *args)
    @JvmStatic fun log(throwable: Throwable?, message: String, vararg args: Any?) = Timber.i(throwable, message, *args)
    @JvmStatic fun log(throwable: Throwable?) = Timber.i(throwable)
    @JvmStatic fun logFormatted(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic fun w(message: String, vararg args: Any?) = Timber.w(message, *args)
    @JvmStatic fun w(throwable: Throwable?, message: String, vararg args: Any?) = Timber.w(throwable, message, *args)
    @JvmStatic fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)
    @JvmStatic fun warn(throwable: Throwable?, message: String, vararg args: Any?) = Timber.w(throwable, message, *args)
    @JvmStatic fun warning(message: String, vararg args: Any?) = Timber.w(message, *args)
    @JvmStatic fun logWarning(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic fun e(message: String, vararg args: Any?) = Timber.e(message, *args)
    @JvmStatic fun e(throwable: Throwable?, message: String, vararg args: Any?) = Timber.e(throwable, message, *args)
    @JvmStatic fun e(throwable: Throwable?) = Timber.e(throwable)
    @JvmStatic fun error(message: String, vararg args: Any?) = Timber.e(message, *args)
    @JvmStatic fun error(throwable: Throwable?, message: String, vararg args: Any?) = Timber.e(throwable, message, *args)
    @JvmStatic fun error(throwable: Throwable?) = Timber.e(throwable)
    @JvmStatic fun logError(throwable: Throwable?, message: String, vararg args: Any?) = Timber.e(throwable, message, *args)
    @JvmStatic fun logError(throwable: Throwable?) = Timber.e(throwable)
}
