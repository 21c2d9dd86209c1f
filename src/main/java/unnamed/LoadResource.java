/*
 * Immutable value holding a load status, an optional payload and a message. Its equality, hash and
 * text form are all derived from those three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LoadResource<T> {

    public final LoadState status;
    public final T data;
    public final String message;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Resource(status=");
        builder.append(this.status);
        builder.append(", data=");
        builder.append(this.data);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        int statusHash = this.status != null ? this.status.hashCode() : 0;
        int dataHash = this.data != null ? this.data.hashCode() : 0;
        int messageHash = this.message != null ? this.message.hashCode() : 0;
        // Nulls hash as 0. Example: a status hashing to 1, null data and a message hashing to 2
        // give (1*31+0)*31+2 = 963.
        return (statusHash * 31 + dataHash) * 31 + messageHash;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once. Otherwise the other object must be a LoadResource
        // whose three fields each match, with null matching only null.
        if (this != other) {
            if (other instanceof LoadResource) {
                LoadResource resource = (LoadResource)other;
                if ( Intrinsics.areEqual(this.status, resource.status)
                        && Intrinsics.areEqual(this.data, resource.data) && Intrinsics.areEqual(this.message, resource.message) ){
                    return true ;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public LoadResource(LoadState status, T data, String message) {
        super();
        this.status = status;
        this.data = data;
        this.message = message;
    }
}
