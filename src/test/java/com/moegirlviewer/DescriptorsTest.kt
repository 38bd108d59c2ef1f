/*
 * Unit tests for the equality of ClassDescriptorType and for PageSource.applyOverrides, built on
 * kotlin-reflect's internal descriptors and on Mockito.
 */
package com.moegirlviewer

import app.page.PageSource
import descriptors.ClassDescriptorType
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.mockito.Mockito.CALLS_REAL_METHODS
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify

class DescriptorsTest {
    /** kotlin-reflect's descriptor of [type]. */
    private fun descriptor(type: KClass<*>) = (type as Any).javaClass.getMethod("getDescriptor").invoke(type) as ClassDescriptor

    @Test
    fun classDescriptorTypesCompareByTheirClassDescriptorOnly() {
        // descriptor() reaches getDescriptor by reflection, since it belongs to kotlin-reflect's
        // class behind the KClass and not to the KClass interface.
        val string = ClassDescriptorType(descriptor(String::class), null)
        // The second constructor argument differs here, yet the test expects equal objects and
        // hashes, so only the descriptor counts.
        val wrapped = ClassDescriptorType(descriptor(String::class), string)
        val int = ClassDescriptorType(descriptor(Int::class), null)
        assertEquals(string, wrapped)
        assertEquals(string.hashCode(), wrapped.hashCode())
        assertNotEquals(string, int)
        assertEquals("Class{String}", string.toString())
    }

    @Test
    fun applyOverridesHandsTheCollectionToTheMember() {
        // CALLS_REAL_METHODS runs PageSource's own applyOverrides on the mock, so no real page
        // source is needed.
        val source = mock(PageSource::class.java, CALLS_REAL_METHODS)
        val member = mock(CallableMemberDescriptor::class.java)
        val overridden = listOf(mock(CallableMemberDescriptor::class.java))
        source.applyOverrides(member, overridden)
        // The same list object must reach setOverriddenDescriptors.
        verify(member).setOverriddenDescriptors(overridden)
    }
}
