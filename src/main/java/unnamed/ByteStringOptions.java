package unnamed;

import okio.ByteString;
import okio.Buffer;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

/**
 * A list of byte-string options in the caller's order, paired with an int trie built over a sorted
 * copy of them.
 */
public final class ByteStringOptions extends AbstractList<ByteString> implements RandomAccess {

    /**
     * Writes the trie node for byteStrings[fromByteStringIndex, toByteStringIndex), which all share
     * their first fromIndex bytes. Child nodes are collected in a separate buffer and appended.
     */
    public static void buildTrie(
            long jvmStart, Buffer trieBytes, int fromIndex, List<ByteString> byteStrings,
            int fromByteStringIndex, int toByteStringIndex, List<Integer> indexes
    ) {
        // Callers must pass a non-empty range.
        if (fromByteStringIndex >= toByteStringIndex) {
            throw new AssertionError();
        }

        for (int i = fromByteStringIndex; i < toByteStringIndex; i++) {
            ByteString byteString = byteStrings.get(i);
            // Every string in the range must be at least fromIndex bytes long, since all of them
            // share that prefix.
            if (byteString.size() < fromIndex) {
                throw new AssertionError();
            }
        }

        ByteString from = byteStrings.get(fromByteStringIndex);
        ByteString to = byteStrings.get(toByteStringIndex - 1);
        int prefixIndex = -1;

        // 跟起始字符串一样长，则ID为起始字符串ID
        if (fromIndex == from.size()) {
            // This option ends exactly at this node, so it becomes the node's own index and is
            // left out of the child ranges.
            prefixIndex = indexes.get(fromByteStringIndex);
            fromByteStringIndex++;
            from = byteStrings.get(fromByteStringIndex);
        }

        // Figure out how many bytes are shared between the from and to strings. The from and to sort
        // order ensures that it is a minimum across the whole list
        if (from.getByte(fromIndex) == to.getByte(fromIndex)) {
            int prefixLength = 0;
            int maxLength = Math.min(from.size(), to.size());
            for (int i = fromIndex; i < maxLength && from.getByte(i) == to.getByte(i); ++i) {
                ++prefixLength;
            }

            // This is where the child node starts, in ints: 2 header ints, then the prefix bytes,
            // then one child entry. With jvmStart 0, an empty buffer and prefixLength 3, that is 0
            // + 0 + 2 + 3 + 1 = 6.
            long highestSharedNodeIndexOffset = jvmStart + (int) (trieBytes.size / 4L) + 2L + prefixLength + 1L;

            // The negative count marks this as a prefix node rather than a branching node.
            trieBytes.writeInt(-prefixLength);
            trieBytes.writeInt(prefixIndex);
            // 将取出的来子节点Key值写入
            for (int i = fromIndex; i < fromIndex + prefixLength; ++i) {
                // Masked so that each byte is stored as 0..255 rather than sign-extended.
                trieBytes.writeInt(from.getByte(i) & 0xff);
            }

            // 递归 判断是否只有1个子节点
            if ((fromByteStringIndex + 1) == toByteStringIndex) {
                int elementEndIndex = fromIndex + prefixLength;
                // With one string left, the shared prefix must reach its end, so the entry is that
                // string's option index.
                if (elementEndIndex != byteStrings.get(fromByteStringIndex).size()) {
                    throw new AssertionError();
                }
                trieBytes.writeInt(indexes.get(fromByteStringIndex));
            } else {
                Buffer childBuffer = new Buffer();
                // The child buffer is still empty, so this is just the negated
                // highestSharedNodeIndexOffset.
                long explicitChildStartPos = ((int) (childBuffer.size / 4L) + highestSharedNodeIndexOffset) * -1L;
                trieBytes.writeInt((int) explicitChildStartPos);
                buildTrie(highestSharedNodeIndexOffset, childBuffer, fromIndex + prefixLength, byteStrings,
                        fromByteStringIndex, toByteStringIndex, indexes);
                // Children are appended after this node, so the offsets computed above match their
                // final positions.
                trieBytes.write(childBuffer, childBuffer.size);
            }
        } else {
            // start != to check above ensures that branchCount is >= 2
            int branchCount = 1;
            // Sorted order groups equal bytes together, so each change between neighbours starts a
            // new edge.
            for (int i = fromByteStringIndex + 1; i < toByteStringIndex; ++i) {
                if (byteStrings.get(i - 1).getByte(fromIndex) != byteStrings.get(i).getByte(fromIndex)) {
                    ++branchCount;
                }
            }

            // write short header
            long firstChildStartPos = jvmStart + (int) (trieBytes.size / 4L) + 2 + (branchCount * 2);
            trieBytes.writeInt(branchCount);
            trieBytes.writeInt(prefixIndex);

            // write the edge labels to the header
            for (int i = fromByteStringIndex; i < toByteStringIndex; ++i) {
                byte fromByte = byteStrings.get(i).getByte(fromIndex);
                if (i == fromByteStringIndex || fromByte != byteStrings.get(i - 1).getByte(fromIndex)) {
                    trieBytes.writeInt(fromByte & 0xff);
                }
            }

            Buffer childBuffer = new Buffer();
            int rangeStart = fromByteStringIndex;

            while (rangeStart < toByteStringIndex) {
                byte byteToMatch = byteStrings.get(rangeStart).getByte(fromIndex);
                int rangeEnd = toByteStringIndex;
                for (int i = rangeStart + 1; i < toByteStringIndex; i++) {
                    if (byteToMatch != byteStrings.get(i).getByte(fromIndex)) {
                        rangeEnd = i;
                        break;
                    }
                }
                // A one-string range that ends right after this byte becomes a leaf holding its
                // option index, not a child node.
                if (rangeStart + 1 == rangeEnd && fromIndex + 1 == byteStrings.get(rangeStart).size()) {
                    trieBytes.writeInt(indexes.get(rangeStart));
                } else {
                    // Each child's offset counts the children already written to childBuffer
                    // before it.
                    trieBytes.writeInt((int) (((int) (childBuffer.size / 4L) + firstChildStartPos) * -1L));
                    buildTrie(firstChildStartPos, childBuffer, fromIndex + 1, byteStrings,
                            rangeStart, rangeEnd, indexes);
                }
                rangeStart = rangeEnd;

            }
            trieBytes.write(childBuffer, childBuffer.size);
        }
    }

