/*
 * A serializable record of one user sleep tag: start and end times, tag text, tag type and
 * timestamp, with value equality and a text form. Instances come from the plain five-argument
 * constructor, from the mask constructor, where set bits swap arguments for defaults (0 or empty
 * text), or from the nested serializer, which reads fields by index and builds the object with the
 * plain constructor. The serializer writes all five fields in descriptor order, and every field is
 * marked optional, so input may omit any of them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Fields keep indices 0 to 4 in both the descriptor and the serializer below; changing one means
 * changing both.
 */
@Serializable
public final class SleepUserTagInfo {
    public final int endTime;

    public final int startTime;
    public final String tag;
    public final int tagType;
    public final long timestamp;

    public SleepUserTagInfo() {
        // Mask 31 sets all five bits, so every field takes its default: 0, 0, empty tag, 0, 0L.
        this(0, 0, null, 0, 0L, 31);
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public SleepUserTagInfo(int startTime, int endTime, String tag, int tagType, long timestamp, int defaultsMask) {
        // Bit values: 1 startTime, 2 endTime, 4 tag, 8 tagType, 16 timestamp; e.g. mask 5 resets
        // startTime and tag and keeps the rest.
        if ((defaultsMask & 1) != 0) {
            startTime = 0;
        }
        if ((defaultsMask & 2) != 0) {
            endTime = 0;
        }
        String tagValue;
        if ((defaultsMask & 4) != 0) {
            tagValue = "";
        } else {
            tagValue = tag;
        }
        // The null check runs after the default is applied, so a null tag passes only when bit 4
        // is set.
        Intrinsics.checkNotNullParameter(tagValue, "tag");
        int tagTypeValue = (defaultsMask & 8) != 0 ? 0 : tagType;
        long timestampValue = (defaultsMask & 0x10) != 0 ? 0L : timestamp;
        this.startTime = startTime;
        this.endTime = endTime;
        this.tag = tagValue;
        this.tagType = tagTypeValue;
        this.timestamp = timestampValue;
    }

    public static final KSerializer<SleepUserTagInfo> serializer() {
        // Returns the single shared serializer instance.
        return (KSerializer<SleepUserTagInfo>) SleepUserTagInfoSerializer.INSTANCE;
    }

    public SleepUserTagInfo(int startTime, int endTime, String tag, int tagType, long timestamp) {
        // Unlike the mask constructor, this one throws on any null tag.
        Intrinsics.checkNotNullParameter(tag, "tag");

        this.startTime = startTime;
        this.endTime = endTime;
        this.tag = tag;
        this.tagType = tagType;
        this.timestamp = timestamp;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SleepUserTagInfo) && this.startTime == ((SleepUserTagInfo) obj).startTime && this.endTime == ((SleepUserTagInfo) obj).endTime && Intrinsics.areEqual(this.tag, ((SleepUserTagInfo) obj).tag) && this.tagType == ((SleepUserTagInfo) obj).tagType && this.timestamp == ((SleepUserTagInfo) obj).timestamp;
        }
        return true;
    }

    public int hashCode() {
        // Combines the five fields in declaration order with multiplier 31, a null tag counting 0;
        // e.g. startTime 1 and endTime 2 start the sum at (1*31+2)*31 = 1023.
        int hashCode = ((this.startTime * 31) + this.endTime) * 31;
        String str = this.tag;
        return ((((hashCode + (str != null ? str.hashCode() : 0)) * 31) + this.tagType) * 31) + Long.hashCode(this.timestamp);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SleepUserTagInfo(startTime=");
        sb.append(this.startTime);
        sb.append(", endTime=");
        sb.append(this.endTime);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(", tagType=");
        sb.append(this.tagType);
        sb.append(", timestamp=");
        return TextHelpers.appendAndBuild(sb, this.timestamp, ")");
    }

    public static final class SleepUserTagInfoSerializer implements GeneratedSerializer<SleepUserTagInfo> {
        public static final SerialDescriptor descriptor;
        public static final SleepUserTagInfoSerializer INSTANCE = new SleepUserTagInfoSerializer();

        static {
            // The descriptor lists five elements, each flagged optional by the true argument,
            // matching the indices the serializer reads and writes.
            PluginGeneratedSerialDescriptor serialClassDescImpl = new PluginGeneratedSerialDescriptor("com.normezo.sleep.daysleep.sleepstagechart.vo.SleepUserTagInfo", INSTANCE, 5);
            serialClassDescImpl.addElement("startTime", true);
            serialClassDescImpl.addElement("endTime", true);
            serialClassDescImpl.addElement("tag", true);
            serialClassDescImpl.addElement("tagType", true);
            serialClassDescImpl.addElement("timestamp", true);
            descriptor = serialClassDescImpl;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Element serializers in index order: int, int, string, int, long; the order must
            // match the descriptor.
            return new KSerializer<?>[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE,
                    IntSerializer.INSTANCE, LongSerializer.INSTANCE};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so the array is empty.
            return new KSerializer<?>[0];
        }

        @Override
        public void serialize(Encoder encoder, SleepUserTagInfo value) {
            // Every field is written, defaults included, each under its descriptor index.
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeIntElement(descriptor, 0, value.startTime);
            output.encodeIntElement(descriptor, 1, value.endTime);
            output.encodeStringElement(descriptor, 2, value.tag);
            output.encodeIntElement(descriptor, 3, value.tagType);
            output.encodeLongElement(descriptor, 4, value.timestamp);
            output.endStructure(descriptor);
        }

        /** Fields the text leaves out take their defaults, as the mask constructor gives them. */
        @Override
        public SleepUserTagInfo deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int startTime = 0;
            int endTime = 0;
            String tag = "";
            int tagType = 0;
            long timestamp = 0L;
            // Reads indices until DECODE_DONE in whatever order the input gives them; a repeated
            // field keeps the last value read.
            for (int index = input.decodeElementIndex(descriptor); index != CompositeDecoder.DECODE_DONE;
                 index = input.decodeElementIndex(descriptor)) {
                switch (index) {
                    case 0:
                        startTime = input.decodeIntElement(descriptor, 0);
                        break;
                    case 1:
                        endTime = input.decodeIntElement(descriptor, 1);
                        break;
                    case 2:
                        tag = input.decodeStringElement(descriptor, 2);
                        break;
                    case 3:
                        tagType = input.decodeIntElement(descriptor, 3);
                        break;
                    case 4:
                        timestamp = input.decodeLongElement(descriptor, 4);
                        break;
                    default:
                        // An index outside 0 to 4 aborts decoding.
                        throw new kotlinx.serialization.UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // Built with the plain constructor, which null-checks the tag once more.
            return new SleepUserTagInfo(startTime, endTime, tag, tagType, timestamp);
        }
    }
}
