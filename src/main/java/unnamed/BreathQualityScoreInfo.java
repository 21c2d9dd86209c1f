package unnamed;

import java.util.Objects;

public final class BreathQualityScoreInfo {
  public BreathQualityScoreInfo() {
  }

  @Override
  public boolean equals(Object other) {
    // Every instance equals every other instance, because no fields are compared.
    if (this != other) {
      if (!(other instanceof BreathQualityScoreInfo)) {
        return false;
      }

      Objects.requireNonNull((BreathQualityScoreInfo)other);
    }

    return true;
  }

  @Override
  public int hashCode() {
    byte zero = 0;
    // Built only from zeros, so every instance hashes to 0.
    int result = zero * 31 + Long.hashCode(0L);
    int partial = result * 31 + zero;
    result = (partial * 31 + zero) * 31 + zero;
    return result;
  }

  @Override
  public String toString() {
    return "BreathQualityScoreInfo(timeStamp=0, score=0, cost=0, wearHintCode=0)";
  }
}
