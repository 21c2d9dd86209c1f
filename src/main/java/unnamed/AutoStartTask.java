/*
 * Starts the target timer on a tick when its state reports ready; the condition timer goes to
 * TaskBase.
 */
package unnamed;

public class AutoStartTask extends TaskBase {
  public final TimerBase timer;

  @Override
  public void onTimerTick() {
    if (timer.state.isReady()) {
      timer.start();
    }
  }

  public AutoStartTask(TimerBase switchTarget, TimerBase switchCondition) {
    super(switchCondition);
    timer = switchTarget;
  }
}
