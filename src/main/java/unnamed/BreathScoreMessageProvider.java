/*
 * Zero-argument Kotlin lambda that builds a message on each call, with the source's current score
 * appended; super(0) declares the arity.
 */
package unnamed;

import unnamed.TextHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class BreathScoreMessageProvider extends Lambda implements Function0 {
  public final BreathScoreSource source;

  @Override
  public Object invoke() {
    return TextHelpers.newStringBuilder("Day breath quality score is not null : ").append(source.score).toString();
  }

  public BreathScoreMessageProvider(BreathScoreSource source) {
    super(0);
    this.source = source;
  }
}
