/*
 * Immutable pair of value and type that compares by both fields.
 */
package unnamed;

public final class DeviceAuthKey {
   public final int value;
   public final int type;

   public DeviceAuthKey(int value, int type) {
      this.value = value;
      this.type = type;
   }

   @Override
   public boolean equals(Object other) {
      // An identical reference is equal at once; any object that is not a DeviceAuthKey, including
      // null, is unequal.
      boolean equal = true;
      if (this != other) {
         if (other instanceof DeviceAuthKey) {
            DeviceAuthKey key = (DeviceAuthKey)other;
            if (this.value != key.value || this.type != key.type) {
               equal = false;
            }
         } else {
            equal = false;
         }
      }

      return equal;
   }

   @Override
   public int hashCode() {
      // Consistent with equals, so equal keys share a hash; for example, value 2 and type 3 give
      // 2*31+3 = 65.
      return this.value * 31 + this.type;
   }

   @Override
   public String toString() {
      return "AuthDeviceSource(value=" + this.value + ", type=" + this.type + ')';
   }
}
