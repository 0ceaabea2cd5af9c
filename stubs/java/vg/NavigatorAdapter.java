// Stand-in for an obfuscated name of MagicIndicator's navigator adapter (not served), with the obfuscated view types.
package vg;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public interface NavigatorAdapter extends CommonNavigator.Source {
    @Override
    PagerIndicator getIndicator(Context context);

    @Override
    PagerTitleView getTitleView(Context context, int index);
}
