/*
 * Adapts Kotlin's FunctionReference base through three constructors for references to named
 * methods; only the third takes a bound receiver, the others pass NO_RECEIVER.
 */
package unnamed;

public class FunctionReference extends kotlin.jvm.internal.FunctionReference
{

    public FunctionReference(int arity, DeclarationOwner owner, String methodName, String signature)
    {
        // The owner must be a ClassBasedOwner or the cast throws ClassCastException; flags become
        // 1 when the owner is not a HashableContract, otherwise 0.
        super(arity, CallableReference.NO_RECEIVER, ((ClassBasedOwner) owner).getJavaClass(), methodName, signature, !(owner instanceof HashableContract) ? 1 : 0);
    }

    public FunctionReference(int arity, Class owner, String name,
                                String signature, int flags)
    {
        super(arity, CallableReference.NO_RECEIVER,
                owner, name, signature, flags);
    }

    public FunctionReference(int arity, Object receiver, Class owner, String methodName,
                             String signature, int flags)
    {
        super(arity, receiver, owner,
                methodName, signature, flags);
    }
}
