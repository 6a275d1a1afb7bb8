/*
 * Sealed parent so FieldEntry and FieldGroup share one list.
 */
package app.form

sealed class FormNode
