/*
 * Adapts a dataset into RecyclerView rows, with an optional header row before the items and an
 * optional footer row after them, each inflated from a layout id. addHeaderView and addFooterView
 * set a layout id and a flag. getItemCount adds a row for each flag that is set, and
 * getItemViewType maps position 0 and the last position to them. onBindViewHolder tells rows apart
 * by holder class and passes them to a single callback. Item positions move back by one when a
 * header exists, and nothing is bound when the callback is null.
 */
package com.zalratra.yellibbaselibrary;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class YELRecycleListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set only by addHeaderView and addFooterView; nothing here clears them, and each adds one row
     * to the count.
     */
    private boolean hasHeader;
    private boolean hasFooter;

    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Read only for their own view types, which arise only while the matching flag is set.
     */
    private int mHeaderLayoutID;
    private int mFooterLayoutID;

    private Context mContext;
    private int mItemLayoutID;
    /**
     * The caller's list is kept by reference, and its size is read again on every getItemCount.
     */
    private ArrayList<?> mDataset;

    private OnRecycleListViewAdapter mOnRecycleListViewAdapter;

    /**
     * Created only by the second constructor when a horizontal list is asked for.
     */
    LinearLayoutManager mLayoutManager;

    public interface OnRecycleListViewAdapter {
        void onBind(View view,int position,ArrayList<?> dataset);
        void onHeader(View view);
        void onFooter(View view);
    }

    public YELRecycleListViewAdapter(Context context, int layoutId, ArrayList<?> myDataset,OnRecycleListViewAdapter onRecycleListViewAdapter) {
        super();
        mContext = context;
        mItemLayoutID = layoutId;
        mDataset = myDataset;
        mOnRecycleListViewAdapter = onRecycleListViewAdapter;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEADER) {
            v = LayoutInflater.from(parent.getContext()).inflate(mHeaderLayoutID, parent, false);   //Inflating the layout
            holder = new HeaderViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            v = LayoutInflater.from(parent.getContext()).inflate(mFooterLayoutID, parent, false);   //Inflating the layout
            holder = new FooterViewHolder(v);
        }
        else if(viewType == TYPE_ITEM)
        {
            v = LayoutInflater.from(parent.getContext()).inflate(mItemLayoutID, parent, false);
            holder = new GenericViewHolder(v);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof HeaderViewHolder)
        {
            if(mOnRecycleListViewAdapter != null) {
                HeaderViewHolder headerViewHolder= (HeaderViewHolder) holder;
                mOnRecycleListViewAdapter.onHeader(headerViewHolder.view);
            }
        }
        else if(holder instanceof FooterViewHolder)
        {
            if(mOnRecycleListViewAdapter != null) {
                FooterViewHolder footerViewHolder= (FooterViewHolder) holder;
                mOnRecycleListViewAdapter.onFooter(footerViewHolder.view);
            }
        }
        else if (holder instanceof GenericViewHolder) {
            if(mOnRecycleListViewAdapter != null) {
                GenericViewHolder genericViewHolder = (GenericViewHolder) holder;

                // Turns the adapter position into a dataset index: with a header, position 1 binds
                // index 0.
                int pos = position;
                if(hasHeader)
                    pos--;

                mOnRecycleListViewAdapter.onBind(genericViewHolder.view, pos, mDataset);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Five items with header and footer give 7 rows: header 0, items 1 to 5, footer 6.
        int init = mDataset.size();
        if (hasFooter)
            init++;
           //Adding extra View for Footer
        if (hasHeader)
            init++;
           //Adding extra View for Header
        return init;
    }

    @Override
    public int getItemViewType(int position) {

        // The header is tested first, so an empty dataset with both header and footer has header
        // at 0 and footer at 1.
        if (isPositionHeader(position))

            return TYPE_HEADER;
        else if (isPositionFooter(position))

            return TYPE_FOOTER;
        else
            return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0 && hasHeader;
    }

    private boolean isPositionFooter(int position) {
        // Goes through getItemCount, so the footer follows the dataset's current size.
        return (position == getItemCount() - 1 && hasFooter);
    }


    /**
     * No notify method is called, so the new row appears when the list is next refreshed or first
     * attached.
     */
    public void addFooterView(int layoutFooter)
    {
        mFooterLayoutID = layoutFooter;
        hasFooter = true;
    }

    public void addHeaderView(int layoutHeader)
    {
        mHeaderLayoutID = layoutHeader;
        hasHeader = true;
    }

    /**
     * The three holder classes hold the same thing; separate types exist only so onBindViewHolder
     * can tell header, footer and item apart.
     */
    class GenericViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public GenericViewHolder(View v) {
            super(v);
            view = v;
        }
    }


    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public HeaderViewHolder(View v) {
            super(v);
            view = v;
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public FooterViewHolder(View v) {
            super(v);
            view = v;
        }
    }

    /**
     * Takes the context from the RecyclerView, and can also install a layout manager on it.
     */
    public YELRecycleListViewAdapter(RecyclerView recyclerView, boolean setHorizontal,int itemLayout, ArrayList<?> myDataSet, OnRecycleListViewAdapter onRecycleListViewAdapter) {
        mContext = recyclerView.getContext();
        mItemLayoutID = itemLayout;
        mDataset = myDataSet;
        mOnRecycleListViewAdapter = onRecycleListViewAdapter;

        //horizontal recyclerView
        if (setHorizontal) {
            // The last argument false keeps items in order from the start edge, not reversed.
            mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
        }
    }
}
