package com.lorentzos.flingswipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the card stack fork the code was built on (the served Swipecards lacks its
 * calls): it shows the adapter's first items as a stack, the first on top. The top card is dragged
 * and flung left or right, or sent by getTopCardListener().selectLeft() and selectRight(); a fling
 * calls the listener's removeFirstObjectInAdapter() then onLeftCardExit or onRightCardExit.
 * restoreLastObject() undoes through the listener's restoreLastObjectInAdapter(), refresh() lays
 * the stack out again and asks for more. When few items are left the listener's
 * onAdapterAboutToEmpty asks for more, once for each count.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {
    /**
     * The stack's listener: onScroll hears the drag progress (-1 left .. 1 right), onNewTopCard a
     * new top card; a(Bitmap) and c() are never called by the stack.
     */
    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent);

        void onNewTopCard(View topView);

        boolean restoreLastObjectInAdapter();

        void a(Bitmap bitmap);

        void c();
    }

    private static final int MAX_VISIBLE = 4;
    private static final int MIN_ADAPTER_STACK = 6;

    private Adapter adapter;
    private onFlingListener flingListener;
    private View topView;
    private Object topItem;
    private boolean inLayout;
    private int reportedCount = -1;
    private final List<Object> shown = new ArrayList<Object>();
    private boolean refresh;
    private final FlingCardListener topCardListener = new FlingCardListener();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        super(context);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        requestLayout();
    }

    public void setFlingListener(onFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    @Override
    public View getSelectedView() {
        return topView;
    }

    @Override
    public Object getSelectedItem() {
        return adapter != null && adapter.getCount() > 0 ? adapter.getItem(0) : null;
    }

    @Override
    public void setSelection(int position) {
    }

    public FlingCardListener getTopCardListener() {
        return topCardListener;
    }

    public boolean restoreLastObject() {
        boolean restored = flingListener != null && flingListener.restoreLastObjectInAdapter();
        if (restored) requestLayout();
        return restored;
    }

    public void refresh() {
        refresh = true;
        requestLayout();
    }

    @Override
    public void requestLayout() {
        if (!inLayout) super.requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        inLayout = true;
        int count = adapter == null ? 0 : adapter.getCount();
        int visible = Math.min(count, MAX_VISIBLE);
        int width = right - left - getPaddingLeft() - getPaddingRight();
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        // the cards stay while they show the same items, so a card's own layout changes keep it
        boolean same = shown.size() == visible;
        for (int i = 0; same && i < visible; i++) {
            same = shown.get(i) == adapter.getItem(i);
        }
        if (!same) {
            removeAllViewsInLayout();
            shown.clear();
            topView = null;
            for (int i = visible - 1; i >= 0; i--) {
                View card = adapter.getView(i, null, this);
                LayoutParams params = card.getLayoutParams();
                addViewInLayout(card, -1, params != null ? params : generateDefaultLayoutParams(), true);
                shown.add(0, adapter.getItem(i));
                if (i == 0) topView = card;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View card = getChildAt(i);
            card.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            card.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        }
        inLayout = false;
        if (topView != null) {
            topView.setOnTouchListener(topCardListener);
            Object item = adapter.getItem(0);
            if (item != topItem) {
                topItem = item;
                if (flingListener != null) flingListener.onNewTopCard(topView);
            }
        }
        // asked once per count, so an empty answer does not ask again until refresh() or a change
        if (flingListener != null && count <= MIN_ADAPTER_STACK && (count != reportedCount || refresh)) {
            refresh = false;
            reportedCount = count;
            flingListener.onAdapterAboutToEmpty(count);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** The top card's listener: drags it, and selectLeft() / selectRight() send it left / right. */
    public final class FlingCardListener implements OnTouchListener {
        private float downX;

        public void selectLeft() {
            exit(false);
        }

        public void selectRight() {
            exit(true);
        }

        private void exit(boolean right) {
            if (adapter == null || adapter.getCount() == 0 || flingListener == null) return;
            Object item = adapter.getItem(0);
            flingListener.removeFirstObjectInAdapter();
            if (right) flingListener.onRightCardExit(item);
            else flingListener.onLeftCardExit(item);
            requestLayout();
        }

        @Override
        public boolean onTouch(View card, MotionEvent event) {
            float dx = event.getRawX() - downX;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    card.setTranslationX(dx);
                    if (flingListener != null) {
                        flingListener.onScroll(Math.max(-1f, Math.min(1f, dx / (getWidth() / 2f))));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (Math.abs(dx) > getWidth() / 4f) {
                        exit(dx > 0);
                    } else {
                        card.setTranslationX(0);
                        if (flingListener != null) flingListener.onScroll(0f);
                    }
                    return true;
                default:
                    return false;
            }
        }
    }
}
