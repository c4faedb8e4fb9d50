package api;

import com.syvotix.faithhdwallpaper.models.AdsModel;
import com.syvotix.faithhdwallpaper.models.PopularModel;

import q6.i_2;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The wallpaper server's endpoints. */
public interface ApiService {
    @GET("latest")
    i_2<PopularModel> getLatestWallpapers(@Query("type") String type, @Query("key") String key, @Query("page") int page);

    @GET("popular")
    i_2<PopularModel> getPopularWallpapers(@Query("type") String type, @Query("key") String key, @Query("page") int page);

    @GET("details")
    i_2<PopularModel> getWallpaperDetails(@Query("type") String type, @Query("id") String id);

    @GET("ads")
    i_2<AdsModel> getAdsConfig();
}
