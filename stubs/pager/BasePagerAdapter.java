/*
 * Unlike AndroidX's PagerAdapter, destroyItem takes no position, getItemPosition takes no object,
 * and a data change reaches only the one pager set here.
 */
package pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/** Stand-in for AndroidX's PagerAdapter, the ViewPager stand-in's source of pages. */
public abstract class BasePagerAdapter {
    public ViewPager pager;

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    /** -1 keeps the current page as it is, -2 makes it again when the data changes. */
    public int getItemPosition() {
        return -1;
    }

    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.dataSetChanged();
        }
    }
}
