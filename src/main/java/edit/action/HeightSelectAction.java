/*
 * Handles a choice from the height picker on EditActivity. It stores the chosen index, shows the
 * chosen label in the height field in the title color, marks the form as changed and sends one
 * tracking record.
 */
package edit.action;

import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.edit.ui.EditActivity;

import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HeightSelectAction extends Lambda<Unit> implements Function2<String, Integer, Unit> {
    public final EditActivity picker;

    public HeightSelectAction(EditActivity heightPicker) {
        super(2);
        this.picker = heightPicker;
    }

    @Override
    public final Unit invoke(String item, Integer index) {
        // heightCm receives the position the picker reports, not a number parsed from the item
        // text. The unboxing also runs before item is checked, so a null index fails first.
        int intValue = index.intValue();
        Intrinsics.checkParameterIsNotNull(item, "item");
        EditActivity activity = this.picker;
        activity.heightCm = intValue;
        TextView textView = (TextView) activity._$_findCachedViewById(R.id.tv_height);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_height");
        // The title color is applied on every selection and replaces whatever color the field
        // showed before.
        CommonExtensionsKt.setTextColorRes(textView, com.nearby.chat.social.online.R.color.titleTextColorInBG);
        TextView textView2 = (TextView) this.picker._$_findCachedViewById(R.id.tv_height);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_height");
        textView2.setText(item);
        // The form is marked dirty in the same way as the other edit actions here. One tracking
        // record is sent on each pick, even when the same value is chosen again.
        this.picker.hasUnsavedChanges = true;
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_me_personal_data_edit_height";
        CommonExtensionsKt.trackInsert104(trackData);
        return Unit.INSTANCE;
    }
}
