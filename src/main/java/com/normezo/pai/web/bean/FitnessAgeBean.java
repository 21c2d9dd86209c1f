/*
 * Immutable record of one day's fitness age, VO2max and source, with a kotlinx.serialization
 * serializer that writes and reads it as four elements. Deserializing walks element indices, marks
 * each decoded one in a bit set and passes that set to the marked constructor, which throws
 * MissingFieldException unless all four elements arrived. Serializing goes through writeSelf,
 * which emits every element in the descriptor's order. The vo2max field travels under the key
 * "score", and calendarDay is converted by CalendarDaySerializer.
 */
package com.normezo.pai.web.bean;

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
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.SerialClassDescImpl;
import kotlinx.serialization.internal.StringSerializer;

import unnamed.CalendarDaySerializer;
import unnamed.TextHelpers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Serializable
public final class FitnessAgeBean {
    public final long calendarDay;
    public final float fitnessAge;
    public final String source;
    public final float vo2max;

    /**
     * Bits 1, 2, 4 and 8 of seen0 stand for calendarDay, fitnessAge, score and source. The checks
     * run in that order, so seen0 = 7 fails with MissingFieldException("source"), and seen0 = 5
     * fails on fitnessAge first.
     */
    public FitnessAgeBean(int seen0, @SerialName("calendarDay") @Serializable(with = CalendarDaySerializer.class) long calendarDay, @SerialName("fitnessAge") float fitnessAge, @SerialName("score") float vo2max, @SerialName("source") String source, SerializationConstructorMarker serializationConstructorMarker) {
        if ((seen0 & 1) == 0) {
            throw new MissingFieldException("calendarDay");
        }
        this.calendarDay = calendarDay;
        if ((seen0 & 2) == 0) {
            throw new MissingFieldException("fitnessAge");
        }
        this.fitnessAge = fitnessAge;
        if ((seen0 & 4) == 0) {
            throw new MissingFieldException("score");
        }
        this.vo2max = vo2max;
        if ((seen0 & 8) == 0) {
            throw new MissingFieldException("source");
        }
        this.source = source;
    }

    public final long getCalendarDay() {
        return this.calendarDay;
    }

    public final float getFitnessAge() {
        return this.fitnessAge;
    }

    public final float getVo2max() {
        return this.vo2max;
    }

    public final String getSource() {
        return this.source;
    }

    public static final class serializer implements GeneratedSerializer<FitnessAgeBean> {
        /**
         * Single shared instance, declared above the static block so it is already set when the
         * descriptor is built with it.
         */
        public static final serializer INSTANCE = new serializer();
        public static final SerialDescriptor serialDesc;

        /**
         * Reading into an existing object is left to the library's default patch behaviour.
         */
        @Override
        public FitnessAgeBean patch(Decoder decoder, FitnessAgeBean old) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            Intrinsics.checkNotNullParameter(old, "old");
            return (FitnessAgeBean) GeneratedSerializer.DefaultImpls.patch(this, decoder, old);
        }

