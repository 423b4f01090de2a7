/*
 * Shows one recommended discover item as a card that switches between three layers: a skeleton
 * placeholder, an article panel for short posts, articles and videos, and a topic panel. A caller
 * may show the skeleton first with showSkeleton, then call setData, which takes the first topic or
 * the first article from the response and passes it to showTopic or showDiscoverArticle. Each of
 * these two methods hides the other two layers. The size tag written while binding a short post
 * with a picture is read back by showSkeleton for type 4, so the placeholder can match that
 * image's proportions.
 */
package com.lorlanex.android.examchannel.widget

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.edu24.data.server.discover.entity.ArticleInfo
import com.edu24.data.server.discover.entity.ArticleTopic
import com.edu24.data.server.discover.entity.DiscoverTopic
import com.edu24.data.server.mall.response.RecommendDetailRes
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.examchannel.databinding.HomeMallRecommendDiscoverCardViewBinding
import com.lorlanex.android.examchannel.databinding.HomeMallRecommendDiscoverTopicTextBinding
import com.lorlanex.android.platform.utils.DisplayUtils
import com.lorlanex.android.platform.utils.RandomUtils
import com.lorlanex.android.service.AppRouter
import java.text.DecimalFormat
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.min

/**
 * 推荐的发现卡片：展示动态、文章、视频或话题
 */
