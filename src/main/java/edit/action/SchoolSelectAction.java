/*
 * Applies a school name entered on EditActivity. The field shows the text, or the placeholder
 * "University" in the hint color when the text is blank. The raw text is stored as schoolName and
 * the form is marked as changed.
 */
package edit.action;

import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.edit.ui.EditActivity;

import app.util.ext.CommonExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SchoolSelectAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final EditActivity picker;

    public SchoolSelectAction(EditActivity schoolPicker) {
        super(1);
        this.picker = schoolPicker;
    }

    @Override
    public final Unit invoke(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        TextView textView = (TextView) this.picker._$_findCachedViewById(R.id.tv_school);
        Intrinsics.checkExpressionValueIsNotNull(textView, "this@EditActivity.tv_school");
        // isBlank also counts whitespace-only text as blank, so "  " shows the placeholder too.
        textView.setText(StringsKt.isBlank(it) ? "University" : it);
        if (StringsKt.isBlank(it)) {
            TextView textView2 = (TextView) this.picker._$_findCachedViewById(R.id.tv_school);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "this@EditActivity.tv_school");
            CommonExtensionsKt.setTextColorRes(textView2, com.nearby.chat.social.online.R.color.hintTitleTextColorInBG);
        } else {
            TextView textView3 = (TextView) this.picker._$_findCachedViewById(R.id.tv_school);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "this@EditActivity.tv_school");
            CommonExtensionsKt.setTextColorRes(textView3, com.nearby.chat.social.online.R.color.titleTextColorInBG);
        }
        EditActivity activity = this.picker;
        // schoolName keeps the raw input even when it is blank, so the placeholder text itself is
        // never stored as a school.
        activity.schoolName = it;
        activity.hasUnsavedChanges = true;
        return Unit.INSTANCE;
    }
}
