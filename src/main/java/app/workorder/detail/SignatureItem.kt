/*
 * Renders the e-signature picker as one list row from the overview state's signature data. It
 * reads the labels, signed flag, signer, signing time and image from uiState.eSignature and
 * forwards the click and clear callbacks unchanged.
 */
package app.workorder.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import assetlist.ESignaturePicker

internal class SignatureItem(
    private val uiState: WODetailOverviewUiState,
    private val onSignatureClick: () -> Unit,
    private val onSignatureClear: () -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The test tag lets UI tests locate the picker.
        ESignaturePicker.showSignaturePicker(
            modifier = Modifier.testTag("Work Order E-Signature"),
            labels = uiState.eSignature.labels,
            isSigned = uiState.eSignature.isSigned,
            signedBy = uiState.eSignature.signedBy,
            signedOn = uiState.eSignature.signedOn,
            signature = uiState.eSignature.signature,
            onSignatureClick = onSignatureClick,
            onSignatureClear = onSignatureClear
        )
    }
}
