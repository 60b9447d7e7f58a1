/*
 * Holds a kind and a target. w and x read field b or c of the given object, cast to F.j_2 when
 * kind is 6 and to A.h_2 for any other kind.
 */
package app.sms.util;

/**
 * Like ComponentHelper: kinds 6 and 7 read a font file's (F.j_2) or entry's (A.h_2) weight and
 * italic; others hold a toolbar's delegate or a task's WeakReference.
 */
public class DelegateHelper implements B.q_2, j.L1_2 {
    public final int kind;
    public Object target;

    public DelegateHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int w(Object font) {
        return this.kind == 6 ? ((F.j_2) font).b : ((A.h_2) font).b;
    }

    @Override
    public boolean x(Object font) {
        return this.kind == 6 ? ((F.j_2) font).c : ((A.h_2) font).c;
    }
}
