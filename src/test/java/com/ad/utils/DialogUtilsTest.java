/*
 * Robolectric tests that show the user-consent dialog from DialogUtils on a bare Activity before
 * each test, then drive its buttons, back key and clickable links. Callbacks append to a shared
 * call log that records whether the dialog was still showing, so each test can check both which
 * callback ran and whether dismissal came first. The link tests follow the started Intent into a
 * real WebViewActivity and check its title and loaded URL.
 */
package com.ad.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.cocos.compat.common.BuildConfig;
import com.cocos.compat.common.R;
import com.cocos.game.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    private Activity activity;
    private AlertDialog dialog;
    /**
     * Fresh per test because JUnit builds a new instance for each test method; an empty list means
     * no callback fired.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void showDialog() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The field is assigned after userAgreeDialog returns, but the callbacks only run on later
        // clicks, so they read the assigned dialog.
        dialog = DialogUtils.userAgreeDialog(activity, new DialogUtils.DialogUtilsListener() {
            @Override
            public void onAgreeClilck() {
                // Capturing isShowing inside the callback lets the tests prove the dialog is
                // dismissed before the listener runs.
                calls.add("agree, showing=" + dialog.isShowing());
            }

            @Override
            public void onCancel() {
                calls.add("cancel, showing=" + dialog.isShowing());
            }
        });
    }

    @Test
    public void showsFullScreenDialogWithTitleLinksAndWordedButtons() {
        assertTrue(dialog.isShowing());
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, lp.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, lp.height);
        assertEquals(activity.getString(R.string.user_consent_title), textOf(R.id.title_text));
        assertNotNull(link("用户协议"));
        assertNotNull(link("隐私政策"));
        assertEquals("同意", textOf(R.id.agree_button));
        assertEquals("拒绝", textOf(R.id.reject_button));
    }

    @Test
    public void agreeDismissesThenCallsOnAgree() {
        ((Button) dialog.findViewById(R.id.agree_button)).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("agree, showing=false"), calls);
    }

    @Test
    public void rejectDismissesThenCallsOnCancel() {
        ((Button) dialog.findViewById(R.id.reject_button)).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("cancel, showing=false"), calls);
    }

    @Test
    public void backPressedLeavesDialogShowing() {
        // Back must not close the dialog or count as a rejection, so the user has to pick a
        // button.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void userAgreementLinkOpensWebView() {
        assertLinkOpens("用户协议", BuildConfig.USER_AGREEMENT_URL);
    }

    @Test
    public void privacyPolicyLinkOpensWebView() {
        assertLinkOpens("隐私政策", BuildConfig.PRIVACY_POLICY_URL);
    }

    private void assertLinkOpens(String term, String url) {
        // The content TextView is passed as the span's widget, as a real tap would.
        link(term).onClick(dialog.findViewById(R.id.content_text));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Resolving the Intent checks that WebViewActivity is declared in the manifest Robolectric
        // loads, not just named in the Intent.
        assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(term, intent.getStringExtra("title"));

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(term, web.getTitle().toString());
        // setContentView puts the WebView as the only child of the content frame, so index 0 is
        // it.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // Opening a policy page must leave the consent decision pending: the dialog stays up and
        // no callback fires.
        assertTrue(dialog.isShowing());
        assertTrue(calls.isEmpty());
    }

    private String textOf(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private ClickableSpan link(String term) {
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.content_text)).getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // The span matches only when its exact covered text equals the term; the first match
            // wins, and null means no such link.
            if (term.contentEquals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)))) {
                return span;
            }
        }
        return null;
    }
}
