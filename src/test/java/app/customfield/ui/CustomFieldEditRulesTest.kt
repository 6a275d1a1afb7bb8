package app.customfield.ui

import app.customfield.CustomFieldType
import app.storage.convert.EntityType
import fiix.storage.customfield.CustomField
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which edits of a field count as changes to submit: an unset value cleared, or an unset box left unchecked, do not. */
class CustomFieldEditRulesTest {

    private fun edited(type: CustomFieldType, from: String?, to: String?) =
        CustomField("a1", EntityType.ASSET, "f", to).apply {
            this.type = type
            originalValue = from
        }.isMemoryModified()

    @Test
    fun onlyARealChangeOfTheValueIsSubmitted() {
        assertFalse(edited(CustomFieldType.STRING, null, ""))
        assertFalse(edited(CustomFieldType.BOOLEAN, null, "0"))
        assertTrue(edited(CustomFieldType.BOOLEAN, "0", "1"))
        assertTrue(edited(CustomFieldType.STRING, "A-1", "A-2"))
    }
}
