/*
 * Turns an EventBinding's parameters into a Bundle of strings for the codeless event.
 */
package codeless

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.facebook.appevents.codeless.internal.EventBinding

/** Builds the parameters of a codeless event from its mapping and the clicked view. */
internal object ParameterExtractor {
    /**
     * Each mapped parameter keeps its given value; an empty value takes the clicked view's text
     * (empty for a view without text).
     */
    @JvmStatic
    fun getParameters(mapping: EventBinding, rootView: View, hostView: View): Bundle {
        val params = Bundle()
        for ((name, value) in mapping.parameters) {
            // Only hostView's text is read. E.g. ("label", "") on a Button showing OK gives
            // label=OK, while ("label", "x") gives x; a repeated name overwrites the earlier
            // value.
            params.putString(name, value.ifEmpty { (hostView as? TextView)?.text?.toString() ?: "" })
        }
        return params
    }
}
