/*
 * Binds each game account entry to a list row that shows its game name and account and loads the
 * game image as a rounded picture. Load-more paging comes from the library module.
 */
package com.data.yjh.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.GameAccountEntity
import com.data.yjh.tools.ImageLoader

class GameAccountListAdapter(mContext: Context) :BaseQuickAdapter<GameAccountEntity, BaseViewHolder>(R.layout.layout_item_game_account),
    LoadMoreModule {

    var mContext = mContext

    override fun convert(holder: BaseViewHolder, item: GameAccountEntity) {
        holder.setText(R.id.g_user_name,item.gameName)
                .setText(R.id.g_user_id,item.gameAccount)


        // The context kept from the constructor is passed to the image loader on every bind.
        ImageLoader.loadRoundImg(mContext,item.gameImg,holder.getView<ImageView>(R.id.g_user_logo))
    }
}
