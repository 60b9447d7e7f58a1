// Stand-in for material's padding record; passed through only.
package d0;

public class M_2 {}
