// Stand-in for the app maker's private ViewPager2 fork (androidx.viewpager2.widget.M800ViewPagerMode, not published): the two page modes.
package androidx.viewpager2.widget;

public enum M800ViewPagerMode {
    NORMAL,
    HALF
}
