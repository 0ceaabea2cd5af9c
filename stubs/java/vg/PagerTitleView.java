// Stand-in for an obfuscated name of MagicIndicator's IPagerTitleView (not served).
package vg;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public interface PagerTitleView extends IPagerTitleView {
}
