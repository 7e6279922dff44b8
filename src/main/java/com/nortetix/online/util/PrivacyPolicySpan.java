/*
 * A clickable text span that starts PrivacyActivity from the context given at construction
 * whenever its text is tapped; the span holds that context for as long as the text keeps the span.
 */
package com.nortetix.online.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.text.style.ClickableSpan;

import com.nortetix.online.module.me.PrivacyActivity;

/**
 * The link in the agreement texts: opens the privacy policy.
 */
public class PrivacyPolicySpan extends ClickableSpan {

    private final Context context;

    public PrivacyPolicySpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        context.startActivity(new Intent(context, PrivacyActivity.class));
    }
}
