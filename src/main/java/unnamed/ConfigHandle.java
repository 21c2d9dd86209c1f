package unnamed;

/**
 * The account module's login method as three text values (the secondary session provider's
 * answer, AccountApi.getCurrentLoginInfo); EmptyInstance stands for none.
 */
public class ConfigHandle {
    public final String first;
    public final String second;
    public final String third;

    public ConfigHandle(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
