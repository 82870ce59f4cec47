/*
 * Feeds a grid of stages. Each cell shows the stage image through CTools, a 1-based stage number
 * and a lock icon for locked stages. Locked stages are reported as disabled, so the grid does not
 * let them be clicked.
 */
package com.zalratra.braintwister.classes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalratra.braintwister.R;

import java.util.ArrayList;

public class CStagesAdapter extends BaseAdapter {
    private Context context;
    private final ArrayList<CStage> stages;

    public CStagesAdapter(Context context, ArrayList<CStage> stages) {

        this.context = context;
        this.stages = stages;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView = new View(context);

        // get layout from item_stage.xml
        if (convertView == null) {

            // A new cell is inflated only when no recycled view is passed in. Otherwise the old
            // cell is reused, and every field below is set again so no stale state shows.
            gridView = inflater.inflate(R.layout.item_stage, null);

        } else {

            gridView = convertView;

        }

        // set image into imageview
        ImageView ivImage = gridView.findViewById(R.id.ivImage);

        // The image is loaded by CTools from a URI built from the stage's resource id.
        CTools.setImageView(ivImage, CTools.imageResourceToImageDownloaderUri(stages.get(position).resourceID).toString());

        // set value into textview
        TextView tvStageNo = gridView.findViewById(R.id.tvStageNo);
        // Positions start at 0, so the first stage shows "1".
        tvStageNo.setText("" + (position + 1));

        ImageView ivLocked = gridView.findViewById(R.id.ivLocked);

        if (stages.get(position).isLocked == false) {

            ivLocked.setVisibility(View.GONE);

        } else {

            ivLocked.setVisibility(View.VISIBLE);

        }

        return gridView;

    }

    @Override
    public int getCount() {

        return stages.size();

    }

    /**
     * No item object or id is provided, so callers index the stage list by position.
     */
    @Override
    public Object getItem(int position) {

        return null;

    }

    @Override
    public long getItemId(int position) {

        return 0;

    }

    /**
     * Returning false makes the grid ask isEnabled for each position, which disables locked
     * stages.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !stages.get(position).isLocked();
    }
}
