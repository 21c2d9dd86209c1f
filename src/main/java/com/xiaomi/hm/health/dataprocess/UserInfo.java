package com.xiaomi.hm.health.dataprocess;

/** The user's body data handed to the day processing. */
public class UserInfo {
    public int gender;
    public int age;
    public int goal;
    public float height;
    public float weight;

    @Override
    public String toString() {
        return "UserInfo{gender=" + gender + ", age=" + age + ", goal=" + goal + ", height=" + height + ", weight=" + weight + "}";
    }
}
