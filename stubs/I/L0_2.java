// Stand-in for androidx core's WindowInsetsCompat: the left (a), bottom (b) and top (c) insets.
package I;

public record L0_2(int a, int b, int c) {}
