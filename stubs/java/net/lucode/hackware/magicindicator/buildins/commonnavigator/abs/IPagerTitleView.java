// Stand-in for MagicIndicator's tab title contract (not served). The navigator calls onSelected on the selected title,
// onDeselected on the others, onEnter as a title's page comes in (enterPercent 0..1) and onLeave as it goes out
// (leavePercent 0..1).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onDeselected(int index, int totalCount);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    void onSelected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
