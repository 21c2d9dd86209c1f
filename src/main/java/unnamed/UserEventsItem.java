/*
 * Serializable record of one user event: type, subtype, timestamp, user id and optional extra
 * text. The nested serializer writes the five fields as indexed elements 0 to 4. It reads them
 * back in whatever order the decoder yields and builds the object through the full constructor.
 * The no-argument constructor and the decoder start from the same defaults: empty strings, a zero
 * timestamp and a null extra.
 */
package unnamed;

import unnamed.TextHelpers;
import androidx.annotation.Keep;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class UserEventsItem {
  public final String eventType;
  public final String subType;
  public final long timestamp;
  public final String userId;
  public final String extra;

  public UserEventsItem(String eventType, String subType, long timeStamp, String userId, String extra) {
    // The three required strings go through this helper; extra is passed without it and may be
    // null.
    TextHelpers.checkParametersNotNull(eventType, "eventType", subType, "subType", userId, "userId");

    this.eventType = eventType;
    this.subType = subType;
    this.timestamp = timeStamp;
    this.userId = userId;
    this.extra = extra;
  }

  public UserEventsItem() {
    // Same defaults that deserialize starts from.
    this("", "", 0L, "", null);
  }

  public static final KSerializer<UserEventsItem> serializer() {
    // Returns the single shared serializer instance.
    return (KSerializer) UserEventsItemSerializer.INSTANCE;
  }

  @Override
  public boolean equals(Object other) {
    // The same reference gives true; null or another type gives false; strings compare null-aware
    // by value and the timestamp by number.
    if (this != other) {
      if (!(other instanceof UserEventsItem)) {
        return false;
      }

      UserEventsItem item = (UserEventsItem)other;
      if (!Intrinsics.areEqual(this.eventType, item.eventType) || !Intrinsics.areEqual(this.subType, item.subType) || this.timestamp != item.timestamp || !Intrinsics.areEqual(this.userId, item.userId) || !Intrinsics.areEqual(this.extra, item.extra)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Null strings hash as 0 and terms fold with multiplier 31; the no-argument instance hashes to
    // 0, since empty strings, a zero long and null all give 0.
    String text = this.eventType;
    int extraHash = 0;
    int result;
    if (text != null) {
      result = text.hashCode();
    } else {
      result = 0;
    }

    text = this.subType;
    int hash;
    if (text != null) {
      hash = text.hashCode();
    } else {
      hash = 0;
    }

    // The trailing multiply makes room for the userId term, which is added below, before extra.
    result = ((result * 31 + hash) * 31 + Long.hashCode(this.timestamp)) * 31;
    text = this.userId;
    if (text != null) {
      hash = text.hashCode();
    } else {
      hash = 0;
    }

    text = this.extra;
    if (text != null) {
      extraHash = text.hashCode();
    }

    result = (result + hash) * 31 + extraHash;
    return result;
  }

  @Override
  public String toString() {
    return TextHelpers.appendAndBuild(TextHelpers.newStringBuilder("UserEventsItem(eventType=")
        .append(this.eventType)
        .append(", subType=")
        .append(this.subType)
        .append(", timestamp=")
        .append(this.timestamp)
        .append(", userId=")
        .append(this.userId)
        .append(", extra="), this.extra, ")");
  }

  public static final class UserEventsItemSerializer implements GeneratedSerializer<UserEventsItem> {
    public static final UserEventsItemSerializer INSTANCE = new UserEventsItemSerializer();
    public static final SerialDescriptor descriptor;

    static {
      // Declares five elements in the same order as the indices used by serialize and deserialize;
      // each is marked optional, so input may leave any of them out.
      PluginGeneratedSerialDescriptor classDesc = new PluginGeneratedSerialDescriptor("com.normezo.sleep.api.pojo.UserEventsItem", INSTANCE, 5);
      PluginGeneratedSerialDescriptor target = classDesc;
      String name
          = "eventType";
      target.addElement(name, true);
      target = classDesc;
      name
          = "subType";
      target.addElement(name, true);
      target = classDesc;
      name
          = "timestamp";
      target.addElement(name, true);
      target = classDesc;
      name
          = "userId";
      target.addElement(name, true);
      classDesc.addElement("extra", true);
      descriptor = classDesc;
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      // The order must match the element indices; only extra gets a nullable serializer.
      return new KSerializer<?>[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, LongSerializer.INSTANCE,
          StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      // The class is not generic, so there are no type-parameter serializers.
      return new KSerializer<?>[0];
    }

    @Override
    public void serialize(Encoder encoder, UserEventsItem value) {
      // Elements are written in index order and then the structure is closed; changing an index
      // here without changing the descriptor and decoder would mismatch them.
      CompositeEncoder output = encoder.beginStructure(descriptor);
      output.encodeStringElement(descriptor, 0, value.eventType);
      output.encodeStringElement(descriptor, 1, value.subType);
      output.encodeLongElement(descriptor, 2, value.timestamp);
      output.encodeStringElement(descriptor, 3, value.userId);
      // The nullable element lets a null extra be written.
      output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, value.extra);
      output.endStructure(descriptor);
    }

    /** Fields the text leaves out keep the no-argument form's values. */
    @Override
    public UserEventsItem deserialize(Decoder decoder) {
      CompositeDecoder input = decoder.beginStructure(descriptor);
      String eventType = "";
      String subType = "";
      long timestamp = 0L;
      String userId = "";
      String extra = null;
      // Loops until DECODE_DONE; if an element appears twice, the last value wins.
      for (int index = input.decodeElementIndex(descriptor); index != CompositeDecoder.DECODE_DONE;
           index = input.decodeElementIndex(descriptor)) {
        switch (index) {
          case 0:
            eventType = input.decodeStringElement(descriptor, 0);
            break;
          case 1:
            subType = input.decodeStringElement(descriptor, 1);
            break;
          case 2:
            timestamp = input.decodeLongElement(descriptor, 2);
            break;
          case 3:
            userId = input.decodeStringElement(descriptor, 3);
            break;
          case 4:
            // The current extra is passed as the previous value for the decoder to use.
            extra = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, extra);
            break;
          default:
            // Any index outside 0 to 4 stops decoding with an exception.
            throw new kotlinx.serialization.UnknownFieldException(index);
        }
      }
      input.endStructure(descriptor);
      // Built only after endStructure succeeds, so a failure while closing produces no object.
      return new UserEventsItem(eventType, subType, timestamp, userId, extra);
    }
  }
}
