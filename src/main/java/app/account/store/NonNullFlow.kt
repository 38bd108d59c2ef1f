/*
 * Adapts a nullable string Flow into a cold Boolean Flow, where each collect call collects the
 * source anew through a wrapping collector.
 */
package app.account.store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream value to whether it is non-null.
class NonNullFlow(private val source: Flow<String?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(NonNullCollector(collector))
    }

    class NonNullCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<String?> {
        /**
         * Null becomes false and any other value becomes true, one per upstream item and in the
         * same order.
         */
        override suspend fun emit(value: String?) = downstream.emit(value != null)
    }
}
