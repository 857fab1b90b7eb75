/*
 * Toggles a clicked tag in the interest list's selection and then refreshes the interest adapter
 * so the change shows. The clicked item arrives as a String. If that tag is already selected it is
 * removed. Otherwise it is added only while the list adapter's layout mode allows more tags. A
 * blocked add shows a toast and returns without a refresh.
 */
package app.interest.select;

import android.widget.Toast;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.StringListEntry;
import com.tech.chat.edit.ui.adapter.InterestAdapter;
import com.tech.chat.edit.ui.adapter.InterestListAdapter;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class InterestSelectListener implements BaseAdapter.OnItemClickListener {
    public final InterestAdapter interestAdapter;
    public final InterestListAdapter interestListAdapter;

    public InterestSelectListener(InterestAdapter interestAdapter, InterestListAdapter interestListAdapter, StringListEntry stringListEntry) {
        this.interestAdapter = interestAdapter;
        this.interestListAdapter = interestListAdapter;
    }

    @Override // com.tech.mvpframework.adapter.BaseAdapter.OnItemClickListener
    public void onItemClick(BaseAdapter baseAdapter, CommonViewHolder commonViewHolder, Object obj, int i) {
        String str = (String) obj;
        // A null argument makes the Intrinsics check throw with that parameter's name, so the
        // selection logic only runs when all three arguments are present.
        if (baseAdapter == null) {
            Intrinsics.checkParameterIsNotNull(baseAdapter, "adapter");
            throw null;
        } else if (commonViewHolder == null) {
            Intrinsics.checkParameterIsNotNull(commonViewHolder, "holder");
            throw null;
        } else if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "bean");
            throw null;
        } else {
            ArrayList<String> selectedTags = this.interestListAdapter.getSelectedTags();
            // A null selection list turns the click into a no-op, with no refresh.
            if (selectedTags != null) {
                // Clicking a tag that is already selected deselects it, and removal is never
                // limited.
                if (selectedTags.contains(str)) {
                    selectedTags.remove(str);
                } else {
                    InterestListAdapter listAdapter = this.interestListAdapter;
                    int layoutMode = listAdapter.layoutMode;
                    // layout mode 1 allows up to 20 tags, mode 2 up to 10
                    boolean overLimit = true;
                    if (layoutMode == 1) {
                        if (listAdapter.selectedTags.size() >= 20) {
                            Toast.makeText(listAdapter.getContext(), R.string.edit_select_up_to_20, Toast.LENGTH_SHORT).show();
                        } else {
                            overLimit = false;
                        }
                    } else if (layoutMode == 2 && listAdapter.selectedTags.size() >= 10) {
                        Toast.makeText(listAdapter.getContext(), R.string.edit_select_up_to_10, Toast.LENGTH_SHORT).show();
                    } else {
                        overLimit = false;
                    }
                    if (!overLimit) {
                        selectedTags.add(str);
                    } else {
                        // Returning here skips the refresh because the selection did not change.
                        return;
                    }
                }
                // The refresh goes to the interest adapter, not to the list adapter whose
                // selection was changed.
                this.interestAdapter.notifyDataSetChanged();
            }
        }
    }
}
