/*
 * Three states: tip hidden, score shown, or open-switch prompt shown.
 */
package unnamed;

public enum ScoreTipState {
    GONE,
    SHOW_SCORE,
    SHOW_OPEN_SWITCH_TIP
}
