/*
 * Shows series names in a RecyclerView and opens SeriesActivity for the tapped one. The list is
 * null until setItems supplies one, which counts as empty; each bind stores the series on its view
 * holder, and the row's click handler reads it from there to fill the intent.
 */
package de.talnebex.axworkouts.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.talnebex.axworkouts.R;
import de.talnebex.axworkouts.model.Series;
import de.talnebex.axworkouts.ui.activity.MainActivity;
import de.talnebex.axworkouts.ui.activity.SeriesActivity;

import java.util.List;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    private List<Series> items;

    public SeriesAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(SeriesViewHolder holder, int position) {
        // Only called for positions below getItemCount, so items is non-null here.
        Series w = items.get(position);
        holder.series = w;
        holder.nameView.setText(w.getName());
        // The listener reads holder.series at click time, so a recycled holder opens the series it
        // currently shows.
        holder.itemView.setOnClickListener(v -> openSeries(holder, v));
    }

    private void openSeries(SeriesViewHolder holder, View v) {
        Intent intent = new Intent(context, SeriesActivity.class);
        intent.putExtra("seriesName", holder.series.getName());
        intent.putExtra("seriesId", holder.series.getId());
        context.startActivity(intent);
        // Runs after startActivity on every tap.
        MainActivity.showInterstitialAd();
    }

    @Override
    public SeriesAdapter.SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = this.inflater.inflate(R.layout.item_series, parent, false);

        return new SeriesAdapter.SeriesViewHolder(v);
    }

    public void setItems(List<Series> items) {
        this.items = items;
        // The list reference is kept as given, not copied, and every row is rebound.
        notifyDataSetChanged();
    }

    class SeriesViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final TextView nameView;
        private Series series;

        private SeriesViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = itemView.findViewById(R.id.tv_seriesName);
        }
    }
}
