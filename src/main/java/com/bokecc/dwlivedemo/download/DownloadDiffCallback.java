/*
 * Compares an old and a new list of download tasks for DiffUtil, matching entries by url and
 * treating a null list as empty.
 */
package com.bokecc.dwlivedemo.download;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class DownloadDiffCallback extends DiffUtil.Callback {

    private List<DownloadBean> oldList, newList;

    public DownloadDiffCallback(List<DownloadBean> oldList, List<DownloadBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Both the old and the new item must have a non-null url, because equals is called on the
        // old one.
        return oldList.get(oldItemPosition).getUrl().equals(newList.get(newItemPosition).getUrl());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Returns false for every pair, so each task kept across the two lists is reported as
        // changed and is rebound.
        return false;
    }
}
