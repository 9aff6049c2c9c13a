package ch.landerel.ccorebtlib.utils

import java.util.concurrent.atomic.AtomicInteger

/**
 * A Ring Buffer is a circular array for efficient use of space.
 * @param bufferSize The maximum number of items the buffer holds.
 */
class RingBuffer<T>: Iterable<T>, Cloneable {
    /**
     * Fixed capacity; lastIndex points at the newest slot, -1 while empty.
     */
    private val items: Array<Any?>
    // The current number of objects in the buffer. The count can be lower than the buffer size for a new buffer.
    var size: Int = 0
        private set(count){ field=count}
    private var lastIndex: Int
    constructor(bufferSize: Int) {
        items = arrayOfNulls(bufferSize)
        lastIndex = -1
    }

    constructor(ringBuffer: RingBuffer<T>) {
        // Copies the array, so adding to either buffer later does not affect the other.
        items = ringBuffer.items.copyOf()
        size = ringBuffer.size
        lastIndex = ringBuffer.lastIndex
    }

    // Add the object to the ring buffer.
    fun add(item: T) {
        // Wraps to slot 0 after the end, e.g. with capacity 3 the fourth add overwrites slot 0.
        lastIndex = (lastIndex + 1) % items.size
        items[lastIndex] = item

        // Size stops at capacity; after that each add replaces the oldest item.
        if (size < items.size) {
            size += 1
        }
    }

    // Access to the buffered object at the given index.
    // Throws an IndexOutOfBoundsException if the requested index is beyond the number of gap-free buffered objects.
    // Negative numbers are not supported.
    @Throws(IndexOutOfBoundsException::class)
    fun get(index: Int): T {
        if (size == 0 || index >= size || index < 0) {
            throw IndexOutOfBoundsException("$index")
        } else if (size == items.size) {
            // When full, the oldest item sits just after the newest, e.g. capacity 3 and lastIndex
            // 0 makes index 0 map to slot 1.
            val firstIndex = if (size == items.size) (lastIndex + 1) % size else 0
            val adjustedIndex = (firstIndex + index) % items.size
            @Suppress("UNCHECKED_CAST")
            return items[adjustedIndex] as T
        } else {
            // Before the buffer first fills, items lie in order from slot 0.
            @Suppress("UNCHECKED_CAST")
            return items[index] as T
        }
    }

    // allows usage as an Iterable in for loops
    override fun iterator(): Iterator<T> {
        return object :Iterator<T> {
            /**
             * Each iterator keeps its own position; items added during iteration can shift which
             * item an index maps to once full.
             */
            private val index = AtomicInteger(0)
            override fun hasNext(): Boolean = index.get() < this@RingBuffer.size

            override fun next(): T = this@RingBuffer.get(index.getAndIncrement())
        }
    }

    fun toList(): List<T> {
        return this.iterator().asSequence().toList()
    }

    public override fun clone(): RingBuffer<T> {
        return RingBuffer(this)
    }
}
