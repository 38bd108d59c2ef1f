/*
 * Declares a typed descriptor that exposes its underlying class descriptor.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface ClassDescriptorHolder : TypedDescriptor {
    fun getClassDescriptor(): ClassDescriptor
}
