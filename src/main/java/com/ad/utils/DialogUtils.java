/*
 * Builds, shows and returns a full-screen consent dialog that only its two buttons can close.
 * userAgreeDialog inflates the layout, wires each button to dismiss the dialog and then call the
 * listener, and has setClickableContent fill the body text. That body text holds two tappable
 * links, each opening WebViewActivity with a URL and title taken from BuildConfig and string
 * resources. The window is resized before show() and the already-shown dialog is returned to the
 * caller.
 */
package com.ad.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cocos.compat.common.BuildConfig;
import com.cocos.compat.common.R;
import com.cocos.game.WebViewActivity;

public class DialogUtils {

    /**
     * The buttons call these methods only after the dialog has been dismissed, and each press
     * calls one method.
     */
    public interface DialogUtilsListener {
        void onAgreeClilck();
        void onCancel();
    }


    /**
     * This inflates views and shows a dialog at once, so it must run on the UI thread with an
     * activity that is still alive.
     */
    public static AlertDialog userAgreeDialog(Activity activity, DialogUtilsListener listener) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_user_consent, null);
        // setCancelable(false) ignores back presses and outside taps, so the accept and reject
        // buttons are the only ways to close the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialogHome)
                .setView(dialogView)
                .setCancelable(false)
                .create();
        
        // All four ids must exist in dialog_user_consent, because a missing view returns null and
        // the setText or setOnClickListener call below would then throw.
        TextView title = dialogView.findViewById(R.id.title_text);
        TextView content = dialogView.findViewById(R.id.content_text);
        Button acceptBtn = dialogView.findViewById(R.id.agree_button);
        Button rejectBtn = dialogView.findViewById(R.id.reject_button);

        title.setText(R.string.user_consent_title);
        // Dismissing first means the listener runs after the dialog has closed.
        acceptBtn.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onAgreeClilck();
        });
        rejectBtn.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onCancel();
        });

        setClickableContent(activity, content);

       // 在 Dialog show() 之前获取 Window 并设置尺寸
        Window window = dialog.getWindow();
        // Setting MATCH_PARENT for both width and height makes the dialog fill the screen.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;  // 设置成全屏宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 设置成全屏高度
            window.setAttributes(lp);
        }
        dialog.show();
        return dialog;
    }

    private static void setClickableContent(Activity activity,TextView tv) {
        String text = "\u4e3a\u4e86\u66f4\u597d\u5730\u4fdd\u969c\u60a8\u7684\u4e2a\u4eba\u6743\u76ca\uff0c\u5728\u4f7f\u7528\u524d\uff0c\u8bf7\u60a8\u9605\u8bfb\u548c\u7406\u89e3\u6211\u4eec\u7684\u300a\u7528\u6237\u534f\u8bae\u300b\u3001\u300a\u9690\u79c1\u653f\u7b56\u300b\u3002\u5982\u60a8\u5df2\u8be6\u7ec6\u9605\u8bfb\u5e76\u540c\u610f\u6b64\u534f\u8bae\u3002\u8bf7\u70b9\u51fb\"\u540c\u610f\"\u5f00\u59cb\u6e38\u620f\u3002\u5982\u60a8\u62d2\u7edd\uff0c\u5c06\u65e0\u6cd5\u8fdb\u5165\u6e38\u620f\u3002";
        SpannableString spannable = new SpannableString(text);

        // 用户协议
        int userStart = text.indexOf("\u300a\u7528\u6237\u534f\u8bae\u300b");
        // When the marker is missing, indexOf returns -1 and the text stays plain, with no link.
        if (userStart != -1) {
            // 跳过书名号，只高亮括号内的四个字
            userStart++;
            // The end index is exclusive. If the bracketed marker starts at 30, the increment
            // gives 31 and the span covers 31 through 34.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", BuildConfig.USER_AGREEMENT_URL);
                    intent.putExtra("title", activity.getString(R.string.user_agreement));
                    activity.startActivity(intent);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Calling super first keeps the base link styling, and the blue color and
                    // underline then override its color.
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE);
                    ds.setUnderlineText(true);
                }
            }, userStart, userStart + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 隐私政策
        int privacyStart = text.indexOf("\u300a\u9690\u79c1\u653f\u7b56\u300b");
        if (privacyStart != -1) {
            // 跳过书名号，只高亮括号内的四个字
            privacyStart++;
            // This span works like the first link but opens the privacy policy URL and title.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", BuildConfig.PRIVACY_POLICY_URL);
                    intent.putExtra("title", activity.getString(R.string.privacy_policy));
                    activity.startActivity(intent);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE);
                    ds.setUnderlineText(true);
                }
            }, privacyStart, privacyStart + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tv.setText(spannable);
        // Without LinkMovementMethod, taps never reach the ClickableSpan onClick handlers.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
