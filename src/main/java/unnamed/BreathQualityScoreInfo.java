/*
 * Immutable value record with field-wise equality, a combined hash and a readable text form.
 */
package unnamed;

import java.util.Objects;

/** One night's breath-quality score (from the blood-oxygen odi table): its time, score, monitored time and wear-hint code. */
public final class BreathQualityScoreInfo {
  public final long timeStamp;
  public final int score;
  public final int cost;
  public final int wearHintCode;

  public BreathQualityScoreInfo(long timeStamp, int score, int cost, int wearHintCode) {
    this.timeStamp = timeStamp;
    this.score = score;
    this.cost = cost;
    this.wearHintCode = wearHintCode;
  }

  @Override
  public boolean equals(Object other) {
    // The same reference returns true at once; null or any other type returns false; otherwise all
    // four fields must match exactly.
    if (this != other) {
      if (!(other instanceof BreathQualityScoreInfo)) {
        return false;
      }

      BreathQualityScoreInfo info = Objects.requireNonNull((BreathQualityScoreInfo)other);
      return timeStamp == info.timeStamp && score == info.score && cost == info.cost && wearHintCode == info.wearHintCode;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Fields are folded in declaration order with multiplier 31, e.g. timestamp hash h, score 2,
    // cost 0, hint 1 gives ((h*31+2)*31+0)*31+1.
    int result = Long.hashCode(timeStamp);
    int partial = result * 31 + score;
    result = (partial * 31 + cost) * 31 + wearHintCode;
    return result;
  }

  @Override
  public String toString() {
    return "BreathQualityScoreInfo(timeStamp=" + timeStamp + ", score=" + score + ", cost=" + cost + ", wearHintCode=" + wearHintCode + ")";
  }
}
