package codeless

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.annotation.RestrictTo
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.codeless.internal.EventBinding
import com.facebook.appevents.codeless.internal.ViewHierarchy
import app.crash.CrashReporter
import com.facebook.appevents.internal.AppEventUtility

/** object for creating event listeners and tracking event. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object CodelessListenerFactory {
    /**
     * Create an OnClickListener which will log VIEW_CLICK event when click on the view.
     *
     * @param eventMapping EventBinding object.
     * @param rootView root view.
     * @param hostView view which gets the listener attached to.
     * @return ViewClickListener.
     */
    @JvmStatic
    fun createViewListener(
        eventMapping: EventBinding,
        rootView: View,
        hostView: View
    ): ViewClickListener? {
        // While CrashReporter flags this object, no listener is made and the caller gets null; a
        // throwable during construction also yields null.
        return if (CrashReporter.isObjectCrashing(CodelessListenerFactory::class.java)) {
            null
        } else
            try {
                ViewClickListener(eventMapping, rootView, hostView)
            } catch (e: Throwable) {
                CrashReporter.handleThrowable(
                    e,
                    CodelessListenerFactory::class.java
                )
                null
            }
    }

    /**
     * Create an OnItemClickListener which will log VIEW_CLICK event when click on the item.
     *
     * @param eventMapping EventBinding object.
     * @param rootView root view.
     * @param hostView adapter view which gets the listener attached to.
     * @return ItemClickListener.
     */
    @JvmStatic
    fun createItemListener(
        eventMapping: EventBinding,
        rootView: View,
        hostView: AdapterView<*>
    ): ItemClickListener? {
        return if (CrashReporter.isObjectCrashing(CodelessListenerFactory::class.java)) {
            null
        } else
            try {
                ItemClickListener(eventMapping, rootView, hostView)
            } catch (e: Throwable) {
                CrashReporter.handleThrowable(
                    e,
                    CodelessListenerFactory::class.java
                )
                null
            }
    }

    /**
     * Extract parameters and send the logging of the recorded event..
     *
     * @param mapping EventBinding object.
     * @param rootView root view.
     * @param hostView view which gets the listener attached to.
     */
    @JvmStatic
    fun logClick(mapping: EventBinding, rootView: View, hostView: View) {
        if (CrashReporter.isObjectCrashing(CodelessListenerFactory::class.java)) {
            return
        }
        try {
            val eventName = mapping.eventName
            // Parameters are read from the views on the calling thread. Only the event send is
            // deferred to the SDK executor.
            val parameters = ParameterExtractor.getParameters(mapping, rootView, hostView)
            // The same bundle is changed in place before it is handed to the executor, so these
            // edits are what gets logged.
            processParameters(parameters)
            FacebookSdk.getExecutor().execute { logEventNow(eventName, parameters) }
        } catch (e: Throwable) {
            CrashReporter.handleThrowable(
                e,
                CodelessListenerFactory::class.java
            )
        }
    }

    @JvmStatic
    private fun logEventNow(eventName: String, parameters: Bundle) {
        // This runs later on the executor, outside logClick's try block, so it needs its own
        // guard.
        if (CrashReporter.isObjectCrashing(CodelessListenerFactory::class.java)) {
            return
        }
        try {
            val context = FacebookSdk.getApplicationContext()
            AppEventsLogger.newLogger(context).logEvent(eventName, parameters)
        } catch (e: Throwable) {
            CrashReporter.handleThrowable(
                e,
                CodelessListenerFactory::class.java
            )
        }
    }

    private fun processParameters(parameters: Bundle) {
        if (CrashReporter.isObjectCrashing(this)) {
            return
        }
        try {
            // A string _valueToSum is replaced under the same key by AppEventUtility.normalizePrice's
            // result, so the logged value is numeric.
            val valueToSum = parameters.getString("_valueToSum")
            if (valueToSum != null) {
                parameters.putDouble(
                    "_valueToSum",
                    AppEventUtility.normalizePrice(valueToSum)
                )
            }
            // Every event sent through this path is tagged as codeless, whether or not _valueToSum
            // was present.
            parameters.putString("_is_fb_codeless", "1")
        } catch (e: Throwable) {
            CrashReporter.handleThrowable(
                e,
                this
            )
        }
    }

    /**
     * Forwards each item click to the adapter view's earlier listener and then logs the mapped
     * event.
     */
    internal class ItemClickListener(
        mapping: EventBinding,
        rootView: View,
        hostView: AdapterView<*>
    ) : AdapterView.OnItemClickListener {
        private val onItemClickListener: AdapterView.OnItemClickListener?
        private val mapping: EventBinding
        private val hostViewWeakReference: WeakReference<AdapterView<*>>
        private val rootViewWeakReference: WeakReference<View>
        override fun onItemClick(
            adapterView: AdapterView<*>?,
            view: View,
            position: Int,
            id: Long // itemID
        ) {
            // The earlier listener runs first, so the app's own behaviour is kept even when
            // logging is skipped.
            onItemClickListener?.onItemClick(adapterView, view, position, id)

            val rootView = rootViewWeakReference.get()
            val hostView = hostViewWeakReference.get()
            // Views are held weakly so this listener does not keep them alive. If either has been
            // collected, the click is not logged.
            if (rootView == null || hostView == null) {
                return
            }

            logClick(mapping, rootView, hostView)
        }

        fun isListening(): Boolean {
            return listening
        }

        private var listening = true

        /**
         * Instantiates a new Item click listener.
         *
         * @param mapping EventBinding object.
         * @param rootView root view.
         * @param hostView adapter view which gets the listener attached to.
         */
        init {
            this.mapping = mapping
            hostViewWeakReference = WeakReference(hostView)
            rootViewWeakReference = WeakReference(rootView)
            // Captures the listener the host had when this was built. Only that one is forwarded,
            // so later changes on the host are not seen.
            onItemClickListener = hostView.onItemClickListener
            listening = true
        }
    }

    /**
     * Forwards each click to the view's earlier OnClickListener and then logs the mapped event;
     * failures are reported to CrashReporter.
     */
    internal class ViewClickListener(
        mapping: EventBinding,
        rootView: View,
        hostView: View
    ) : View.OnClickListener {
        private val existingViewOnClickListener: View.OnClickListener?
        private val mapping: EventBinding
        private val hostViewWeakReference: WeakReference<View>
        private val rootViewWeakReference: WeakReference<View>
        /**
         * Is listening boolean.
         *
         * @return the boolean
         */
        val isListening: Boolean
        override fun onClick(view: View) {
            if (CrashReporter.isObjectCrashing(this)) {
                return
            }
            try {
                if (CrashReporter.isObjectCrashing(this)) {
                    return
                }
                existingViewOnClickListener?.onClick(view)
                val rootView = rootViewWeakReference.get()
                val hostView = hostViewWeakReference.get()
                if (rootView == null || hostView == null) {
                    return
                }

                logClick(mapping, rootView, hostView)
            } catch (e: Throwable) {
                CrashReporter.handleThrowable(e, this)
            }
        }

        /**
         * Instantiates a new View click listener.
         *
         * @param mapping EventBinding object.
         * @param rootView root view.
         * @param hostView view which gets the listener attached to.
         */
        init {
            this.mapping = mapping
            hostViewWeakReference = WeakReference(hostView)
            rootViewWeakReference = WeakReference(rootView)
            // Captures the host's click listener at construction time; it is called before logging
            // on every click.
            existingViewOnClickListener = ViewHierarchy.getExistingOnClickListener(hostView)
            isListening = true
        }
    }
}
