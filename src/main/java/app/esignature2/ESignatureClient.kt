package app.esignature2

/** Who signs a work order: the signed-in user's name, email and phone. */
typealias ESignatureClient = app.user.UserRepository
