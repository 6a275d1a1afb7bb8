/*
 * Loads the custom fields of a selected record, keeps a working copy that edits change in place,
 * and hands filtered, searched or placeholder lists to the UI through LiveData. Setting the
 * selected entity shows shimmer placeholders, starts a network retrieval and loads the field type
 * options. The network state observer then reloads fields from the repository on bgScope, either
 * replacing the working copy or keeping it when retrieval failed and edits exist. Filter and
 * search narrow `fields` into `filteredFields`, which is posted to `fieldsLive`, while a link
 * field's options feed a parallel option list and search. saveModifiedFields passes the edited
 * objects to the repository and reports the outcome through selectionState.
 */
package app.customfield2

import app.analytics.PropertySet
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.storage.convert.EntityType
import app.customfield.CustomFieldRepository
import app.customfield.CustomFieldType
import app.customfield.MetaDataField
import fiix.ext.booleanToInt
import fiix.filter.FilterOption
import fiix.filter.FilterRegistry
import fiix.filter.FilterType
import fiix.filter.ValueFilter
import fiix.storage.LoadState as LoadStatus
import fiix.storage.customfield.CFEntity
import fiix.storage.customfield.CustomField
import fiix.storage.customfield.FullCustomField
import fiix.storage.customfield.MetaDataOptions
import fiix.tech.core.AppStrings
import fiix.tech.core.BaseViewModel
import fiix.tech.network.FiixClient
import fiix.tech.network.nonsync.CustomFieldsRequest
import fiix.tech.network.nonsync.WONetworkModel
import fiix.tech.network.util.SimpleError
import kotlinx.coroutines.launch
import ui.picker.LinkItem
import ui.picker.PickerItem

/**
 * The client is used only to build the shared CustomFieldsRequest; every field read and write goes
 * through cfRepository.
 */
class CustomFieldViewModel (private val cfRepository: CustomFieldRepository, fiixClient: FiixClient) : BaseViewModel() {

    companion object

    /**
     * Only isSearchEmpty and updateSearchEmpty read or write this flag; nothing here derives it
     * from search results.
     */
    private var searchEmpty = false
    private val selectedEntity = MutableLiveData<CFEntity>()
    /**
     * Fed by two sources, entity selection and filter selection; most posts to it come from
     * background coroutines.
     */
    private val _fieldsLive = MediatorLiveData<List<CustomField>>()
    val fieldsLive: LiveData<List<CustomField>> get() = _fieldsLive
    /**
     * The full converted list from the last successful repository load; it is not cleared when a
     * load returns nothing.
     */
    private var allFields = listOf<CustomField>()
    /**
     * Result of the last filter pass and the base that a field search narrows; without a filter it
     * is the same list object as `fields`.
     */
    private var filteredFields = listOf<CustomField>()
    /**
     * Working list that edits mutate and filters read; loadEntityAsync clears and refills it on
     * bgScope.
     */
    private var fields: MutableList<CustomField> = ArrayList()
    private val _typeOptions = MutableLiveData<List<CustomFieldType>>()
    val typeOptions: LiveData<List<CustomFieldType>> get() = _typeOptions
    private val _categoryIdLive = MutableLiveData<FilterRegistry>()
    val categoryIdLive: LiveData<FilterRegistry> get() = _categoryIdLive
    /**
     * Null means no filter, so computeFilteredFields returns the working list unchanged.
     */
    private var selectedFilter = MutableLiveData<FilterRegistry>()
    private val _readOnly = MutableLiveData<Boolean>()
    val readOnly: LiveData<Boolean> get() = _readOnly
    private val request = CustomFieldsRequest(fiixClient)
    val selectedField = MutableLiveData<CustomField>()
    private val fieldOptionsList = ArrayList<MetaDataOptions>()
    private val _filterOptions = MediatorLiveData<List<MetaDataOptions>>()
    val filterOptions: LiveData<List<MetaDataOptions>> get() = _filterOptions
    private val _filteredOptions = MediatorLiveData<List<PickerItem>>()
    val filteredOptions: LiveData<List<PickerItem>> get() = _filteredOptions
    /**
     * Unsearched link options of the selected field; a link search reads from it and
     * showSearchResults(links = true) restores it.
     */
    private val optionItems = ArrayList<PickerItem>()
    private val networkModel = WONetworkModel()
    private val _selectionState = MutableLiveData<SaveState>()
    val selectionState: LiveData<SaveState> get() = _selectionState
    private val _requestState = MutableLiveData<LoadState>()
    val requestState: LiveData<LoadState> get() = _requestState
    /**
     * Index of a changed field in the displayed list, or -1 when the field is not TEXT or is not
     * in that list.
     */
    private val _updateResult = MutableLiveData<Int>()
    val updateResult: LiveData<Int> get() = _updateResult
    /**
     * Null means no active search, which tells loadEntityAsync to post the filtered list itself.
     */
    private val searchText = MutableLiveData<String?>()
    /**
     * Narrows metadata and type options to a category; an unset value is replaced by an empty
     * string.
     */
    private val categoryId = MutableLiveData<String>()


