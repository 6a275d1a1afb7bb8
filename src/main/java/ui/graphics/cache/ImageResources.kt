/*
 * Loads a drawable resource as a Compose ImageBitmap by taking the Bitmap out of a BitmapDrawable.
 */
package ui.graphics.cache

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.asImageBitmap

object ImageResources {
    fun loadImageBitmap(config: ImageBitmapConfig, resources: Resources, id: Int): ImageBitmap {
        // The resource must be a bitmap drawable; any other drawable type makes this cast throw
        // ClassCastException.
        val drawable = resources.getDrawable(id, null) as BitmapDrawable
        val bitmap = drawable.bitmap
        return bitmap.asImageBitmap()
    }
}
