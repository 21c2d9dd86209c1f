/*
 * Bundles five required collaborators: a lifecycle delegate, common and config parameters, a
 * device brand and an external initializer. It serves them as a Host through three getters; flavor
 * and externalInitializer are reachable only as public fields. All fields are final and set once
 * in the constructor, so an instance never changes after creation. Equality, hash and text form
 * cover all five fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import unnamed.TextHelpers;
public final class AccountInitParams implements Host {
    public final DeviceBrand flavor;
    public final ExternalInitializer externalInitializer;
    public final CommonParams common;
    public final ConfigParams config;

    public final AccountLifecycleDelegate delegate;

    /**
     * Each argument is null-checked with checkNotNullParameter before any field is assigned, so a
     * null argument throws and no half-built instance can exist.
     */
    public AccountInitParams(AccountLifecycleDelegate delegate, CommonParams common, ConfigParams config, DeviceBrand flavor, ExternalInitializer externalInitializer) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(common, "common");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(flavor, "flavor");
        Intrinsics.checkNotNullParameter(externalInitializer, "externalInitializer");
        this.delegate = delegate;
        this.common = common;
        this.config = config;
        this.flavor = flavor;
        this.externalInitializer = externalInitializer;
    }

    @Override
    public AccountLifecycleDelegate getDelegate() {
        return delegate;
    }

    @Override
    public CommonParams getCommon() {
        return common;
    }

    @Override
    public ConfigParams getConfig() {
        return config;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AccountInitParams) {
                AccountInitParams params = (AccountInitParams) other;
                // Two instances are equal only when all five fields match under areEqual, which is
                // a null-safe equals; the identity test above returns true at once for the same
                // object.
                if (Intrinsics.areEqual(this.delegate, params.delegate) && Intrinsics.areEqual(this.common, params.common) && Intrinsics.areEqual(this.config, params.config) && Intrinsics.areEqual(this.flavor, params.flavor) && Intrinsics.areEqual(this.externalInitializer, params.externalInitializer)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hash folds the fields in declaration order as (((d*31+c)*31+cf)*31+f)*31+e; the null
        // branches yield 0, although the constructor never lets a field be null.
        int hash = (this.delegate != null ? this.delegate.hashCode() : 0) * 31;
        hash = (hash + (this.common != null ? this.common.hashCode() : 0)) * 31;
        hash = (hash + (this.config != null ? this.config.hashCode() : 0)) * 31;
        hash = (hash + (this.flavor != null ? this.flavor.hashCode() : 0)) * 31;
        return hash + (this.externalInitializer != null ? this.externalInitializer.hashCode() : 0);
    }

    @Override
    public String toString() {
        return TextHelpers.newStringBuilder("AccountInitParams(delegate=").append(this.delegate).append(", common=").append(this.common).append(", config=")
                .append(this.config).append(", flavor=").append(this.flavor).append(", externalInitializer=").append(this.externalInitializer).append(")")
                .toString();
    }

}
