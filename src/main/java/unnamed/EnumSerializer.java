/*
 * Writes an enum value either as its toString text or as its ordinal, chosen by the writer's
 * feature bits.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public class EnumSerializer implements ObjectWriter {
    public EnumSerializer() {
    }

    @Override
    public void write(JsonSerializer serializer, Object object,
                      Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = serializer.out;
        // Feature flags are tested by masking. With WriteEnumUsingToString off, an enum constant
        // declared third is written as the number 2.
        if ((out.features & SerializerFeature.WriteEnumUsingToString.mask) != 0) {
            String name = ((Enum) object).toString();
            if ((out.features & SerializerFeature.UseSingleQuotes.mask) != 0)
                out.writeSingleQuoted(name);
            else
                out.writeStringLiteral(name, '\0', false);
        }
        else
            out.writeInt(((Enum) object).ordinal());
    }
}