    public static ByteStringOptions of(ByteString... byteStrings) {
        if (byteStrings.length == 0) {
            // Zero edges and no option at the root, so nothing can match.
            return new ByteStringOptions(new ByteString[0], new int[]{0, -1});
        }
        List<ByteString> byteStringList = new ArrayList<>(Arrays.asList(byteStrings));
        // 排序
        Collections.sort(byteStringList);
        List<Integer> indexList = new ArrayList<>();
        for (int data = 0; data < byteStringList.size(); data++) {
            indexList.add(-1);
        }
        // ID和排序对应值
        for (int data = 0; data < byteStringList.size(); data++) {
            // Records, at each sorted position, that option's position in the caller's array.
            int searchStart = Collections.binarySearch(byteStringList, byteStrings[data]);
            indexList.set(searchStart, data);
        }
        // After sorting, an empty string can only be first.
        if (byteStringList.get(0).size() == 0) {
            throw new IllegalArgumentException("the empty byte string is not a supported option");
        }
        // drop options that start with an option passed before them; they can never be selected
        for (int skipCount = 0; skipCount < byteStringList.size(); skipCount++) {
            ByteString prefix = byteStringList.get(skipCount);
            for (int sizeCount = skipCount + 1; sizeCount < byteStringList.size(); ) {
                ByteString sizeByteString = byteStringList.get(sizeCount);
                if (!sizeByteString.rangeEquals(0, prefix, 0, prefix.size())) {
                    // Sorting puts every string that starts with prefix right after it, so the
                    // first mismatch ends the scan.
                    break;
                }

                if (sizeByteString.size() == prefix.size()) {
                    throw new IllegalArgumentException("duplicate option: " + sizeByteString);
                }

                // A longer option is dropped only if it was passed after its prefix. One passed
                // earlier is kept.
                if (indexList.get(sizeCount) > indexList.get(skipCount)) {
                    byteStringList.remove(sizeCount);
                    indexList.remove(sizeCount);
                } else {
                    sizeCount++;
                }
            }
        }

        Buffer trieBytes = new Buffer();
        buildTrie(0L, trieBytes, 0, byteStringList, 0, byteStringList.size(), indexList);

        // Each writeInt used four bytes, so dividing by four gives the int count.
        int[] trie = new int[(int) (trieBytes.size / 4L)];
        for (int i = 0; i < trie.length; i++) {
            trie[i] = trieBytes.readInt();
        }

        if (!trieBytes.exhausted()) {
            throw new AssertionError();
        }

        // Options keep the caller's order because the trie's leaf indexes point into that order.
        return new ByteStringOptions(byteStrings.clone(), trie);
    }

    /**
     * The options in the order they were passed to {@link #of}.
     */
    public final ByteString[] options;

    /**
     * Trie over the sorted options, stored as ints. A node starts with its edge count (or the
     * negated length of a shared prefix followed by that prefix's bytes), then the index of an
     * option ending at this node or -1. A branching node then lists its edge bytes. Each child
     * entry is either an index into {@link #options} or the negated offset of the child node.
     */
    public final int[] trie;

    public ByteStringOptions(ByteString[] options, int[] trie) {
        this.options = options;
        this.trie = trie;
    }

    @Override
    public ByteString get(int index) {
        return options[index];
    }

    @Override
    public final int size() {
        return options.length;
    }
}
