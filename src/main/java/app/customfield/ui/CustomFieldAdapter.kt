package app.customfield.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.customfield.CustomFieldType
import app.ui.binding2.InputFieldBinding
import app.ui.binding2.UnsupportedFieldBinding
import fiix.storage.customfield.CustomField

/**
 * The custom fields of a record, one row each by the field's type: numbers and short text are
 * edited in the row, dates through pickers, long text and links on their own screen (a tap on the
 * row). Types without an editor show an empty row.
 */
class CustomFieldAdapter(
    private val listener: CustomFieldListener,
    private val readOnly: Boolean
) : ListAdapter<CustomField, CustomFieldViewHolder>(diffCallback) {

    override fun getItemViewType(position: Int): Int = (getItem(position).type ?: CustomFieldType.SHIMMER).ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomFieldViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val onChanged: (String?, Int) -> Unit = { text, position ->
            if (position != RecyclerView.NO_POSITION && position < itemCount && text != null) {
                listener.onFieldValueChanged(getItem(position), text)
            }
        }
        fun input() = InputFieldBinding.inflate(inflater, parent, false)
        return when (CustomFieldType.values()[viewType]) {
            CustomFieldType.STRING, CustomFieldType.TEXT -> TextFieldViewHolder(input(), onChanged)
            CustomFieldType.INTEGER -> IntegerFieldViewHolder(input(), onChanged)
            CustomFieldType.LONG -> LongFieldViewHolder(input(), onChanged)
            CustomFieldType.DOUBLE -> DoubleFieldViewHolder(input(), onChanged)
            CustomFieldType.QUANTITY -> QuantityFieldViewHolder(input(), onChanged)
            CustomFieldType.DATE, CustomFieldType.DATETIME, CustomFieldType.LINK -> CustomFieldDateTimeViewHolder(input(), onChanged)
            else -> UnsupportedFieldViewHolder(UnsupportedFieldBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: CustomFieldViewHolder, position: Int) {
        val field = getItem(position)
        holder.bind(field, readOnly)
        // Long text and links are edited on their own screen.
        if (field.type == CustomFieldType.TEXT || field.type == CustomFieldType.LINK) {
            holder.itemView.setOnClickListener { if (!readOnly) listener.onFieldClick(field) }
        } else {
            holder.itemView.setOnClickListener(null)
        }
    }

    /** Rebinds every row, e.g. after the fields were reloaded. */
    fun refresh() = notifyItemRangeChanged(0, itemCount)

    private companion object {
        val diffCallback = object : DiffUtil.ItemCallback<CustomField>() {
            override fun areItemsTheSame(oldItem: CustomField, newItem: CustomField) = oldItem.fieldId == newItem.fieldId

            override fun areContentsTheSame(oldItem: CustomField, newItem: CustomField) =
                oldItem.value == newItem.value && oldItem.type == newItem.type
        }
    }
}
