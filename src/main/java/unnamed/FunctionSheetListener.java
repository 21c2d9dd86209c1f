package unnamed;

/**
 * What the host of a function sheet hears. The sheet reports through the default methods, which
 * hand on to the ones the host implements.
 */
public interface FunctionSheetListener {

    void onFunctionItemClicked(FunctionItem item);

    void onStart(int shareType);

    ShareContent onShareContentCreated(int shareType);

    void onSuccess(int shareType);

    void onFailed(int shareType, String message);

    default void onFunctionClick(FunctionItem item) {
        onFunctionItemClicked(item);
    }

    default void onItemSelected(int shareType) {
        onStart(shareType);
    }

    default ShareContent getShareContent(int shareType) {
        return onShareContentCreated(shareType);
    }

    default void onShareSuccess(int shareType) {
        onSuccess(shareType);
    }

    default void onShareError(int shareType, String message) {
        onFailed(shareType, message);
    }
}
