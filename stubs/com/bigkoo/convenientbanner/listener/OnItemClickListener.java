// Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner): told the index (in the data list)
// of a page that was clicked.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
