// Stand-in for appcompat's menu item; passed through only.
package i;

public class q_2 {}
