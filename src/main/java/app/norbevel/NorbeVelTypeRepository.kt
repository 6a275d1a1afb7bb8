package app.norbevel

/** The misc cost types as the cost screens read them: the store the cost type sync fills. */
typealias NorbeVelTypeRepository = fiix.storage.norbevel.subfeatures.misccosttype.NorbeVelTypeRepository
