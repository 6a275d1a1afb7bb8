package app.edittask

/** The name shown for a participant the device does not know. */
internal val TaskEditViewModel.unknownLabel: String get() = getUnknownLabel()
