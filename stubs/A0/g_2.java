// Stand-in for a material type; passed through only.
package A0;

public class g_2 {}
