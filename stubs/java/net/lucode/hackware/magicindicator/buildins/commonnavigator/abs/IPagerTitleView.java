// Stand-in for MagicIndicator's tab title contract (not served). The navigator calls c on the selected title, a on the
// others, b as a title's page comes in (enterPercent 0..1) and d as it goes out (leavePercent 0..1).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void a(int index, int totalCount);

    void b(int index, int totalCount, float enterPercent, boolean leftToRight);

    void c(int index, int totalCount);

    void d(int index, int totalCount, float leavePercent, boolean leftToRight);
}
