// Stand-in for appcompat's ActionMenuView: its menu callback (v) and item listener (A).
package androidx.appcompat.widget;

public class ActionMenuView {
    public i.m_2 v;
    public j.q_2 A;
}
