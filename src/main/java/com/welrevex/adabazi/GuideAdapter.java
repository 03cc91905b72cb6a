/*
 * Shows the description of each GuideContent as one item_guide row, inflating rows with a
 * LayoutInflater built once from the constructor's context.
 */
package com.welrevex.adabazi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevex.adabazi.Models.GuideContent;

import java.util.List;

public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.viewHolder> {
    private Context context;
    private List<GuideContent> list;
    /**
     * Created in the constructor, so onCreateViewHolder uses the adapter's context rather than the
     * parent's.
     */
    private LayoutInflater inflater;

    public GuideAdapter(Context context, List<GuideContent> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_guide, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        // Only the description is bound; the row has no other dynamic content or click handling.
        holder.description.setText(list.get(position).description);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the single description TextView looked up once per inflated row.
     */
    class viewHolder extends RecyclerView.ViewHolder {
        private TextView description;

        public viewHolder(View itemView) {
            super(itemView);
            description = itemView.findViewById(R.id.item_guide_description);
        }
    }
}
