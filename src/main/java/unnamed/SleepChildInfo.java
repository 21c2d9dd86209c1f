package unnamed;

/** A child's profile as the sleep screens read it; createTime is the registration time in seconds. */
public final class SleepChildInfo {
    public final int age;
    public final int gender;
    public final long createTime;
    /** Always false from SleepApiImpl; nothing reads it. */
    public final boolean flag;

    public SleepChildInfo(int age, int gender, long createTime, boolean flag) {
        this.age = age;
        this.gender = gender;
        this.createTime = createTime;
        this.flag = flag;
    }
}
