// Stands in for ConvenientBanner (com.bigkoo.convenientbanner), which no package registry serves.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: createView makes its view once, UpdateUI then shows the page's item in it.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
