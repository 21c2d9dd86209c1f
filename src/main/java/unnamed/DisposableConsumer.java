/*
 * A single-method callback that receives an RxJava Disposable and declares no checked exceptions.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
public interface DisposableConsumer {
  void accept(Disposable disposable);
}
