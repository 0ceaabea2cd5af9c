/*
 * A horizontal filter bar: each constructor inflates lay_filter into this LinearLayout, keeps its
 * binding and lays the inner list out sideways.
 */
package xyz.evrivel.movieplus.discover.moive

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.databinding.LayFilterBinding

class FilterView:LinearLayout {


    /**
     * Set by initView, which both constructors call, so it is ready once the view is built.
     */
    lateinit var binding:LayFilterBinding

    constructor(context: Context):super(context){
        initView(context)

    }

    constructor(context: Context,attrs: AttributeSet?):super(context,attrs) {
        initView(context)
    }

    fun initView(context: Context){
        binding =  LayFilterBinding.bind(View.inflate(context,R.layout.lay_filter,this))
        binding.recyclerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
    }


}
