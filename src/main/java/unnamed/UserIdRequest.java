/*
 * A request model that adds a user id serialized under the JSON key userid.
 */
package unnamed;

public class UserIdRequest extends BaseRequestModel {

    @JsonField("userid")
    public String userId;
}
