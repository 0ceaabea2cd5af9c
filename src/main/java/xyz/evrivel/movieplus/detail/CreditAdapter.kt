/*
 * Binds each Credit into an item_cast row by showing its name and loading its profilePath image,
 * with ic_default_person handed to loadImage as the default drawable.
 */
package xyz.evrivel.movieplus.detail

import android.widget.TextView
import com.zhiyeh.framework.adapter.QuickAdapter
import com.zhiyeh.framework.adapter.QuickViewHolder
import xyz.evrivel.movieplus.R
import xyz.evrivel.tmdb.beans.Credit

class CreditAdapter : QuickAdapter<Credit>(R.layout.item_cast) {
    override fun convert(helper: QuickViewHolder, item: Credit) {
        helper.getView<TextView>(R.id.tv_title).setText(item.name)

        helper.loadImage(R.id.iv_profile, item.profilePath, R.drawable.ic_default_person)
    }
}
