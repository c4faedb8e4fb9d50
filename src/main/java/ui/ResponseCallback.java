package ui;

import android.util.Log;

import com.syvotix.faithhdwallpaper.Constant;
import com.syvotix.faithhdwallpaper.WallpaperFullActivity;
import com.syvotix.faithhdwallpaper.models.AdsModel;
import com.syvotix.faithhdwallpaper.models.PopularDataModel;
import com.syvotix.faithhdwallpaper.models.PopularModel;

import q6.W_2;
import q6.i_2;
import q6.l_2;

/** Kind 2: a wallpaper's details, whose tags replace those in the full view's list; else the ads config. */
public final class ResponseCallback implements l_2 {
    public final Object target;
    public final int kind;

    public ResponseCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void a(i_2 call, W_2 response) {
        if (!response.a.j() || response.b == null) {
            return;
        }
        if (kind != 2) {
            Constant.adsModel = (AdsModel) response.b;
            return;
        }
        for (PopularDataModel details : ((PopularModel) response.b).getPopularDataList()) {
            for (Object item : ((WallpaperFullActivity) target).wallpapers) {
                PopularDataModel wallpaper = (PopularDataModel) item;
                if (wallpaper.getId().equals(details.getId())) {
                    wallpaper.setTag(details.getTag());
                }
            }
        }
    }

    @Override
    public void b(i_2 call, Throwable throwable) {
        Log.e("ResponseCallback", "Request failed", throwable);
    }
}
