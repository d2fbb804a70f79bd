package c.c.a.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {
    public final int c_4;
    public final Class<? super T> a;
    public final Type b;

    // Takes the type from the type argument of an anonymous subclass.
    public a_2() {
        // An anonymous subclass such as new a_2<List<String>>() {} has a ParameterizedType
        // superclass. A raw subclass yields a plain Class and is rejected here.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.b = c.c.a.b.a_2.a(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.a = (Class<? super T>) c.c.a.b.a_2.d(this.b);
        // Computed once and returned by hashCode; b is final, so the value cannot drift from the
        // field that equals compares.
        this.c_4 = this.b.hashCode();
    }

    public a_2(Type type) {
        if (type == null) {
            throw new NullPointerException();
        }
        this.b = c.c.a.b.a_2.a(type);
        this.a = (Class<? super T>) c.c.a.b.a_2.d(this.b);
        this.c_4 = this.b.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof a_2) && c.c.a.b.a_2.a(this.b, ((a_2) o).b);
    }

    @Override
    public final int hashCode() {
        return this.c_4;
    }

    @Override
    public final String toString() {
        return c.c.a.b.a_2.e(this.b);
    }
}
