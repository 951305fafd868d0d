/*
 * Callback contract with a single method, onLoadMore, taking and returning nothing.
 */
package com.vallenix.customerRobat.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
