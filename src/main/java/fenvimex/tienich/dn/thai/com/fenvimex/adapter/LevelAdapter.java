/*
 * Binds a list of LevelItem rows into RecyclerView cells built from item_level, each showing the
 * row's name and a "level/total" progress text. The list is held by reference, so getItemCount and
 * binding always reflect its current contents, and a change to it shows only after the adapter is
 * notified. A tap plays the click sound, which is silent while sound is off, and starts
 * ActivityImage for that row's id.
 */
package fenvimex.tienich.dn.thai.com.fenvimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fenvimex.tienich.dn.thai.com.fenvimex.ActivityImage;
import fenvimex.tienich.dn.thai.com.fenvimex.model.LevelItem;
import fenvimex.tienich.dn.thai.com.fenvimex.utils.GameUtils;

import com.dnt.gameblue.picsword.R;

import java.util.List;

/**
 * Shows each section with its saved level and total. A tap opens the section's game screen with
 * the section id as extra "index".
 */
public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {
    private Context context;
    private List<LevelItem> items;

    public LevelAdapter(Context context, List<LevelItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the cell the parent's layout params and
        // leaves attaching it to RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_level, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LevelItem item = items.get(position);
        holder.nameText.setText(item.getName());
        // For example level 3 of 20 shows as 3/20; the int is concatenated into a String, so it is
        // not taken as a string resource id.
        holder.levelText.setText(item.getLevel() + "/" + item.getTotal());
        // Holders are recycled, so the listener is set again on every bind to point at the row now
        // shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameUtils.playClickSound(context);
                Intent intent = new Intent(context, ActivityImage.class);
                intent.putExtra("index", item.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView levelText;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            levelText = itemView.findViewById(R.id.tvLevel);
        }
    }
}
