/*
 * Runs block on an EglScope, bracketed by begin() and end().
 */
package opengl.egl

internal fun EglScope.runWithEgl(block: () -> Unit) {
    begin()
    block.invoke()
    end()
}
