package ui.graphics.cache

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import m0.D0_2
import m0.L_2

object ImageResources {
    fun loadImageBitmap(config: D0_2.a_2, resources: Resources, id: Int): D0_2 {
        // Throws ClassCastException when the resource is not a bitmap drawable, such as a vector
        // or shape.
        val drawable = resources.getDrawable(id, null) as BitmapDrawable
        val bitmap = drawable.bitmap
        return L_2.c(bitmap)
    }
}
