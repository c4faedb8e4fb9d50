/*
 * Retrofit callback that writes a page of latest wallpapers into LatestFragment's public state and
 * toggles its views. A successful page adds its items to wallpapers, calls d() on the adapter and
 * increments page, so the next request asks for the following page. Type 0 also sets totalCount
 * and loaded, and drives the grid, empty view and spinner; other types touch only errorLayout
 * besides the list.
 */
package app.wallpaper.ui;

import android.view.View;

import com.syvotix.faithhdwallpaper.models.PopularModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Type 0 handles the first page, any other type appends a further page.
public final class LatestCallback implements Callback<PopularModel> {

    public final int type;
    public final LatestFragment fragment;

    public LatestCallback(LatestFragment fragment, int i) {

        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<PopularModel> call, Response<PopularModel> response) {

        LatestFragment latestFragment = this.fragment;
        switch (this.type) {

            case 0:
                PopularModel popularModel;
                // The first page needs HTTP success, a non-null body and a true status; missing
                // any one shows the empty view instead of the grid.
                if (response.isSuccessful() && (popularModel = response.body()) != null && popularModel.isStatus()) {
                    latestFragment.totalCount = popularModel.getTotal_count();
                    latestFragment.wallpapers.addAll(popularModel.getPopularDataList());
                    latestFragment.adapter.d();
                    // page starts at 1, so after the first page it is 2.
                    latestFragment.page++;
                    // Once loaded is true, LatestFragment.B no longer fetches and only calls d()
                    // on the adapter.
                    latestFragment.loaded = true;
                    latestFragment.recyclerView.setVisibility(View.VISIBLE);
                    latestFragment.emptyView.setVisibility(View.GONE);
                } else {
                    latestFragment.recyclerView.setVisibility(View.GONE);
                    latestFragment.emptyView.setVisibility(View.VISIBLE);
                }
                latestFragment.swipeRefresh.setRefreshing(false);
                return;
            default:
                if (response.isSuccessful()) {
                    PopularModel popularModel2 = response.body();
                    // Later pages skip the status check; an empty list leaves page and hasMore as
                    // they were.
                    if (popularModel2 != null && !popularModel2.getPopularDataList().isEmpty()) {
                        latestFragment.wallpapers.addAll(popularModel2.getPopularDataList());
                        latestFragment.adapter.d();
                        latestFragment.page++;
                        latestFragment.hasMore = true;
                    }
                }
                // errorLayout is hidden after every later-page response, successful or not.
                latestFragment.errorLayout.setVisibility(View.GONE);


        }
    }

    @Override
    public final void onFailure(Call<PopularModel> call, Throwable th) {

        switch (this.type) {

            case 0:
                // A network failure on the first page ends in the same state as a rejected
                // response.
                this.fragment.recyclerView.setVisibility(View.GONE);
                this.fragment.emptyView.setVisibility(View.VISIBLE);
                this.fragment.swipeRefresh.setRefreshing(false);
                return;

            default:
                this.fragment.errorLayout.setVisibility(View.GONE);

        }
    }
}