    /**
     * Where the shown data came from: NEW_DATA after a successful retrieval, OLD_DATA when
     * retrieval failed but stored data exists, RETRIEVAL_FAILED when neither applies.
     */
    enum class LoadState {
        REQUEST_IN_PROGRESS,
        RETRIEVAL_FAILED,
        NEW_DATA,
        OLD_DATA,
    }

    init {
        // Fields
        _fieldsLive.addSource(selectedEntity) { cfEntity ->
            isLoading.value = true
            _requestState.value = LoadState.REQUEST_IN_PROGRESS
            // Placeholders go up before the fetch because showPlaceholders checks stored data, and
            // they are shown only when none exists.
            showPlaceholders()
            fetchCustomFields(cfEntity)
            loadTypeOptions()
        }

        // A filter change recomputes from `fields` on bgScope and posts the result, replacing any
        // search results on screen.
        _fieldsLive.addSource(selectedFilter) { filter ->
            bgScope.launch {
                filteredFields = computeFilteredFields(filter)
                _fieldsLive.postValue(filteredFields)
            }
        }

        // Link options
        _filterOptions.addSource(selectedField) { field ->
            if (field is MetaDataField) {
                // Selecting a link field refills three lists from its options: the raw options,
                // the LiveData of options and the picker items; a field without options yields
                // empty lists.
                fieldOptionsList.clear()
                fieldOptionsList.addAll(field.metaData.fieldOptions ?: emptyList())
                _filterOptions.value = field.metaData.fieldOptions ?: emptyList()
                val fieldOptions = _filterOptions.value?.map { option ->
                    LinkItem(option.id, "${option.value}", null)
                }
                if (fieldOptions != null) {
                    optionItems.clear()
                    fieldOptions.forEach {
                        optionItems.add(it)
                    }
                    _filteredOptions.value = optionItems
                }
            }
        }

        // Observed forever, with no lifecycle owner, so the reaction to retrieval results lasts as
        // long as the view model.
        networkModel.state.observeForever { state ->
            when (state) {
                LoadStatus.LOAD_COMPLETE -> {
                    selectedEntity.value?.let {
                        // Successful retrieval: reload from the repository and replace the working
                        // list.
                        _requestState.value = CustomFieldViewModel.LoadState.NEW_DATA
                        loadEntityAsync(CFEntity(it.entityId, it.entityType))
                    }
                }
                LoadStatus.FAILURE -> {
                    selectedEntity.value?.let {
                        if (hasSelectedEntity()) {
                            _requestState.value = CustomFieldViewModel.LoadState.OLD_DATA
                            // Failed retrieval with stored data: the list is reloaded only if it
                            // is empty or unedited, so unsaved edits survive; otherwise the
                            // current list is just refiltered.
                            loadEntityAsync(CFEntity(it.entityId, it.entityType), fields.isEmpty() || hasModifiedFields().not())
                        } else {
                            // Failed retrieval and nothing stored for this record, so there is
                            // nothing to show.
                            _requestState.value = CustomFieldViewModel.LoadState.RETRIEVAL_FAILED
                        }
                    }
                }
                else -> { }
            }
        }
    }

    private fun showPlaceholders() {
        if (!hasSelectedEntity()) {
            val fields = ArrayList<CustomField>()
            val placeHolder = CustomField().apply {
                type = CustomFieldType.SHIMMER
            }
            // Four references to the same placeholder object fill the shimmer list.
            repeat(4) { fields.add(placeHolder) }
            _fieldsLive.postValue(fields)
        }
    }

