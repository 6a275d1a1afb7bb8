package fields

/** A misc cost's custom field editor: the custom field editor on the cost the user picked. */
typealias MiscCostCustomFieldEditFragment = app.customfield.ui.CustomFieldEditFragment
