package featuredialog

/** The pages of a feature tour, one text a page, in the order shown. */
class FeaturePages(val pages: List<CharSequence>)
