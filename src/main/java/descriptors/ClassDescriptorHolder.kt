package descriptors

import declarations.ClassDescriptor

/**
 * Exposes the class descriptor behind a typed descriptor.
 */
interface ClassDescriptorHolder : TypedDescriptor {
    fun getClassDescriptor(): ClassDescriptor
}
