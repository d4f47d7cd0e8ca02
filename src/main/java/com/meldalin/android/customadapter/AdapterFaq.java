/*
 * Binds a list of FAQ entries to item_faq rows, one row per entry. Each row takes its heading from
 * the entry's type, its subheading from its title and its description from its body. Rows are
 * marked non-recyclable, so every position gets its own holder.
 */
package com.meldalin.android.customadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meldalin.android.R;
import com.meldalin.android.api.response.faqres.Faqs;
import com.meldalin.android.customadapter.viewholder.ViewHolderFaq;

import java.util.List;

public class AdapterFaq extends RecyclerView.Adapter<ViewHolderFaq> {

    /**
     * The list is kept by reference, and changes to it show only after the adapter is notified.
     */
    private List<Faqs> mItemList;
    private Context context;


    public AdapterFaq(Context context, List<Faqs> mItemList) {
        this.mItemList = mItemList;
        this.context = context;
    }

    @Override
    public ViewHolderFaq onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false);
        return new ViewHolderFaq(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolderFaq holder, final int position) {
        holder.setIsRecyclable(false);
        holder.setDescription(mItemList.get(position).getBody());
        holder.setHeading(mItemList.get(position).getType());
        holder.setSubHeading(mItemList.get(position).getTitle());

    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

}
