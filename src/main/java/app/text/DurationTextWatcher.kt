package app.text

/** The watcher that keeps a duration field as "HH:MM" while the user types (the task's estimate). */
typealias DurationTextWatcher = FormattingWatcher
