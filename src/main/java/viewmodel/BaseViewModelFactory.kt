package viewmodel

/** The factory that makes a screen's view model with an injected provider's get. */
typealias BaseViewModelFactory = ViewModelFactory
