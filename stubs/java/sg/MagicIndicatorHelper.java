// Stand-in for an obfuscated name of MagicIndicator's ViewPagerHelper (not served); hands on to the stand-in ViewPagerHelper.
package sg;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public final class MagicIndicatorHelper {
    private MagicIndicatorHelper() {
    }

    public static void bind(MagicIndicator indicator, ViewPager viewPager) {
        ViewPagerHelper.bind(indicator, viewPager);
    }
}
