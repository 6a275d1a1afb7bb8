package assetlist

/** The e-signature section of a work order's overview: its texts, whether it is signed, by whom, when, and the signature's image. */
typealias SignatureUiState = ESignatureUiState
