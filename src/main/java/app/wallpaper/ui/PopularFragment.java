/*
 * Grid of popular wallpapers loaded page by page from the remote API. w inflates the layout and
 * sets up a GridLayoutManager with a GridSpanLookup of type 1, a WallpaperAdapter over the final
 * wallpapers list, a NextPageScrollListener of code 2 and a RefreshAction. B requests the first
 * page only while loaded is false and a network is present. loadPopular shows the spinner and
 * enqueues a PopularCallback of type 0, which appends to wallpapers, bumps page and sets loaded.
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

import action.ClickAction;
import adapter.WallpaperAdapter;

import e0.s_2;

import java.util.ArrayList;

import listener.RefreshAction;
import network.ServiceLocator;

public class PopularFragment extends s_2 {

    /**
     * Page to request next; begins at 1 and is incremented by PopularCallback on each accepted
     * page.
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
     * Stays false until a first page is accepted, which keeps B retrying the fetch.
     */
    public boolean loaded = false;
    public final ArrayList<PopularDataModel> wallpapers = new ArrayList<>();

    @Override
    public final void B() {

        Q_3 = true;

        if (!loaded) {
            if (Constant.isNetworkAvailable(M())) {
                loadPopular();
                return;
            }
            // No request is sent offline; loaded stays false, so a later B retries.
            Toast.makeText(M(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        } else {
            WallpaperAdapter wallpaperAdapter = this.adapter;
            if (wallpaperAdapter != null) {

                // adapter is null until w has run, hence the check.
                wallpaperAdapter.d();
            }
        }
    }

    public final void loadPopular() {
        Log.e("EEEEE", "Latest Wall");
        // Both views stay hidden until PopularCallback decides which one to show.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);
        ServiceLocator.getInstance().getApiService().getPopularWallpapers("all", Constant.API_KEY, page).enqueue(new PopularCallback(this, 0));

    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_online, container, false);


        emptyView = view.findViewById(R.id.tv_empty);
        recyclerView = view.findViewById(R.id.recyclerView_online);
        i();
        layoutManager = new GridLayoutManager();
        // Set before setLayoutManager; the lookup reads adapter and layoutManager back from this
        // fragment, so both must be assigned before any layout pass.
        layoutManager.K = new GridSpanLookup(1, this);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        errorLayout = view.findViewById(R.id.rl_more);

        adapter = new WallpaperAdapter(L(), wallpapers,
                new ClickAction(6,this), 1);
        recyclerView.setAdapter(adapter);

        recyclerView.j(new NextPageScrollListener(2, this));

        swipeRefresh.setOnRefreshListener(new RefreshAction(13, this));

        return view;
    }
}
