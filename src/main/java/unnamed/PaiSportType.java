/*
 * Lists the PAI sport types, each carrying a MET value plus a string resource id and a drawable
 * resource id.
 */
package unnamed;

import com.normezo.kwatchmanager.component.R;

/**
 * PAI 运动类型，met 为该运动的代谢当量(MET)
 */
public enum PaiSportType {
    /**
     * MET values range from fast walking's 4.3 up to rope skipping's 11.8.
     */
    RUNNING(10.5f, R.string.pai_sport_running, R.drawable.ic_heartwell_runnning),
    RIDING(5.8f, R.string.pai_sport_riding, R.drawable.ic_heartwell_riding),
    INDOOR_EXERCISE(6f, R.string.pai_sport_indoor_exercise, R.drawable.ic_heartwell_indoor_exercise),
    ROPE_SKIPPING(11.8f, R.string.pai_sport_rope_skipping, R.drawable.ic_heartwell_rope_skipping),
    FAST_WALKING(4.3f, R.string.pai_sport_fast_walking, R.drawable.ic_heartwell_fast_walking);
    public final float met;
    public final int nameRes;
    public final int iconRes;

    PaiSportType(float met, int name, int icon) {
        this.met = met;
        this.nameRes = name;
        this.iconRes = icon;
    }
}
