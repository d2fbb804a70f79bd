/*
 * Plain stand-in for Gson's JsonReaderInternalAccess under the name that c.c.a.d.a_2 extends:
 * Gson keeps the JsonReader members that a_2 reads package-private.
 */
package c.c.a.b;

import c.c.a.d.b_2;

public abstract class s {
    public abstract void a(b_2 reader);
}
