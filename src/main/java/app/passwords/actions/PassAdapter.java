/*
 * RecyclerView adapter that shows each PassEntry of the given list in an items_row layout.
 * onCreateViewHolder inflates the row and wraps it in a PassViewHolder, which looks up the row's
 * views once. onBindViewHolder fills in the date, password and title, colours the row by theme and
 * position, and attaches copy, update and delete listeners that receive the entry and this
 * adapter. The list is kept by reference, so the item count and the bound rows follow whatever the
 * caller puts in it.
 */
package app.passwords.actions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.passwords.screens.SavedPasswordsFragment;

import androidx.core.content.ContextCompat;

import eu.soltevo.passwordGenerator.R;

import java.util.ArrayList;

import util.Checks;

public final class PassAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Bound positions index straight into this list, so they must fall within its current size.
     */
    public final ArrayList<PassEntry> items;

    public PassAdapter(Context context, ArrayList<PassEntry> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PassViewHolder passViewHolder = (PassViewHolder) holder;
        PassEntry passEntry = this.items.get(position);
        // A null entry in the list fails here, before any view is touched.
        Checks.requireNotNullResult(passEntry, "items[position]");
        passViewHolder.dateView.setText(passEntry.date);
        passViewHolder.passView.setText(passEntry.password);
        passViewHolder.titleView.setText(passEntry.title);
        // Rows alternate between two colours, chosen by the current theme.
        if (AppActions.isDarkTheme(this.context)) {
            // Even positions get the first colour: positions 0, 2 and 4 use purple_500 in the dark
            // theme and teal_200 otherwise, while odd positions use purple_700 or white.
            if (position % 2 == 0) {
                passViewHolder.row.setBackgroundColor(ContextCompat.getColor(this.context, R.color.purple_500));
            } else {
                passViewHolder.row.setBackgroundColor(ContextCompat.getColor(this.context, R.color.purple_700));
            }
        } else if (position % 2 == 0) {
            passViewHolder.row.setBackgroundColor(ContextCompat.getColor(this.context, R.color.teal_200));
        } else {
            passViewHolder.row.setBackgroundColor(ContextCompat.getColor(this.context, R.color.white));
        }
        // A fresh SavedPasswordsFragment instance is created on every bind and shared by that
        // row's update and delete listeners.
        SavedPasswordsFragment savedPasswordsFragment = new SavedPasswordsFragment();
        // The listeners are replaced on each bind, so a recycled holder always acts on the entry
        // it currently shows.
        passViewHolder.copyButton.setOnClickListener(new CopyPasswordClickListener(this, passEntry));
        passViewHolder.updateButton.setOnClickListener(new UpdatePasswordClickListener(savedPasswordsFragment, passEntry, this));
        passViewHolder.deleteButton.setOnClickListener(new DeletePasswordClickListener(savedPasswordsFragment, passEntry, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Checks.requireNotNullParam(viewGroup, "parent");
        // Inflating with attachToRoot set to false lets the RecyclerView add the row itself while
        // still applying the parent's layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.items_row, viewGroup, false);
        Checks.requireNotNullResult(view, "from(context).inflate(R.\u2026items_row, parent, false)");
        return new PassViewHolder(view);
    }

    /**
     * Caches the seven views of an items_row so that binding needs no repeated findViewById calls.
     */
    public static final class PassViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateView;
        public final Button copyButton;
        public final Button deleteButton;
        public final TextView passView;
        public final LinearLayout row;
        public final TextView titleView;
        public final Button updateButton;

        public PassViewHolder(View view) {
            super(view);
            // The casts assume items_row declares these ids with these view types; a mismatch
            // fails here when the holder is created.
            row = (LinearLayout) view.findViewById(R.id.llMain);
            dateView = (TextView) view.findViewById(R.id.txtDate);
            passView = (TextView) view.findViewById(R.id.txtPass);
            titleView = (TextView) view.findViewById(R.id.txtTitle);
            copyButton = (Button) view.findViewById(R.id.btn_copy);
            updateButton = (Button) view.findViewById(R.id.btn_update);
            deleteButton = (Button) view.findViewById(R.id.btn_delete);
        }
    }
}
