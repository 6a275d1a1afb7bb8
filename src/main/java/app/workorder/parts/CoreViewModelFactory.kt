package app.workorder.parts

/**
 * The factory of the view models the parts screens share with their activity, built by the lambda
 * given to it.
 */
typealias CoreViewModelFactory<T> = viewmodels.ViewModelFactory<T>
