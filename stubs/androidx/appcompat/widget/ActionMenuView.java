// Stand-in for appcompat's ActionMenuView: menu callback v, item listener A.
package androidx.appcompat.widget;

public class ActionMenuView {
    public i.m_2 v;
    public j.q_2 A;
}
