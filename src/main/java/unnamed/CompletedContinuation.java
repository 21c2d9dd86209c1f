/*
 * Immutable value that holds a result together with cancellation data: a tm2 handler, a Function1
 * callback, an idempotentResume object and a cause. equals and hashCode both cover all five
 * fields, and toString lists them. The static a builds a copy by taking each field either from an
 * existing instance or from its own arguments, chosen by mask bits. The masked constructor uses
 * its bits to clear fields instead.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.Objects;

public final class CompletedContinuation {
    public final Object result;
    public final tm2 cancelHandler;
    public final Function1<Throwable, Unit> onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletedContinuation(Object result, tm2 cancelHandler, Function1<? super Throwable, Unit> onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        // The cast only narrows the generic type so the value fits the Function1<Throwable, Unit>
        // field. The reference is stored as given.
        this.onCancellation = (Function1<Throwable, Unit>) onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    // Each set bit of mask takes the matching field from the given continuation.
    public static CompletedContinuation a(CompletedContinuation continuation, Object result, tm2 cancelHandler, Function1 onCancellation, Object idempotentResume, Throwable cancelCause, int mask) {
        // When a bit is clear, result, onCancellation and idempotentResume become null, while
        // cancelHandler and cancelCause take the passed arguments. The passed result,
        // onCancellation and idempotentResume are never used. Example: mask 3 copies result and
        // cancelHandler from continuation, leaves onCancellation and idempotentResume null, and
        // takes cancelCause from the argument.
        Object newResult = (mask & 1) != 0 ? continuation.result : null;
        tm2 newCancelHandler = (mask & 2) != 0 ? continuation.cancelHandler : cancelHandler;
        Function1 newOnCancellation = (mask & 4) != 0 ? continuation.onCancellation : null;
        Object newIdempotentResume = (mask & 8) != 0 ? continuation.idempotentResume : null;
        Throwable newCancelCause = (mask & 16) != 0 ? continuation.cancelCause : cancelCause;
        // With mask 0 no field of continuation is read, so this check is what makes a null
        // continuation fail.
        Objects.requireNonNull(continuation);
        return new CompletedContinuation(newResult, newCancelHandler, newOnCancellation, newIdempotentResume, newCancelCause);
    }

    /**
     * Bits 2, 4, 8 and 16 force cancelHandler, onCancellation, idempotentResume and cancelCause to
     * null, whatever the arguments hold. result is always kept, and bit 1 has no effect. Example:
     * mask 6 keeps result, idempotentResume and cancelCause and drops the handler and the
     * callback.
     */
    public CompletedContinuation(Object result, tm2 cancelHandler, Function1 onCancellation, Object idempotentResume, Throwable cancelCause, int mask) {
        Function1 handlerFunction;
        Object resumeToken;
        Throwable cause;
        tm2 handler;
        if ((mask & 2) != 0) {
            handler = null;
        } else {
            handler = cancelHandler;
        }
        if ((mask & 4) != 0) {
            handlerFunction = null;
        } else {
            handlerFunction = onCancellation;
        }
        if ((mask & 8) != 0) {
            resumeToken = null;
        } else {
            resumeToken = idempotentResume;
        }
        if ((mask & 16) != 0) {
            cause = null;
        } else {
            cause = cancelCause;
        }
        this.result = result;
        this.cancelHandler = handler;
        this.onCancellation = handlerFunction;
        this.idempotentResume = resumeToken;
        this.cancelCause = cause;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal. Any other object must be a CompletedContinuation whose five
        // fields all match under Intrinsics.areEqual, which treats two nulls as equal.
        if (this != obj) {
            if (obj instanceof CompletedContinuation) {
                CompletedContinuation completedContinuation = (CompletedContinuation) obj;
                if (!Intrinsics.areEqual(this.result, completedContinuation.result) || !Intrinsics.areEqual(this.cancelHandler, completedContinuation.cancelHandler) || !Intrinsics.areEqual(this.onCancellation, completedContinuation.onCancellation) || !Intrinsics.areEqual(this.idempotentResume, completedContinuation.idempotentResume) || !Intrinsics.areEqual(this.cancelCause, completedContinuation.cancelCause)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object resultValue = this.result;
        int hash = 0;
        // Folds the five field hashes in declaration order with multiplier 31 and counts a null
        // field as 0, which keeps it consistent with equals. If every field is null the hash is 0.
        int hashCode = (resultValue != null ? resultValue.hashCode() : 0) * 31;
        tm2 handler = this.cancelHandler;
        int hashCode2 = (hashCode + (handler != null ? handler.hashCode() : 0)) * 31;
        Function1<Throwable, Unit> handlerFunction = this.onCancellation;
        int hashCode3 = (hashCode2 + (handlerFunction != null ? handlerFunction.hashCode() : 0)) * 31;
        Object resumeToken = this.idempotentResume;
        int hashCode4 = (hashCode3 + (resumeToken != null ? resumeToken.hashCode() : 0)) * 31;
        Throwable cause = this.cancelCause;
        if (cause != null) {
            hash = cause.hashCode();
        }
        return hashCode4 + hash;
    }

    @Override
    public String toString() {
        StringBuilder newStringBuilder = TextHelpers.newStringBuilder("CompletedContinuation(result=");
        newStringBuilder.append(this.result);
        newStringBuilder.append(", cancelHandler=");
        newStringBuilder.append(this.cancelHandler);
        newStringBuilder.append(", onCancellation=");
        newStringBuilder.append(this.onCancellation);
        newStringBuilder.append(", idempotentResume=");
        newStringBuilder.append(this.idempotentResume);
        newStringBuilder.append(", cancelCause=");
        newStringBuilder.append(this.cancelCause);
        newStringBuilder.append(")");
        return newStringBuilder.toString();
    }
}
