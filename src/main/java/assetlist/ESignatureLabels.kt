/*
 * Bundles four TextLabel values into one data class with value equality and copy.
 */
package assetlist

import app.ui.text.TextLabel

data class ESignatureLabels(
    val eSignatureLabel: TextLabel,
    val addESignatureLabel: TextLabel,
    val signedByLabel: TextLabel,
    val signedOnLabel: TextLabel
)
