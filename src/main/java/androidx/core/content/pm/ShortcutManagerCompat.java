/*
 * Declares a holder class with a source-only annotation type limited to its library group and an
 * empty nested class requiring API 25.
 */
package androidx.core.content.pm;

import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShortcutManagerCompat {

    /**
     * SOURCE retention means the compiler discards this annotation, so it never appears in class
     * files or at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public @interface ShortcutMatchFlags {}

    @RequiresApi(25)
    public static class Api25Impl {}
}
