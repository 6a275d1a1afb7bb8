/*
 * Wraps a Java annotation as a Kotlin reflection source element whose containing file is always
 * the no-source-file marker.
 */
package app.annotations

import java.lang.annotation.Annotation
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile

class AnnotationSource(val annotation: Annotation) : SourceElement {

    override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE

}
