/*
 * Shows a list of agreement texts, each with a checkbox, and reports the checked texts every time
 * a box changes. selectedList holds the checked texts in the order they were checked. The same
 * list object is handed to the listener on every change. Rows are not recycled, so each row keeps
 * its own checkbox state and listener.
 */
package com.meldalin.android.customadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldalin.android.R;
import com.meldalin.android.customadapter.viewholder.ViewHolderAgreement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdapterAgreement extends RecyclerView.Adapter<ViewHolderAgreement> {

    private final List<String> mAgreementList;
    private final Context mContext;
    OnItemSelectedListener itemSelectedListener;
    /**
     * Holds texts rather than positions, so with two equal texts, unchecking either one removes
     * the first matching entry.
     */
    private ArrayList<String> selectedList = new ArrayList<>();

    public AdapterAgreement(Context mContext, String[] agreementList, OnItemSelectedListener itemSelectedListener) {
        this.mContext = mContext;
        // Arrays.asList gives a fixed-size list backed by the given array.
        this.mAgreementList = Arrays.asList(agreementList);
        this.itemSelectedListener = itemSelectedListener;
    }

    @NonNull
    @Override
    public ViewHolderAgreement onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_agreement, parent, false);
        return new ViewHolderAgreement(itemView, parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderAgreement holder, int position) {
        // Without recycling, a checkbox's state cannot show up on another row while scrolling, at
        // the cost of one holder per row.
        holder.setIsRecyclable(false);
        holder.setAgreement(mAgreementList.get(position));
        holder.cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if (isChecked) {
                    selectedList.add(mAgreementList.get(position));     //Adding selected item to list
                } else {
                    selectedList.remove(mAgreementList.get(position));  //Removing deselected item from list
                }
                // The listener receives the live list, so later checks change what it already
                // holds; a caller that needs a snapshot must copy it.
                itemSelectedListener.onItemSelected(selectedList);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mAgreementList.size();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(List<String> selectedItemsList);
    }
}
