/*
 * Supplies the ordered share-channel lists for picture shares and for web-link shares. It also has
 * a filter that keeps only channels found in ShareManager.instance.availableShareModelTypeList.
 * The picture and web lists are rebuilt on every read, and defaultDatas builds a separate new list
 * per call. Callers can pass any of them through getFilterArrayList to drop channels that are not
 * available.
 */
package com.lorlanex.android.platform.share

import com.lorlanex.android.platform.model.ShareTypeModel

object ShareModelManger {
    /**
     * Exposed as a static accessor for Java callers. The getter swaps in a new ArrayList before
     * filling it, so the emptiness check always passes and every read returns these nine channels
     * in this order, ending with saving to the album.
     */
    @JvmStatic
    var pictureTypeDatas: ArrayList<ShareTypeModel> = ArrayList()
        get() {
            field = ArrayList<ShareTypeModel>()
            if (field.isEmpty()) {
                field.add(ShareTypeModel.SHARE_WECHAT)
                field.add(ShareTypeModel.SHARE_WECHAT_FRIEND)
                field.add(ShareTypeModel.SHARE_PUBLISH_TO_COMMUNITY)
                field.add(ShareTypeModel.SHARE_QQ)
                field.add(ShareTypeModel.SHARE_QQ_ZONE)
                field.add(ShareTypeModel.SHARE_WXWORK)
                field.add(ShareTypeModel.SHARE_DING_DING)
                field.add(ShareTypeModel.SHARE_WEIBO)
                field.add(ShareTypeModel.SHARE_SAVE_ALBUM)

            }
            return field
        }
        set(tempDatas) {
            field.clear()
            field.addAll(tempDatas)
        }

    /**
     * Holds the same eight channels in the same order as webTypeDatas, ending with copying the
     * link. It builds a new list on each call, so a caller may change the result without affecting
     * later calls.
     */
    val defaultDatas: ArrayList<ShareTypeModel>
        get() {
            val datas: ArrayList<ShareTypeModel> = ArrayList<ShareTypeModel>()
            datas.add(ShareTypeModel.SHARE_WECHAT)
            datas.add(ShareTypeModel.SHARE_WECHAT_FRIEND)
            datas.add(ShareTypeModel.SHARE_QQ)
            datas.add(ShareTypeModel.SHARE_QQ_ZONE)
            datas.add(ShareTypeModel.SHARE_WXWORK)
            datas.add(ShareTypeModel.SHARE_DING_DING)
            datas.add(ShareTypeModel.SHARE_WEIBO)
            datas.add(ShareTypeModel.SHARE_COPY_LINK)
            return datas
        }

    /**
     * Keeps the input order and drops entries not contained in the available list; an empty input
     * gives an empty list. Membership is decided by contains, so it uses ShareTypeModel equality.
     */
    fun getFilterArrayList(list: List<ShareTypeModel>): List<ShareTypeModel> {
        return list.filter { shareModel -> ShareManager.instance.availableShareModelTypeList.contains(shareModel) }
    }

    /**
     * Works like pictureTypeDatas but yields eight channels. It has no community publishing, and
     * copying the link replaces saving to the album.
     */
    @JvmStatic
    var webTypeDatas: ArrayList<ShareTypeModel> = ArrayList()
        get() {
            field = ArrayList<ShareTypeModel>()
            if (field.isEmpty()) {
                field.add(ShareTypeModel.SHARE_WECHAT)
                field.add(ShareTypeModel.SHARE_WECHAT_FRIEND)
                field.add(ShareTypeModel.SHARE_QQ)
                field.add(ShareTypeModel.SHARE_QQ_ZONE)
                field.add(ShareTypeModel.SHARE_WXWORK)
                field.add(ShareTypeModel.SHARE_DING_DING)
                field.add(ShareTypeModel.SHARE_WEIBO)
                field.add(ShareTypeModel.SHARE_COPY_LINK)
            }
            return field
        }
        set(tempDatas) {
            field.clear()
            field.addAll(tempDatas)
        }
}
