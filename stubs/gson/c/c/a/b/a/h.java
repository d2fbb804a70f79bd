/*
 * Plain stand-in for Gson's JsonTreeReader under the name that c.c.a.d.a_2 checks for. The real
 * one promotes a pending name to a value on its own stack, which this stand-in does not hold.
 */
package c.c.a.b.a;

import c.c.a.d.b_2;

public class h extends b_2 {
    public void y() {
    }
}
