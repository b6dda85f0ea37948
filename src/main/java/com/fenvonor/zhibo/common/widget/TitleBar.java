/*
 * Builds a reusable title bar by inflating a fixed layout into this ConstraintLayout and caching
 * its background layout, back button, title, menu container and bottom line. Every constructor
 * ends in initView, which looks the views up, applies XML attributes and installs the back action
 * in that order, because the later two steps use the cached fields. After construction, the public
 * setters and getters work on those same cached views, so callers can restyle the bar or fill the
 * menu directly.
 */
package com.fenvonor.zhibo.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvonor.zhibo.common.R;
import com.fenvonor.zhibo.common.utils.ClickProxy;

public class TitleBar extends ConstraintLayout {

    //根布局
    private ConstraintLayout titleBar;
    //返回ImageButton
    private ImageButton ivBack;
    //标题
    private AppCompatTextView tvTitle;
    //菜单
    private LinearLayoutCompat llMenu;
    //底部横线
    private View line;

    public TitleBar(Context context) {
        // A null attribute set makes initAttr skip all styling, which leaves the inflated layout's
        // own defaults in place.
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot true makes the layout's views children of this bar, which is
        // why the plain findViewById lookups below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_title_bar, this, true);
        //先绑定组件
        findViewById();
        //获取设置的属性
        initAttr(context, attrs);
        //设置默认监听
        initDefault();
    }

    private void initDefault() {
        //设置默认回退点击事件
        ivBack.setOnClickListener(new ClickProxy(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context is finished. Any other context, such as a wrapper
                // around an activity, makes the click do nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        }));
    }

    private void findViewById() {
        //根布局
        titleBar = findViewById(R.id.titleBar);
        //返回button
        ivBack = findViewById(R.id.ivBack);
        //标题
        tvTitle = findViewById(R.id.tvTitle);
        //菜单
        llMenu = findViewById(R.id.llMenu);
        //底部横线
        line = findViewById(R.id.line);
    }

    /**
     * 获取设置的属性
     *
     * @param context
     * @param attrs
     */
    private void initAttr(Context context, AttributeSet attrs) {
        if (null != attrs) {
            // When an attribute is absent, the defaults are a white background, a black title, and
            // a visible back icon and bottom line.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FTitleBar);
            //自定义背景色
            titleBar.setBackgroundColor(ta.getColor(R.styleable.FTitleBar_fBackgroundColor, context.getResources().getColor(R.color.white)));
            //标题颜色
            tvTitle.setTextColor(ta.getColor(R.styleable.FTitleBar_fTitleColor, context.getResources().getColor(R.color.black)));
            //是否有返回箭头
            ivBack.setVisibility(ta.getBoolean(R.styleable.FTitleBar_fHasBackIcon, true) ? View.VISIBLE : View.GONE);
            //是否有横线
            line.setVisibility(ta.getBoolean(R.styleable.FTitleBar_fHasBottomLine,true)?View.VISIBLE:View.GONE);
            //标题
            String title = ta.getString(R.styleable.FTitleBar_fTitle);
            // An empty or missing fTitle leaves the layout's own title text unchanged, so setTitle
            // is the way to change it later.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            // Recycling the TypedArray after the last read releases it for reuse, so ta must not
            // be read after this line.
            ta.recycle();
        }
    }

    /**
     * 给标题设置文字
     *
     * @param title
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 给标题设置文字颜色
     *
     * @param color
     */
    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * 设置titleBar颜色
     *
     * @param color
     */
    public void setTitleBarBgColor(int color) {
        titleBar.setBackgroundColor(color);
    }

    /**
     * 返回标题的View
     *
     * @return AppCompatTextView
     */
    public AppCompatTextView getTitleView() {
        return tvTitle;
    }

    /**
     * 返回跟布局View，可以自行拓展设置
     *
     * @return ConstraintLayout
     */
    @Override
    public ConstraintLayout getRootView() {
        // Overrides View.getRootView to return the inflated inner layout rather than the topmost
        // view of the window hierarchy.
        return titleBar;
    }

    /**
     * 返回菜单，可以用于填充菜单
     * @return
     */
    public LinearLayoutCompat getMenu(){
        return llMenu;
    }

    public ImageButton getIvBack(){
       return ivBack;
    }

}
