/*
 * Handles the replies of two kinds of Retrofit request for one target object. A reply that failed
 * or has no body changes nothing. Any kind but 2 stores the body as the app-wide ads model, and
 * kind 2 copies tags by id into the target activity's wallpaper list.
 */
package ui;

import android.util.Log;

import com.syvotix.faithhdwallpaper.Constant;
import com.syvotix.faithhdwallpaper.WallpaperFullActivity;
import com.syvotix.faithhdwallpaper.models.AdsModel;
import com.syvotix.faithhdwallpaper.models.PopularDataModel;
import com.syvotix.faithhdwallpaper.models.PopularModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Kind 2: a wallpaper's details, whose tags replace those in the full view's list; else the ads config. */
public final class ResponseCallback implements Callback {
    public final Object target;
    public final int kind;

    public ResponseCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful() || response.body() == null) {
            return;
        }
        // Every kind other than 2 is read as the ads reply, so its body is cast to AdsModel.
        if (kind != 2) {
            Constant.adsModel = (AdsModel) response.body();
            return;
        }
        // Each returned item is checked by id against every list entry, so duplicate ids in the
        // list all get the same tag. Entries are changed in place, so a grid sharing the list sees
        // the new tags too.
        for (PopularDataModel details : ((PopularModel) response.body()).getPopularDataList()) {
            for (Object item : ((WallpaperFullActivity) target).wallpapers) {
                PopularDataModel wallpaper = (PopularDataModel) item;
                if (wallpaper.getId().equals(details.getId())) {
                    wallpaper.setTag(details.getTag());
                }
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        // A failed call is only logged, and the tags and ads model stay as they were.
        Log.e("ResponseCallback", "Request failed", throwable);
    }
}
