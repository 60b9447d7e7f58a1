// Stand-in for androidx activity's ActivityResultCallback.
package androidx.activity.result;

public interface c_2 {
    void l(Object result);
}
