/*
 * Declares a typed descriptor that can report its own Kotlin type.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface TypeProvider : TypedDescriptor {
    fun getType(): KotlinType
}
