package unnamed;

import java.nio.charset.StandardCharsets;

/** Takes the user's goal list that the login requests; its answer is logged. */
public class UserGoalCallback implements WebRequestListener {
    @Override
    public void onEnter(HttpResponse response) {
        LogKt.logInfoFormatted("UserGoal", response.responseBody == null ? "" : new String(response.responseBody, StandardCharsets.UTF_8));
    }
}
