package unnamed;

/**
 * Describes the reason why we flushed the pending events.
 */
public enum FlushReason {
  EXPLICIT,
  TIMER,
  SESSION_CHANGE,
  PERSISTED_EVENTS,
  EVENT_THRESHOLD,
  EAGER_FLUSHING_EVENT
}
