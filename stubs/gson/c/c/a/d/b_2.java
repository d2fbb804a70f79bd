/*
 * Plain stand-in for Gson's JsonReader under the name that c.c.a.d.a_2 reads: it holds only the
 * peeked token kind, and reads no input of its own.
 */
package c.c.a.d;

public class b_2 {
    // The peeked token kind; 0 when none is cached.
    public int i;

    // Peeks again: with no input, the kind is the one already set.
    public int d() {
        return i;
    }

    public Object s() {
        return i;
    }

    public String j() {
        return " (no input)";
    }
}
