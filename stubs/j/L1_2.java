// Stand-in for appcompat's Toolbar item click listener.
package j;

public interface L1_2 {}
