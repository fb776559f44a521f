/*
 * Binds SdBillBookWrapper entries into item_bill_book rows through view binding. Each row gets the
 * book's name, its description, a state label, a cover image and its creation time formatted with
 * the "yyyy.M.d" pattern. The wrapper carries the cover image reference next to the book, so the
 * cover comes from the wrapper rather than from SdBillBook.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.content.Context
import android.widget.TextView
import com.taldevan.smalldata.R
import com.taldevan.smalldata.base.BaseBindingViewAdapter
import com.taldevan.smalldata.base.BindingViewHolder
import com.taldevan.smalldata.databinding.ItemBillBookBinding
import com.taldevan.smalldata.greendao.SdBillBook
import com.taldevan.smalldata.utils.formatDate
import com.taldevan.smalldata.utils.stateDesc
import com.taldevan.smalldata.utils.string
import com.taldevan.smalldata.utils.toDrawable

class ItemBillBookAdapter(context: Context):
    BaseBindingViewAdapter<ItemBillBookBinding, ItemBillBookAdapter.SdBillBookWrapper>(context){
    var context:Context
    init {
        this.context=context

        addChildListenerId(R.id.img_edit)
    }
    override fun getLayoutId(): Int {
        return R.layout.item_bill_book
    }

    override fun convertView(
        holder: BindingViewHolder,
        binding: ItemBillBookBinding,
        position: Int,
        data: SdBillBookWrapper
    ) {
        binding.tvName.text=data.sdBillBook.name
        binding.tvDesc.text=data.sdBillBook.desc
        // The resource string is a format template, and the book's stateDesc fills its
        // placeholder.
        binding.tvState.text=string(R.string.txt_state_colon).format(data.sdBillBook.stateDesc())
        binding.includeBillBookCover.imgCover.setImageDrawable(data.imageUri.toDrawable(context))
        binding.tvCreateTime.text=string(R.string.txt_crate_time_in).format(data.sdBillBook.createTime.formatDate("yyyy.M.d"))
    }
    private fun dealSubNameUUI(tvSubName:TextView,textSize:Int){
        // Larger counts get smaller text: 4 or more gives 12sp, 3 gives 15sp, 2 gives 18sp, and
        // anything else, including 0 or a negative count, gives 19sp.
        if (textSize>=4){
            tvSubName.textSize=12f
        } else if (textSize==3){
            tvSubName.textSize=15f
        } else if (textSize==2){
            tvSubName.textSize=18f
        }else{
            tvSubName.textSize=19f
        }
    }

    /**
     * imageUri has a default drawable reference for when the caller gives none; convertView turns
     * it into a Drawable with toDrawable.
     */
    data class SdBillBookWrapper(val sdBillBook: SdBillBook,var imageUri: String = "drawable/img_jingwanxiang_day")
}
