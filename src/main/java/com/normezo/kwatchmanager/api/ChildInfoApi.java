/*
 * A single lookup from a user id to a ChildInfo record, through which the adapters in this package
 * read child data.
 */
package com.normezo.kwatchmanager.api;

import com.normezo.kwatchmanager.entity.ChildInfo;

public interface ChildInfoApi {
    ChildInfo getChildInfo(String userId);
}
