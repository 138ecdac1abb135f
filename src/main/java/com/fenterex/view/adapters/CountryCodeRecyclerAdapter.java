/*
 * Keeps a working list of countries, which starts as the whole table. filter refills it from the
 * table and refreshes every row. Binding reads the list at the row's position. Clicks read it at
 * the row's current adapter position, so all three work on the same list.
 */
package com.fenterex.view.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kik.core.util.TextUtils2;

import lynx.plus.R;
import lynx.plus.challenge.CountryCode;

/**
 * The countries of CountryCode's table, by name with their dialling prefix, narrowed by a query;
 * a tap on a row hands its country to the listener.
 */
public final class CountryCodeRecyclerAdapter extends RecyclerView.Adapter<CountryCodeRecyclerAdapter.CountryViewHolder> {

    public interface OnCountryCodeSelectedListener {
        void onCountryCodeSelected(CountryCode country);
    }

    private final OnCountryCodeSelectedListener listener;
    /**
     * Starts as a copy of the whole table, so every country shows until filter is first called.
     * Each refill checks each country once, in table order, so none is listed twice.
     */
    private final List<CountryCode> shown = new ArrayList<>(CountryCode.ALL_COUNTRIES);

    public CountryCodeRecyclerAdapter(OnCountryCodeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the countries whose name holds the query, ignoring case, and those whose prefix starts
     * with the query's digits, as "44" or "+44"; an empty query keeps them all.
     */
    public void filter(String query) {
        // A null query counts as empty. An empty name is contained in every country name, so every
        // country is kept. Locale.ROOT keeps the lowercasing the same whatever the device's
        // language.
        String name = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        // For example, "+44" gives "44". A query without digits gives "", and the prefix test is
        // then skipped, because every prefix starts with "". Likewise "+4" keeps "+44" and "+49".
        String digits = TextUtils2.digitsOnly(name);
        shown.clear();
        for (CountryCode country : CountryCode.ALL_COUNTRIES) {
            if (country.countryName.toLowerCase(Locale.ROOT).contains(name)
                    || (!digits.isEmpty() && TextUtils2.digitsOnly(country.dialPrefix).startsWith(digits))) {
                shown.add(country);
            }
        }
        // Any row may have changed, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CountryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.country_code_row, parent, false));
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        CountryCode country = shown.get(position);
        holder.name.setText(country.countryName);
        holder.prefix.setText(country.dialPrefix);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    final class CountryViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView prefix;

        CountryViewHolder(View row) {
            super(row);
            name = (TextView) row.findViewById(R.id.country_code_name);
            prefix = (TextView) row.findViewById(R.id.country_code_prefix);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time and not kept from binding, because filter
                    // can reorder the list. NO_POSITION means the row no longer matches an item,
                    // for example while a refresh is pending, so nothing is reported.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onCountryCodeSelected(shown.get(position));
                    }
                }
            });
        }
    }
}
