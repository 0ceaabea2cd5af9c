/*
 * Creates the binding by reflection from the subclass's type argument, with no parent, so a
 * subclass's initView can use binding right away.
 */
package base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

/**
 * Shows the subclass's binding VB as the content view, then builds the screen in initView.
 */
abstract class BaseActivity<VB : ViewBinding> : FragmentActivity() {

    lateinit var binding: VB
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView and initView; reading binding earlier throws
        // UninitializedPropertyAccessException.
        binding = inflateBinding(this, layoutInflater, null)
        setContentView(binding.root)
        initView()
    }

    open fun initView() {}
}
