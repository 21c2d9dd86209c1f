/*
 * Holds an audio model configuration and, when constructed, wraps two creators in Kotlin Lazy
 * holders: one builds an AudioQueue sized from that configuration, the other is the shared default
 * VoiceRecord creator. The static initializer builds Kotlin property references for the cache and
 * voice recorder accessors. The queue creator reads audioConfig through the enclosing instance
 * each time it is invoked.
 */
package unnamed;

import org.greenrobot.greendao.Property;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import kotlin.LazyKt;

public final class AudioQueueFactory {
   public final SnoreModelConfig audioConfig;

   // Property references of the lazily created cache and voice recorder
   static {
      new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AudioQueueFactory.class), "mCache", "getMCache()Lcom/normezo/snore/core/manager/CacheWrap;");
      ReflectionFactory factory = unnamed.Reflection.factory;
      // Throws NullPointerException here if the reflection factory is null, before the second
      // reference is built.
      Objects.requireNonNull(factory);
      new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AudioQueueFactory.class), "mVoiceRecorder",
              "getMVoiceRecorder()Lcom/normezo/snore/core/processor/VoiceRecorderWrap;");
      Objects.requireNonNull(factory);
   }

   public AudioQueueFactory(SnoreModelConfig audioConfig) {
      this.audioConfig = audioConfig;
      // Local Lambda that captures the enclosing factory; its invoke returns a new AudioQueue with
      // 0, a size from the config and an empty LinkedBlockingQueue.
      final class AudioQueueCreator extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            // 16000 * 2.0 * 16 / 8 is evaluated in double as 64000.0, so a version of 2 gives
            // 128000, and the int cast drops any fraction.
            SnoreModelConfig config;
            // Queue size scaled by the config value, 0 without a config
            return new AudioQueue(0,
                    (config = AudioQueueFactory.this.audioConfig) != null
                            ? (int) (16000 * 2.0 * 16 / 8 * config.version)
                            : 0,
                    new LinkedBlockingQueue<>());
         }

         public AudioQueueCreator() {
            // Arity 0 matches Function0.
            super(0);
         }
      }
      Function0 create = new AudioQueueCreator();
      // Lazy runs invoke only when its value is first read, not here.
      LazyKt.lazy(create);
      Function0 create2 = DefaultRecordStateFactory.INSTANCE;
      LazyKt.lazy(create2);
   }
}
