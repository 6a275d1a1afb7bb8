/*
 * Row holder that looks up its container, title, subtitle and thumbnail views once, at
 * construction. A layout lacking one of these ids fails there with a null error.
 */
package app.esignature

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds

class ListItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

	val container: ViewGroup = view.findViewById(ViewIds.container)
	val titleView: TextView = view.findViewById(ViewIds.title)
	val subtitleView: TextView = view.findViewById(ViewIds.subtitle)
	val thumbnailView: ImageView = view.findViewById(ViewIds.thumbnail)
	private val defaultTextColor: Int = titleView.currentTextColor

	/**
	 * Blanks the texts and the image so a recycled row shows nothing from its previous item.
	 */
	fun clear() {
		titleView.text = null
		subtitleView.text = null
		thumbnailView.setImageURI(null)
	}

}
