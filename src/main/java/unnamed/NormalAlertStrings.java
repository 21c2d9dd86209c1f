package unnamed;

import com.normezo.kwatchmanager.component.R;

/** The plain (non-medical) wording of atrial-fibrillation episodes. */
public final class NormalAlertStrings extends HeartAlertStrings {
    public NormalAlertStrings() {
        super(R.string.abnormal_heart_rate, R.string.abnormal_heart_beat);
    }
}
