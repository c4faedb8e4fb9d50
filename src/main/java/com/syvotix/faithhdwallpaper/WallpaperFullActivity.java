/*
 * Shows a swipeable full-screen pager over a wallpaper list taken from shared app state, opening
 * at a stored position, and lets the user apply, share or save the image on the current page.
 * onCreate wires seven buttons to WallpaperActionListener with indices 0 to 6, attaches the
 * adapter and page listener, may load a banner ad, and requests details for the starting
 * wallpaper. Actions go through handleAction, which shows a progress HUD and fills the shared
 * bitmap field. For http images it hands the action type to ImageLoadListener through Glide;
 * otherwise it decodes a local file and dispatches directly. applyWallpaper and shareImage read
 * that bitmap, so it must be loaded before they run.
 */
package com.syvotix.faithhdwallpaper;

import compat.WallpaperCompat;

import ads.AdOptions;
import ads.AdRequest;
import ads.AdSizeHelper;
import ads.AdView;

import ui.ResponseCallback;
import ui.PageChangeListener;
import ui.MediaScanCallback;
import ui.ImageLoadListener;
import ui.OptionClickListener;
import wallpaper.actions.WallpaperActionListener;
import wallpaper.actions.WallpaperPagerAdapter;

import database.DatabaseHelper;

import tasks.TaskHandle;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.button.MaterialButton;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.syvotix.faithhdwallpaper.models.PopularDataModel;
import com.nex3z.flowlayout.FlowLayout;

import callbacks.BackCallback;

import f.e_2;

import g.a_2;

import i.o_2;

import listeners.TagClickListener;

import background.LoadTask;


import network.ServiceLocator;

import utils.AppState;
import utils.PermissionConstants;

import permissions.PermissionChecker;

