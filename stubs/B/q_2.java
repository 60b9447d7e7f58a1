// Stand-in for androidx core's font style reader.
package B;

public interface q_2 {
    int w(Object candidate);

    boolean x(Object candidate);
}
