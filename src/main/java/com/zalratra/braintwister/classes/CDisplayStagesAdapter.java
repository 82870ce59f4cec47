/*
 * Supplies a list of stages to an AdapterView as grid cells, each showing the stage's image and
 * its 1-based number with the lock icon hidden. Cells are inflated from item_stage or reused from
 * convertView. Every item is disabled, so cells are displayed but not treated as selectable.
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

public class CDisplayStagesAdapter extends BaseAdapter {
    private Context context;
    private final ArrayList<CStage> stages;

    public CDisplayStagesAdapter(Context context, ArrayList<CStage> stages) {
        this.context = context;
        this.stages = stages;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Returns false for every position, so the AdapterView treats no cell as clickable.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView = new View(context);
        if (convertView == null) {
            gridView = inflater.inflate(R.layout.item_stage, null);
        } else {
            gridView = convertView;
        }
        ImageView ivImage = gridView.findViewById(R.id.ivImage);
        CTools.setImageView(ivImage, CTools.imageResourceToImageDownloaderUri(stages.get(position).resourceID).toString());
        TextView tvStageNo = gridView.findViewById(R.id.tvStageNo);
        // Position is 0-based and the label adds one, so position 0 shows "1".
        tvStageNo.setText("" + (position + 1));
        ImageView ivLocked = gridView.findViewById(R.id.ivLocked);
        ivLocked.setVisibility( View.GONE);
        return gridView;

    }

    @Override
    public int getCount() {
        return stages.size();
    }

    /**
     * getItem and getItemId return null and 0 for every position, so callers must read from the
     * stages list instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
