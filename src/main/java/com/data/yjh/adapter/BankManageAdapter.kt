/*
 * Binds payout accounts into card rows, treating type 1 as Alipay and type 2 as a bank card. Each
 * row shows a title, a type label, a masked account, a round logo and a background colour. Only
 * the delete button's clicks are registered for the host to handle.
 */
package com.data.yjh.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.RegexUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.AccountListEntity
import com.data.yjh.tools.ImageLoader

class BankManageAdapter(mContext: Context) :
    BaseQuickAdapter<AccountListEntity, BaseViewHolder>(R.layout.item_bank_manage),
    LoadMoreModule {
    var mContext: Context

    init {
        this.mContext = mContext
        addChildClickViewIds(R.id.rtv_untied)
    }

    override fun convert(holder: BaseViewHolder, item: AccountListEntity) {
        // The title and label treat every type except 2 as Alipay. The masking below tests type ==
        // 1, so any other value gets Alipay labels with bank-card masking.
        holder.setText(
            R.id.tv_item_title,
            //1 支付宝 2银行卡
            if (item.type == 2) item.bankAbbreviation else "支付宝"
        ).setText(R.id.tv_item_type_text, if (item.type == 2) "储蓄卡" else "电子银行") //类型
        //账户
        val maskedAccount = if (item.type == 1) {
            val start3: String
            val end3: String
            if (RegexUtils.isEmail(item.alipayAccount)) {
                val split = item.alipayAccount.split("@")[0]
                if (split.length >= 3) {
                    val substring = split.substring(0, 3)
                    "$substring  ********  @  *****"
                } else {
                    "$split  ********  @  *****"
                }
            } else if (RegexUtils.isMobileSimple(item.alipayAccount)) {
                // Phone-number accounts keep the first three and last two digits, so 13812345678
                // becomes 138******78.
                start3 = item.alipayAccount.substring(0, 3)
                end3 = item.alipayAccount.substring(
                    item.alipayAccount.length - 2, item.alipayAccount.length)
                "$start3******$end3"
            } else {
                // Any other Alipay account text is shown unmasked.
                item.alipayAccount
            }

        } else {
            // Card numbers keep only the last four digits, so 6222000012345678 gives "****  ****
            // ****  5678". Empty numbers, or numbers shorter than four characters, are shown as
            // they are.
            if (TextUtils.isEmpty(item.bankAccount) || item.bankAccount.length < 4) item.bankAccount else "****  ****  ****  ${
                item.bankAccount.substring(
                    item.bankAccount.length - 4,
                    item.bankAccount.length
                )
            }"
        }
        holder.setText(R.id.tv_item_account_text, maskedAccount) //银行图片
        ImageLoader.loadCardRoundImg(mContext, item.headImg, holder.getView<ImageView>(R.id.bank_img))
        // The colour is used only when it is exactly 7 characters long and contains "#", as in
        // #RRGGBB. Anything else falls back to color_76CE4E.
        holder.getView<CardView>(R.id.card_known).setCardBackgroundColor(
            if (!TextUtils.isEmpty(item.color) && item.color.contains("#") && item.color.length == 7) {
                Color.parseColor(item.color)
            } else {
                ContextCompat.getColor(mContext,R.color.color_76CE4E)
            }
        )
    }

}
