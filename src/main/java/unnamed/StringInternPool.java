/*
 * A fixed-size cache with one slot per bucket that returns interned strings for substrings,
 * pre-filled with $ref and @type. The caller supplies the hash, and the bucket is the hash masked
 * by size minus one, so with a power-of-two size every bucket is reachable. The first string in a
 * bucket stays there, and other strings mapping to it get a fresh copy on each call.
 */
package unnamed;

public class StringInternPool {
    public final Entry[] buckets;
    public final int mask;

    public static class Entry {
        public final char[] chars;
        public final int hash;
        public final String text;

        public Entry(String text, int hash) {
            this.text = text;
            this.chars = text.toCharArray();
            this.hash = hash;
        }
    }

    public StringInternPool(int size) {
        this.mask = size - 1;
        this.buckets = new Entry[size];
        internSubstring("$ref", 0, 4, 1185263);
        internSubstring("@type", 0, 5, 62680954);
    }

    public String internSubstring(String str, int offset, int length, int hash) {
        int index = hash & this.mask;
        Entry[] entries = this.buckets;
        Entry entry = entries[index];
        if (entry != null) {
            // A hit needs equal hash, equal length and equal characters at the given offset.
            if (hash == entry.hash && length == entry.chars.length && str.regionMatches(offset, entry.text, 0, length)) {
                return entry.text;
            }
            // Bucket taken by another string: return a plain copy without caching it.
            char[] chars = new char[length];
            str.getChars(offset, length + offset, chars, 0);
            return new String(chars);
        }
        if (length != str.length()) {
            char[] subChars = new char[length];
            str.getChars(offset, length + offset, subChars, 0);
            str = new String(subChars);
        }
        String intern = str.intern();
        entries[index] = new Entry(intern, hash);
        return intern;
    }
}
