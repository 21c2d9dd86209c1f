/*
 * Lookup array for switching on Question, with entries only at ordinals 1 to 3, which map to case
 * numbers 1 to 3; ordinal 0 stays 0 and so matches no case.
 */
package unnamed;

// Switch table for Question, indexed by ordinal.
public final class QuestionSwitchMap {
    public static final int[] $SwitchMap$unnamed$Question;

    static {
        // Calling values() first forces the Question enum to be initialized before the table is
        // built.
        Question.values();
        $SwitchMap$unnamed$Question = new int[4];
        $SwitchMap$unnamed$Question[1] = 1;
        $SwitchMap$unnamed$Question[2] = 2;
        $SwitchMap$unnamed$Question[3] = 3;
    }
}
