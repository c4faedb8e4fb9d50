/*
 * Handles the full-screen wallpaper buttons by action code. Code 0 closes the screen with
 * RESULT_OK. Codes 1, 4 and 2 store 1, 2 or 3 in activity.counter and pass the same number to
 * handleAction. Code 3 toggles the favourite with the pulse overlay, code 5 shows or hides the
 * current wallpaper's tags, and any other code opens a delete confirmation, with a native ad when
 * allowed. The current wallpaper is always activity.wallpapers at pager.getCurrentItem(), and
 * remote images are told apart from saved ones by an "http" substring in their image path.
 */
package wallpaper.actions;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import ads.AdOptions;
import ads.AdRequest;
import ads.NativeAdBuilder;
import ads.NativeAdLoader;
import callbacks.AdLayoutBinder;
import com.syvotix.faithhdwallpaper.Constant;
import com.syvotix.faithhdwallpaper.R;
import com.syvotix.faithhdwallpaper.WallpaperFullActivity;
import com.syvotix.faithhdwallpaper.models.PopularDataModel;
import dialogs.ConfirmDialog;
import graphics.DrawableUtils;

/** Click handler for the buttons of the full-screen wallpaper view; {@code action} selects the button. */
public final class WallpaperActionListener implements View.OnClickListener {
    public final int action;
    public final WallpaperFullActivity activity;

    public WallpaperActionListener(WallpaperFullActivity activity, int action) {
        this.action  = action;
        this.activity = activity;
    }

