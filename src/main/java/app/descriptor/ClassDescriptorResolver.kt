/*
 * Resolves a Java class model to a class descriptor, returning null whenever a step finds nothing.
 * Source classes with a name come from the resolver cache. Nested classes are looked up by name in
 * the inner-classes scope of their recursively resolved outer class. Top-level classes are found
 * through a package fragment of the parent package name.
 */
package app.descriptor

class ClassDescriptorResolver(
    val packageFragmentProvider: PackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache,
) {
    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName

        if (fqName != null && javaClass.source === SourceKind.SOURCE) {
            // Source classes are resolved through the resolver cache
            return javaResolverCache.getClass(fqName)
        }

        val outerClass = javaClass.outerClass

        return if (outerClass != null) {
            // If the outer class resolves to null, scope becomes null, so the lookup is skipped
            // and null is returned.
            val scope = resolveClass(outerClass)?.unsubstitutedInnerClassesScope
            val classifier = scope?.getContributedClassifier(
                javaClass.name,
                NoLookupLocation.FROM_JAVA_LOADER
            )

            return if (classifier is ClassDescriptor) classifier else null

        } else {
            if (fqName == null) return null

            val parent = fqName.parent()
            // Only the first fragment is consulted, and an empty list yields null.
            val packageFragment = packageFragmentProvider.getPackageFragments(parent)
                .firstOrNull() as LazyJavaPackageFragment?
                ?: return null

            packageFragment.findClass(javaClass)
        }
    }
}