    /** No selection in a group leaves the fields as they are. */
    @JvmName("filterByOptionalValueSelection")
    private fun filterByValueSelection(selection: FilterOption?, fields: List<CustomField>): List<CustomField> =
        if (selection == null) fields else filterByValueSelection(selection, fields)

    /**
     * Serves both the type and the value selection: the three value uids are handled here, and any
     * other uid is read as a field type. An unknown uid, or a type filter without a type, leaves
     * the list unchanged. Example: BLANK over a BOOLEAN field holding "0" and a TEXT field holding
     * "a" keeps only the boolean.
     */
    private fun filterByValueSelection(selection: FilterOption, fields: List<CustomField>) =
        when (selection.uid) {
            ValueFilter.ALL_VALUES.uid -> {
                fields
            }
            ValueFilter.BLANK.uid -> {
                fields.filter { customField -> isBlankField(customField) }
            }
            ValueFilter.NOT_BLANK.uid -> {
                fields.filter { customField -> !isBlankField(customField) }
            }
            else -> {
                val filterType = FilterType.fromUid(selection.uid) ?: return fields
                val type = filterType.type ?: return fields
                fields.filter { customField ->
                    customField.type == type
                }
            }
        }

    /**
     * Changes the given field objects in place, turning a lone "-" in numeric fields into an empty
     * string before saving, and returns the same list.
     */
    private fun clearDashValues(filterFields: List<CustomField>): List<CustomField> {
        for (field in filterFields) {
            val isNumeric = field.type == CustomFieldType.DOUBLE || field.type == CustomFieldType.QUANTITY || field.type == CustomFieldType.INTEGER || field.type == CustomFieldType.LONG
            if (isNumeric && field.value == "-") {
                field.value = ""
            }
        }
        return filterFields
    }

    /**
     * One request object is shared, and each fetch overwrites its entity; the result arrives
     * through the networkModel state observer, not as a return value.
     */
    private fun fetchCustomFields(entity: CFEntity) {
        request.entityType = entity.entityType
        request.entityId = entity.entityId
        networkModel.retrieveCustomFields(request, cfRepository)
    }

    private fun applyFilters() {
        // Reruns the current search as well, and that search posts its own list.
        filteredFields = computeFilteredFields(selectedFilter.value)
        searchText.value?.let {
            searchOptions(it)
        }
    }

    private fun computeFilteredFields(filter: FilterRegistry?): List<CustomField> {
        if (filter != null) {
            val selectionMap = filter.buildSelectionMap()
            // The first map value is used as the type selection and the last as the value
            // selection. Each is routed by its uid, and both passes only remove fields, so
            // applying them in either order gives the same list.
            val typeSelection = selectionMap.values.first()
            val valueSelection = selectionMap.values.last()
            return filterByValueSelection(valueSelection, filterByValueSelection(typeSelection, fields))
        }
        return fields
    }

    private fun findFieldById(fieldId: String) = fields.find { it.fieldId == fieldId }

    /**
     * Searches the displayed list, not `fields`, so the index matches what the UI shows; it is -1
     * when no list is set or the field is filtered out.
     */
    private fun indexOfFieldById(fieldId: String) = _fieldsLive.value?.indexOfFirst { it.fieldId == fieldId } ?: -1

    private fun addTypeSelections(details: FilterRegistry, context: Context) {
        details.addHeader(context.getString(AppStrings.fieldTypeHeader))
        val options = _typeOptions.value ?: return
        val typeMap = buildTypeOptionMap(options, context)
        // With two or more types, an all-types option is added with both flags true and each type
        // gets false. With exactly one type, no all-types option is added and that type gets true
        // for both flags. If type options have not loaded, only the header is added.
        if (typeMap.size > 1) {
            details.addOption(FilterType.ALL_TYPES.uid, context.getString(AppStrings.allTypes), true, true)
        }
        typeMap.forEach { option ->
            details.addOption(option.key, option.value, typeMap.size == 1, typeMap.size == 1)
        }
    }

