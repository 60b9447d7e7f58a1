// Stand-in for appcompat's MenuBuilder.
package i;

public class o_2 {
    public q_2 performed;

    public void a(q_2 item) { performed = item; }
}
