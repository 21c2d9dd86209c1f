/*
 * Runs a coroutine body that estimates a fitness age and posts it to the predictor's
 * resultLiveData. Both create and invoke build a fresh instance holding the predictor, the heart
 * rate passed in and the activity level. invoke then runs invokeSuspend at once, and because it
 * has no suspension points it finishes in one pass. invokeSuspend reads the predictor's lazily
 * loaded coefficient table and profile (age, sex, resting heart rate, BMI, VO2max). It adjusts the
 * measured VO2max along an L/M/S curve and converts the result to an age clamped to 18..89, or -1
 * when the table has no row for the age.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.Unit;
import java.util.Map;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.normezo.pai.ui.detail.FitnessAgePredictor$predicateFitnessAge$1", f = "FitnessAgePredicator.kt", l = {}, m = "invokeSuspend")
public final class FitnessAgeCalculation extends SuspendLambda implements Function2 {

    public CoroutineScope scope;
    public final int activityLevel;
    public final FitnessAgePredictor predictor;
    public final int restingHeartRate;

    @Override
    public final Object invoke(Object o1, Object o2) {
        Continuation completion = (Continuation) o2;
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        FitnessAgeCalculation calculator = new FitnessAgeCalculation(this.predictor, this.restingHeartRate, this.activityLevel, completion);
        calculator.scope = (CoroutineScope) o1;
        Unit result = Unit.INSTANCE;
        calculator.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // Reading the Lazy loads the coefficient map on first access and returns the same cached
        // map afterwards.
        Lazy lazy = this.predictor.coeffs;
        KProperty property = FitnessAgePredictor.delegatedProperties[0];

        Map coeffs = (Map) lazy.getValue();
        int age = this.predictor.age;
        boolean isMale = this.predictor.isMale;
        int restingHeartRate = this.predictor.restingHeartRate;
        float bmi = this.predictor.bmi;
        float vo2max = this.predictor.vo2Max;
        // This is the heart rate given to the constructor, used for heartRateTerm and the weight
        // below, while the predictor's own resting heart rate feeds only the estimate formula.
        int heartRate = this.restingHeartRate;
        int activityFactor = this.activityLevel;

        Intrinsics.checkParameterIsNotNull(coeffs, "coeffs");

        // Clamps the lookup age to 20..90, so 15 looks up row 20 and 95 looks up row 90; a clamped
        // age with no row yields -1.
        int safeAge = age < 20 ? 20 : age > 90 ? 90 : age;
        Object rawCoeff = coeffs.get(safeAge);
        AgeCoefficients coeff = (AgeCoefficients) rawCoeff;
        int fitnessAge;
        if (coeff != null) {
            double heartRateTerm = heartRate / 3.1d;
            double rAge = (double) safeAge;

            double estVO2Max;
            double heartRateFactor;
            if (isMale) {
                estVO2Max = 92.05d - rAge * 0.327d - bmi * 0.933d - restingHeartRate * 0.167d;
                heartRateFactor = 0.257d;
            } else {
                estVO2Max = 70.77d - rAge * 0.244d - bmi * 0.749d - restingHeartRate * 0.107d;
                heartRateFactor = 0.213d;
            }
            double actualVO2Max = (double) vo2max;
            // Positive when the measured VO2max exceeds the sex-specific estimate plus
            // heartRate/3.1 times its factor.
            double vo2MaxDelta = actualVO2Max - (heartRateTerm * heartRateFactor + estVO2Max);
            CoefficientTriple coeff2 = isMale ? new CoefficientTriple(coeff.maleL, coeff.maleM, coeff.maleS) : new CoefficientTriple(coeff.femaleL, coeff.femaleM, coeff.femaleS);
            double lParam = ((Number) coeff2.first).doubleValue();
            double mParam = ((Number) coeff2.second).doubleValue();
            double sParam = ((Number) coeff2.third).doubleValue();

            double ratio = mParam / sParam;
            // The threshold is L - M/S. Deltas below it are mirrored before the curve is applied.
            double threshold = lParam - ratio;
            double correction;
            if (vo2MaxDelta < threshold) {
                // reflect the delta about the threshold before applying the curve
                double mirrored = 2 * threshold - vo2MaxDelta;
                // For a delta d below the threshold, mirrored lies d above it, so this log
                // argument reduces to d·S/M.
                double log = Math.log((mirrored - lParam) * (sParam / mParam) + 1);
                // This branch doubles the activity factor and does not use the heart-rate weight
                // of the other branch.
                correction = mirrored - (lParam - (1 - Math.exp((log / -sParam + activityFactor * 2) * -sParam)) * ratio);
            } else {
                // Below 60 bpm the activity factor is scaled by ((hr+1)/61)^2, e.g. hr 50 gives
                // about 0.70 and hr 59 about 0.97; from 60 up it is used unscaled.
                double weight = heartRate < 60 ? Math.pow((heartRate + 1) / 61.0, 2) * activityFactor : activityFactor;
                double log = Math.log((vo2MaxDelta - lParam) * (sParam / mParam) + 1);
                correction = lParam - (1 - Math.exp((log / -sParam + weight) * -sParam)) * ratio - vo2MaxDelta;
            }
            double newEstimatedVO2Max = actualVO2Max + correction;

            // Linear conversion by sex, truncated toward zero: a male estimate of 40 gives (63.6 −
            // 40)/0.393 ≈ 60.05, so 60.
            int fitnessAge2 = (int) (isMale ? (63.6d - newEstimatedVO2Max) / 0.393d : (51.6d - newEstimatedVO2Max) / 0.328d);

            // Clamps to 18..89, so raw results of 10 or 95 become 18 or 89.
            int min = fitnessAge2 < 18 ? 18 : fitnessAge2 > 89 ? 89 : fitnessAge2;
            fitnessAge = min;
        } else {
            fitnessAge = -1;
        }

        // Observers receive either the clamped age or -1 for a missing coefficient row.
        this.predictor.resultLiveData.postValue(new Integer(fitnessAge));
        return Unit.INSTANCE;
    }

    public FitnessAgeCalculation(FitnessAgePredictor predictor, int restingHeartRate, int activityLevel, Continuation completion) {
        super(2, completion);
        this.predictor = predictor;
        this.restingHeartRate = restingHeartRate;
        this.activityLevel = activityLevel;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        FitnessAgeCalculation calculator = new FitnessAgeCalculation(this.predictor, this.restingHeartRate, this.activityLevel, completion);
        calculator.scope = (CoroutineScope) object;
        return (Continuation<Unit>) (Continuation) calculator;
    }
}