    private fun addValueSelections(details: FilterRegistry, context: Context) {
        details.addHeader(context.getString(AppStrings.fieldValueHeader))
        // The value group always has three options, and all-values is the one added with both
        // flags true.
        details.addOption(ValueFilter.ALL_VALUES.uid, context.getString(AppStrings.allValues), true, true)
        details.addOption(ValueFilter.BLANK.uid, context.getString(AppStrings.blank))
        details.addOption(ValueFilter.NOT_BLANK.uid, context.getString(AppStrings.notBlank))
    }

    private fun toCustomFields(fullCustomFields: List<FullCustomField>): List<CustomField> {
        val customFields = ArrayList<CustomField>()
        for (fullCustomField in fullCustomFields) {
            // The field type taken from metaByEntity decides whether the link conversion or the
            // plain conversion is used.
            val cf = if (fullCustomField.metaByEntity.fieldType != CustomFieldType.LINK) {
                fullCustomField.asCustomField()
            } else {
                fullCustomField.asLinkCustomField()
            }
            customFields.add(cf)
        }
        return customFields
    }

    private fun formatValue(customField: CustomField, value: String) =
        when (customField.type) {
            // Boolean input is stored as the integer text from booleanToInt; other types keep the
            // text as given.
            CustomFieldType.BOOLEAN -> value.booleanToInt().toString()
            else -> {
                value
            }
        }

    private fun isBlankField(customField: CustomField): Boolean {
        // A field without a type counts as blank, and so does a boolean holding "0", so false
        // booleans match the BLANK filter.
        val type = customField.type ?: return true
        val value = customField.value
        return when (type) {
            CustomFieldType.BOOLEAN -> value.isNullOrBlank() || customField.value == "0"
            else -> value.isNullOrBlank()
        }
    }

    /**
     * With clearFields false, the working list is kept and only refiltered. With an empty load,
     * `fields` stays empty, a DB_NO_DATA error is posted and allFields keeps its previous value.
     */
    private fun loadEntityAsync(entity: CFEntity, clearFields: Boolean = true) {
        bgScope.launch {
            if (clearFields) {
                fields.clear()
                // withMetaData drops values whose field has no metadata, so an empty result can
                // also mean missing metadata.
                val fullFields = withMetaData(entity, cfRepository.loadEntityFields(entity))
                if (fullFields.isEmpty()) {
                    error.postValue(SimpleError(SimpleError.DB_NO_DATA))
                } else {
                    allFields = toCustomFields(fullFields)
                    fields.addAll(allFields)
                }
            }
            // applyFilters also reruns the current search, which posts its own result; the
            // filtered list is posted here only when no search is active.
            applyFilters()
            if (searchText.value == null) {
                _fieldsLive.postValue(filteredFields)
            }
        }
    }

    private fun loadTypeOptions() {
        bgScope.launch {
            // Work order is the default when no record is selected.
            val entityType = selectedEntity.value?.entityType ?: EntityType.WORKORDER
            // distinct keeps one option per type, however many fields share it.
            _typeOptions.postValue(cfRepository.loadFieldTypesFor(entityType, categoryId.value ?: "").map { it.fieldType }.distinct())
        }
    }

    /**
     * Removes this owner's observers and sets the network state to IDLE, which the state observer
     * ignores; it then clears filters and the category.
     */
    fun resetState(lifecycleOwner: LifecycleOwner) {
        _fieldsLive.value = emptyList()
        fields.clear()
        _fieldsLive.removeObservers(lifecycleOwner)
        selectedEntity.removeObservers(lifecycleOwner)
        networkModel.state.value = LoadStatus.IDLE
        _selectionState.value = SaveState.IDLE
        filteredFields = emptyList()
        clearFilters()
        categoryId.value = ""
    }

    fun clearFilters() {
        // Setting null triggers the filter source, which reposts the unfiltered working list.
        selectedFilter.value = null
        _categoryIdLive.value = null
    }

    /**
     * Starts another retrieval for the current record; with no record it reports failure at once
     * and sends no request.
     */
    fun retrieveFields() {
        selectedEntity.value?.let { entity ->
            _requestState.value = LoadState.REQUEST_IN_PROGRESS
            fetchCustomFields(entity)
        } ?: run {
            _requestState.value = LoadState.RETRIEVAL_FAILED
        }
    }

