/*
 * Looks up resource ids by name at runtime in the app's own package. getIdentifier returns 0 when
 * no resource of that type and name exists, so callers must check for 0.
 */
package com.bririnix.baselibrary.util;

import android.content.Context;

/**
 * 按名称查找应用包内的资源id
 */
public class XGInflaterUtils {

    public static int getLayout(Context context, String name) {
        return getIdByName(context, "layout", name);
    }

    public static int getString(Context context, String name) {
        return getIdByName(context, "string", name);
    }

    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
