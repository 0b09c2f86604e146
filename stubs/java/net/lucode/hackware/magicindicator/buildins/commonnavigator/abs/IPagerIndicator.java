// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by any registry: the mark under the current title, drawn from the titles' positions.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

public interface IPagerIndicator {
    void onPositionDataProvide(LinearLayout titleContainer);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