    fun saveModifiedFields() {
        bgScope.launch {
            // Only fields edited in memory are sent. A repository count above zero means UPDATED,
            // zero means FAILED, and an empty selection means NO_UPDATES.
            val modifiedFields = fields.filter { field -> field.isMemoryModified }
            if (modifiedFields.isNotEmpty()) {
                val count = cfRepository.markFieldsModified(clearDashValues(modifiedFields))
                if (count > 0) {
                    _selectionState.postValue(SaveState.UPDATED)
                } else {
                    _selectionState.postValue(SaveState.FAILED)
                }
            } else {
                _selectionState.postValue(SaveState.NO_UPDATES)
            }
        }
    }

    /**
     * Both searches are case-insensitive substring matches. Link searches read optionItems into
     * filteredOptions; field searches read filteredFields into fieldsLive, and a field without a
     * label never matches.
     */
    fun searchOptions(label: String, links: Boolean = false) {
        if (links) {
            searchList(optionItems, { option ->
                option.name.contains(label, true)
            }, _filteredOptions)
        } else {
            searchList(filteredFields, { customField ->
                customField.label?.contains(label, true) == true
            }, _fieldsLive)
        }
    }

    /**
     * Null ends search mode, so loadEntityAsync posts the filtered list again.
     */
    fun setSearchText(text: String?) {
        searchText.value = text
    }

    fun isSearchEmpty(): Boolean {
        return searchEmpty
    }

    fun setSelectedField(customField: CustomField) {
        selectedField.value = customField
    }

    fun setSelectedFilter(selections: FilterRegistry) {
        selectedFilter.value = selections
    }

    fun updateFieldValue(fieldId: String, newValue: String) {
        bgScope.launch {
            findFieldById(fieldId)?.let { field ->
                if (field.value == newValue) return@launch
                field.value = formatValue(field, newValue)
                // Only TEXT edits report their row index, for a single-row update; other types
                // report -1.
                if (field.type == CustomFieldType.TEXT) {
                    _updateResult.postValue(indexOfFieldById(fieldId))
                } else {
                    _updateResult.postValue(-1)
                }
            }
        }
    }

    /**
     * A null option clears both the stored id and the shown text; an id that is not a
     * MetaDataField does nothing.
     */
    fun setFieldOption(selectedFieldID: String, options: MetaDataOptions?) {
        bgScope.launch {
            (findFieldById(selectedFieldID) as? MetaDataField)?.let { metaDataField ->
                metaDataField.value = options?.id
                metaDataField.displayValue = options?.value ?: ""
                _updateResult.postValue(indexOfFieldById(selectedFieldID))
            }
        }
    }

    /**
     * Puts back the unsearched list: optionItems for links, or filteredFields for fields.
     */
    fun showSearchResults(links: Boolean = false) {
        if (links) {
            bgScope.launch {
                _filteredOptions.postValue(optionItems)
            }
        } else {
            bgScope.launch {
                _fieldsLive.postValue(filteredFields)
            }
        }
        setSearchEmpty()
    }

    fun updateSearchEmpty(value: Boolean) {
        searchEmpty = value
    }

    /**
     * Built on bgScope and posted through categoryIdLive, with the value group added before the
     * type group.
     */
    fun buildDetailsFilter(context: Context) {
        bgScope.launch {
            val details = FilterRegistry()
            details.setInfo(PropertySet().apply { label = "MoreDetailsFilter" })
            addValueSelections(details, context)
            addTypeSelections(details, context)
            _categoryIdLive.postValue(details)
        }
    }

    fun hasSelectedEntity(): Boolean {
        // False when no record is selected; otherwise it asks the repository whether stored data
        // exists.
        return selectedEntity.value?.let { cfRepository.hasFieldData(it) } ?: false
    }

    fun hasCategory(entityType: EntityType, categoryId: String = ""): Boolean = cfRepository.hasFieldsForCategory(entityType, categoryId)

    fun hasModifiedFields(): Boolean = fields.any { field -> field.isMemoryModified }

