// Stand-in for MagicIndicator's tab indicator contract (not served): told where the titles are and where the pager is.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

public interface IPagerIndicator {
    /** Left and right edges of each title, in the navigator's content coordinates. */
    void onTitlePositions(List<int[]> edges);

    /**
     * The library's version also takes a pixel offset.
     */
    void onPageScrolled(int position, float positionOffset);
}
