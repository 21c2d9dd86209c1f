/*
 * Gson factory that supplies one fixed adapter for exactly one raw class.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import kotlin.jvm.internal.Intrinsics;
public final class SingleTypeAdapterFactory implements TypeAdapterFactory {
    public final Class type;
    public final TypeAdapter adapter;

    public SingleTypeAdapterFactory(Class type, TypeAdapter adapter) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Only an exact raw-class match gets the adapter. Subclasses and every other type get
        // null, which lets Gson ask its next factory.
        return Intrinsics.areEqual(type.getRawType(), this.type) ? adapter : null;
    }

    @Override
    public String toString() {
        // Produces text such as "Factory[type=java.lang.String,adapter=…]".
        StringBuilder sb = TextHelpers.newStringBuilder("Factory[type=");
        sb.append(this.type.getName());
        sb.append(",adapter=");
        sb.append(this.adapter);
        sb.append(']');
        return sb.toString();
    }
}
