// Stands in for ConvenientBanner (com.bigkoo.convenientbanner), which no package registry serves.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    /**
     * position is the index of the tapped page in the list given to setPages.
     */
    void onItemClick(int position);
}
