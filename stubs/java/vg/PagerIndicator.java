// Stand-in for an obfuscated name of MagicIndicator's IPagerIndicator (not served).
package vg;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public interface PagerIndicator extends IPagerIndicator {
}
