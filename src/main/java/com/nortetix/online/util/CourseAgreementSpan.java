package com.nortetix.online.util;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nortetix.online.ui.UserProtocol2;

/**
 * The link in the pay screen's agreement line: opens the course-service agreement.
 */
public class CourseAgreementSpan extends ClickableSpan {

    private final Context context;

    public CourseAgreementSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        // Needs an Activity context. Starting from any other context needs FLAG_ACTIVITY_NEW_TASK,
        // which is not set here.
        context.startActivity(new Intent(context, UserProtocol2.class));
    }
}
