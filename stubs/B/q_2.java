// Stand-in for androidx core's font style extractor: weight and italic of a candidate.
package B;

public interface q_2 {
    int w(Object candidate);

    boolean x(Object candidate);
}
