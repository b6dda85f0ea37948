/*
 * Draws dividers between the children of a RecyclerView laid out as a list, and reserves space for
 * them in getItemOffsets. The nested Builder collects sizes, colors and flags, and build() hands
 * the builder itself to the decoration, which reads its fields on every draw and layout pass. Each
 * pass paints one shared ColorDrawable again and again, moving its bounds for each child. Vertical
 * lists get bars under each child and horizontal lists get bars to the right of each child.
 * Optional providers let callers skip children in vertical lists, or give chosen adapter positions
 * their own spacing, size and color through SpaceInfo.
 */
package com.fenvonor.zhibo.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {


    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * One drawable serves every child and every pass, and its color carries over between draws, so
     * a color set for one child stays until something sets it again.
     */
    private ColorDrawable mDivider;
    private int mOrientation;
    /**
     * Held by reference rather than copied, so Builder setters called after build() still change
     * what this decoration draws and reserves.
     */
    private Builder mBuilder;

    /**
     * The drawable starts gray and takes the builder color only when a dividerColor setter marked
     * the style CUSTOM; otherwise drawVertical and drawHorizontal paint gray, while
     * drawVerticalOver sets the builder color (black by default) on every non-special child.
     */
    protected DividerDecoration(Builder builder) {
        this.mBuilder = builder;
        //获取分隔线这个drawable
        this.mDivider = new ColorDrawable(Color.GRAY);
        setOrientation(builder.mOrientation);
        if (builder.mColorStyle == Builder.ColorStyle.CUSTOM) {
            mDivider.setColor(builder.dividerColor);
        }
    }

    private DividerDecoration() {
    }

    /**
     * Maps the Builder enum to LinearLayoutManager constants; any value other than VERTICAL, null
     * included, gives HORIZONTAL.
     */
    private void setOrientation(Builder.Orientation orientation) {
        if (orientation == Builder.Orientation.VERTICAL) {
            mOrientation = LinearLayoutManager.VERTICAL;
        } else {
            mOrientation = LinearLayoutManager.HORIZONTAL;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Exactly one of onDraw and onDrawOver draws the dividers, chosen by drawOver. The
        // background is always filled here, beneath the children.
        if (!mBuilder.drawOver) {
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                drawVertical(c, parent);
            } else {
                drawHorizontal(c, parent);
            }
        } else {
            c.drawColor(mBuilder.backgroundColor);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Runs after the children are drawn, so in drawOver mode the bars sit on top of item
        // content; horizontal lists reuse drawHorizontal, which skips its background fill because
        // drawOver is set.
        if (mBuilder.drawOver) {
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                drawVerticalOver(c, parent);
            } else {
                drawHorizontal(c, parent);
            }
        }
    }


    /**
     * Places each bar inside the bottom edge of its own child rather than below it, because
     * drawOver mode reserves no offset for it; a child ending at y=200 with dividerHeight 3 gets a
     * bar from 197 to 200.
     */
    private void drawVerticalOver(Canvas c, RecyclerView parent) {
        c.save();
        final int left = parent.getPaddingLeft() + mBuilder.mLeftSpace;
        final int right = parent.getWidth() - parent.getPaddingRight() - mBuilder.mRightSpace;
        // Counts attached child views, not adapter items: with drawLast false and 5 children only
        // the first 4 get bars, so the last visible child goes without one even when more items
        // follow off screen.
        final int itemCount = parent.getChildCount() - (mBuilder.drawLast ? 0 : 1);
        for (int i = 0; i < itemCount; i++) {
            final View child = parent.getChildAt(i);
            if (mBuilder.ignoreItemDecorationProvider != null && mBuilder.ignoreItemDecorationProvider.shouldIgnore(parent.getChildAdapterPosition(child), child)) {
                continue;
            }
            final int top = child.getBottom() - mBuilder.dividerHeight;
            final int bottom = top + mBuilder.dividerHeight;
            // Special items span the padding plus their own left and right spaces and are
            // info.height tall; a color of -1 means unset and keeps whatever color the drawable
            // already has.
            if (mBuilder.specialItemDecorationProvider != null && mBuilder.specialItemDecorationProvider.isSpecial(parent.getChildAdapterPosition(child))) {
                SpaceInfo info = mBuilder.specialItemDecorationProvider.getSpecialDividerSpaceInfo(parent.getChildAdapterPosition(child));
                mDivider.setBounds(parent.getPaddingLeft() + info.leftSpace, top, parent.getWidth() - parent.getPaddingRight() - info.rightSpace, top + info.height);
                if (info.color != -1) {
                    mDivider.setColor(info.color);
                }
            } else {
                // Setting the color again here undoes any special color that an earlier child left
                // on the shared drawable.
                mDivider.setColor(mBuilder.dividerColor);
                mDivider.setBounds(left, top, right, bottom);
            }
            mDivider.draw(c);
        }
        c.restore();
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        c.save();
        // Fills the whole canvas beneath the children before the bars are drawn; the default
        // background color is transparent.
        c.drawColor(mBuilder.backgroundColor);
        final int left = parent.getPaddingLeft() + mBuilder.mLeftSpace;
        final int right = parent.getWidth() - parent.getPaddingRight() - mBuilder.mRightSpace;
        final int itemCount = parent.getChildCount() - (mBuilder.drawLast ? 0 : 1);
        for (int i = 0; i < itemCount; i++) {
            final View child = parent.getChildAt(i);
            if (mBuilder.ignoreItemDecorationProvider != null && mBuilder.ignoreItemDecorationProvider.shouldIgnore(parent.getChildAdapterPosition(child), child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts below the child's bottom margin, in the gap that getItemOffsets
            // reserved.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mBuilder.dividerHeight;
            // Special items take their bounds from SpaceInfo only; their color is not applied
            // here, so the drawable keeps the color the constructor gave it.
            if (mBuilder.specialItemDecorationProvider != null && mBuilder.specialItemDecorationProvider.isSpecial(parent.getChildAdapterPosition(child))) {
                SpaceInfo info = mBuilder.specialItemDecorationProvider.getSpecialDividerSpaceInfo(parent.getChildAdapterPosition(child));
                mDivider.setBounds(parent.getPaddingLeft() + info.leftSpace, top, parent.getWidth() - parent.getPaddingRight() - info.rightSpace, top + info.height);
            } else {
                mDivider.setBounds(left, top, right, bottom);
            }
            mDivider.draw(c);
        }
        c.restore();
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        c.save();
        // In drawOver mode this method is reached from onDrawOver, and the fill is skipped so that
        // it does not paint over the children.
        if (!mBuilder.drawOver) {
            c.drawColor(mBuilder.backgroundColor);
        }
        // Bars span the list height minus padding and the top and bottom spaces; the left and
        // right spaces play no part for horizontal lists.
        final int top = parent.getPaddingTop() + mBuilder.mTopSpace;
        final int bottom = parent.getHeight() - parent.getPaddingBottom() - mBuilder.mBottomSpace;
        final int itemCount = parent.getChildCount() - (mBuilder.drawLast ? 0 : 1);
        for (int i = 0; i < itemCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            // As wide as the offset getItemOffsets reserves.
            final int right = left + mBuilder.dividerHeight;
            if (mBuilder.specialItemDecorationProvider != null && mBuilder.specialItemDecorationProvider.isSpecial(parent.getChildAdapterPosition(child))) {
                SpaceInfo info = mBuilder.specialItemDecorationProvider.getSpecialDividerSpaceInfo(parent.getChildAdapterPosition(child));
                // Each edge moves by its SpaceInfo space and the bar widens by info.height: with
                // left 100, dividerHeight 3, height 2 and rightSpace 1, the right edge is
                // 100+3+2+1=106.
                mDivider.setBounds(left + info.leftSpace, top + info.topSpace, right + info.height + info.rightSpace, bottom + info.bottomSpace);
            } else {
                mDivider.setBounds(left, top, right, bottom);
            }
            mDivider.draw(c);
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Special positions take their offsets from the four SpaceInfo spaces alone; info.height
        // adds nothing to the reserved space.
        if (mBuilder.specialItemDecorationProvider != null && mBuilder.specialItemDecorationProvider.isSpecial(parent.getChildAdapterPosition(view))) {
            SpaceInfo info = mBuilder.specialItemDecorationProvider.getSpecialDividerSpaceInfo(parent.getChildAdapterPosition(view));
            outRect.set(info.leftSpace, info.topSpace, info.rightSpace, info.bottomSpace);
        } else {
            // In drawOver mode non-special children get no offset, which is why drawVerticalOver
            // paints inside the child.
            if (!mBuilder.drawOver) {
                final int position = parent.getChildAdapterPosition(view);
                // The last adapter item gets a divider-sized offset only when drawLast is set;
                // with a null adapter the compared position is -1.
                if (position == (parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0) - 1) {
                    if (mBuilder.drawLast) {
                        if (mOrientation == LinearLayoutManager.VERTICAL) {
                            outRect.set(0, 0, 0, mBuilder.dividerHeight);
                        } else {
                            outRect.set(0, 0, mBuilder.dividerHeight, 0);
                        }
                    }
                } else {
                    if (mOrientation == LinearLayoutManager.VERTICAL) {
                        outRect.set(0, 0, 0, mBuilder.dividerHeight);
                    } else {
                        outRect.set(0, 0, mBuilder.dividerHeight, 0);
                    }
                }
            }
        }
    }


    public static Builder from(Context context) {
        return new Builder(context);
    }

    /**
     * Holds every setting the decoration reads: a 1dp vertical divider, a transparent background,
     * a divider after the last item, and drawing under the children; dividerColor starts black but
     * the constructor applies it only after a dividerColor setter has been called.
     */
    public static class Builder {
        protected Context mContext;
        /**
         * Thickness in the stacking direction: bar height for vertical lists and bar width for
         * horizontal ones, and also the size of the item offset.
         */
        private int dividerHeight;
        private int dividerColor;
        private Orientation mOrientation;
        private ColorStyle mColorStyle;
        /**
         * Left and right spaces inset the bars of vertical lists; top and bottom spaces inset the
         * bars of horizontal lists.
         */
        private int mLeftSpace;
        private int mRightSpace;
        private int mTopSpace;
        private int mBottomSpace;
        private int backgroundColor;
        private boolean drawLast;
        private SpecialItemDecorationProvider specialItemDecorationProvider;
        private IgnoreItemDecorationProvider ignoreItemDecorationProvider;
        private boolean drawOver;


        public Builder(Context context) {
            this.dividerColor = Color.BLACK;
            this.mOrientation = Orientation.VERTICAL;
            this.mColorStyle = ColorStyle.DEFAULT;
            this.backgroundColor = Color.TRANSPARENT;
            this.drawLast = true;
            this.mContext = context;
            this.dividerHeight = dip2px(context, 1);
            this.drawOver = false;
        }

        public Builder dividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            setColorStyle(ColorStyle.CUSTOM);
            return this;
        }

        /**
         * Replaces the color's alpha byte with alpha scaled to 0..255 and truncated: alpha 0.5
         * gives 127, so 0xFF0000 becomes 0x7FFF0000. Values outside 0..1 throw before anything
         * changes.
         */
        public Builder dividerColor(int color, float alpha) {
            if (alpha < 0 || alpha > 1) {
                throw new IllegalArgumentException("alpha rate must be between 0 and 1.");
            }
            setColorStyle(ColorStyle.CUSTOM);
            int a = (int) (alpha * 255.0f);
            this.dividerColor = (color & 0xffffff) | (a << 24);
            return this;
        }

        public Builder dividerHeightByPx(int dividerHeight) {
            this.dividerHeight = dividerHeight;
            return this;
        }

        public Builder dividerHeightByDP(int dividerHeight) {
            this.dividerHeight = dip2px(mContext, dividerHeight);
            return this;
        }

        /**
         * Reads a dimension resource already converted to pixels, unlike the ByDP and ByPx
         * variants.
         */
        public Builder dividerHeight(int resId) {
            this.dividerHeight = getDimensionPixelSize(resId);
            return this;
        }

        private int getDimensionPixelSize(int resId) {
            return mContext.getResources().getDimensionPixelSize(resId);
        }

        public Builder orientation(Orientation orientation) {
            this.mOrientation = orientation;
            return this;
        }

        public Builder leftSpaceByDP(int space) {
            this.mLeftSpace = dip2px(mContext, space);
            return this;
        }

        public Builder leftSpaceByPx(int space) {
            this.mLeftSpace = space;
            return this;
        }

        public Builder leftSpace(int resId) {
            this.mLeftSpace = getDimensionPixelSize(resId);
            return this;
        }

        public Builder rightSpaceByDP(int space) {
            this.mRightSpace = dip2px(mContext, space);
            return this;
        }

        public Builder rightSpaceByPx(int space) {
            this.mRightSpace = space;
            return this;
        }

        public Builder rightSpace(int resId) {
            this.mRightSpace = getDimensionPixelSize(resId);
            return this;
        }

        public Builder topSpaceByDP(int space) {
            this.mTopSpace = dip2px(mContext, space);
            return this;
        }

        public Builder topSpaceByPx(int space) {
            this.mTopSpace = space;
            return this;
        }

        public Builder topSpace(int resId) {
            this.mTopSpace = getDimensionPixelSize(resId);
            return this;
        }

        public Builder bottomSpaceByDP(int space) {
            this.mBottomSpace = dip2px(mContext, space);
            return this;
        }

        public Builder bottomSpaceByPx(int space) {
            this.mBottomSpace = space;
            return this;
        }

        public Builder bottomSpace(int resId) {
            this.mBottomSpace = getDimensionPixelSize(resId);
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder shouldDrawLast(boolean drawLast) {
            this.drawLast = drawLast;
            return this;
        }

        public Builder specialItemDecorationProvider(SpecialItemDecorationProvider provider) {
            this.specialItemDecorationProvider = provider;
            return this;
        }

        public Builder ignoreItemDecorationProvider(IgnoreItemDecorationProvider provider) {
            this.ignoreItemDecorationProvider = provider;
            return this;
        }

        public Builder drawOver(boolean drawOver) {
            this.drawOver = drawOver;
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(this);
        }

        public enum Orientation {
            VERTICAL,
            HORIZONTAL
        }

        private void setColorStyle(ColorStyle colorStyle) {
            mColorStyle = colorStyle;
        }

        private enum ColorStyle {
            DEFAULT,
            CUSTOM
        }

        /**
         * Rounds to the nearest pixel: 1dp at density 2.75 is 2.75+0.5=3.25, cast to 3. Zero and
         * negative dp give 0, so the DP setters never yield negative sizes, while the ByPx setters
         * pass values through unchanged.
         */
        private int dip2px(Context context, float dpValue) {
            if (dpValue <= 0) {
                return 0;
            }
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }

    }

    /**
     * Per-position overrides returned by SpecialItemDecorationProvider; every field is in raw
     * pixels and defaults to 0, and color starts at -1 to mark no color.
     */
    public static final class SpaceInfo {
        private int leftSpace;
        private int rightSpace;
        private int topSpace;
        private int bottomSpace;
        private int height;
        private int color = -1;

        public static SpaceInfo create() {
            return new SpaceInfo();
        }

        public SpaceInfo leftSpace(int leftSpace) {
            this.leftSpace = leftSpace;
            return this;
        }

        public SpaceInfo rightSpace(int rightSpace) {
            this.rightSpace = rightSpace;
            return this;
        }

        public SpaceInfo topSpace(int topSpace) {
            this.topSpace = topSpace;
            return this;
        }

        public SpaceInfo bottomSpace(int bottomSpace) {
            this.bottomSpace = bottomSpace;
            return this;
        }

        public SpaceInfo height(int height) {
            this.height = height;
            return this;
        }

        public SpaceInfo color(int color) {
            this.color = color;
            return this;
        }
    }

    /**
     * Asked for each drawn child in vertical lists only; returning true skips that child's bar but
     * not the offset reserved for it.
     */
    public static abstract class IgnoreItemDecorationProvider {

        public abstract boolean shouldIgnore(int position, View view);

    }

    /**
     * isSpecial is checked both when drawing and when computing offsets;
     * getSpecialDividerSpaceInfo is called only after it returns true and its fields are read
     * directly, so it has to return non-null for those positions.
     */
    public static abstract class SpecialItemDecorationProvider {

        public abstract boolean isSpecial(int position);

        public abstract SpaceInfo getSpecialDividerSpaceInfo(int position);
    }


}
