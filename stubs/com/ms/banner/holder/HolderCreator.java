// Stand-in for the Banner library's HolderCreator (com.ms.banner.holder), which is not served.
package com.ms.banner.holder;

/**
 * Makes one view holder per banner page.
 */
public interface HolderCreator<VH> {

    VH createViewHolder();
}
