package descriptors

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * A descriptor that has a type of its own.
 */
interface TypedDescriptor {
    fun getDefaultType(): KotlinType
}
