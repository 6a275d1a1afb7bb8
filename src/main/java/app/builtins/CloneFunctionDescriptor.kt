/*
 * Supplies a member scope for a class that declares exactly one function, clone. That function has
 * no extension receiver, uses the class itself as its dispatch receiver, returns Any, and is open
 * and protected. GivenFunctionsMemberScope gets its functions from computeDeclaredFunctions, and
 * storageManager and containingClass are passed to it unchanged.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class CloneFunctionDescriptor constructor(
    storageManager: StorageManager,
    containingClass: ClassDescriptor
) :

    GivenFunctionsMemberScope(storageManager, containingClass) {

    /**
     * Builds the descriptor in two steps, create and then initialize, and wraps it in a
     * one-element list; it is a DECLARATION with NO_SOURCE, so it points at no source element.
     */
    override fun computeDeclaredFunctions(): List<SimpleFunctionDescriptorImpl> =
        SimpleFunctionDescriptorImpl.create(
            containingClass,
            Annotations.EMPTY,
            cloneName,
            CallableMemberDescriptor.Kind.DECLARATION,
            SourceElement.NO_SOURCE
        ).apply {
            // Any is taken from the built-ins of the module that contains the class, so the return
            // type is that module's own Any.
            initialize(
                null,
                this@CloneFunctionDescriptor.containingClass.thisAsReceiverParameter,
                emptyList(),
                emptyList(),
                emptyList(),
                DescriptorUtils.getContainingModule(this@CloneFunctionDescriptor.containingClass).builtIns.anyType,
                Modality.OPEN,
                DescriptorVisibilities.PROTECTED
            )
        }.let { listOf(it) }

    companion object {
        val cloneName: Name = Name.identifier("clone")
    }
}
