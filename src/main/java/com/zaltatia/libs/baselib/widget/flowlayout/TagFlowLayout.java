package com.zaltatia.libs.baselib.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout of tags from a TagAdapter. A tap toggles the tag's checked state and unchecks any
 * other tag, so at most one is checked (the screens use a checked tag as the single filter value
 * and no tag as none); the listener then gets the tag's TagView.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTag(i, tagView(adapter, i));
        }
    }

    private <T> View tagView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    /**
     * The tag's own margins move to its frame, so the rows keep the spacing the layout gave it.
     */
    private void addTag(int position, View view) {
        TagView tagView = new TagView(getContext());
        LayoutParams lp = view.getLayoutParams();
        MarginLayoutParams frame = lp instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) lp)
                : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tagView.addView(view);
        tagView.setOnClickListener(v -> {
            boolean check = !tagView.isChecked();
            for (int i = 0; i < getChildCount(); i++) {
                ((TagView) getChildAt(i)).setChecked(false);
            }
            tagView.setChecked(check);
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(tagView, position, this);
            }
        });
        addView(tagView, frame);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }
}
