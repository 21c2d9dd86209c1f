/*
 * A coroutine cancellation exception that records the Job being cancelled and takes an optional
 * cause. DebugFlags.enabled controls its stack trace and copying. With the flag off,
 * fillInStackTrace records an empty trace and createCopy returns null. With it on, a full trace is
 * captured and each copy keeps the same message and job and wraps the original as its cause.
 * equals and hashCode both compare message, job and cause.
 */
package unnamed;

import kotlinx.coroutines.Job;
import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;

public final class JobCancellationException extends CancellationException implements CopyableThrowable {
    public final Job job;

    public JobCancellationException(String message, Throwable cause, Job job) {
        super(message);
        this.job = job;
        // initCause runs only for a non-null cause, so with no cause getCause returns null.
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public Throwable createCopy() {
        JobCancellationException result = null;
        if (DebugFlags.enabled) {
            String message = getMessage();
            Intrinsics.checkNotNull(message);
            result = new JobCancellationException(message, this, this.job);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof JobCancellationException) {
            JobCancellationException other = (JobCancellationException) o;
            return Intrinsics.areEqual(other.getMessage(), getMessage()) && Intrinsics.areEqual(other.job, this.job) && Intrinsics.areEqual(other.getCause(), getCause());
        }
        return false;
    }

    @Override
    public Throwable fillInStackTrace() {
        if (DebugFlags.enabled) {
            return super.fillInStackTrace();
        }
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public int hashCode() {
        String message = getMessage();
        Intrinsics.checkNotNull(message);
        // Message and job must be non-null here: checkNotNull throws for a null message, and a
        // null job fails on its hashCode call.
        int result = ((message.hashCode() * 31) + this.job.hashCode()) * 31;
        Throwable cause = getCause();
        return result + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public String toString() {
        return super.toString() + "; job=" + this.job;
    }
}
