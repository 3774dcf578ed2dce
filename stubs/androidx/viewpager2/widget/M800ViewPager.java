// Stand-in for the app maker's private ViewPager2 fork (androidx.viewpager2.widget.M800ViewPager, not published): a ViewPager2 (a final class) inside a FrameLayout, with the page mode the fork adds.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class M800ViewPager extends FrameLayout {
    private final ViewPager2 pager;
    private M800ViewPagerMode mode = M800ViewPagerMode.NORMAL;

    public M800ViewPager(Context context) {
        this(context, null);
    }

    public M800ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public M800ViewPagerMode getMode() {
        return mode;
    }

    public void setMode(M800ViewPagerMode mode, boolean smoothScroll) {
        this.mode = mode;
        pager.requestLayout();
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        pager.setCurrentItem(item, smoothScroll);
    }

    public void setOffscreenPageLimit(int limit) {
        pager.setOffscreenPageLimit(limit);
    }

    public void setUserInputEnabled(boolean enabled) {
        pager.setUserInputEnabled(enabled);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        pager.setAdapter(adapter);
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pager.registerOnPageChangeCallback(callback);
    }

    public void unregisterOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pager.unregisterOnPageChangeCallback(callback);
    }

    public View findViewByPosition(int position) {
        RecyclerView recyclerView = (RecyclerView) pager.getChildAt(0);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return layoutManager == null ? null : layoutManager.findViewByPosition(position);
    }
}
