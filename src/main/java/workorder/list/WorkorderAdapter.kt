/*
 * Binds a list of FiixWorkorder items to RecyclerView rows, grouping them into sections keyed by
 * formatted start date, with closed items under one shared key. getItemViewType compares each
 * item's key with the previous item's to decide whether its row carries a header, and
 * bindViewHolder then fills the header, the row, or both. A set of pending remote ids drives both
 * the row highlight and the diff callback. Tapping a row starts a detail activity through an
 * intent.
 */
package workorder.list

import ui.ViewUtils
import app.ui.isSynced
import app.ui.util.AttachmentUtils
import app.databinding2.AssigneeItemBinding
import app.resources2.ColorRes
import app.resources2.DrawableRes
import app.resources2.StringIds
import app.workorder5.WorkorderStatus
import statuscolor.StatusColorResolver
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import fiix.storage.workorder.FiixWorkorder

public class WorkorderAdapter(private val context: Context) :
  ListAdapter<FiixWorkorder, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
  ) {
  /**
   * Opens the detail screen for the tapped row, passing its remote id; setPackage limits the
   * intent to this app's own package. NO_POSITION arrives when the holder is no longer bound, and
   * is ignored.
   */
  private val itemClickListener: WorkorderViewHolder.OnItemClickListener = object : WorkorderViewHolder.OnItemClickListener {
    public override fun onItemClicked(index: Int) {
      if (index == RecyclerView.NO_POSITION) return
      val workorder: FiixWorkorder? = c(index)
      val remoteId: String? = workorder!!.remoteId
      val intent: Intent = Intent("fiix.cmms.mobile.app.WORKORDER_DETAIL")
      intent.setPackage(context.getApplicationContext()?.getPackageName())
      intent.putExtra("remote_id", remoteId)
      intent.putExtra("from_root_activity", true)
      context.startActivity(intent)
    }
  }

  /**
   * Fills a section header: closed items get the closed title, colour and icon; open ones get the
   * open colour and icon, plus either the no-start-date title or the formatted start date inserted
   * into the header string.
   */
  private fun bindStatus(statusViewHolder: HeaderViewHolder, index: Int) {
    val workorder: FiixWorkorder? = c(index)
    if (workorder == null) return

    if (workorder.priorityLevel != WorkorderStatus.CLOSED) {
      statusViewHolder.header.setTextColor(
        ContextCompat.getColor(
          context,
          ColorRes.sectionHeaderOpen
        )
      )
      statusViewHolder.header.setCompoundDrawablesRelativeWithIntrinsicBounds(
        DrawableRes.sectionHeaderOpenIcon,
        0,
        0,
        0
      )
      if (workorder.suggestedStartDate == null) {
        statusViewHolder.header.setText(StringIds.noStartDate)
      } else {
        // Caches the formatted date in signedByUserId if it is not set yet, since the header text
        // reads it from there.
        this.ensureFormattedDate(workorder)
        statusViewHolder.header.setText(
          context.getString(StringIds.startDateHeader, workorder.signedByUserId))
      }
    } else {
      statusViewHolder.header.setText(StringIds.closedHeader)
      statusViewHolder.header.setTextColor(
        ContextCompat.getColor(
          context,
          ColorRes.sectionHeaderClosed
        )
      )
      statusViewHolder.header.setCompoundDrawablesRelativeWithIntrinsicBounds(
        DrawableRes.sectionHeaderClosedIcon,
        0,
        0,
        0
      )
    }
  }

  /**
   * Fills every row field from the item at i; a null item leaves the holder showing whatever it
   * was last bound to.
   */
  private fun bindWorkorder(viewHolder: WorkorderViewHolder, i: Int) {
    val workorder: FiixWorkorder? = this.c(i)
    if (workorder != null) {
      bindHighlight(viewHolder, workorder)
      val signedOnDate: Long? = workorder.suggestedStartDate
      val closedDate: Int = workorder.sortOrder
      val sortIndex: Int = workorder.revision
      val priority: String? = workorder.chargeDepartmentCode
      val status: String? = workorder.chargeDepartmentId
      val priorityLabel: WorkorderStatus = workorder.priorityLevel!!
      // Maps the item's status to the resolver's status by enum name; the result is used only for
      // the colour bar of open items.
      val colorStatus: WorkorderStatus? = StatusColorResolver.statusFromName(priorityLabel.name)
      viewHolder.label.setText(
        this.textOrDefault(
          workorder.assigneeId,
          StringIds.defaultLabel))
      viewHolder.assetSummary.setText(
        this.textOrDefault(workorder.scanCode, StringIds.defaultAssetSummary))
      viewHolder.code.setText(workorder.code)
      val mediaUrls: Array<String?>? = AttachmentUtils.parseUrls(workorder.title)
      // Cancelling first keeps a load started for this holder's previous item from landing in the
      // recycled view, and the placeholder covers items with no attachment URL.
      Picasso.get().cancelRequest(viewHolder.assetImage)
      viewHolder.assetImage.setImageResource(DrawableRes.assetPlaceholder)
      if (mediaUrls!!.isNotEmpty()) {
        // Only the first parsed URL is shown, and fit() scales it to the image view's size.
        val requestCreator: RequestCreator = Picasso.get().load(
          mediaUrls[0]
        )
        requestCreator.placeholder(DrawableRes.assetPlaceholder).fit().into(viewHolder.assetImage)
      }
      // The open and closed branches each set alpha, read-only state, priority style and status
      // colour, because holders are recycled between both kinds; a priority hidden below shows again.
      viewHolder.priority.visibility = View.VISIBLE
      if (workorder.priorityLevel != WorkorderStatus.CLOSED) {
        viewHolder.priority.setText(workorder.priorityLabel)
        viewHolder.assigneeIcon.setIsReadOnly(false)
        viewHolder.assetImage.setAlpha(1.0f)
        viewHolder.statusColour.visibility = View.VISIBLE
        viewHolder.statusColour.setBackgroundResource(
          this.resolveBackgroundRes(
            colorStatus!!, signedOnDate, status, priority, sortIndex, closedDate
          )
        )
        viewHolder.priority.setAllCaps(true)
        viewHolder.priority.setTypeface(null, Typeface.NORMAL)
      } else {
        viewHolder.assigneeIcon.setIsReadOnly(true)
        viewHolder.statusColour.visibility = View.INVISIBLE
        // A closed item with a completion date shows it as a short date with an abbreviated month,
        // in italics and not in all caps; without one the label is hidden.
        if (workorder.dateCompleted != null) {
          viewHolder.priority.setText(
            context.getString(
              StringIds.closedOnDate, *arrayOf(
                DateUtils.formatDateTime(
                  this.context, workorder.dateCompleted!!,
                  DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH)
              )))
          viewHolder.priority.setAllCaps(false)
          viewHolder.priority.setTypeface(null, Typeface.ITALIC)
        } else {
          viewHolder.priority.setVisibility(View.GONE)
        }
        // Closed rows show their image at half opacity.
        viewHolder.assetImage.setAlpha(0.5f)
      }
      if (workorder.assignedDisplayLabel != null) {
        viewHolder.assigneeIcon.setVisibility(View.VISIBLE)
        viewHolder.assigneeIcon.setAssignee(
          workorder.assignedDisplayLabel,
          workorder.location
        )
      } else {
        // Likewise the icon is made visible again in the other branch.
        viewHolder.assigneeIcon.setVisibility(View.INVISIBLE)
      }
    }
  }

  /**
   * Caches the formatted start date on the item itself in signedByUserId, so later header and key
   * lookups reuse the string. Callers must first check that suggestedStartDate is not null, and a
   * value that is already set is never overwritten.
   */
  private fun ensureFormattedDate(workorder: FiixWorkorder) {
    if (workorder.signedByUserId == null) {
      workorder.signedByUserId = DateUtils.formatDateTime(
        this.context, workorder.suggestedStartDate!!, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR or
          DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_ABBREV_MONTH)
    }
  }

  /**
   * Builds a fresh StatusColorResolver on each call, passes it the status, start date, charge
   * department id and code, revision and sort order, and returns the resource it resolves.
   */
  private fun resolveBackgroundRes(
    priorityLabel: WorkorderStatus,
    signedOnDate: Long?,
    status: String?,
    priority: String?,
    sortIndex: Int,
    closedDate: Int
  ): Int {
    val resolver = StatusColorResolver()
    resolver.setStatus(priorityLabel)
    resolver.setStartDate(signedOnDate)
    resolver.setChargeDepartmentId(status)
    resolver.setChargeDepartmentCode(priority)
    resolver.setRevision(sortIndex)
    resolver.setSortOrder(closedDate)
    return resolver.resolve()
  }

  /**
   * Section key for an item: CLOSED for closed items whatever their dates, NONE for a null item or
   * one without a start date, otherwise the cached formatted start date. Two items share a section
   * only when these strings are equal.
   */
  private fun getDateKey(workorder: FiixWorkorder?): String? {
    if (workorder != null && workorder.priorityLevel == WorkorderStatus.CLOSED) {
      return "CLOSED"
    } else if (workorder?.suggestedStartDate == null) {
        return "NONE"
      } else {
        this.ensureFormattedDate(workorder)
        return workorder.signedByUserId
      }
  }

  /**
   * True when the key at i differs from the key at i - 1. Index 0 has no predecessor and returns
   * false, so getItemViewType tests position 0 itself. Example: keys NONE, NONE, CLOSED give false
   * at 1 and true at 2.
   */
  private fun isNewSection(i: Int): Boolean {
    val previousIndex: Int = i - 1
    if (previousIndex < 0) return false
    val previousKey: String? = this.getDateKey(c(previousIndex))
    val currentKey: String? = this.getDateKey(c(i))
    return previousKey != currentKey
  }

  /**
   * Shows the status strip while the item is unsynced or its remote id is in the pending set.
   */
  private fun bindHighlight(viewHolder: WorkorderViewHolder, workorder: FiixWorkorder) {
    ViewUtils.setVisible(
      viewHolder.statusHeader,
      (!workorder.isSynced()
        || pendingIds.contains(workorder.remoteId))
    )
  }

  /**
   * Falls back to the string resource for null or empty text.
   */
  private fun textOrDefault(text: String?, resId: Int): String {
    return if ((text == null || text.isEmpty())) context.getString(resId) else text
  }

  public override fun getItemViewType(position: Int): Int {
    // Example: items keyed NONE, NONE, CLOSED get types 0, 1, 0, so the first row and the first
    // closed row each carry a header.
    if (isNewSection(position) || position == 0) {
      return ITEM_VIEW_TYPE_SECTION
    }
    return ITEM_VIEW_TYPE_ITEM
  }

  public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Every holder made by onCreateViewHolder extends BaseViewHolder, so this cast holds.
    bindViewHolder(holder as BaseViewHolder, position)
  }

  public fun bindViewHolder(viewHolder: BaseViewHolder, i: Int) {
    // A header holder is also a WorkorderViewHolder, so header rows get both the header and the
    // ordinary row fields; any other type falls back to a plain row.
    when (viewHolder.getItemViewType()) {
      ITEM_VIEW_TYPE_SECTION -> {
        this.bindStatus(viewHolder as HeaderViewHolder, i)
        this.bindWorkorder(viewHolder as WorkorderViewHolder, i)
      }
      ITEM_VIEW_TYPE_ITEM ->
        this.bindWorkorder(viewHolder as WorkorderViewHolder, i)
      else ->
        this.bindWorkorder(viewHolder as WorkorderViewHolder, i)
    }
  }

  /**
   * Both types inflate the same item layout; they differ only in whether the holder reveals the
   * header area.
   */
  public override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
    return  when (viewType) {
      ITEM_VIEW_TYPE_SECTION -> {
        val sectionBinding = AssigneeItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false)
        HeaderViewHolder(sectionBinding,
          itemClickListener)
      }
      ITEM_VIEW_TYPE_ITEM -> {
        val itemBinding: AssigneeItemBinding = AssigneeItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false)
        WorkorderViewHolder(itemBinding,
          itemClickListener)
      }
      else -> {
        val itemBinding: AssigneeItemBinding = AssigneeItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false)
        WorkorderViewHolder(itemBinding,
          itemClickListener)
      }
    }
  }

  /**
   * Replaces the pending set and rebinds every row, since no new list is submitted and so the diff
   * never runs for this change.
   */
  public fun setPendingIds(ids: List<String?>) {
    WorkorderAdapter.Companion.pendingIds = ids.toHashSet()
    this.notifyDataSetChanged()
  }

  companion object {
    private const val ITEM_VIEW_TYPE_SECTION: Int = 0
    private const val ITEM_VIEW_TYPE_ITEM: Int = 1
    /**
     * Kept in the companion, so every adapter instance reads and replaces one shared set.
     */
    private var pendingIds: HashSet<String?> = HashSet()
    private val DIFF_CALLBACK: DiffUtil.ItemCallback<FiixWorkorder> =
      object : DiffUtil.ItemCallback<FiixWorkorder>() {
        public override fun areContentsTheSame(
          oldEntity: FiixWorkorder,
          newEntity: FiixWorkorder
        ): Boolean {
          // An item in the pending set always counts as changed, so each submitted list rebinds it
          // even when modified is unchanged.
          return if (oldEntity.modified == newEntity.modified && !pendingIds.contains(newEntity.remoteId)) true else false
        }

        public override fun areItemsTheSame(
          oldEntity: FiixWorkorder,
          newEntity: FiixWorkorder
        ): Boolean {
          // Rows are matched by remote id, so an item keeps its row across submitted lists while
          // that id stays the same.
          return oldEntity.remoteId.equals(newEntity.remoteId)
        }
      }
  }

  /** The work order at [index] of the submitted list. */
  private fun c(index: Int): FiixWorkorder? = getItem(index)
}
