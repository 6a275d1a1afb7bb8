/*
 * Holds e-signature display state: labels, signed flag, signer, date and image location.
 */
package assetlist

data class ESignatureUiState(
	val labels: ESignatureLabels, val isSigned: Boolean, val signer: String?, val signDate: String?,
	val imageLocation: String?,
)