class HomeRecommendDiscoverCardView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Corner radius in pixels used by the header image transform, which rounds only the top-left
     * and top-right corners.
     */
    private val radius = DisplayUtils.dip2px(context, 4f)
    /**
     * Inflated without a parent, so layout params declared on the XML root are not applied; init
     * attaches the root to this FrameLayout.
     */
    private val binding = HomeMallRecommendDiscoverCardViewBinding.inflate(LayoutInflater.from(context))
    private val topicArray: ArrayList<String> = arrayListOf("我们可以使用库函数arrayOf()来创建一", "Kotlin 也有无装箱开销的专门的类来表示原生类", "有继承关系","们有同样的方法属性集。它们也" )


    /**
     * The binding root is added once here, and all later calls only toggle visibility inside it.
     */
    init {
        addView(binding.root)
    }

    /**
     * When the matching list is null or empty, nothing is changed, so whatever layer was showing
     * (for example the skeleton) stays visible.
     */
    fun setData(type: Int, recommendData: RecommendDetailRes.DataBean) {
        when (type) {
            //话题
            3 -> {
                // Only the first topic is shown; any extra entries are ignored.
                recommendData.topic?.apply {
                    if (this.isNotEmpty()) {
                        showTopic(this[0])
                    }
                }
            }
            else -> {
                // Every type other than 3 falls through to the article path, and only its first
                // article is used.
                recommendData.article?.apply {
                    if (this.isNotEmpty()) {
                        showDiscoverArticle(this[0])
                    }
                }
            }
        }
    }

    private fun showDiscoverArticle(articleInfo: ArticleInfo) {
        binding.skeletonLayout.visibility = GONE
        binding.topicContainerLayout.visibility = GONE
        binding.discoverContainerLayout.visibility = VISIBLE
        // Clears chips from a previous bind so that setupTopic does not add to an old row.
        binding.topicContainer.removeAllViews()
        // A height of 0 together with a ratio lets ConstraintLayout size the header from the
        // ratio, while a positive height fixes it. An empty URL hides the header entirely, which
        // is also the result for any content type not matched below.
        var headerHeight: Int = 0
        var headerUrl: String = ""
        var headerRatio: String? = null
        when (articleInfo.contentType) {
            0//短内容
            -> {
                binding.tvArticleType.text = "动态"
                headerHeight = 0
                if (!articleInfo.shortArticlePictures.isNullOrEmpty()) {
                    val shortPic = articleInfo.shortArticlePictures[0]
                    headerUrl = shortPic.url
                    headerRatio = "${shortPic.width}:${shortPic.height}"
                    //设置size
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Stores the picture's size on the view so that a later showSkeleton(4)
                        // can reuse its ratio.
                        setTag(R.id.tag_size, Size(shortPic.width, shortPic.height))
                    }
                }
                setupShortContent(articleInfo)
                binding.tvNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_mall_ic_discover_discuss, 0, 0, 0)
                binding.tvNum.text = getCountText(articleInfo.replyCount)
                setupTopic(articleInfo)
            }
            1//文章
            -> {
                binding.tvArticleType.text = "文章"
                binding.topicContainer.visibility = GONE
                // A custom picture with positive width and height uses its ratio; otherwise it
                // gets the fixed article height. Without a custom picture, the long picture URL is
                // used at that fixed height.
                if (articleInfo.customPic != null && !articleInfo.customPic.url.isNullOrEmpty()) {
                    headerUrl = articleInfo.customPic.url;
                    if (articleInfo.customPic.width>0 && articleInfo.customPic.height>0) {
                        headerRatio = "${articleInfo.customPic.width}:${articleInfo.customPic.height}"
                    } else {
                        headerHeight = context.getResources().getDimensionPixelSize(R.dimen.home_mall_discover_article_image_height)
                    }
                } else {
                    headerHeight = context.getResources().getDimensionPixelSize(R.dimen.home_mall_discover_article_image_height)
                    headerUrl = articleInfo.longPic
                }
                binding.tvTitle.text = articleInfo.title
                binding.tvNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_mall_ic_discover_see, 0, 0, 0)
                binding.tvNum.text = getCountText(articleInfo.viewCount.toInt())
                setupTopic(articleInfo)
            }
            2//视频
            -> {
                binding.tvArticleType.text = "视频"
                binding.tvTitle.text = articleInfo.title
                binding.tvNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_mall_ic_discover_see, 0, 0, 0)
                binding.tvNum.text = getCountText(articleInfo.viewCount.toInt())
                // A GIF is used only when its URL is set and both dimensions are positive, for
                // example 320 and 180 give the ratio "320:180". Otherwise the long picture is
                // shown at the fixed video height.
                if (!articleInfo.gifUrl.isNullOrEmpty() && articleInfo.gifWidth > 0 && articleInfo.gifHeight > 0) {
                    headerHeight = 0
                    headerUrl = articleInfo.gifUrl
                    headerRatio = "${articleInfo.gifWidth}:${articleInfo.gifHeight}"
                } else {
                    headerHeight = context.getResources().getDimensionPixelSize(R.dimen.home_mall_discover_video_image_height)
                    headerUrl = articleInfo.longPic
                }
                setupTopic(articleInfo)
            }
        }
        if (headerUrl.isNotEmpty()) {
            binding.tvArticleType.visibility = VISIBLE
            binding.ivHeader.visibility = VISIBLE
            binding.ivHeader.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = headerHeight
                dimensionRatio = headerRatio
            }
            Glide.with(context)
                    .load(headerUrl)
                    .placeholder(R.drawable.ec_default_hqwx)
                    .transform(GranularRoundedCorners(radius.toFloat(), radius.toFloat(), 0f, 0f)).into(binding.ivHeader)
        } else {
            binding.tvArticleType.visibility = GONE
            binding.ivHeader.visibility = GONE
        }
        if (articleInfo.author != null) {
            // Width is 0 before the first layout pass, so in that case the plain name is shown
            // without the badge.
            if (articleInfo.author.isV && width>0) {
                //处理认证标识
                val maxEnd = "…"
                var ssb = SpannableStringBuilder(maxEnd)
                var avatarWidth = DisplayUtils.dip2px(context, 40f)
                // Space left for the name is the card width minus a 40dp allowance and the
                // counter's current width.
                var maxWidth = width - avatarWidth - binding.tvNum.width
                val start = 0
                val end = 1
                val iconSytle = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                val imageSpan: ImageSpan = ImageSpan(binding.root.context, R.mipmap.discover_ic_official)
                // The "1" is only a one-character carrier that the ImageSpan draws over as the
                // badge icon.
                val officialSpan: SpannableString = SpannableString("1")//认证图片占位符
                officialSpan.setSpan(imageSpan, start, end, iconSytle)
                ssb.append(officialSpan)
                // Passes the name followed by a space and the badge, the width limit, and a tail
                // made of the ellipsis plus the badge.
                binding.tvName.setText(SpannableStringBuilder(articleInfo.author.name).append(" ").append(officialSpan), maxWidth, ssb)
            } else {
                binding.tvName.text = articleInfo.author.name
            }
            Glide.with(context).load(articleInfo.author.pic)
                    .apply(RequestOptions.placeholderOf(R.mipmap.default_ic_avatar_personal).dontAnimate())
                    .into(binding.ivAvatar)
        }
    }

    private fun setupShortContent(articleInfo: ArticleInfo) {
        // Matches a #...# run with at least one character between the hashes; only a match that
        // starts at index 0 can be stripped.
        val pattern: Pattern = Pattern.compile("#[^#]+#");
        val matcher: Matcher = pattern.matcher(articleInfo.content);
        var topicContent: CharSequence = articleInfo.content
        if (matcher.find()) {
            //"话题开头"
            val start = matcher.start()
            val end = matcher.end()
            // Example: content "#Math#hello" with an article topic named "Math" gives start 0 and
            // end 6, so the title becomes "hello". "hi #Math#" keeps its full text, and so does a
            // leading tag that names no listed topic.
            if(start==0) {
                val topic: CharSequence = articleInfo.content.subSequence(start + 1, end - 1)
                if (!articleInfo.articleTopics.isNullOrEmpty()) {
                    val findTopics: List<ArticleTopic> = articleInfo.articleTopics.filter {
                        it.topicName == topic
                    }
                    if (findTopics.isNotEmpty()) {
                        // If the tag is the whole content, the title becomes empty.
                        topicContent = if (end == articleInfo.content.length) {
                            ""
                        } else {
                            articleInfo.content.subSequence(end, articleInfo.content.length)
                        }
                    }
                }
            }
        }
        //去除开头的话题
        binding.tvTitle.text = topicContent.trim()
    }

    //话题列表
    private fun setupTopic(articleInfo: ArticleInfo) {
        // Skipped before layout (width 0) as well as when there are no topics.
        if (articleInfo.articleTopics.isNullOrEmpty() || width <= 0) {
            binding.topicContainer.visibility = View.GONE
            return
        }
        val maxEnd = "…#"
        // Each chip may use up to the card width minus 16dp, with "…#" as the tail kept when the
        // name is cut.
        val maxWidth = width - DisplayUtils.dip2px(context, 16f)
        binding.topicContainer.visibility = View.VISIBLE
        // Adds at most three chips, in the order the topics are listed.
        for (index in 0 until min(articleInfo.articleTopics.size, 3)) {
            val topicView = HomeMallRecommendDiscoverTopicTextBinding.inflate(LayoutInflater.from(context)).root
            topicView.setText("#${articleInfo.articleTopics[index].topicName}#", maxWidth, maxEnd)
            // The click handler reads these tags back, casting the id to Long and the index to
            // Int.
            topicView.tag = articleInfo.articleTopics[index].id //记录主题id
            topicView.setTag(R.id.tag_position, index)
            topicView.setOnClickListener {
                // The position is sent one-based, for example "1" for the first chip.
                AppRouter.startDiscoverTopicDetailActivity(it.context, it.tag as Long, "考试频道页", "更多推荐", ((it.getTag(R.id.tag_position) as Int + 1).toString()));
            }
            binding.topicContainer.addView(topicView)
        }
    }

    private fun showTopic(topic: DiscoverTopic) {
        binding.skeletonLayout.visibility = View.GONE
        binding.topicContainerLayout.visibility = View.VISIBLE
        binding.discoverContainerLayout.visibility = View.GONE
        binding.tvTopicTitle.text = "# ${topic.topicName}"
        binding.tvTopicIntro.text = topic.instruction
        binding.tvTopicTalkNum.text = getCountText(topic.talkNumInt) + "人参与"
        //参与人头像 最多显示5个
        val avatarTotal = min(topic.talkNumInt, 5)
        val ivAvatarArray = arrayOf(binding.ivAvatar1, binding.ivAvatar2, binding.ivAvatar3, binding.ivAvatar4, binding.ivAvatar5)
        // With no participants, every avatar slot and the more icon are hidden, and no images are
        // requested.
        if (avatarTotal == 0) {
            ivAvatarArray.forEach { imageView -> imageView?.visibility = View.GONE }
            binding.ivAvatarMore.visibility = View.GONE
            return
        }
        binding.ivAvatarMore.visibility = if (topic.talkNumInt > 5) View.VISIBLE else View.GONE
        // Asks for avatarTotal values with bound 50; each value plus one becomes the file number
        // in the avatar image path.
        val randomAvatarArray: IntArray = RandomUtils.getUnRepeatRandomArray(50, avatarTotal)
        var i = 0
        while (i < ivAvatarArray.size) {
            if (i < avatarTotal) {
                ivAvatarArray[i]?.visibility = View.VISIBLE
                ivAvatarArray[i]?.let {
                    Glide.with(context).load("http://avatars.example/images/ai/${randomAvatarArray[i] + 1}.png").
                            apply(RequestOptions.centerCropTransform()).into(it)
                }
            } else {
                ivAvatarArray[i]?.visibility = View.GONE
            }
            i++
        }
    }

    /**
     * Counts under 10000 are shown as plain numbers. Larger counts are divided by 10000 and
     * written with two decimals plus the 万 suffix, for example 12345 becomes "1.23万" and 10000
     * becomes "1.00万".
     */
    private fun getCountText(count: Int): String {
        return if (count < 10000) {
            count.toString()
        } else {
            val df = DecimalFormat("##.00")
            df.format(count / 10000.0) + "万"
        }
    }

    fun showSkeleton(type: Int) {
        var headerHeight: Int
        // Starts from the placeholder's current ratio, which is kept unless a stored size replaces
        // it.
        var headerRatio: String? = (binding.skeletonAvatar.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio
        when (type) {
            // Type 4 reuses the Size stored by an earlier short-post bind. Without one, it falls
            // back to the fixed dynamic-image height.
            4 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (getTag(R.id.tag_size) is Size) {
                        var size = getTag(R.id.tag_size) as Size
                        headerHeight = 0
                        headerRatio = "${size.width}:${size.height}"
                    } else {
                        headerHeight = context.getResources().getDimensionPixelSize(R.dimen.home_mall_discover_dynamic_image_height)
                    }
                } else {
                    headerHeight = context.getResources().getDimensionPixelSize(R.dimen.home_mall_discover_dynamic_image_height)
                }
            }
            1 -> headerHeight = context.getResources().getDimensionPixelSize(R.dimen.home_mall_discover_article_image_height)
            2 -> headerHeight = context.getResources().getDimensionPixelSize(R.dimen.home_mall_discover_video_image_height)
            else -> headerHeight = context.getResources().getDimensionPixelSize(R.dimen.home_mall_discover_article_image_height)
        }
        binding.skeletonAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = headerHeight
            dimensionRatio = headerRatio
        }
        // Shows only the skeleton. The next setData call hides it again through showTopic or
        // showDiscoverArticle.
        binding.skeletonLayout.visibility = View.VISIBLE
        binding.topicContainerLayout.visibility = View.GONE
        binding.discoverContainerLayout.visibility = View.GONE
    }

}
