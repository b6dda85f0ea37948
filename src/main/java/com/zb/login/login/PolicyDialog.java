/*
 * Dialog that shows the privacy policy in a WebView above cancel and confirm buttons. Each button
 * first notifies the optional listener and then dismisses the dialog. The page URL depends on the
 * app name, and the dialog is sized to the screen width minus 60dp and two thirds of the screen
 * height.
 */
package com.zb.login.login;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.fenvonor.zhibo.common.utils.DisplayUtil;
import com.fenvonor.zhibo.common.widget.FullBaseDialog;
import com.zb.login.R;

public class PolicyDialog extends FullBaseDialog {
    /**
     * This can be null, in which case the buttons only dismiss.
     */
    private PolicyListener listener;

    public PolicyDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public PolicyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public void setListener(PolicyListener l) {
        this.listener = l;
    }

    private void init() {
        // The content must be set before the findViewById calls, which look inside it.
        setContentView(R.layout.act_policy);
        WebView webView = findViewById(R.id.webview);
        Button cancelView = findViewById(R.id.cancelView);
        Button sureView = findViewById(R.id.sureView);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss. In LoginActivity, onSure ticks the checkbox
                // and onCancel finishes the activity.
                if (listener != null) {
                    listener.onSure();
                }
                dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        if ((getContext().getString(R.string.app_name)).equals("家美找房")) {
            webView.loadUrl("https://cdn.company.example/app_html/policy_jiamei.html");
        } else {
            webView.loadUrl("https://cdn.company.example/app_html/app_store_policy.html");
        }
        // The height is divided before it is multiplied. For example, 2341 px gives 780 * 2 =
        // 1560, not 1560.67.
        fullScreenWH(DisplayUtil.getPhoneWidth() - DisplayUtil.dip2px(60), DisplayUtil.getPhoneHeight() / 3 * 2);
    }

    public interface PolicyListener {
        void onSure();

        void onCancel();
    }
}
