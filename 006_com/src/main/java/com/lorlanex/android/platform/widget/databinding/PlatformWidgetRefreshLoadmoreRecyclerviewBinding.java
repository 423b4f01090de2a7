/*
 * Binds the refresh-and-load-more list layout, which is inflated directly into a caller-supplied
 * parent, to its refresh container, the nested bottom no-more block, the RecyclerView and the
 * refresh footer. As with the footer binding, the parent doubles as the root, so getRoot returns
 * the container given to inflate. bind looks the views up in a fixed order and throws a
 * NullPointerException that names the first missing one, so callers receive either a complete
 * binding or an exception.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.pullrefresh.CustomSmartRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.DefaultRefreshFooter;

/**
 * The public fields are final and are set once in the private constructor, so a binding always
 * refers to the same view instances.
 */
public final class PlatformWidgetRefreshLoadmoreRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomSmartRefreshLayout innerSmartRefreshLayout;

  @NonNull
  public final PlatformItemNoMoreBinding layoutBottomNoMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DefaultRefreshFooter refreshFooter;

  private PlatformWidgetRefreshLoadmoreRecyclerviewBinding(@NonNull View rootView,
      @NonNull CustomSmartRefreshLayout innerSmartRefreshLayout,
      @NonNull PlatformItemNoMoreBinding layoutBottomNoMore, @NonNull RecyclerView recyclerView,
      @NonNull DefaultRefreshFooter refreshFooter) {
    this.rootView = rootView;
    this.innerSmartRefreshLayout = innerSmartRefreshLayout;
    this.layoutBottomNoMore = layoutBottomNoMore;
    this.recyclerView = recyclerView;
    this.refreshFooter = refreshFooter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformWidgetRefreshLoadmoreRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is refused up front because this layout is only inflated into an existing
    // container, and bind then searches that container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the new views to parent; only parent is
    // carried forward, so the return value is unused.
    inflater.inflate(R.layout.platform_widget_refresh_loadmore_recyclerview, parent);
    return bind(parent);
  }

  @NonNull
  public static PlatformWidgetRefreshLoadmoreRecyclerviewBinding bind(@NonNull View rootView) {
    String missingId;
    // The order of the steps fixes which name is reported: with both the recycler_view and
    // refresh_footer views absent, the exception names recyclerView, because that check runs
    // first.
    missingView: {
      missingId = "innerSmartRefreshLayout";
      CustomSmartRefreshLayout innerSmartRefreshLayout = rootView.findViewById(R.id.inner_smart_refresh_layout);
      if (innerSmartRefreshLayout == null) {
        break missingView;
      }

      missingId = "layoutBottomNoMore";
      View layoutBottomNoMore = rootView.findViewById(R.id.layout_bottom_no_more);
      if (layoutBottomNoMore == null) {
        break missingView;
      }
      // The bottom no-more view is wrapped in its own binding so its children can be reached
      // through layoutBottomNoMore.
      PlatformItemNoMoreBinding binding_layoutBottomNoMore = PlatformItemNoMoreBinding.bind(layoutBottomNoMore);

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingView;
      }

      missingId = "refreshFooter";
      // The footer is found through the same findViewById search as the other views, so its id
      // must sit somewhere under the parent.
      DefaultRefreshFooter refreshFooter = rootView.findViewById(R.id.refresh_footer);
      if (refreshFooter == null) {
        break missingView;
      }

      return new PlatformWidgetRefreshLoadmoreRecyclerviewBinding(rootView, innerSmartRefreshLayout,
          binding_layoutBottomNoMore, recyclerView, refreshFooter);
    }
    // Reached only through a break, with missingId holding the last name that was set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
