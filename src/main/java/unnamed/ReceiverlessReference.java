/*
 * Kotlin property reference with no bound receiver, built from a class, a property name and a
 * signature.
 */
package unnamed;

import org.greenrobot.greendao.Property;
public class ReceiverlessReference extends PropertyReferenceBase {
    public ReceiverlessReference(KClass kClass, String name, String signature) {
        // The KClass must implement ClassBasedDeclarationContainer or the cast throws; this form
        // always passes flags 0.
        super(CallableReference.NO_RECEIVER, ((ClassBasedDeclarationContainer) kClass).getJClass(), name, signature, 0);
    }

    public ReceiverlessReference(Class cls, String name, String signature, int flags) {
        super(CallableReference.NO_RECEIVER, cls, name, signature, flags);
    }
}
