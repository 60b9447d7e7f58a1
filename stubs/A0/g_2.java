// Stand-in for a material type that a ComponentHelper can hold: only passed through here.
package A0;

public class g_2 {}