    /**
     * Apart from the close action (0), every action shows "Image not found!" when the wallpaper
     * list is empty.
     */
    @Override
    public void onClick(View view) {
        String notFound = "Image not found!";
        switch (this.action) {
            case 0:
                // The result is set before finish() so the caller receives it.
                activity.setResult(Activity.RESULT_OK, new Intent());
                activity.finish();
                return;
            case 1:
                if (!activity.wallpapers.isEmpty()) {
                    // counter is stored even when hasStoragePermissions returns false and
                    // handleAction is not called here.
                    activity.counter = 1;
                    // On API 23 (M) and above, handleAction runs only if hasStoragePermissions
                    // returns true; on older versions it runs unconditionally.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (WallpaperFullActivity.hasStoragePermissions(activity)) {
                            activity.handleAction(1);
                        }
                    } else {
                        activity.handleAction(1);
                    }
                } else {
                    Toast.makeText(activity, notFound, Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (!activity.wallpapers.isEmpty()) {
                    // Only remote images can be downloaded; local paths are already on the device.
                    if (((PopularDataModel) activity.wallpapers.get(activity.pager.getCurrentItem())).getImage().contains("http")) {
                        activity.counter = 3;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (WallpaperFullActivity.hasStoragePermissions(activity)) {
                                activity.handleAction(3);
                            }
                        } else {
                            activity.handleAction(3);
                        }
                    } else {
                        Toast.makeText(activity, "Image already saved in device", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, notFound, Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                if (activity.wallpapers.isEmpty()) {
                    Toast.makeText(activity, notFound, Toast.LENGTH_SHORT).show();
                    break;
                }
                PopularDataModel wallpaper = (PopularDataModel) activity.wallpapers.get(activity.pager.getCurrentItem());
                if (wallpaper.getImage().contains("http")) {
                    // The same read-then-toggle order as the double tap in GestureHandler: the
                    // icons shown are those for the state after toggleFavourite.
                    boolean isLoaded = activity.optionsHelper.isFavourite(wallpaper.getId());
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.favourite_pulse);
                    // Kind 0 makes the callback take imageView straight from this activity.
                    animation.setAnimationListener(new AnimationCallback(0, activity));
                    activity.imageView.startAnimation(animation);
                    if (isLoaded) {
                        activity.saveButton.setIcon(DrawableUtils.getDrawable(activity, R.drawable.ic_favourite_off));
                        activity.imageView.setImageResource(R.drawable.ic_favourite_off);
                    } else {
                        activity.saveButton.setIcon(DrawableUtils.getDrawable(activity, R.drawable.ic_favourite_on));
                        activity.imageView.setImageResource(R.drawable.ic_favourite_on);
                    }
                    activity.optionsHelper.toggleFavourite(wallpaper);
                } else {
                    Toast.makeText(activity, "Favourite not work for saved images", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                if (!activity.wallpapers.isEmpty()) {
                    activity.counter = 2;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (WallpaperFullActivity.hasStoragePermissions(activity)) {
                            activity.handleAction(2);
                        }
                    } else {
                        activity.handleAction(2);
                    }
                } else {
                    Toast.makeText(activity, notFound, Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                // The hide check comes before the emptiness check, so an open tag list closes even
                // when the list of wallpapers is empty.
                if (activity.tagLayout.getVisibility() == View.VISIBLE) {
                    activity.tagLayout.setVisibility(View.GONE);
                    break;
                }

                if (activity.wallpapers.isEmpty()) {
                    Toast.makeText(activity, notFound, Toast.LENGTH_SHORT).show();
                    break;
                }
                activity.tagLayout.setVisibility(View.VISIBLE);
                // Only the whole string is trimmed, so "a, b" yields "a" and " b" with its leading
                // space. An empty tag string yields one empty string, which still becomes a view.
                String[] tags = ((PopularDataModel) activity.wallpapers.get(activity.pager.getCurrentItem())).getTag().trim().split(",");
                // This clears the tags of a previously shown wallpaper before the new ones are
                // added.
                activity.tagLayout.removeAllViews();
                int count = tags.length;

                for(int index = 0; index < count; ++index) {
                    String tag = tags[index];
                    TextView textView = activity.createTagView(tag);
                    activity.tagLayout.addView(textView);
                }

                return;
            default:
                if (!activity.wallpapers.isEmpty()) {
                    final ConfirmDialog dialog = new ConfirmDialog(activity, R.style.DeleteDialog);
                    dialog.setContentView(R.layout.dialog_delete);
                    dialog.show();
                    TextView title = dialog.findViewById(R.id.title);
                    Button cancel = dialog.findViewById(R.id.cancel);
                    Button ok = dialog.findViewById(R.id.ok);
                    FrameLayout frameLayout = dialog.findViewById(R.id.fl_adplaceholder);
                    // The null check on adsModel comes before isStatus and getDataModel are called
                    // on it; an ad loads only when add_status equals "admob".
                    if (Constant.shouldShowAds(activity) && Constant.adsModel != null && Constant.adsModel.isStatus() && Constant.adsModel.getDataModel().getAdd_status().equals("admob")) {
                        NativeAdBuilder adLoader = new NativeAdBuilder(activity, Constant.adsModel.getDataModel().getAdmob_native());
                        adLoader.setNativeAdCallback(new AdLayoutBinder(activity, 24, frameLayout));
                        adLoader.setAdListener(new AdLoadCallback());
                        NativeAdLoader addLoader = adLoader.build();
                        AdOptions adRequest = new AdOptions(4);
                        addLoader.loadAd(new AdRequest(adRequest));
                    }

                    // Each view lookup is null-checked, so a layout missing title, ok or cancel
                    // still shows the dialog without that part.
                    if (title != null) {
                        title.setText("You want to delete this wallpaper?");
                    }

                    if (ok != null) {
                        ok.setText(R.string.delete);
                        // Both buttons share this dialog and activity; the 0 and 1 kinds select
                        // their behaviour inside ConfirmClickListener.
                        ok.setOnClickListener(new ConfirmClickListener(activity, dialog, 0));
                    }

                    if (cancel != null) {
                        cancel.setText(R.string.cancel);
                        cancel.setOnClickListener(new ConfirmClickListener(activity, dialog, 1));
                    }
                } else {
                    Toast.makeText(activity, notFound, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
