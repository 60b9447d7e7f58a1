// Stand-in for androidx core's WindowInsetsCompat: left a, bottom b, top c.
package I;

public record L0_2(int a, int b, int c) {}
