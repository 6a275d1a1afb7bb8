package assetlist

val ESignatureUiState.signedBy: String?
    get() = signer

val ESignatureUiState.signedOn: String?
    get() = signDate

val ESignatureUiState.signature: String?
    get() = imageLocation
