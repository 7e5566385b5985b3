/*
 * Lists payout accounts as selectable rows. What a row shows depends on type: -1 and -2 are
 * built-in entries with a local icon resource, 1 is an Alipay account and 2 is a bank card. Every
 * row reflects isSelect on tv_add.
 */
package com.data.yjh.adapter

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.AccountListEntity
import com.data.yjh.tools.ImageLoader
import com.zaltatia.libs.baselib.widget.view.RadiusTextView

/**
 *账户
 */
class AccountAdapter : BaseQuickAdapter<AccountListEntity, BaseViewHolder>(
    R.layout.item_account_list) {


    init
    {
        // Taps on the label go to the owner's child-click listener.
        addChildClickViewIds(R.id.tv_add)
    }

    /**
     * Types outside -1, -2, 1 and 2 match no branch, so their text and image are left unset.
     */
    override fun convert(helper: BaseViewHolder, item: AccountListEntity) {

        when{
            // Built-in entries must carry an Int drawable id in iconResource, because the cast is
            // unchecked. The name span gets 12sp because SpanUtils styles the segment appended
            // last.
            item.type==-1||item.type==-2->helper.setText(R.id.tv_add, SpanUtils()
                .append(item.name)
                .setFontSize(12,true)
                .create())
                .setImageResource(R.id.head_img,item.iconResource as Int)
            // The fixed Alipay label keeps its default size. Only the account in parentheses is
            // set to 12sp.
            item.type==1->{

                ImageLoader.loadRectImg(item.headImg,helper.getView(R.id.head_img))

                helper.setText(R.id.tv_add, SpanUtils()
                        .append("支付宝账号")
                        .append("(${item.alipayAccount})")
                        .setFontSize(12,true)
                        .create())

            }
            // Shows the last four characters of bankAccount. For example, "6222001234" gives
            // substring(6, 10) = "1234".
            item.type==2->{
                helper.setText(R.id.tv_add, SpanUtils()
                        .append(item.bankAbbreviation)
                        .append("(尾号${item.bankAccount.substring(item.bankAccount.length-4,item.bankAccount.length)})")
                        .setFontSize(12,true)
                        .create())

                ImageLoader.loadRectImg(item.headImg,helper.getView(R.id.head_img))
            }
        }

        // Runs for every type, so the selection state is always refreshed.
        helper.getView<RadiusTextView>(R.id.tv_add).isSelected=item.isSelect
    }

}
