/*
 * Grid of latest wallpapers fetched page by page from the remote API. w builds the views, a
 * GridLayoutManager with a GridSpanLookup of type 0, a WallpaperAdapter over the final wallpapers
 * list, a NextPageScrollListener and the refresh listener. B fetches the first page only while
 * loaded is false and a network is available. loadLatest shows the spinner and enqueues a
 * LatestCallback of type 0, which adds to wallpapers in place, advances page and sets loaded.
 */
package app.wallpaper.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvotix.faithhdwallpaper.R;
import com.syvotix.faithhdwallpaper.Constant;
import com.syvotix.faithhdwallpaper.models.PopularDataModel;

import adapter.WallpaperAdapter;
import database.DatabaseHelper;

import e0.s_2;

import java.util.ArrayList;

import listener.RefreshAction;
import network.ServiceLocator;

public class LatestFragment extends s_2 {

    /**
     * Next page number to request; starts at 1 and rises by one per accepted page.
     */
    public int page = 1;

    public int pageCount;
    public boolean hasMore = true;

    public int pageLimit;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public GridLayoutManager layoutManager;
    public WallpaperAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout errorLayout;


    public int totalCount;
    /**
     * False until a first page succeeds; B uses it to choose between fetching and calling d() on
     * the adapter.
     */
    public boolean loaded = false;
    public final ArrayList<PopularDataModel> wallpapers = new ArrayList<>();

    @Override
    public final void B() {

        this.Q_3 = true;
        if (!this.loaded) {

            if (Constant.isNetworkAvailable(M())) {

                loadLatest();
                return;
            }
            // Without a network no request is made and loaded stays false, so the next B call
            // tries again.
            Toast.makeText(M(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        } else {
            WallpaperAdapter wallpaperAdapter = this.adapter;
            // adapter stays null until w has run.
            if (wallpaperAdapter != null) {

                wallpaperAdapter.d();
            }
        }
    }

    public final void loadLatest() {

        Log.e("EEEEE", "Latest Wall");
        // Grid and empty view are both hidden while the request runs; LatestCallback reveals one
        // of them.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);
        ServiceLocator.getInstance().getApiService().getLatestWallpapers("all", Constant.API_KEY, page).enqueue(new LatestCallback(this, 0));

    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_online, container, false);


        emptyView = view.findViewById(R.id.tv_empty);
        recyclerView = view.findViewById(R.id.recyclerView_online);
        i();
        layoutManager = new GridLayoutManager();
        // GridSpanLookup reads this fragment's adapter and layoutManager, so both must be set
        // before the grid lays out.
        layoutManager.K = new GridSpanLookup(0, this);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        errorLayout = view.findViewById(R.id.rl_more);

        adapter = new WallpaperAdapter(L(), wallpapers,
                new RefreshAction(12, this), 1);
        recyclerView.setAdapter(adapter);

        recyclerView.j(new NextPageScrollListener(1, this));

        swipeRefresh.setOnRefreshListener(new DatabaseHelper(8, this));

        return view;
    }
}
