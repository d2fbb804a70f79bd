package c.c.a.c;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {
    public final int hashCode;
    public final Class<? super T> rawType;
    public final Type type;

    // Takes the type from the type argument of an anonymous subclass.
    public a_2() {
        // An anonymous subclass such as new a_2<List<String>>() {} has a ParameterizedType
        // superclass. A raw subclass yields a plain Class and is rejected here.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.type = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        // Computed once and returned by hashCode; type is final, so the value cannot drift from the
        // field that equals compares.
        this.hashCode = this.type.hashCode();
    }

    public a_2(Type type) {
        if (type == null) {
            throw new NullPointerException();
        }
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof a_2) && $Gson$Types.equals(this.type, ((a_2) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
