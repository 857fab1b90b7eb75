/*
 * Builds a full-screen dialog for reporting a user, with a title that highlights the user's name,
 * a radio group of reasons, a text input and a submit button. The close button, reason group,
 * input watcher and submit button are handled by separate listener classes that each receive this
 * dialog. Those classes reach the report API through the static getReportService and shrink the
 * input through animateInputCollapse. The report API is created lazily by ReportServiceFactory on
 * first access and then reused. Each call to show records a tracking event.
 */
package com.tech.chat.detail.ui.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.nearby.chat.social.online.R;

import app.util.ext.CommonExtensionsKt;
import app.capture.Preference;
import app.chat.api.ChatApi;
import chat.detail.ui.dialog.anim.ContentInputFilter;
import chat.detail.ui.dialog.anim.DialogAnimationListener;
import chat.detail.ui.dialog.anim.DismissClickListener;
import chat.detail.ui.dialog.anim.InputHeightAnimator;
import chat.detail.ui.dialog.anim.ReportInputWatcher;
import chat.detail.ui.dialog.anim.ReportSubmitListener;
import chat.detail.ui.dialog.anim.ReportTypeChangeListener;
import app.track.BaseTrackData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ReportDialog extends AppCompatDialog {
    /**
     * Kotlin reflection handle for the delegated currentUserId property, filled once in the static
     * block below.
     */
    public static final KProperty[] delegatedProperties;
    public Function2<? super Integer, ? super String, Unit> onReportCallback;
    public boolean reportSubmitted;
    /**
     * Runs ReportServiceFactory only on the first getValue call and returns that same ChatApi
     * afterwards.
     */
    public final Lazy reportServiceDelegate = LazyKt.lazy(ReportServiceFactory.instance);

    public int selectedIndex;
    public String selectedReason;
    public final String username;
    public final String userId;
    public final String reportId;
    /**
     * While true, animateInputCollapse returns without starting an animation.
     */
    public boolean closing;
    /**
     * Preference read under the key "USER_ID", with 0 as its default.
     */
    public final Preference currentUserIdPref;


    /**
     * Static so the listener classes, which hold only the dialog, can get the lazily built
     * service.
     */
    public static final ChatApi getReportService(ReportDialog dialog) {
        return (ChatApi) dialog.reportServiceDelegate.getValue();
    }

    public static final void animateInputCollapse(ReportDialog dialog) {
        if (!dialog.closing) {
            EditText input = (EditText) dialog.findViewById(R.id.et_input);
            ViewGroup.LayoutParams params = input.getLayoutParams();
            // Runs a 300 ms fraction from 1 to 0; InputHeightAnimator gets the input's layout
            // params to scale its height, and DialogAnimationListener receives the start and end
            // events.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
            valueAnimator.addUpdateListener(new InputHeightAnimator(dialog, params));
            valueAnimator.addListener(new DialogAnimationListener(dialog));
            valueAnimator.setDuration(300L);
            valueAnimator.start();
        }
    }

    public final Function2<Integer, String, Unit> getOnReportCallback() {
        // Narrows the wildcard-typed field to a plain Function2 with an unchecked cast.
        return (Function2<Integer, String, Unit>) this.onReportCallback;
    }

    public void show() {
        // The tracking event is sent after the dialog is shown, so every showing records one
        // event.
        super.show();
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "f000_match_uprofile_more_report";
        CommonExtensionsKt.trackInsert104(trackData);
    }

    public final void setOnReportCallback(Function2<? super Integer, ? super String, Unit> listener) {
        this.onReportCallback = listener;
    }

    public ReportDialog(Context context, String username, String userId, String reportId) {
        super(context);
        this.username = username;
        this.userId = userId;
        this.reportId = reportId;
        this.currentUserIdPref = new Preference<>("USER_ID", 0);
        this.setContentView(R.layout.dialog_prosecute);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp;
        if (window != null) {
            lp = window.getAttributes();
        } else {
            lp = null;
        }
        if (lp != null) {
            // -1 is MATCH_PARENT, so the window fills the screen in both directions.
            lp.width = -1;
        }
        if (lp != null) {
            lp.height = -1;
        }
        Window attributesWindow = this.getWindow();
        if (attributesWindow != null) {
            attributesWindow.setAttributes(lp);
        }

        Window backgroundWindow = this.getWindow();
        if (backgroundWindow != null) {
            // Clearing the window background leaves only the layout's own background visible.
            backgroundWindow.setBackgroundDrawable(null);
        }

        // Taps outside the dialog do not close it, so the close button is the way to dismiss it.
        this.setCanceledOnTouchOutside(false);
        String text = context.getResources().getString(R.string.report_dlg_title);
        // The title reads as the resource text followed by the name in square brackets, and the
        // span below depends on this exact layout.
        CharSequence appendTitle = (new StringBuilder(String.valueOf(text))).append("[").append(this.username).append("]").toString();
        SpannableString spannableContent = new SpannableString(appendTitle);
        int contentColor = context.getResources().getColor(R.color.colorAccent);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(contentColor);
        // Colors only the name, not the brackets. With "Report" (6) and "Amy" (3) the span runs 7
        // to 10, and "]" sits at 10.
        spannableContent.setSpan(foregroundColorSpan, text.length() + 1, this.username.length() + 1 + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView titleView = (TextView) this.findViewById(R.id.tv_title);
        titleView.setText(spannableContent);
        ((ImageView) this.findViewById(R.id.iv_close)).setOnClickListener(new DismissClickListener(this));
        ((RadioGroup) this.findViewById(R.id.rg_report)).setOnCheckedChangeListener(new ReportTypeChangeListener(this));
        EditText input = (EditText) this.findViewById(R.id.et_input);
        InputFilter[] currentFilters = input.getFilters();
        List filterList = kotlin.collections.ArraysKt.toList(currentFilters);
        // Copies the filters already set on the input so the added ContentInputFilter works
        // alongside them and does not replace them.
        ArrayList filters = new ArrayList<>(filterList);
        filters.add(new ContentInputFilter());
        EditText filteredInput = (EditText) this.findViewById(R.id.et_input);
        // The list is one longer than the template array, so toArray allocates a new InputFilter
        // array of the right size.
        InputFilter[] inputFilters = (InputFilter[]) filters.toArray(((EditText) this.findViewById(R.id.et_input)).getFilters());
        filteredInput.setFilters(inputFilters);
        ((EditText) this.findViewById(R.id.et_input)).addTextChangedListener(new ReportInputWatcher(this));
        ((Button) this.findViewById(R.id.btn_ok)).setOnClickListener(new ReportSubmitListener(this, context));
    }

    // Reflection metadata for the delegated currentUserId property
    static {
        KProperty[] properties = new KProperty[1];
        // Describes the property by name and by JVM getter signature, which returns an int.
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ReportDialog.class), "currentUserId", "getCurrentUserId()I");
        Reflection.property1(reference);
        properties[0] = reference;
        delegatedProperties = properties;
    }
}
