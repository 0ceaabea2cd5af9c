/*
 * Draws a five-star rating from a number, showing each star as full, half or empty. setRating maps
 * the score onto half-star steps and passes one value per star to setStars. setStars sizes the
 * five image views, picks their drawables and applies any tint. The sizing and tinting variants
 * store starSize and tintColor first and always rate against a maximum of 10.
 */
package xyz.evrivel.movieplus.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.LinearLayout
import util.DisplayUtils
import xyz.evrivel.movieplus.R
import xyz.evrivel.movieplus.databinding.LayStarViewBinding

class StarView : LinearLayout {

    private lateinit var binding: LayStarViewBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }


    private fun initView(context: Context) {
        // Default size of 10 dp; the starSize initializer runs before this constructor body, so it
        // does not overwrite this value.
        starSize = DisplayUtils.dp2px(context, 10f)
        val view = inflate(context, R.layout.lay_star_view, this)
        binding = LayStarViewBinding.bind(view)
    }

    /**
     * Once set, the tint stays and is applied on every later redraw; null skips tinting.
     */
    private var tintColor: Int? = null
    private var starSize: Int = 0

    fun setRating(rating: Double, maxRating: Double) {
        // Scale to five stars, rounding to the nearest half star
        val x = rating / maxRating * 5
        // Example: rating 7.3 of 10 gives x = 3.65, which is below 3.75, so three full stars and
        // one half star are shown. Negative values fall into the first branch and show no stars.
        if (x < 0.25) {
            setStars(0f, 0f, 0f, 0f, 0f)
        } else if (x < 0.75) {
            setStars(0.5f, 0f, 0f, 0f, 0f)
        } else if (x < 1.25) {
            setStars(1f, 0f, 0f, 0f, 0f)
        } else if (x < 1.75) {
            setStars(1f, 0.5f, 0f, 0f, 0f)
        } else if (x < 2.25) {
            setStars(1f, 1f, 0f, 0f, 0f)
        } else if (x < 2.75) {
            setStars(1f, 1f, 0.5f, 0f, 0f)
        } else if (x < 3.25) {
            setStars(1f, 1f, 1f, 0f, 0f)
        } else if (x < 3.75) {
            setStars(1f, 1f, 1f, 0.5f, 0f)
        } else if (x < 4.25) {
            setStars(1f, 1f, 1f, 1f, 0f)
        } else if (x < 4.75) {
            setStars(1f, 1f, 1f, 1f, 0.5f)
        } else {
            setStars(1f, 1f, 1f, 1f, 1f)
        }
    }


    fun setRatingWithSize(rating: Number, starSizeDp: Float) {
        starSize = DisplayUtils.dp2px(context, starSizeDp)
        // The score is read as out of 10, so a rating of 8 gives x = 4 and shows four full stars.
        setRating(rating.toDouble(), 10.0)
    }

    fun setRatingWithSizeAndTint(rating: Number, starSizeDp: Float, tintColor: Int) {
        starSize = DisplayUtils.dp2px(context, starSizeDp)
        this.tintColor = tintColor
        setRating(rating.toDouble(), 10.0)
    }


    private fun setStars(x1: Float, x2: Float, x3: Float, x4: Float, x5: Float) {

        // Every call resizes all five stars to the current starSize, so a size passed to one of
        // the setRatingWithSize variants also holds for later setRating calls.
        binding.ivStar1.layoutParams.width = starSize
        binding.ivStar1.layoutParams.height = starSize

        binding.ivStar2.layoutParams.width = starSize
        binding.ivStar2.layoutParams.height = starSize

        binding.ivStar3.layoutParams.width = starSize
        binding.ivStar3.layoutParams.height = starSize

        binding.ivStar4.layoutParams.width = starSize
        binding.ivStar4.layoutParams.height = starSize

        binding.ivStar5.layoutParams.width = starSize
        binding.ivStar5.layoutParams.height = starSize

        binding.ivStar1.setImageResource(getStarResource(x1))
        binding.ivStar2.setImageResource(getStarResource(x2))
        binding.ivStar3.setImageResource(getStarResource(x3))
        binding.ivStar4.setImageResource(getStarResource(x4))
        binding.ivStar5.setImageResource(getStarResource(x5))
        tintColor?.let {
            val colorStateList: ColorStateList = ColorStateList.valueOf(it)
            binding.ivStar1.imageTintList = colorStateList
            binding.ivStar2.imageTintList = colorStateList
            binding.ivStar3.imageTintList = colorStateList
            binding.ivStar4.imageTintList = colorStateList
            binding.ivStar5.imageTintList = colorStateList
        }
    }

    private fun getStarResource(x: Float): Int {
        // setStars only passes 0, 0.5 or 1, so exact float matches are enough; any other value
        // falls to the last branch.
        return when (x) {
            1f -> {
                R.drawable.baseline_star_rate_24
            }
            0.5f -> {
                R.drawable.baseline_star_half_24
            }
            else -> {
                // empty star
                2131231185
            }
        }
    }

}
