package fiix.tech.workorder.detail

import app.esignature.ESignatureFragment

/** The e-signature screen, as the detail screen opens it. */
fun ESignatureFragment.Companion.newInstance(): ESignatureFragment = create()
