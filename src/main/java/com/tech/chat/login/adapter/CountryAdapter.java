/*
 * Shows a RecyclerView list of countries, each row with a flag emoji, phone code and name. Tapping
 * a row passes that Country to the pick listener. setCountries swaps in the caller's list and
 * redraws every row. When itemHeight is not -1, it replaces each row's layout height at bind time.
 */
package com.tech.chat.login.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.login.contract.LoginMarker;
import app.chat.login.country.Country;

import java.util.ArrayList;

public final class CountryAdapter extends RecyclerView.Adapter {
    public ArrayList<Country> countries = new ArrayList<>();
    public LoginMarker onPickListener;
    public int itemHeight = -1;

    public final void setCountries(ArrayList<Country> selectedCountries) {
        // The passed list itself is kept as the adapter's data, and getItemCount reads its size on
        // each call.
        this.countries = selectedCountries;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.countries.size();
    }

    public final void setOnPickListener(LoginMarker onPick) {
        this.onPickListener = onPick;
    }

    public CountryViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
        return new CountryViewHolder(view);
    }

    public void onBindViewHolder(CountryViewHolder holder, int position) {
        // Final, so the click listener below captures the country of this bind rather than the
        // holder's later position.
        final Country country = this.countries.get(position);
        TextView textView = holder.getTvFlag();
        textView.setText(country.getEmoji());
        textView = holder.getTvCode();
        textView.setText(country.getPhoneCode());
        textView = holder.getTvName();
        textView.setText(country.getCountryName());
        // -1 keeps the height from the layout
        if (this.itemHeight != -1) {
            View itemView = holder.itemView;
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // The height is set only when itemHeight is not -1, so a recycled row keeps the height
            // it last received.
            params.height = this.itemHeight;
            itemView = holder.itemView;
            itemView.setLayoutParams(params);
        }

        // A new listener is attached on every bind, so a recycled row always reports the country
        // it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                // The listener is read when the click happens, so a listener set after binding
                // still receives picks. A null listener means the click only reaches the tracking
                // call.
                LoginMarker listener = CountryAdapter.this.onPickListener;
                if (listener != null) {
                    listener.onCountryPicked(country);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CountryViewHolder instances.
        this.onBindViewHolder((CountryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createViewHolder(parent);
    }

    /**
     * The three text views are looked up once when the holder is created and reused on every bind.
     */
    public final class CountryViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvFlag;
        public final TextView tvName;
        public final TextView tvCode;

        public final TextView getTvCode() {
            return this.tvCode;
        }

        public final TextView getTvFlag() {
            return this.tvFlag;
        }

        public final TextView getTvName() {
            return this.tvName;
        }

        public CountryViewHolder(View itemView) {
            super(itemView);
            this.tvFlag = (TextView) itemView.findViewById(R.id.tv_flag);
            this.tvName = (TextView) itemView.findViewById(R.id.tv_name);
            this.tvCode = (TextView) itemView.findViewById(R.id.tv_code);
        }
    }
}
