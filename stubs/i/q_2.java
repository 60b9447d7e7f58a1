// Stand-in for appcompat's menu item: only passed through here.
package i;

public class q_2 {}
