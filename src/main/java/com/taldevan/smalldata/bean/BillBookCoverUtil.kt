/*
 * Builds the list of covers from a string-array resource and looks covers up in it. getList turns
 * each map entry into a BillBookCoverBean, using the entry key as the icon id and the first two
 * values as the name and the icon string. It keeps the list behind a weak reference, so the list
 * is rebuilt once it has been collected. getPosition searches a list that the caller passes in.
 * The two lookup methods scan getList and fall back to a fixed default drawable path when no id
 * matches.
 */
package com.taldevan.smalldata.bean

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.taldevan.smalldata.R
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.utils.toDrawable
import com.taldevan.smalldata.utils.toMap
import java.lang.ref.WeakReference

object BillBookCoverUtil {
    private var cacheList: WeakReference<List<BillBookCoverBean>>? = null

    fun getList(): List<BillBookCoverBean> {
        val cached = cacheList?.get()
        // A cached list that is empty counts as a miss and is rebuilt.
        if (!cached.isNullOrEmpty())
            return cached
        val arrayCoverBookMap = R.array.bill_book_cover.toMap(SdApplication.context)
        val list: MutableList<BillBookCoverBean> = ArrayList<BillBookCoverBean>()
        for (entry in arrayCoverBookMap.entries) {
            val iconId: String = entry.key.toString()
            val name: String = entry.value[0]
            val iconNormal: String = entry.value[1]
            list.add(BillBookCoverBean(iconId, name, iconNormal))
        }
        cacheList = WeakReference(list)
        return list
    }

    fun getPosition(iconId: String, list: List<BillBookCoverBean>): Int {
        // An empty id returns -1 without scanning; -1 also means that no cover has this id.
        if (TextUtils.isEmpty(iconId)) {
            return -1
        }
        list.forEachIndexed { index, billBookCoverBean ->
            if (billBookCoverBean.iconId == iconId) {
                return index
            }
        }
        return -1
    }

    fun getBillBookCover(imageIconId: String): String {
        for (billBookCoverBean in getList()) {
            if (billBookCoverBean.iconId.equals(imageIconId)) {
                return billBookCoverBean.iconNormal
            }
        }
        return "drawable/img_jingwanxiang_day"
    }

    fun getBillBookDrawable(imageIconId: String, context: Context): Drawable? {
        getList().forEach { billBookCoverBean ->
            if (billBookCoverBean.iconId.equals(imageIconId)) {
                return billBookCoverBean.iconNormal.toDrawable(context)
            }
        }
        return "drawable/img_jingwanxiang_day".toDrawable(context)
    }

}
