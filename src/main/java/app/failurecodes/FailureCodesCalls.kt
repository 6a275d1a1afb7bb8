package app.failurecodes

import app.storage.failurecodes.AssetDao
import app.storage.failurecodes.RuleCategory
import app.storage.participant.UserRelationshipType
import app.ui.util.AttachmentUtils
import fiix.storage.failurecodes.FailureCodes
import fiix.storage.workorder.FiixWorkorder

// The failure codes' store under the names the failure codes screen asks it by.

fun AssetDao.count(): Int = countAll()

fun AssetDao.findByCategory(category: RuleCategory): List<FailureCodes> = getByType(category)

fun AssetDao.findByIds(ids: List<String>): List<FailureCodes> = getByIds(ids)

fun AssetDao.findByCode(code: String?, category: RuleCategory): FailureCodes? = getByCodeAndType(code, category)

/** The work order's problem code (its "failureCodeProblemId" on the server). */
var FiixWorkorder.failureCodeProblemId: String
    get() = problemId
    set(value) {
        problemId = value
    }

/** The work order's code: the closed work orders' rows show it and their search matches on it. */
val FiixWorkorder.assigneeId: String?
    get() = code

/** Whether the relationship's name holds [text]. */
fun UserRelationshipType.contains(text: String, ignoreCase: Boolean): Boolean = name.contains(text, ignoreCase)

/** True when the work order's code is at most one word and failure codes are stored. */
internal fun FailureCodesViewModel.isSingleWordSearch(searchTerm: String?): Boolean =
    AttachmentUtils.split(searchTerm).size <= 1 && failureCodeCount > 0

/**
 * The failure codes the rules allow for an entity (the work order's asset): each rule's problem
 * code with the causes and actions it allows. Rules whose problem code is not stored are skipped.
 */
fun AssetDao.findStrict(entityId: String): List<fiix.storage.failurecodes.StrictFailureCodes> {
    val rules = getAllRules().filter { it.entityId == entityId }
    val problems = getByIds(rules.map { it.problemId }).associateBy { it.id }
    return rules.mapNotNull { rule ->
        problems[rule.problemId]?.let { fiix.storage.failurecodes.StrictFailureCodes(it, rule.causeIds, rule.actionIds) }
    }
}
