// Stand-in for the Facebook SDK's ViewHierarchy helper: reads the click
// listener a view already has, from the framework's View fields.
package com.facebook.appevents.codeless.internal;

import android.view.View;
import java.lang.reflect.Field;

public final class ViewHierarchy {
    private ViewHierarchy() {
    }

    public static View.OnClickListener getExistingOnClickListener(View view) {
        if (view == null) return null;
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            if (info == null) return null;
            Field listenerField = info.getClass().getDeclaredField("mOnClickListener");
            listenerField.setAccessible(true);
            return (View.OnClickListener) listenerField.get(info);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
