/*
 * Supplies two Android string resource ids, one for an abnormal heart-rate alert and one for an
 * abnormal heart-beat alert, through two shared instances built lazily on first use. The Companion
 * returns the instance made by MedicalResourceFactory when its flag is true. That instance is a
 * default-constructed HeartAlertStrings. Otherwise it returns the instance made by
 * NormalResourceFactory. Each Lazy calls its factory once and returns the same object afterwards,
 * so callers share one instance per wording.
 */
package unnamed;

import kotlin.jvm.internal.ReflectionFactory;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import android.content.Context;

import com.normezo.kwatchmanager.component.R;

import java.util.Objects;
import kotlin.LazyKt;

public class HeartAlertStrings {
    public static final Companion Companion;
    /**
     * Both lazies use Kotlin's default lazy mode, which is synchronized, so concurrent first reads
     * still build one instance.
     */
    public static final Lazy medicalInstanceLazy;
    public static final Lazy normalInstanceLazy;

    static {
        Companion companion = new Companion(null);
        Companion = companion;
        medicalInstanceLazy = LazyKt.lazy(MedicalResourceFactory.INSTANCE);
        normalInstanceLazy = LazyKt.lazy((Function0) NormalResourceFactory.INSTANCE);
    }

    public final int abnormalHeartBeatResId;

    public final int abnormalHeartRateResId;

    public HeartAlertStrings() {
        // Arguments go in the protected constructor's order: heart-rate id first, then heart-beat
        // id.
        this(R.string.abnormal_heart_rate_midong, R.string.abnormal_heart_beat_medical);
    }

    protected HeartAlertStrings(int abnormalHeartRateResId, int abnormalHeartBeatResId) {
        this.abnormalHeartRateResId = abnormalHeartRateResId;
        this.abnormalHeartBeatResId = abnormalHeartBeatResId;
    }

    /** The strings an atrial-fibrillation item shows. */
    public HeartAlertStrings getUiConfig() {
        // Returns this object itself, so the ids read through it are this instance's own fields.
        return this;
    }

    public int getAbnormalHeartBeatResId() {
        return this.abnormalHeartBeatResId;
    }

    public int getAbnormalHeartRateResId() {
        return this.abnormalHeartRateResId;
    }

    public static final class Companion {
        public static final KProperty[] properties;

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The medical wording where the platform's atrial-fibrillation detection is supported,
         * the plain wording otherwise; an episode's device source gives no other choice here.
         */
        public final HeartAlertStrings get(Context context, int deviceSource) {
            // The context and deviceSource arguments are not read; the result depends only on the
            // platform config flag.
            return getInstance(CommonUtilsKt.getPlatformConfig().isSupportAtrialFib());
        }

        public final HeartAlertStrings getInstance(boolean isMedical) {
            return isMedical ? (HeartAlertStrings) HeartAlertStrings.medicalInstanceLazy.getValue() : (HeartAlertStrings) HeartAlertStrings.normalInstanceLazy.getValue();
        }

        static {
            // Holds one property reference per lazy delegate: index 0 for the medical instance and
            // index 1 for the normal one.
            KProperty[] delegatedProperties = new KProperty[2];
            PropertyReference1Impl medicalProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartAlertStrings.Companion.class), "medicalInstance", "getMedicalInstance()Lcom/normezo/midong/ppg/ui/midong/ui/res/MedicalResource;");
            ReflectionFactory factory = unnamed.Reflection.factory;
            Objects.requireNonNull(factory);
            delegatedProperties[0] = medicalProperty;
            PropertyReference1Impl normalProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartAlertStrings.Companion.class), "normalInstance", "getNormalInstance()Lcom/normezo/midong/ppg/ui/midong/ui/res/MedicalResource;");
            Objects.requireNonNull(factory);
            delegatedProperties[1] = normalProperty;
            properties = delegatedProperties;
        }
    }
}
