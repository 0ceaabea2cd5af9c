/*
 * Gives each page its binding through inflateBinding, which finds VB in the subclass's generic
 * superclass and calls its static inflate by reflection. The binding is made in onCreateView with
 * the container as layout parent but not attached, and initView runs in onViewCreated, once the
 * view exists. refresh and onFragmentShow both end in trackScreen, so an override of either has to
 * call super to keep the tracking.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Inflates the subclass's binding VB (through its static inflate) and builds the page in initView.
 * refresh tells the page it is shown again, and a shown page tracks its screen.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(this, inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    open fun initView() {}

    open fun onFragmentShow() {
        trackScreen()
    }

    open fun refresh() {
        onFragmentShow()
    }

    open fun trackScreen() {}
}

/** Calls VB.inflate(inflater, parent, false), VB being the first type argument of owner's generic superclass. */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(owner: Any, inflater: LayoutInflater, parent: ViewGroup?): VB {
    var type: Type? = owner.javaClass.genericSuperclass
    // Climbs past classes without type arguments, e.g. for Page : MyBase and MyBase :
    // BaseFragment<PageBinding> it stops at BaseFragment<PageBinding>; a class with no generic
    // ancestor ends in an exception.
    while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
    // Takes the first type argument of the first generic superclass found, so VB must come first
    // there and be a concrete class, not a type variable.
    val bindingClass = type.actualTypeArguments[0] as Class<*>
    // Looks up the three-argument inflate that generated bindings declare and calls it with a null
    // receiver, as it is static; false leaves the attaching to the fragment manager or
    // setContentView.
    return bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as VB
}
