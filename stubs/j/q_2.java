// Stand-in for appcompat's ActionMenuView item click listener.
package j;

public interface q_2 {}
