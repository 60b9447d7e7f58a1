package app.sms.util;

/**
 * Kind 7 reads weight and italic of a font family's file entry.
 */
public class StyleHelper implements B.q_2 {
    public final int kind;
    public final Object target;

    public StyleHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int w(Object entry) {
        return ((A.h_2) entry).b;
    }

    @Override
    public boolean x(Object entry) {
        return ((A.h_2) entry).c;
    }
}
