/*
 * Declares the Retrofit calls made against the server's base URL: two paged wallpaper lists, a
 * details lookup by id and the ads config. Each returns a Call that the caller enqueues, and the
 * query parameters are appended under the names given.
 */
package api;

import com.syvotix.faithhdwallpaper.models.AdsModel;
import com.syvotix.faithhdwallpaper.models.PopularModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The wallpaper server's endpoints. */
public interface ApiService {
    @GET("latest")
    Call<PopularModel> getLatestWallpapers(@Query("type") String type, @Query("key") String key, @Query("page") int page);

    @GET("popular")
    Call<PopularModel> getPopularWallpapers(@Query("type") String type, @Query("key") String key, @Query("page") int page);

    @GET("details")
    Call<PopularModel> getWallpaperDetails(@Query("type") String type, @Query("id") String id);

    @GET("ads")
    Call<AdsModel> getAdsConfig();
}
