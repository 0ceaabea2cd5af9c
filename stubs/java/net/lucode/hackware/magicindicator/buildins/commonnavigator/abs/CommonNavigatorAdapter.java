// Stand-in for MagicIndicator's CommonNavigatorAdapter (not served): supplies the titles and the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public abstract class CommonNavigatorAdapter implements CommonNavigator.Source {
}