    /**
     * Each supported type maps to one filter uid and its label, and unsupported types are dropped.
     * The map is sorted by label, and toMap keeps that order: labels "Date" and "Boolean" come out
     * with Boolean first.
     */
    private fun buildTypeOptionMap(types: List<CustomFieldType>, context: Context): Map<String, String> {
        val typeOptionMap = HashMap<String, String>()
        for (type in types) {
            when (type) {
                CustomFieldType.QUANTITY -> typeOptionMap[FilterType.NUM_3_DEC.uid] = context.getString(AppStrings.numberThreeDecimals)
                CustomFieldType.INTEGER -> typeOptionMap[FilterType.NUM_SMALL.uid] = context.getString(AppStrings.numberSmall)
                CustomFieldType.LONG -> typeOptionMap[FilterType.NUM_LARGE.uid] = context.getString(AppStrings.numberLarge)
                CustomFieldType.DOUBLE -> typeOptionMap[FilterType.NUM_DEC.uid] = context.getString(AppStrings.numberDecimal)
                CustomFieldType.BOOLEAN -> typeOptionMap[FilterType.BOOLEAN.uid] = context.getString(AppStrings.booleanType)
                CustomFieldType.DATETIME -> typeOptionMap[FilterType.DATE_TIME.uid] = context.getString(AppStrings.dateTime)
                CustomFieldType.DATE -> typeOptionMap[FilterType.DATE.uid] = context.getString(AppStrings.date)
                CustomFieldType.STRING -> typeOptionMap[FilterType.TEXT_SHORT.uid] = context.getString(AppStrings.textShort)
                CustomFieldType.TEXT -> typeOptionMap[FilterType.TEXT_LONG.uid] = context.getString(AppStrings.textLong)
                CustomFieldType.LINK -> typeOptionMap[FilterType.DROP_DOWN.uid] = context.getString(AppStrings.dropDown)
                else -> { }
            }
        }
        return typeOptionMap.toList().sortedBy { (_, value) -> value }.toMap()
    }

    fun setCategoryId(categoryId: String) {
        this.categoryId.value = categoryId
    }

    fun setSelectedEntity(entity: CFEntity) {
        selectedEntity.value = entity
    }

    fun setReadOnly(readOnly: Boolean) {
        _readOnly.value = readOnly
    }

    /**
     * Joins each stored value of [entity] with the metadata of its field (label, type, options);
     * values whose field has no metadata any more are left out.
     */
    private fun withMetaData(entity: CFEntity, values: List<CustomField>): List<FullCustomField> {
        // Uses the same category narrowing as loadTypeOptions, with an empty string when unset.
        val metaData = cfRepository.loadFieldTypesFor(entity.entityType, categoryId.value ?: "")
        return values.mapNotNull { value ->
            val fieldMeta = metaData.filter { it.uniqueFieldName == value.fieldId }.toSet()
            if (fieldMeta.isEmpty()) null else FullCustomField().apply {
                customField = value
                meta = fieldMeta
            }
        }
    }

    /** Same as [updateSearchEmpty]. */
    @JvmName("assignSearchEmpty")
    fun setSearchEmpty(empty: Boolean) = updateSearchEmpty(empty)

    // The list screen's view of this model.

    private var editingField = false
    /**
     * Only written here; nothing in this class reads it.
     */
    private var listActive = true

    /** Every option of the selected link field, before any search. */
    val allOptions: LiveData<List<PickerItem>> get() = _filterOptions.map { optionItems.toList() }

    /** The field types of the loaded record, which the details filter offers. */
    val activeEntities: LiveData<List<CustomFieldType>> get() = typeOptions

    /** The details filter built for the record. */
    val selectedGroupId: LiveData<FilterRegistry> get() = categoryIdLive

    /** True from a tap on a field until its editor closes. */
    fun isEditingField(): Boolean = editingField

    fun setEditingField(editing: Boolean) {
        editingField = editing
    }

    /** Whether the list, not a field's editor, is in front. */
    fun setListActive(active: Boolean) {
        listActive = active
    }

    /** Shows the fields again as filtered, without a search. */
    fun updateSearchResultsDefault() = showSearchResults()

    /** Shows the fields whose label contains [label]. */
    fun applySearchDefault(label: String) = searchOptions(label)
}

private val FullCustomField.metaByEntity get() = getMetaByEntity()

private val CustomField.isMemoryModified get() = isMemoryModified()

private fun FilterRegistry.setInfo(info: PropertySet) = updateInfo(info)

/**
 * Callers treat a null result as no match, and the list is then left unfiltered.
 */
private fun FilterType.Companion.fromUid(uid: String) = findByUid(uid)

/** The option's name, the text the picker shows for it. */
private val ui.picker.LinkItem.name: String get() = code
