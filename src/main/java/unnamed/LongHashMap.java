/*
 * Chained hash map keyed by primitive long. Each key goes to bucket (hash & 0x7FFFFFFF) %
 * capacity, and new entries are linked at the head of that bucket's chain. put doubles the table
 * once size exceeds threshold, and resize relinks every entry into the new buckets. get and remove
 * return null both for an absent key and for a key stored with a null value.
 */
package unnamed;

public final class LongHashMap<T>
{
    public int size;
    public int capacity = 16;
    /**
     * Kept at capacity * 4 / 3, so chains average more than one entry before growth: 16 * 4 / 3 =
     * 21, so the 22nd distinct key doubles capacity to 32 with threshold 42.
     */
    public int threshold = 21;

    public Entry<T>[] table;

    @SuppressWarnings("unchecked")
    public LongHashMap()
    {
        table = (Entry<T>[]) new Entry[this.capacity];
    }

    public T get(long key)
    {
        // The mask clears the sign bit so the remainder is never negative: a hash of -3 becomes
        // 0x7FFFFFFD, and 0x7FFFFFFD % 16 = 13.
        int index = (Long.valueOf(key).hashCode() & 0x7FFFFFFF) % this.capacity;

        for (Entry<T> entry = this.table[index]; entry != null; entry = entry.next)
        {
            if (entry.key == key)
            {
                return entry.value;
            }
        }

        return null;
    }

    public T put(long key, T value)
    {
        int index;
        Entry<T> entry;

        index = (Long.valueOf(key).hashCode() & 0x7fffffff) % this.capacity;
        Entry<T> head = entry = this.table[index];

        while (entry != null)
        {
            // An existing key has its value replaced in place and the old value returned, leaving
            // size and table unchanged.
            if (entry.key == key)
            {
                T oldValue = entry.value;
                entry.value = value;
                return oldValue;
            }

            entry = entry.next;
        }

        // The new entry points at the old chain head and becomes the head, so only one array slot
        // is written.
        this.table[index] = new Entry<T>(key, value, head);
        ++this.size;

        if (this.size > this.threshold)
        {
            resize(this.capacity * 2);
        }

        return null;
    }

    public T remove(long key)
    {
        int index;
        Entry<T> entry;
        Entry<T> prev;
        Entry<T> next;

        index = (Long.valueOf(key).hashCode() & 0x7fffffff) % this.capacity;
        entry = this.table[index];
        prev = null;

        while (entry != null)
        {
            next = entry.next;

            if (entry.key == key)
            {
                // Removing the chain head repoints the bucket; any later entry is instead unlinked
                // from its predecessor.
                if (prev == null)
                {
                    this.table[index] = next;
                }
                else
                {
                    prev.next = next;
                }

                --this.size;

                return entry.value;
            }

            prev = entry;
            entry = next;
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    public void resize(int capacity)
    {
        int index, i, n;

        Entry<T>[] table = (Entry<T>[]) new Entry[capacity];
        Entry<T> entry;
        Entry<T> next;

        i = 0;
        n = this.table.length;

        while (i < n)
        {
            entry = this.table[i];

            while (entry != null)
            {
                // Each entry is rehashed with the new capacity and pushed onto its new bucket's
                // head, so chain order may reverse.
                index = (Long.valueOf(entry.key).hashCode() & 0x7FFFFFFF) % capacity;

                next = entry.next;
                entry.next = table[index];
                table[index] = entry;
                entry = next;
            }

            ++i;
        }

        this.table = table;
        this.capacity = capacity;
        this.threshold = capacity * 4 / 3;
    }

    public static final class Entry<T>
    {
        public final long key;
        public T value;
        public Entry<T> next;

        public Entry(long key, T value, Entry<T> next)
        {
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }

}
