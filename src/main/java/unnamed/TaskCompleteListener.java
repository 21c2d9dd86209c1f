package unnamed;

/**
 * TResult must match the result type of the task being observed.
 */
public interface TaskCompleteListener<TResult> {
    /**
     * Called when the task is complete.
     *
     * @param task The now complete task.
     */
    void onComplete(Task<TResult> task);
}