import dialogs.ConfirmDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WallpaperFullActivity extends o_2 {
    public static final int NO_FLAGS = 0;
    public DatabaseHelper optionsHelper;
    public KProgressHUD progressHud;
    /**
     * Holds PopularDataModel items, cast on each read and indexed by the pager's current item;
     * null when the weak reference in AppState has already been cleared.
     */
    public ArrayList wallpapers;
    /**
     * Image of the current page, set by handleAction (directly for local files) and read by
     * showOptionsDialog, applyWallpaper and shareImage.
     */
    public Bitmap bitmap;
    public int counter;
    /**
     * Starting index copied from AppState; the shown code does not update it on page changes, so
     * it still names the first page shown.
     */
    public int currentPosition;
    public final PageChangeListener pageListener = new PageChangeListener(this);
    // Registers the permission request with the activity result registry
    public final e_2 permissionLauncher = x.c(
        "activity_rq#" + w.getAndIncrement(),
        this,
        new a_2(),
        new DatabaseHelper(5, this)
    );
    public WallpaperPagerAdapter pagerAdapter;
    public FlowLayout tagLayout;
    public ViewPager pager;
    public LinearLayout containerLayout;
    public RelativeLayout rootLayout;
    public AdView adView;
    /**
     * Released in onDestroy when set.
     */
    public TaskHandle pendingTask;
    public Button backButton;
    public MaterialButton saveButton;
    public Button shareButton;
    public ImageView imageView;
    public Button wallpaperButton;
    public Button infoButton;
    public Button downloadButton;
    public Button favoriteButton;

    /**
     * Checks every permission in PermissionConstants.PERMISSIONS, and the result is true only if
     * all are granted. With two permissions and one denied, it returns false and launches a
     * request for the whole array. The request is asynchronous, so a false return does not reflect
     * the user's later answer.
     */
    public static boolean hasStoragePermissions(WallpaperFullActivity wallpaperFullActivity) {
        boolean hasPermissions = true;
        for (String permission : PermissionConstants.PERMISSIONS) {
            if (PermissionChecker.checkSelfPermission(wallpaperFullActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                hasPermissions = false;
            }
        }
        if (!hasPermissions) {
            wallpaperFullActivity.permissionLauncher.a(PermissionConstants.PERMISSIONS);
            hasPermissions = false;
        }
        return hasPermissions;
    }

    /**
     * Converts the screen width to dp for the adaptive size, e.g. 1080 px at density 3.0 gives 360
     * dp. It reads the ad unit from Constant.adsModel, which onCreate checks for null before
     * calling.
     */
    public final void loadBannerAd() {
        FrameLayout adContainer = findViewById(R.id.adView);
        this.adView = new AdView(this);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        this.adView.setAdSize(AdSizeHelper.getAdaptiveSize(this, (int) (((float) outMetrics.widthPixels) / outMetrics.density)));
        this.adView.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
        adContainer.addView(this.adView);
        this.adView.loadAd(new AdRequest(new AdOptions(4)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_full);

        getWindow().getDecorView().setSystemUiVisibility(1792);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // The list is held weakly in AppState, so it can already be gone; in that case wallpapers
        // stays null.
        WeakReference<ArrayList> weakReference = AppState.getInstance().wallpapersRef;
        this.wallpapers = weakReference != null ? weakReference.get() : null;
        this.currentPosition = AppState.getInstance().selectedPosition;
        this.optionsHelper = new DatabaseHelper(this);
        this.downloadButton = findViewById(R.id.btn_download);
        this.tagLayout = findViewById(R.id.tagLayout);
        this.pager = findViewById(R.id.pager);
        this.backButton = findViewById(R.id.back_button);
        this.shareButton = findViewById(R.id.share_button);
        this.saveButton = findViewById(R.id.save_button);
        this.imageView = findViewById(R.id.imageView);
        this.infoButton = findViewById(R.id.info_button);
        this.containerLayout = findViewById(R.id.info_container);
        this.rootLayout = findViewById(R.id.rl_root);
        this.wallpaperButton = findViewById(R.id.wallpaper_button);
        this.favoriteButton = findViewById(R.id.favorite_button);
        this.backButton.setOnClickListener(new WallpaperActionListener(this, 0));
        this.wallpaperButton.setOnClickListener(new WallpaperActionListener(this, 1));
        this.shareButton.setOnClickListener(new WallpaperActionListener(this, 2));
        this.saveButton.setOnClickListener(new WallpaperActionListener(this, 3));
        this.infoButton.setOnClickListener(new WallpaperActionListener(this, 4));
        this.downloadButton.setOnClickListener(new WallpaperActionListener(this, 5));
        this.favoriteButton.setOnClickListener(new WallpaperActionListener(this, 6));
        this.pagerAdapter = new WallpaperPagerAdapter(this);
        // Adds the page listener to the pager's listener list
        if (this.pager.g0 == null) {
            this.pager.g0 = new ArrayList<>();
        }
        this.pager.g0.add(this.pageListener);
        this.pager.setAdapter(this.pagerAdapter);
        // Calls the listener's b with the starting index directly, so the first page gets the same
        // handling the listener gives any later page.
        this.pager.setCurrentItem(this.currentPosition);
        this.pageListener.b(this.currentPosition);
        // Ads load only with a network, a non-null enabled ad config and the provider string
        // "admob". A failure inside loadBannerAd is caught and logged, so the screen still opens
        // without an ad.
        if (Constant.isNetworkAvailable(this) && Constant.adsModel != null && Constant.adsModel.isStatus() && Constant.adsModel.getDataModel().getAdd_status().equals("admob")) {
            try {
                loadBannerAd();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Only the starting wallpaper's details are requested here, by its id under "all", and the
        // response goes to ResponseCallback with code 2.
        ServiceLocator.getInstance().getApiService().getWallpaperDetails("all", ((PopularDataModel) this.wallpapers.get(this.currentPosition)).getId()).enqueue(new ResponseCallback(this, 2));
        h().a(new BackCallback(1, this, true));
    }

    /**
     * Builds a white, clickable label for one tag; a tap passes the tag text to TagClickListener
     * with code 2.
     */
    public final TextView createTagView(String screenName) {
        TextView tagView = new TextView(this);
        tagView.setText(screenName);
        tagView.setTextColor(Color.WHITE);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        // 16 dp horizontal and 8 dp vertical padding, so 32 px by 16 px at density 2.0.
        tagView.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, getResources().getDisplayMetrics()));
        tagView.setBackgroundResource(R.drawable.tag_background);
        tagView.setOnClickListener(new TagClickListener(this, 2, screenName));
        return tagView;
    }

    /**
     * Action type 1 opens the apply-options dialog, 2 shares and 3 saves. The HUD stays up until
     * the chosen path or its callback dismisses it.
     */
    public final void handleAction(int actionType) {
        KProgressHUD hudInstance = KProgressHUD.a(this);
        hudInstance.c();
        com.kaopiz.kprogresshud.e_2 progressDialog = hudInstance.a;
        progressDialog.s = "Please wait";
        TextView textView = progressDialog.q;
        if (textView != null) {
            textView.setText("Please wait");
            progressDialog.q.setVisibility(View.VISIBLE);
        }
        hudInstance.a.setCancelable(false);
        hudInstance.a.setOnCancelListener(null);
        hudInstance.f = 2;
        hudInstance.b = 0.5f;
        Dialog dialog = hudInstance.a;
        // Show only when not already visible. A HUD still up from an earlier tap is dismissed
        // before this one replaces it.
        if (dialog == null || !dialog.isShowing()) {
            hudInstance.a.show();
        }
        // Runs before progressHud is reassigned, so it closes the previous HUD, not the one just
        // shown.
        dismissProgress();
        this.progressHud = hudInstance;
        PopularDataModel wallpaperModel = (PopularDataModel) this.wallpapers.get(this.pager.getCurrentItem());
        // Any image string containing "http" is loaded remotely; anything else is treated as a
        // file path.
        if (wallpaperModel.getImage().contains("http")) {
            RequestManager requestManager = Glide.get(this).requestManagerRetriever.get(this);
            RequestBuilder requestBuilderE = new RequestBuilder(requestManager.n, requestManager, Bitmap.class, requestManager.o).a(RequestManager.x).F(((PopularDataModel) this.wallpapers.get(this.pager.getCurrentItem())).getImage());
            // Glide loads asynchronously, so the method returns at once and ImageLoadListener
            // carries on with the same action type.
            requestBuilderE.E(new ImageLoadListener(this, actionType), requestBuilderE);
            return;
        }
        // decodeFile returns null for a missing or undecodable file; showOptionsDialog then shows
        // the error toast rather than the dialog.
        this.bitmap = BitmapFactory.decodeFile(wallpaperModel.getImage());
        if (actionType == 1) {
            dismissProgress();
            showOptionsDialog();
            return;
        }
        if (actionType == 2) {
            dismissProgress();
            shareImage();
            return;
        }
        if (actionType != 3) {
            return;
        }
        // The saved file is named from the wallpaper id, e.g. id 42 becomes "42.jpg" in the
        // download directory. If that file exists, the save is skipped with a toast; otherwise
        // LoadTask with code 1 runs and the HUD stays up.
        String imageName = ((PopularDataModel) this.wallpapers.get(this.pager.getCurrentItem())).getId() + ".jpg";
        File imageFile = new File(Constant.getDownloadDirectory(this), imageName);
        if (!imageFile.exists()) {
            new LoadTask(1, this).execute(new String[0]);
            return;
        }
        dismissProgress();
        Toast.makeText(this, "Already saved this wallpaper", Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing when no HUD exists or it is not showing, so it can be called on every path
     * without checks.
     */
    public final void dismissProgress() {
        if (this.progressHud != null && this.progressHud.a != null && this.progressHud.a.isShowing()) {
            this.progressHud.b();
        }
    }

    // Mode 0 and 1 use the single-target calls on API 24+, mode 2 sets the bitmap everywhere
    public final void applyWallpaper(int mode) {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            wallpaperManager.setWallpaperOffsetSteps(1.0f, 1.0f);
            DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
            wallpaperManager.suggestDesiredDimensions(displayMetrics.widthPixels, displayMetrics.heightPixels);
            if (mode != 0) {
                if (mode == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        WallpaperCompat.setLockScreenBitmap(wallpaperManager, this.bitmap);
                    } else {
                        wallpaperManager.setBitmap(this.bitmap);
                    }
                } else if (mode == 2) {
                    wallpaperManager.setBitmap(this.bitmap);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                WallpaperCompat.setHomeScreenBitmap(wallpaperManager, this.bitmap);
            } else {
                wallpaperManager.setBitmap(this.bitmap);
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a full-quality JPEG to a fixed temp name in the share directory, so
     * each share replaces the last file. It clears Constant.adOnResumeEnabled before the chooser
     * leaves the activity. Any exception is logged and no chooser appears.
     */
    public final void shareImage() {
        Constant.adOnResumeEnabled = false;
        try {
            File cachedImage = new File(Constant.getShareDirectory(this), "Image_temp.jpg");
            // Removes the old temp file before a new one is written under the same name.
            if (cachedImage.exists()) {
                cachedImage.delete();
            }
            File imageFile = new File(Constant.getShareDirectory(this), "Image_temp.jpg");
            // try-with-resources closes the stream even if compress throws, so the file is
            // complete before the scan and share below.
            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            }
            // Has the media scanner index the new file; the result goes to MediaScanCallback with
            // code 1.
            MediaScannerConnection.scanFile(this, new String[]{imageFile.toString()}, null, new MediaScanCallback(1, this));
            Uri uri = FileProvider.b(this, imageFile, getPackageName());
            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.setDataAndType(uri, "image/*");
            shareIntent.putExtra("android.intent.extra.SUBJECT", "");
            shareIntent.putExtra("android.intent.extra.TEXT", "");
            shareIntent.putExtra("android.intent.extra.STREAM", uri);
            // These flags grant the receiving app read and write access to the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_via)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the home, lock, both and video buttons to OptionClickListener codes 2, 3, 4 and 5. A
     * button missing from the layout is skipped and gets no listener.
     */
    public final void showOptionsDialog() {
        if (this.bitmap != null) {
            ConfirmDialog dialog = new ConfirmDialog(this, R.style.dialog_animation);
            dialog.setContentView(R.layout.dialog_wallpaper_option);
            Button homeScreenButton = dialog.findViewById(R.id.btn_home_screen);
            Button lockScreenButton = dialog.findViewById(R.id.btn_lock_screen);
            Button bothScreenButton = dialog.findViewById(R.id.btn_both_screen);
            Button videoWallpaperButton = dialog.findViewById(R.id.btn_video_wallpaper);
            if (homeScreenButton != null) {
                homeScreenButton.setOnClickListener(new OptionClickListener(this, dialog, 2));
            }
            if (lockScreenButton != null) {
                lockScreenButton.setOnClickListener(new OptionClickListener(this, dialog, 3));
            }
            if (bothScreenButton != null) {
                bothScreenButton.setOnClickListener(new OptionClickListener(this, dialog, 4));
            }
            if (videoWallpaperButton != null) {
                videoWallpaperButton.setOnClickListener(new OptionClickListener(this, dialog, 5));
            }
            dialog.show();
        } else if (!isFinishing()) {
            Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Releases the ad view and any pending task before the superclass teardown.
     */
    @Override
    public final void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        if (this.pendingTask != null) {
            this.pendingTask.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pauses the ad before the superclass pause; onResume resumes it only after the superclass
     * resume, mirroring this order.
     */
    @Override
    public final void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }
}
