/*
 * Generic page of results: a required list of elements and an optional next string, with a
 * kotlinx.serialization serializer built per element type. Companion.serializer wraps an element
 * serializer in a new serializer instance, whose descriptor lists items as required and next as
 * optional. Deserializing records decoded elements in a bit set that the marked constructor
 * checks. Serializing goes through writeSelf, which can leave out a null next.
 */
package com.normezo.pai.web.bean;

import java.util.List;

import kotlinx.serialization.CompositeDecoder;
import kotlinx.serialization.CompositeEncoder;
import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.SerialName;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.SerializationConstructorMarker;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.NullableSerializerKt;
import kotlinx.serialization.internal.SerialClassDescImpl;
import kotlinx.serialization.internal.StringSerializer;

import unnamed.TextHelpers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Serializable
public final class Items<T> {
    public static final Companion Companion = new Companion(null);
    public final List<T> items;
    public final String next;

    /**
     * Bit 1 of seen0 marks items and must be set, or MissingFieldException is thrown. Bit 2 marks
     * next, and without it next is null, so seen0 = 1 builds a page with no next.
     */
    public Items(int seen0, @SerialName("items") List<? extends T> items, @SerialName("next") String next, SerializationConstructorMarker serializationConstructorMarker) {
        if ((seen0 & 1) == 0) {
            throw new MissingFieldException("items");
        }
        this.items = (List<T>) items;
        if ((seen0 & 2) != 0) {
            this.next = next;
        } else {
            this.next = null;
        }
    }

    public final List<T> getItems() {
        return this.items;
    }

    public static final class serializer<T> implements GeneratedSerializer<Items<T>> {
        /**
         * Serializer for one list element, used to build the ArrayListSerializer for items.
         */
        public KSerializer<T> typeSerial0;
        public SerialDescriptor serialDesc;

        /**
         * Leaves typeSerial0 and serialDesc null, which serialize, deserialize and getDescriptor
         * read; the one-argument constructor fills both.
         */
        public serializer() {
        }

        @Override
        public Items<T> patch(Decoder decoder, Items<T> old) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            Intrinsics.checkNotNullParameter(old, "old");
            return (Items<T>) GeneratedSerializer.DefaultImpls.patch(this, decoder, old);
        }

        public void serialize(Encoder encoder, Items<T> obj) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(obj, "obj");
            SerialDescriptor descriptor = serialDesc;
            // The element serializer is passed as the type-parameter serializer when opening and
            // writing the structure.
            CompositeEncoder output = encoder.beginStructure(descriptor, this.typeSerial0);
            Items.writeSelf(obj, output, descriptor, this.typeSerial0);
            output.endStructure(descriptor);
        }

        public SerialDescriptor getDescriptor() {
            return this.serialDesc;
        }

        public Items<T> deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = serialDesc;
            CompositeDecoder input = decoder.beginStructure(descriptor, this.typeSerial0);
            List list = null;
            String str = null;
            int seen0 = 0;
            boolean readAll = false;
            while (true) {
                // -1 ends the loop, and indices other than -1, -2, 0 and 1 raise
                // UnknownFieldException.
                int index = input.decodeElementIndex(descriptor);
                if (index == -1) {
                    break;
                }
                if (index == -2) {
                    // -2: every element follows in declaration order
                    readAll = true;
                } else if (index != 0 && index != 1) {
                    throw new UnknownFieldException(index);
                }
                if (readAll || index == 0) {
                    // A fresh list serializer is made around the element serializer on each pass,
                    // and a repeated items key is merged with the list read so far through
                    // updateSerializableElement.
                    ArrayListSerializer listSerializer = new ArrayListSerializer(this.typeSerial0);
                    if ((seen0 & 1) != 0) {
                        list = (List) input.updateSerializableElement(descriptor, 0, listSerializer, list);
                    } else {
                        list = (List) input.decodeSerializableElement(descriptor, 0, listSerializer);
                    }
                    seen0 |= 1;
                }
                if (readAll || index == 1) {
                    KSerializer stringSerializer = (KSerializer) StringSerializer.INSTANCE;
                    // next is read as a nullable string, so an explicit null is accepted and still
                    // sets bit 2; a repeated key updates the earlier value.
                    str = (seen0 & 2) != 0 ? (String) input.updateNullableSerializableElement(descriptor, 1, stringSerializer, str) : (String) input.decodeNullableSerializableElement(descriptor, 1, stringSerializer);
                    seen0 |= 2;
                }
                if (readAll) {
                    break;
                }
            }
            input.endStructure(descriptor);
            // The constructor, not this loop, enforces that items arrived.
            return new Items(seen0, list, str, null);
        }

        public serializer(KSerializer<T> typeSerial0) {
            Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
            this.typeSerial0 = typeSerial0;
            // The descriptor is built per instance; items is added as required and next as
            // optional, fixing indices 0 and 1.
            SerialClassDescImpl descImpl = new SerialClassDescImpl("com.normezo.pai.web.bean.Items", this);
            descImpl.addElement("items", false);
            descImpl.addElement("next", true);
            this.serialDesc = descImpl;
        }

        public KSerializer<?>[] childSerializers() {
            // The nullable string serializer for next matches the nullable decode and encode
            // calls.
            return new KSerializer[]{new ArrayListSerializer(this.typeSerial0), NullableSerializerKt.makeNullable((KSerializer) StringSerializer.INSTANCE)};
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Items)) {
            return false;
        }
        Items otherItems = (Items) other;
        // Equality follows the list's own equals on items plus a null-aware comparison of next.
        if (!Intrinsics.areEqual((Object) this.items, (Object) otherItems.items) || !Intrinsics.areEqual((Object) this.next, (Object) otherItems.next)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<T> list = this.items;
        int i = 0;
        // A null items or next contributes 0. An empty list has hash 1, so an empty page without
        // next hashes to 31.
        int hashCode = ((list != null ? list.hashCode() : 0) * 31) + 0;
        String str = this.next;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder builder = TextHelpers.newBuilder("Items(items=");
        builder.append(this.items).append(", next=");
        return TextHelpers.appendTwo(builder, this.next, ")");
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each call builds a new serializer around the given element serializer; nothing is
         * cached.
         */
        public final <T0> KSerializer<Items<T0>> serializer(KSerializer<T0> typeSerial0) {
            Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
            return new serializer<>(typeSerial0);
        }
    }

    public static final <T0> void writeSelf(Items<T0> self, CompositeEncoder output, SerialDescriptor serialDesc, KSerializer<T0> typeSerial0) {
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
        output.encodeSerializableElement(serialDesc, 0, new ArrayListSerializer(typeSerial0), self.items);
        // next is written when non-null, or when null and the encoder asks for default values.
        // With a null next and an encoder that skips defaults, only items is written.
        if (!Intrinsics.areEqual((Object) self.next, (Object) null) || output.shouldEncodeElementDefault(serialDesc, 1)) {
            output.encodeNullableSerializableElement(serialDesc, 1, (KSerializer) StringSerializer.INSTANCE, self.next);
        }
    }
}
