/*
 * Lookup contract returning the ExerciseChildInfo for a given child id.
 */
package unnamed;

public interface ExerciseChildInfoProvider {
   ExerciseChildInfo getExerciseChildInfo(String childId);
}
