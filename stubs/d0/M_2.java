// Stand-in for material's view padding record: only passed through here.
package d0;

public class M_2 {}
