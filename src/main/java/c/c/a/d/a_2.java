/*
 * Subclass of s whose one override, a, works in two ways. An h reader only has y called on it. Any
 * other reader has its field i, or d() when i is zero, remapped 13→9, 12→8 or 14→10; any other
 * value throws IllegalStateException.
 */
package c.c.a.d;

import c.c.a.b.a.h;
import c.c.a.b.s;

public final class a_2 extends s {
    // Re-tags a pending name as the matching value kind.
    @Override
    public void a(b_2 reader) {
        if (reader instanceof h) {
            ((h) reader).y();
            return;
        }
        int peeked = reader.i;
        // The value from d() is kept only in the local, so this method writes i only in the three
        // matched branches.
        if (peeked == 0) {
            peeked = reader.d();
        }
        if (peeked == 13) {
            reader.i = 9;
        } else if (peeked == 12) {
            reader.i = 8;
        } else if (peeked == 14) {
            reader.i = 10;
        } else {
            // The message joins s() and j() of the reader with no separator between them.
            StringBuilder _sb = new StringBuilder("Expected a name but was ");
            _sb.append(reader.s());
            _sb.append(reader.j());
            throw new IllegalStateException(_sb.toString());
        }
    }
}
