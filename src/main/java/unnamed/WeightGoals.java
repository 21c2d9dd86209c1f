package unnamed;

/** A weight goal of the user (health database, WeightGoalsDao); LoginManager moves them to a new user id. */
public class WeightGoals {
    public Long id;
    public String uid;
}
