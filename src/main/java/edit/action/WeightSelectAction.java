/*
 * Handles a choice from the weight picker on EditActivity in the same way HeightSelectAction
 * handles height. It stores the index as weightKg, shows the item text in the title color, marks
 * the form as changed and sends one tracking record.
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

public final class WeightSelectAction extends Lambda<Unit> implements Function2<String, Integer, Unit> {
    public final EditActivity picker;

    public WeightSelectAction(EditActivity weightPicker) {
        super(2);
        this.picker = weightPicker;
    }

    @Override
    public final Unit invoke(String item, Integer index) {
        int intValue = index.intValue();
        Intrinsics.checkParameterIsNotNull(item, "item");
        EditActivity activity = this.picker;
        // weightKg is set from the picker position, not parsed from item. One tracking record is
        // sent on each pick, even when the value repeats.
        activity.weightKg = intValue;
        TextView textView = (TextView) activity._$_findCachedViewById(R.id.tv_weight);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_weight");
        CommonExtensionsKt.setTextColorRes(textView, com.nearby.chat.social.online.R.color.titleTextColorInBG);
        TextView textView2 = (TextView) this.picker._$_findCachedViewById(R.id.tv_weight);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_weight");
        textView2.setText(item);
        this.picker.hasUnsavedChanges = true;
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_me_personal_data_edit_weight";
        CommonExtensionsKt.trackInsert104(trackData);
        return Unit.INSTANCE;
    }
}
