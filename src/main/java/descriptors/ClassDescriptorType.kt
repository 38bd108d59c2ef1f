/*
 * Wraps a Kotlin reflection class descriptor as a typed descriptor. Its default type, class
 * accessor and declarationDescriptor all come from that one value, and the original argument is
 * not stored. Equality, hashing and the Class{type} text also depend only on that value.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

open class ClassDescriptorType(
    @JvmField val classDescriptor: ClassDescriptor,
    original: ClassDescriptorType?
) :
    TypedDescriptor,
    ClassDescriptorHolder {

    @JvmField
    val declarationDescriptor: ClassDescriptor = classDescriptor

    override fun getDefaultType(): KotlinType = classDescriptor.defaultType

    final override fun getClassDescriptor(): ClassDescriptor = classDescriptor

    override fun equals(other: Any?): Boolean =
        classDescriptor == (other as? ClassDescriptorType)?.classDescriptor

    override fun hashCode(): Int = classDescriptor.hashCode()

    override fun toString(): String = buildString {
        append("Class{")
        append(classDescriptor.defaultType)
        append('}')
    }
}
