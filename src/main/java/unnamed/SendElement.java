/*
 * Pending channel send that holds the element and the suspended sender's continuation.
 * tryResumeSend claims the continuation, and completeResumeSend then finishes resuming it with the
 * same RESUME_TOKEN. getPollResult hands over the element, and resumeOnClosed fails the sender
 * instead.
 */
package unnamed;

import kotlin.Unit;
import kotlin.ResultKt;
public class SendElement<E> extends Send {
    public final E element;
    public final CancellableContinuation<Unit> continuation;

    /**
     * 构造函数，初始化 SendElement
     * @param element 要发送的元素
     * @param continuation 可取消的continuation，用于控制发送操作的继续执行
     */
    public SendElement(E element, CancellableContinuation<? super Unit> continuation) {
        this.element = element;
        this.continuation = (CancellableContinuation<Unit>) continuation;
    }

    /**
     * 完成发送操作的继续执行
     */
    @Override
    public void completeResumeSend() {
        // Must follow a tryResumeSend that returned the token; it completes the resume that call
        // prepared.
        continuation.completeResume(ResumeTokens.RESUME_TOKEN);
    }

    /**
     * 获取要发送的元素
     * @return 返回封装的元素
     */
    @Override
    public E getPollResult() {
        return element;
    }

    /**
     * 返回 SendElement 的字符串表示形式
     * @return 字符串形式的表示，包含类名、对象标识哈希和元素内容
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + AppUtils.identityHexString(this) + "(" + element + ")";
    }

    /**
     * 通道关闭时以失败结果恢复 continuation
     * @param closed 通道关闭标记
     */
    @Override
    public void resumeOnClosed(Closed<?> closed) {
        // Resumes the sender with a failure built from closed.y(), so the suspended send ends by
        // throwing rather than returning.
        continuation.resumeWith(ResultKt.createFailure(closed.y()));
    }

    /**
     * 尝试恢复发送操作的继续执行
     * @param prepareOp 准备操作对象
     * @return 如果成功恢复发送操作，则返回恢复令牌，否则返回 null
     */
    @Override
    public LabeledConstant tryResumeSend(LockFreeLinkedListNode.PrepareOp prepareOp) {
        // tryResume returns null when the continuation was already resumed or cancelled, and the
        // null result tells the caller this sender cannot be taken.
        final Object token = continuation.tryResume(Unit.INSTANCE, null);
        if (token != null) {
            final boolean enabled = Flags.ENABLED;
            return ResumeTokens.RESUME_TOKEN;
        } else {
            return null;
        }
    }
}
