package com.data.yjh.ui.home

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Scroll listener for a staggered grid that uses GAP_HANDLING_NONE.
 */
class StaggeredSpanResetListener internal constructor(
    private val mSpanCount: Int,
    private val mManager: StaggeredGridLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val firstItems = IntArray(mSpanCount)
        mManager.findFirstCompletelyVisibleItemPositions(firstItems)
        // Once scrolling stops near the top, re-assign spans to close gaps in the staggered grid
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Only the first two spans are read, so mSpanCount must be at least 2. This fires when
            // item 1 is the first fully visible item in either column.
            if (firstItems[0] == 1 || firstItems[1] == 1) {
                mManager.invalidateSpanAssignments()
            }
        }
    }
}
