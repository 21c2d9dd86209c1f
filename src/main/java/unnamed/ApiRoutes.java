/*
 * Holds two fixed lookup tables that pair a readable route template with a regular expression for
 * recognising request URLs of that route. Account and registration routes live in one list and
 * device and data routes in the other. Each pattern needs at least one non-whitespace character
 * before the route fragment and allows trailing non-whitespace after it. Braced placeholders in
 * the templates become character classes in the patterns, for example {userid} becomes [0-9]+.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.util.List;

public final class ApiRoutes {

    /**
     * Order matters to any caller that takes the first match: the bare
     * registrations/{phoneOrEmail} pattern sits after the more specific sms/binding entry and
     * before the tokens and verify entries.
     */
    public static final List<FieldInfo> ACCOUNT_ROUTES = CollectionsKt.listOf(new FieldInfo[]{
            new FieldInfo("v2/client/login", new RoutePattern("[^\\s]+v2/client/login[^\\s]*")),
            new FieldInfo("normezo.health.getUserInfo.json", new RoutePattern("[^\\s]+huami.health.getUserInfo.json[^\\s]*")),
            new FieldInfo("v1/device/lists.json", new RoutePattern("[^\\s]+v1/device/lists.json[^\\s]*")),
            new FieldInfo("users/{userid}/properties", new RoutePattern("[^\\s]+users/[0-9]+/properties[^\\s]*")),
            new FieldInfo("apps/pageVersions", new RoutePattern("[^\\s]+apps/pageVersions[^\\s]*")),
            new FieldInfo("v1/client/list_accounts", new RoutePattern("[^\\s]+v1/client/list_accounts[^\\s]*")),
            new FieldInfo("registrations/{phone}/sms/binding", new RoutePattern("[^\\s]+registrations/[^\\s]+/sms/binding[^\\s]*")),
            new FieldInfo("registrations/{phoneOrEmail}", new RoutePattern("[^\\s]+registrations/[^/\\s]+")),
            new FieldInfo("v1/client/bind_account", new RoutePattern("[^\\s]+v1/client/bind_account[^\\s]*")),
            new FieldInfo("normezo.health.bindProfile.json", new RoutePattern("[^\\s]+huami.health.bindProfile.json[^\\s]*")),
            new FieldInfo("v1/client/register", new RoutePattern("[^\\s]+v1/client/register[^\\s]*")),
            new FieldInfo("registrations/{phoneOrEmail}/tokens", new RoutePattern("[^\\s]+registrations/[^\\s]+/tokens[^\\s]*")),
            new FieldInfo("registrations/{phone}/{area}/verify", new RoutePattern("[^\\s]+registrations/[^\\s]+/[^\\s]+/verify[^\\s]*"))
    });

    /**
     * Device paths start with a slash. {userId} accepts digits only and {deviceType} accepts word
     * characters.
     */
    public static final List<FieldInfo> DEVICE_ROUTES = CollectionsKt.listOf(new FieldInfo[]{
            new FieldInfo("/users/{userId}/devices", new RoutePattern("[^\\s]+/users/[0-9]+/devices[^\\s]*")),
            new FieldInfo("/users/{userId}/deviceTypes/{deviceType}/data", new RoutePattern("[^\\s]+/users/[0-9]+/deviceTypes/[\\w]+/data[^\\s]*")),
            new FieldInfo("/v1/device/binds.json", new RoutePattern("[^\\s]+/v1/device/binds.json[^\\s]*")),
            new FieldInfo("/v1/device/lists.json", new RoutePattern("[^\\s]+/v1/device/lists.json[^\\s]*")),
            new FieldInfo("/v1/data/band_data.json", new RoutePattern("[^\\s]+/v1/data/band_data.json[^\\s]*"))
    });
}
