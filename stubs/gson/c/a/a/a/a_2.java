/*
 * Stand-in for the helper under this name that c.c.a.d.a_2 calls: it starts a StringBuilder.
 */
package c.a.a.a;

public final class a_2 {
    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}
