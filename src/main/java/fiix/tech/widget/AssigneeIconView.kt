/*
 * Shows who something is assigned to as a badge: initials for a single user, or a group or
 * several-users icon, each with a read-only variant. The view starts invisible and stays so until
 * setAssignee gets a name and a known type. setIsReadOnly only stores the flag, so it must be
 * called before setAssignee for the icons and colors to match.
 */
package fiix.tech.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.storage.participant.AssigneeType
import app.databinding.AssigneeIconBinding
import fiix.tech.core.ColorIds
import fiix.tech.core.Drawables
import fiix.ext.initials

class AssigneeIconView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet
) : FrameLayout(context, attrs) {
	
	/**
	 * Inflated straight into this frame; setTextVisible makes only one of initialsText and
	 * iconImage visible at a time.
	 */
	private val binding = AssigneeIconBinding.inflate(LayoutInflater.from(context), this, true)
	private var readOnly = false
	
	init {
		// INVISIBLE keeps the view's space in the layout while nothing is assigned.
		visibility = INVISIBLE
	}
	
	private fun updateColors() {
		if (readOnly) {
			binding.initialsText.setBackgroundResource(Drawables.assigneeBackgroundReadOnly)
			binding.iconImage.setBackgroundResource(Drawables.assigneeBackgroundReadOnly)
			binding.initialsText.setTextColor(ContextCompat.getColor(context, ColorIds.assigneeInitialsReadOnly))
		} else {
			binding.initialsText.setBackgroundResource(Drawables.assigneeBackground)
			binding.iconImage.setBackgroundResource(Drawables.assigneeBackground)
			binding.initialsText.setTextColor(ContextCompat.getColor(context, ColorIds.assigneeInitials))
		}
	}
	
	private fun setTextVisible(isVisible: Boolean) {
		if (isVisible) {
			binding.initialsText.visibility = VISIBLE
			binding.iconImage.visibility = INVISIBLE
		} else {
			binding.initialsText.visibility = INVISIBLE
			binding.iconImage.visibility = VISIBLE
		}
	}
	
	fun setAssignee(assignedName: String?, assignedRelationshipIconType: AssigneeType?) {
		when (assignedName) {
			null -> {
				// Returns before updateColors, so the colors stay as they were last set.
				visibility = INVISIBLE
				return
			}
			else -> {
				// A null or unlisted type hides the view, but the method still goes on to
				// updateColors.
				when (assignedRelationshipIconType) {
					AssigneeType.USER -> {
						visibility = VISIBLE
						setTextVisible(true)
						binding.initialsText.text = assignedName.initials()
					}
					AssigneeType.GROUP -> {
						visibility = VISIBLE
						setTextVisible(false)
						binding.iconImage.setImageResource(
							when (readOnly) {
								true -> Drawables.groupIconReadOnly
								else -> Drawables.groupIcon
							}
						)
					}
					AssigneeType.USER_AND_OTHERS -> {
						visibility = VISIBLE
						setTextVisible(false)
						binding.iconImage.setImageResource(
							when (readOnly) {
								true -> Drawables.usersIconReadOnly
								else -> Drawables.usersIcon
							}
						)
					}
					else -> visibility = INVISIBLE
				}
			}
		}
		// Reapplies backgrounds and text color for the current read-only flag after every non-null
		// name.
		updateColors()
	}
	
	fun setIsReadOnly(isReadOnly: Boolean) {
		// Nothing is redrawn here; the flag takes effect on the next setAssignee call.
		this.readOnly = isReadOnly
	}
}
