/*
 * Returns the held Application, typed either as Application or as Context, and builds a new
 * UxKeeper from it on every call.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.data.UxKeeper

class AppModule(private val app: Application) {

    fun getApplication(): Application {
        return app
    }

    fun provideContext(): Context {
        return app
    }

    fun provideUxKeeper(): UxKeeper {
        return UxKeeper(provideContext())
    }
}
