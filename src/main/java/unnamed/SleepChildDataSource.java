package unnamed;

/**
 * What the sleep module asks the app for about a child: its profile (age, gender, registration
 * time) and a refresh of its sleep data. The app binds SleepApiImpl as this type.
 */
public interface SleepChildDataSource {
    SleepChildInfo getChildInfo(String id);

    void getChildSleepData(String id);
}
