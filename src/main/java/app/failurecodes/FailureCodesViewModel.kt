/*
 * Holds the failure-code selection for one work order: the current problem, cause and action ids,
 * the codes looked up for them, and the lists offered for picking. Setting a work order starts a
 * background reload of the code lists. Each id change starts a background lookup whose result is
 * posted to its LiveData and copied into uiState. When rules apply, the problem list comes from
 * strict entries for a term of the work order code, and choosing a problem narrows the cause and
 * action lists. Saved ids form a baseline that saveSelection writes back and reset restores.
 */
package app.failurecodes

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.failurecodes.item.FailureCodeItem
import app.storage.failurecodes.AssetDao
import app.storage.failurecodes.RuleCategory
import app.ui.util.AttachmentUtils.split
import app.workorder.failurecodes.FailureCodesUiState
import app.workorder5.WorkOrderRepository
import app.workorder5.hasAnyNote
import fiix.storage.failurecodes.FailureCodes
import fiix.storage.failurecodes.StrictFailureCodes
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.core.BaseViewModel
import fiix.tech.network.nonsync.ClosedWORequest
import fiix.tech.network.nonsync.WONetworkModel
import fiix.tech.network.service.workOrder.WorkOrderService
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FailureCodesViewModel(
    private val failureCodesRepo: AssetDao,
    private val woRepo: WorkOrderRepository,
    private val workOrderService: WorkOrderService,
    private val prefs: TenantSettingsStore,
) : BaseViewModel() {

    /**
     * Every writer uses update with copy, so fields set from different coroutines are merged
     * rather than overwritten.
     */
    private val _uiState = MutableStateFlow(FailureCodesUiState())
    val uiState: StateFlow<FailureCodesUiState> = _uiState

    private val mNetworkModel = WONetworkModel()
    private val mWorkorder = MutableLiveData<FiixWorkorder?>()
    val mClosedWorkorders = MutableLiveData<List<FiixWorkorder>>()
    /**
     * Set by setWorkorder and read by the workorder source: a closed work order yields true only
     * when it has notes.
     */
    private var mIsClosedWo = false
    /**
     * The problem id before the last user change; isProblemChanged compares against it.
     */
    private var mPrevProblemId: String? = null
    /**
     * Cached from settings only by refreshApplyRules; while false, the full code lists are used
     * and no narrowing happens.
     */
    private var mApplyRules = false
    /**
     * Baseline ids from the work order or the last save; reset goes back to them and
     * isSelectionUnchanged compares against them, reading null current ids as empty strings.
     */
    private var mSavedProblemId: String = ""
    private var mSavedCauseId: String = ""
    private var mSavedActionId: String = ""
    /**
     * Current ids, set through the update methods; each change drives the matching mediator below.
     */
    private val mProblemId = MutableLiveData<String>()
    private val mCauseId = MutableLiveData<String>()
    private val mActionId = MutableLiveData<String>()
    /**
     * These emit only while observed, since a MediatorLiveData listens to its sources only when
     * active.
     */
    private val mProblemFailureCode = MediatorLiveData<FailureCodes?>()
    private val mCauseFailureCode = MediatorLiveData<FailureCodes?>()
    private val mActionFailureCode = MediatorLiveData<FailureCodes?>()

    // The lists are filled on bgScope and read on the main thread too, so each is replaced by a
    // new list, never changed in place: a reader sees the old list or the new one, whole.
    @Volatile private var problemCodes: List<FailureCodes> = emptyList()
    @Volatile private var causeCodes: List<FailureCodes> = emptyList()
    @Volatile private var actionCodes: List<FailureCodes> = emptyList()
    private val mWorkorderSource = MediatorLiveData<Boolean>()
    /**
     * Filled by loadProblemsFor; while empty, getCodesForProblem returns no codes.
     */
    @Volatile private var strictProbs: List<StrictFailureCodes> = emptyList()

    val workorderFlow: LiveData<FiixWorkorder?> get() = mWorkorder
    val actionFailureCodeFlow: LiveData<FailureCodes?> get() = mActionFailureCode
    val causeFailureCodeFlow: LiveData<FailureCodes?> get() = mCauseFailureCode

    private val mSearchResults = MutableLiveData<List<FiixWorkorder>>()

    private val mOptionsByType = MediatorLiveData<List<FailureCodeItem>>()

    private val mSelectedCodeType = MutableLiveData<RuleCategory?>()

    val selectedCodeTypeFlow: LiveData<RuleCategory?> get() = mSelectedCodeType
    val problemFailureCodeFlow: LiveData<FailureCodes?> get() = mProblemFailureCode
    val workorderSourceFlow: MediatorLiveData<Boolean> get() = mWorkorderSource
    val searchResultsFlow: MutableLiveData<List<FiixWorkorder>> get() = mSearchResults
    val optionsByTypeFlow: LiveData<List<FailureCodeItem>> get() = mOptionsByType

    /**
     * Queries the repository on each read; isSingleWordSearch reads it inside bgScope.
     */
    val failureCodeCount: Int get() = failureCodesRepo.count()


    fun setSelectedCodeType(type: RuleCategory) {
        mSelectedCodeType.value = type
    }

    /**
     * True when the term splits into at most one part and failure codes exist.
     */
    private fun isSingleWordSearch(searchTerm: String): Boolean = split(searchTerm).size <= 1 && failureCodeCount > 0

    /**
     * Replaces all three lists with every code of each category, with no rule filtering.
     */
    private fun loadAllCodeLists() {
        problemCodes = failureCodesRepo.findByCategory(RuleCategory.PROBLEM)
        causeCodes = failureCodesRepo.findByCategory(RuleCategory.CAUSE)
        actionCodes = failureCodesRepo.findByCategory(RuleCategory.ACTION)
    }

    /**
     * With rules on, only the strict entries and the problem list are reloaded, so the cause and
     * action lists keep what an earlier problem selection narrowed them to, and a null filter
     * reloads nothing. The cause and action flags are refreshed either way.
     */
    private fun refreshCodeLists(abstractWoFilter: String?) {
        if (mApplyRules) {
            if (abstractWoFilter != null) {
                loadProblemsFor(abstractWoFilter)
            }
        } else {
            loadAllCodeLists()
        }
        _uiState.update {
            it.copy(
                hasCauseCodes = causeCodes.isNotEmpty(),
                hasActionCodes = actionCodes.isNotEmpty()
            )
        }
    }

    /**
     * Example: with strict entries loaded and problemId matching one whose causeIds are [c1, c2],
     * CAUSE returns the codes for those two ids. A problemId that matches no entry, or the PROBLEM
     * category, passes an empty id list to findByIds.
     */
    private fun getCodesForProblem(problemId: String, rule: RuleCategory): List<FailureCodes> {
        if (strictProbs.isNotEmpty()) {
            val strictProblem = strictProbs.find { it.problemCode.id == problemId }
            val relatedIds = when (rule) {
                RuleCategory.CAUSE -> strictProblem?.causeIds.orEmpty()
                RuleCategory.ACTION -> strictProblem?.actionIds.orEmpty()
                RuleCategory.PROBLEM -> emptyList()
            }
            return failureCodesRepo.findByIds(relatedIds)
        }
        return emptyList()
    }

    /**
     * Maps the current list for the category to picker items and turns a null code into an empty
     * string; PROBLEM uses the problem list.
     */
    private fun buildCodeItems(category: RuleCategory): List<FailureCodeItem> {
        val codes = category.let {
            when (category) {
                RuleCategory.CAUSE -> causeCodes
                RuleCategory.ACTION -> actionCodes
                else -> problemCodes
            }
        }
        return codes.map { FailureCodeItem(it.id, it.code ?: "", it.description) }
    }

    /**
     * Returns true when any of the current problem, cause or action ids differs from the saved one.
     */
    fun isSelectionUnchanged(): Boolean {
        val currentProblemId = mProblemId.value ?: ""
        if (currentProblemId != mSavedProblemId) return true
        if ((mCauseId.value ?: "") != mSavedCauseId) return true
        val currentActionId = mActionId.value ?: ""
        if (currentActionId != mSavedActionId) return true
        return false
    }

    /**
     * The problem list holds one problem code per strict entry, in the order the repository
     * returns them.
     */
    private fun loadProblemsFor(partId: String) {
        strictProbs = failureCodesRepo.findStrict(partId)
        problemCodes = strictProbs.map { it.problemCode }
    }

    /**
     * Reports whether the problem list is non-empty and stores that as hasProblemCodes; the
     * workorder source uses the result.
     */
    fun updateHasCauses(): Boolean {
        val hasProblems = problemCodes.isNotEmpty()
        _uiState.update { it.copy(hasProblemCodes = hasProblems) }
        return hasProblems
    }

    private fun applyCodeSelection(fc: FailureCodes?, category: RuleCategory) {
        when (category) {
            RuleCategory.CAUSE -> _uiState.update { it.copy(causeCode = fc) }
            RuleCategory.ACTION -> _uiState.update { it.copy(actionCode = fc) }
            RuleCategory.PROBLEM -> _uiState.update { it.copy(problemCode = fc) }
        }
    }

    /**
     * Matches case-insensitively on code or description. For example, the filter "pu" keeps an
     * item with code "PUMP-1" or with description "Pump seal". Nothing happens until a code type
     * is set.
     */
    fun searchFailureCodes(filter: String) {
        bgScope.launch {
            val codeType = mSelectedCodeType.value ?: return@launch
            val codeItems: List<FailureCodeItem> = buildCodeItems(codeType)
            searchList(
                codeItems,
                { it.code.contains(filter, true) || it.description?.contains(filter, true) == true },
                mOptionsByType
            )
        }
    }

    private fun clearSearchResults() {
        mSearchResults.value = emptyList()
    }

    /**
     * The workorder source and the problem lookup read this cached value, so refresh it before
     * setWorkorder for the reload to follow the current setting.
     */
    fun refreshApplyRules() {
        mApplyRules = isApplyRulesEnabled()
    }

    fun setWorkorder(workorder: FiixWorkorder, isClosedWo: Boolean) {
        // Set before the value so that the source callback and its coroutine see the flag for this
        // work order.
        mIsClosedWo = isClosedWo
        mWorkorder.value = workorder
    }

    /**
     * Makes the id both saved and previous, and skips the reset, so isProblemChanged stays false
     * after loading.
     */
    private fun setProblemIdInitial(id: String) {
        mSavedProblemId = id
        mPrevProblemId = id
        updateProblemId(id, false)
    }

    /**
     * Makes the given ids both the new baseline and the current selection.
     */
    private fun restoreSelection(problemId: String, causeId: String, actionId: String) {
        setProblemIdInitial(problemId)
        setCauseId(causeId)
        setActionId(actionId)
    }

    private fun setCauseId(causeId: String) {
        mSavedCauseId = causeId
        updateCauseId(causeId)
    }

    private fun setActionId(actionId: String) {
        mSavedActionId = actionId
        updateActionId(actionId)
    }

    /**
     * @return true when the current problem id differs from the previous one
     */
    fun isProblemChanged(): Boolean = mProblemId.value != mPrevProblemId

    /**
     * Sets the member fields for Problem, Cause and Action which can be modified by user
     * @param wo Workorder instance.
     */
    fun loadSavedSelection(wo: FiixWorkorder) {
        // When the user has a pending change, the work order's ids do not overwrite it.
        if (isSelectionUnchanged()) return
        setProblemIdInitial(wo.problemId)
        setCauseId(wo.causeId)
        setActionId(wo.actionId)
    }

    /**
     * Stores the current selection on the work order and requests a work order sync.
     * @param context context instance of an Android component.
     */
    fun saveSelection(context: Context) {
        val wo = mWorkorder.value
        val woId = wo?.remoteId
        // Only a work order with a remote id and a selection that differs from the baseline is
        // saved.
        if (!woId.isNullOrBlank() && isSelectionUnchanged()) {
            // The ids are captured on the calling thread before the coroutine starts.
            val problemId = mProblemId.value ?: ""
            val causeId = mCauseId.value ?: ""
            val actionId = mActionId.value ?: ""
            bgScope.launch {
                // Only a count above zero is treated as the write having happened; with zero, the
                // in-memory work order keeps its old ids.
                if (woRepo.countRecords(woId, problemId, causeId, actionId) > 0) {
                    // The work order is changed in place only when countRecords stored the codes
                    // on it; the fields are those loadSavedSelection reads.
                    mWorkorder.value?.apply {
                        this.problemId = problemId
                        this.actionId = actionId
                        this.causeId = causeId
                        // Posting the same instance notifies observers, and re-runs the workorder
                        // source reload while that source is active.
                        mWorkorder.postValue(this)
                    }
                }
            }
            // Runs without waiting for the coroutine, so the baseline moves at once and a second
            // call does nothing until the selection changes again.
            restoreSelection(problemId, causeId, actionId)
            Sync2.singleSync(context, SingleSyncType.UPDATE_WORK_ORDER)
        }
    }

    /**
     * With reset, the old id becomes the previous one. Going from 7 to 9 leaves previous 7 and
     * current 9, so isProblemChanged returns true.
     */
    fun updateProblemId(id: String, reset: Boolean = true) {
        if (reset) mPrevProblemId = mProblemId.value
        mProblemId.value = id
    }

    fun updateCauseId(id: String) {
        mCauseId.value = id
    }

    fun updateActionId(id: String) {
        mActionId.value = id
    }

    /**
     * Read from tenant settings on each call; refreshApplyRules caches the result.
     */
    fun isApplyRulesEnabled(): Boolean = prefs.getBooleanSetting("failureCodesApplyRules")

    fun isFailureCodesEnabled(): Boolean = prefs.getBooleanSetting("failureCodesEnabled")

    fun isAllowSeeClosedWOs(): Boolean = prefs.getBooleanSetting("failureCodesAllowSeeClosedWOs")

    init {
        // Fires on each work order set or posted. When split gives at most one part and codes
        // exist, the first part of the code filters the rule-based problem list. The posted flag
        // is true for any work order with notes, and otherwise only for an open one with problem
        // codes.
        mWorkorderSource.addSource(mWorkorder) { woRef ->
            woRef?.apply {
                bgScope.launch {
                    if (isSingleWordSearch(code)) {
                        val terms = split(code)
                        refreshCodeLists(terms.first())
                    }
                    mWorkorderSource.postValue(this@apply.hasAnyNote() || !mIsClosedWo && updateHasCauses())
                }
            }
        }

        mProblemFailureCode.addSource(mProblemId) { problemId ->
            bgScope.launch {
                if (mApplyRules && problemId.isNotBlank()) {
                    // narrow causes and actions to those allowed for the selected problem
                    val causeDeferred = async { getCodesForProblem(problemId, RuleCategory.CAUSE) }
                    val actionDeferred = async { getCodesForProblem(problemId, RuleCategory.ACTION) }
                    // The two lookups run concurrently and are awaited in turn, and each list is
                    // replaced whole.
                    causeCodes = causeDeferred.await()
                    actionCodes = actionDeferred.await()
                }

                // The problem is looked up whether or not narrowing ran, including for a blank id.
                val fc = failureCodesRepo.findByCode(problemId, RuleCategory.PROBLEM)
                mProblemFailureCode.postValue(fc)
                applyCodeSelection(fc, RuleCategory.PROBLEM)
                // The flags reflect the lists as they stand now, narrowed or not.
                _uiState.update {
                    it.copy(
                        hasCauseCodes = causeCodes.isNotEmpty(),
                        hasActionCodes = actionCodes.isNotEmpty()
                    )
                }
            }
        }

        mCauseFailureCode.addSource(mCauseId) { causeId ->
            bgScope.launch {
                val fc = failureCodesRepo.findByCode(causeId, RuleCategory.CAUSE)
                mCauseFailureCode.postValue(fc)
                applyCodeSelection(fc, RuleCategory.CAUSE)
            }
        }

        mActionFailureCode.addSource(mActionId) { actionId ->
            bgScope.launch {
                val fc = failureCodesRepo.findByCode(actionId, RuleCategory.ACTION)
                mActionFailureCode.postValue(fc)
                applyCodeSelection(fc, RuleCategory.ACTION)
            }
        }

        // Runs on the main thread and builds items from whatever lists the background loads last
        // stored; setSelectedCodeType only accepts non-null types.
        mOptionsByType.addSource(mSelectedCodeType) { type ->
            mOptionsByType.value = buildCodeItems(type!!)
        }
        // At construction the mediators hold no value yet, so this sets the three codes to null;
        // later lookups fill them through applyCodeSelection.
        _uiState.update { it.copy(
            problemCode = mProblemFailureCode.value,
            causeCode = mCauseFailureCode.value,
            actionCode = mActionFailureCode.value
        ) }
    }

    fun loadClosedWorkorders() {
        // Nothing is fetched until a problem id is set; the request is built from that id and
        // handed mClosedWorkorders as its target.
        mProblemId.value?.let {
            mNetworkModel.retrieveClosedWO(ClosedWORequest(it, workOrderService), mClosedWorkorders)

        }
    }

    fun clearClosedWorkorders() {
        mClosedWorkorders.value = emptyList()
    }

    fun searchClosedWorkorders(woCode: String) {
        // The list is read on the calling thread before the coroutine starts; a null list yields
        // empty results.
        val closedWorkorders = mClosedWorkorders.value
        bgScope.launch {
            // Matching ignores case: the woCode "ab" keeps a work order whose assigneeId is
            // "xAby".
            val selected = closedWorkorders?.filter {
                it.assigneeId?.contains(woCode, true) == true || it.assignedRelationshipType?.contains(
                    woCode,
                    true
                ) == true
            } ?: listOf()
            mSearchResults.postValue(selected)
        }
    }

    /**
     * Restores the saved problem, cause and action ids and clears closed work orders and search results.
     */
    fun reset() {
        // Setting previous to saved keeps isProblemChanged false after a reset. These steps set
        // LiveData values directly, so reset must be called on the main thread.
        mPrevProblemId = mSavedProblemId
        updateProblemId(mSavedProblemId, false)
        updateCauseId(mSavedCauseId)
        updateActionId(mSavedActionId)
        clearClosedWorkorders()
        clearSearchResults()
    }
}
