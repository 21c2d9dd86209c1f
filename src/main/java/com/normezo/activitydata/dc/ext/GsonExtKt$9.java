/*
 * Empty subclass of Gson's TypeToken that declares no fields or methods.
 */
package com.normezo.activitydata.dc.ext;

import com.google.gson.reflect.TypeToken;

public final class GsonExtKt$9 extends TypeToken {}
