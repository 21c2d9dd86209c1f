package unnamed;

/**
 * Base of the request models whose fields carry their JSON names (JsonField).
 */
public class BaseRequestModel {
}
