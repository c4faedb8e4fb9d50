/*
 * Retrofit callback that writes a page of popular wallpapers into PopularFragment's public fields.
 * Each successful page appends its items to wallpapers, calls d() on the adapter and increments
 * page, so the following request targets the next page. The type 0 branch also records totalCount,
 * sets loaded, and switches between grid and empty view before stopping the spinner; the other
 * branch only hides errorLayout afterwards.
 */
package app.wallpaper.ui;

import android.view.View;

import com.syvotix.faithhdwallpaper.models.PopularModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Type 0 handles the first page, any other type appends a further page.
public final class PopularCallback implements Callback<PopularModel> {

    public final int type;
    public final PopularFragment fragment;

    public PopularCallback(PopularFragment fragment, int i) {

        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<PopularModel> call, Response<PopularModel> response) {

        PopularFragment popularFragment = this.fragment;
        switch (this.type) {

            case 0:
                PopularModel popularModel;
                // All three checks must pass: HTTP success, a body, and isStatus() true; otherwise
                // the grid is hidden and the empty view shown.
                if (response.isSuccessful() && (popularModel = response.body()) != null && popularModel.isStatus()) {
                    popularFragment.totalCount = popularModel.getTotal_count();
                    popularFragment.wallpapers.addAll(popularModel.getPopularDataList());
                    popularFragment.adapter.d();
                    // Starting from 1, an accepted first page leaves page at 2.
                    popularFragment.page++;
                    // loaded = true turns later PopularFragment.B calls into a plain d() on the
                    // adapter.
                    popularFragment.loaded = true;
                    popularFragment.recyclerView.setVisibility(View.VISIBLE);
                    popularFragment.emptyView.setVisibility(View.GONE);
                } else {
                    popularFragment.recyclerView.setVisibility(View.GONE);
                    popularFragment.emptyView.setVisibility(View.VISIBLE);
                }
                // Runs on both branches, so the spinner is stopped after any first-page response.
                popularFragment.swipeRefresh.setRefreshing(false);
                return;
            default:
                if (response.isSuccessful()) {
                    PopularModel popularModel2 = response.body();
                    // No status check here; a null body or an empty list changes nothing but
                    // errorLayout.
                    if (popularModel2 != null && !popularModel2.getPopularDataList().isEmpty()) {
                        popularFragment.wallpapers.addAll(popularModel2.getPopularDataList());
                        popularFragment.adapter.d();
                        popularFragment.page++;
                        popularFragment.hasMore = true;
                    }
                }
                popularFragment.errorLayout.setVisibility(View.GONE);


        }
    }

    @Override
    public final void onFailure(Call<PopularModel> call, Throwable th) {

        switch (this.type) {

            case 0:
                // A transport failure on the first page ends in the same empty state as a rejected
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
