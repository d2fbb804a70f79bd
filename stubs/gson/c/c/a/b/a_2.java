/*
 * Stand-in for Gson's $Gson$Types under the name that c.c.a.c.a_2 calls; each member hands on to
 * com.google.gson.internal.$Gson$Types.
 */
package c.c.a.b;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

public final class a_2 {
    public static Type a(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static Class<?> d(Type type) {
        return $Gson$Types.getRawType(type);
    }

    public static boolean a(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    public static String e(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
