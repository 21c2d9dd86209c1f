/*
 * Holds a shared array of three Aliyun domain names.
 */
package unnamed;

public final class AliyunDomains {

    public static final String[] ALIYUN_DOMAINS = {"aliyuncs.com", "aliyun-inc.com", "aliyun.com"};

}
