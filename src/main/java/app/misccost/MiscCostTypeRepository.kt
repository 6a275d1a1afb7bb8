package app.misccost

/** The misc cost types as the cost screens read them: the store the cost type sync fills. */
typealias MiscCostTypeRepository = fiix.storage.misccost.subfeatures.misccosttype.MiscCostTypeRepository
