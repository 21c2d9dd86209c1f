package unnamed;

/** A lab action the user took part in (health database, LabActionDao); LoginManager moves them to a new user id. */
public class LabAction {
    public Long id;
    public String userId;
}
