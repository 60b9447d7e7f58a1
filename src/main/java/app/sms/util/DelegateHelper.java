package app.sms.util;

/**
 * Like ComponentHelper, `kind` picks the role and `target` holds what it works on: kind 6 reads a
 * font file's weight and italic (target unused), others hold a toolbar's delegate or a task's
 * WeakReference to its Context.
 */
public class DelegateHelper implements B.q_2, j.L1_2 {
    public final int kind;
    public Object target;

    public DelegateHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int w(Object fontFile) {
        return ((F.j_2) fontFile).b;
    }

    @Override
    public boolean x(Object fontFile) {
        return ((F.j_2) fontFile).c;
    }
}
