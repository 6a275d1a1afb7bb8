package assetlist

import app.ui.text.TextLabel
import text.UiText

/** The e-signature section's texts, as a view model gives them. */
fun ESignatureLabels(eSignature: UiText, addESignature: UiText, signedBy: UiText, signedOn: UiText) =
    ESignatureLabels(eSignature.toTextLabel(), addESignature.toTextLabel(), signedBy.toTextLabel(), signedOn.toTextLabel())

/** The same text as a screen label. */
fun UiText.toTextLabel(): TextLabel = when (this) {
    is UiText.StringResource -> TextLabel.Resource(resId)
    is UiText.FormattedText -> TextLabel.FormattedText(resId, *args)
}

val ESignatureUiState.signedBy: String?
    get() = signer

val ESignatureUiState.signedOn: String?
    get() = signDate

val ESignatureUiState.signature: String?
    get() = imageLocation