        /**
         * Opens a structure for the descriptor, lets writeSelf emit the four elements, then closes
         * it; the begin and end calls must pair around the writes.
         */
        public void serialize(Encoder encoder, FitnessAgeBean obj) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(obj, "obj");
            SerialDescriptor descriptor = serialDesc;
            CompositeEncoder output = encoder.beginStructure(descriptor, new KSerializer[0]);
            FitnessAgeBean.writeSelf(obj, output, descriptor);
            output.endStructure(descriptor);
        }

        static {
            // Elements are added in the order that fixes their indices 0 to 3, which deserialize,
            // writeSelf and childSerializers all rely on; each is marked non-optional.
            SerialClassDescImpl serialClassDescImpl = new SerialClassDescImpl("com.normezo.pai.web.bean.FitnessAgeBean", (GeneratedSerializer) INSTANCE);
            serialClassDescImpl.addElement("calendarDay", false);
            serialClassDescImpl.addElement("fitnessAge", false);
            serialClassDescImpl.addElement("score", false);
            serialClassDescImpl.addElement("source", false);
            serialDesc = serialClassDescImpl;
        }

        public SerialDescriptor getDescriptor() {
            return serialDesc;
        }

        public FitnessAgeBean deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = serialDesc;
            CompositeDecoder input = decoder.beginStructure(descriptor, new KSerializer[0]);
            // These starting values only matter until the constructor runs, and it rejects any
            // field whose bit is unset, so they never end up in a returned object.
            float fitnessAge = 0.0F;
            String str = null;
            float vo2max = 0.0F;
            long calendarDay = 0L;
            int seen0 = 0;
            boolean readAll = false;
            while (true) {
                // -1 means no more elements, and any index besides -1, -2 and 0 to 3 raises
                // UnknownFieldException.
                int index = input.decodeElementIndex(descriptor);
                if (index == -1) {
                    break;
                }
                if (index == -2) {
                    // -2: every element follows in declaration order
                    readAll = true;
                } else if (index < 0 || index > 3) {
                    throw new UnknownFieldException(index);
                }
                // A repeated calendarDay key is decoded with the earlier value passed in as the
                // base, whereas repeated float or string keys simply overwrite.
                if (readAll || index == 0) {
                    CalendarDaySerializer daySerializer = new CalendarDaySerializer();
                    if ((seen0 & 1) != 0) {
                        calendarDay = ((Number) input.updateSerializableElement(descriptor, 0, daySerializer, Long.valueOf(calendarDay))).longValue();
                    } else {
                        calendarDay = ((Number) input.decodeSerializableElement(descriptor, 0, daySerializer)).longValue();
                    }
                    seen0 |= 1;
                }
                if (readAll || index == 1) {
                    fitnessAge = input.decodeFloatElement(descriptor, 1);
                    seen0 |= 2;
                }
                if (readAll || index == 2) {
                    vo2max = input.decodeFloatElement(descriptor, 2);
                    seen0 |= 4;
                }
                if (readAll || index == 3) {
                    str = input.decodeStringElement(descriptor, 3);
                    seen0 |= 8;
                }
                // In sequential mode all four were read in one pass, so the loop stops without
                // asking for another index.
                if (readAll) {
                    break;
                }
            }
            input.endStructure(descriptor);
            // The null marker only selects this constructor; missing fields surface here as
            // MissingFieldException.
            return new FitnessAgeBean(seen0, calendarDay, fitnessAge, vo2max, str, null);
        }

        /**
         * Order matches the element indices: the day converter, two floats, then the string.
         */
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{new CalendarDaySerializer(), (KSerializer) FloatSerializer.INSTANCE, (KSerializer) FloatSerializer.INSTANCE, (KSerializer) StringSerializer.INSTANCE};
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<FitnessAgeBean> serializer() {
            return serializer.INSTANCE;
        }
    }

    /**
     * Writes every element unconditionally, calendarDay through CalendarDaySerializer, so the
     * output carries all four keys, including score for vo2max.
     */
    public static final void writeSelf(FitnessAgeBean self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        output.encodeSerializableElement(serialDesc, 0, new CalendarDaySerializer(), Long.valueOf(self.calendarDay));
        output.encodeFloatElement(serialDesc, 1, self.fitnessAge);
        output.encodeFloatElement(serialDesc, 2, self.vo2max);
        output.encodeStringElement(serialDesc, 3, self.source);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FitnessAgeBean)) {
            return false;
        }
        FitnessAgeBean fitnessAgeBean = (FitnessAgeBean) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (this.calendarDay == fitnessAgeBean.calendarDay && Float.compare(this.fitnessAge, fitnessAgeBean.fitnessAge) == 0 && Float.compare(this.vo2max, fitnessAgeBean.vo2max) == 0 && Intrinsics.areEqual((Object) this.source, (Object) fitnessAgeBean.source)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Starts from the day's hash times 31, folds each float in through TextHelpers.hashFloat
        // with factor 31, and adds the source hash, or 0 for a null source.
        int result = Long.hashCode(this.calendarDay) * 31;
        int withFitnessAge = TextHelpers.hashFloat(this.fitnessAge, result, 31);
        int withVo2max = TextHelpers.hashFloat(this.vo2max, withFitnessAge, 31);
        String source = this.source;
        int hashCode = source != null ? source.hashCode() : 0;
        return withVo2max + hashCode;
    }

    public String toString() {
        // Prints vo2max under its field name, not under the serialized key score.
        StringBuilder builder = TextHelpers.newBuilder("FitnessAgeBean(calendarDay=");
        builder.append(this.calendarDay).append(", fitnessAge=");
        builder.append(this.fitnessAge).append(", vo2max=");
        builder.append(this.vo2max).append(", source=");
        return TextHelpers.appendTwo(builder, this.source, ")");
    }
}
