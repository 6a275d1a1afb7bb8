package viewmodel

/**
 * The factory that hands a view model provider the view model its lambda builds.
 */
typealias ViewModelFactory<T> = viewmodels.ViewModelFactory<T>
