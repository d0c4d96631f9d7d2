/*
 * Screen listing the packages returned by getLockedPackages in pages, next to premium and
 * golden-hint items. onCreate binds the shared preferences, PuzzleManager and BillingManager,
 * hides all ten slots, wires the buttons and then calls refreshPage. refreshPage fills up to
 * pageSize slots of the current page from per-package preference keys, and sets the premium, ad,
 * no-levels and paging views from the "premium" flag and the list size. Package and premium taps
 * open dialogs built by the static show methods, and onActivityResult redraws the page once the
 * billing helper has handled a result.
 */
package de.calvofen.puzzle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class MoreActivity extends Activity implements View.OnClickListener {
    RowPreferences prefs;
    PuzzleManager tracker;
    BillingManager billing;
    /**
     * Number of slot layouts a1 to a10 that onCreate hides; refreshPage only touches the first
     * pageSize of them.
     */
    private int slotCount = 10;
    /**
     * Slots per page: with 6 and pageIndex 2, refreshPage shows list entries 6 to 11, counted from
     * zero.
     */
    int pageSize = 6;
    /**
     * One-based current page; refreshPage resets it to 1 when the page would start past the end of
     * the list.
     */
    int pageIndex = 1;
    /**
     * Size of the locked-package list at the last refreshPage; it decides whether the right arrow
     * is hidden.
     */
    int itemCount = 0;

    public MoreActivity() {
        new MoreActivityCallback(this);
    }

    /**
     * Builds a slot entrance in which the view slides in from 300 px to the left over 600 ms and
     * fades in over 800 ms, both starting after startOffset ms.
     */
    private static AnimationSet createEntranceAnimation(int startOffset) {
        AnimationSet set = new AnimationSet(true);
        Animation translateAnimation = new TranslateAnimation(-300, 0, 0, 0);
        translateAnimation.setStartOffset(startOffset);
        translateAnimation.setDuration(600);
        translateAnimation.setInterpolator(new OvershootInterpolator(10));

        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setStartOffset(startOffset);
        alphaAnimation.setDuration(800);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());

        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);

        return set;
    }
    
    /**
     * Resolves a view id from its resource name at runtime, such as "a3_farbe"; getIdentifier
     * returns 0 when no resource has that name.
     */
    private ImageView findImageView(String id) {
        int res = getResources().getIdentifier(id, "id", getPackageName());
        return findViewById(res);
    }

    /**
     * Logs an event naming the package's original name, then fills a title-less dialog with the
     * name, level count and description. Close and confirm panels get their own listeners, and the
     * buy-now area gets a listener that holds the confirm panel.
     */
    static void showPackageDialog(MoreActivity activity, int packageId, String name, String description, String title, int levels) {
        PuzzleManager.sendEvent(activity, "Kaufverhalten", "Dialoge", "Paket '" + activity.prefs.getString("paket" + packageId + "_originalname", "") + "' ge\u00f6ffnet", 0);
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.dialog_package, (ViewGroup)activity.findViewById(R.id.layout_dialog));

        TextView nameView = dialogLayout.findViewById(R.id.buy_name);
        TextView levelsView = dialogLayout.findViewById(R.id.buy_levels);
        TextView descriptionView = dialogLayout.findViewById(R.id.buy_text);
        TextView titleView = dialogLayout.findViewById(R.id.buy_title);
        nameView.setText(name);
        levelsView.setText(Integer.toString(levels));
        descriptionView.setText(description);
        // The title is formatted into more_buy_text_01 and parsed as HTML, so markup in that
        // string shows as styled text.
        titleView.setText(Html.fromHtml(activity.getString(R.string.more_buy_text_01, title)));

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogLayout);

        FrameLayout closeButton = (FrameLayout)dialog.findViewById(R.id.dialog_button_panel);
        closeButton.setOnClickListener(new PackageDialogCloseListener(activity, dialog));

        FrameLayout confirmButton = dialog.findViewById(R.id.dialog_button2_panel);
        confirmButton.setOnClickListener(new PackageDialogConfirmListener(activity, dialog, name, packageId));

        LinearLayout confirmArea = (LinearLayout)dialog.findViewById(R.id.buy_now);
        confirmArea.setOnClickListener(new PackageDialogForwardListener(activity, confirmButton));

        dialog.show();
    }

    static void buyPackage(MoreActivity activity, String productId) {
        // Only when PuzzleManager.enabled is true does the billing manager launch a purchase flow
        // for productId.
        if (PuzzleManager.enabled) {
            activity.billing.launchPurchase(activity, productId);
        } else {
            // Without billing the player gets one golden hint instead
            // The manager is bound to this activity before the substitute golden hint is credited.
            activity.billing.setActivity(activity);
            activity.billing.addGoldenHints(1);
        }
    }

    private TextView findTextView(String id) {
        int res = getResources().getIdentifier(id, "id", getPackageName());
        return findViewById(res);
    }

    final void refreshPage() {
        int frameImage = 1;
        int layoutColor = 0;        
        ArrayList<String> packageIds = tracker.getLockedPackages();
        itemCount = packageIds.size();
        // With 6 per page and 6 items, page 2 would start at index 6, which is not below 6, so
        // pageIndex falls back to 1; an empty list also lands on page 1.
        if ((pageIndex-1) * pageSize >= itemCount) {
            pageIndex = 1;
        }
        int startOffset = 0;
        for (int i = 1; i <= pageSize; i++) {
            // Zero-based list index of this slot: slot 3 on page 2 reads entry 2 + 6 = 8.
            int pi = i-1 + ((pageIndex-1) * pageSize);
            int packageId = 0;
            // Slots past the end of the list read the preference keys of package id 0.
            if((pi) < packageIds.size()) {
                packageId = Integer.parseInt(packageIds.get(pi));
            }


            String name = this.prefs.getString("paket" + packageId + "_name", "");
            String description = this.prefs.getString("paket" + packageId + "_description", "");
            String title = this.prefs.getString("paket" + packageId + "_title", "");
            int access = this.prefs.getInt("paket" + packageId + "_access", -1);
            int levels = this.prefs.getInt("paket" + packageId + "_levels", 0);
            FrameLayout layout = findFrameLayout("a" + i);
            // A slot is hidden and its animation cleared when access is positive or the name is
            // empty. Hidden slots advance neither the colour nor the delay.
            if ((access > 0) || (name.equals(""))) {
                layout.setVisibility(View.GONE);
                layout.clearAnimation();
                continue;
            }
            layout.setVisibility(View.VISIBLE);

            ImageView background = findImageView("a" + i + "_farbe");
            // Visible slots cycle blue, green and violet for layoutColor 0, 1 and 2, wrapping back
            // to blue after three.
            if (layoutColor == 0) {
                frameImage = R.drawable.frame_bg_blue;
            }
            if (layoutColor == 1) {
                frameImage = R.drawable.frame_bg_green;
            }
            if (layoutColor == 2) {
                frameImage = R.drawable.frame_bg_violet;
            }
            layoutColor++;
            if (layoutColor == 3) {
                layoutColor = 0;
            }
            background.setImageResource(frameImage);

            findTextView("a" + i + "_text").setText(name);

            findImageView("a" + i + "_stern").setVisibility(View.INVISIBLE);

            ImageView ribbon = findImageView("a"+i+"_ribbon");
            int sale = prefs.getInt("paket"+packageId+"_sale", 0);
            int isnew = prefs.getInt("paket"+packageId+"_new", 0);
            // A sale flag of 1 shows the blue ribbon and wins over the new flag's red ribbon; with
            // neither flag the ribbon is removed.
            if (sale == 1) {
                ribbon.setImageResource(R.drawable.ribbon_blue);
                ribbon.setVisibility(View.VISIBLE);
            } else if (isnew == 1) {
                ribbon.setImageResource(R.drawable.ribbon_red);
                ribbon.setVisibility(View.VISIBLE);
            } else {
                ribbon.setVisibility(View.GONE);
            }

            layout.startAnimation(createEntranceAnimation(startOffset));
            // Each visible slot starts 150 ms after the previous one, so the third starts at 300
            // ms. The more_menu block at the end uses the offset reached after the last slot.
            startOffset += 150;

            FrameLayout layoutklick = findFrameLayout("a" + i + "_klick");

            // The listener keeps the slot's package id, sale flag, ribbon view, texts and level
            // count for when the slot is tapped.
            layoutklick.setOnClickListener(new PackageClickListener(this, packageId, sale, ribbon, name, description, title, levels));
        }

        FrameLayout premiumslot = findFrameLayout("premium");
        FrameLayout adsslot = findFrameLayout("header_all_panel");

        // A premium value of 0, which is also the default when the key is unset, shows the premium
        // and ad slots; any other value hides them, and only 1 shows no_levels.
        if (this.prefs.getInt("premium", 0) == 0) {
            premiumslot.setVisibility(View.VISIBLE);
            adsslot.setVisibility(View.VISIBLE);
        } else {
            premiumslot.setVisibility(View.GONE);
            adsslot.setVisibility(View.GONE);
        }

        FrameLayout premiumnolevels = findFrameLayout("no_levels");
        if (this.prefs.getInt("premium", 0) == 1) {
            premiumnolevels.setVisibility(View.VISIBLE);
        } else {
            premiumnolevels.setVisibility(View.GONE);
        }

        FrameLayout pagebox = findViewById(R.id.pagebox);
        // Paging shows only when the list is longer than one page. The left arrow is hidden on
        // page 1 and the right one once this page reaches the last item, e.g. 13 items with 6 per
        // page hide it on page 3 (18 ≥ 13) but not on page 2 (12 < 13).
        if (packageIds.size() > pageSize) {
            pagebox.setVisibility(View.VISIBLE);
            FrameLayout left = findViewById(R.id.button_page_left);
            FrameLayout right = findViewById(R.id.button_page_right);
            if (pageIndex == 1) left.setVisibility(View.GONE);
            if (pageIndex * pageSize >= itemCount) right.setVisibility(View.GONE);
        } else {
            pagebox.setVisibility(View.GONE);
        }

        FrameLayout premiumlevels = (FrameLayout)findViewById(R.id.more_menu);
        premiumlevels.startAnimation(createEntranceAnimation(startOffset));
    }

    /**
     * Logs the opening, then builds a title-less dialog from dialog_premium with close, confirm
     * and buy-now listeners, in the same way as showPackageDialog but without package details.
     */
    static void showPremiumDialog(MoreActivity activity) {
        PuzzleManager.sendEvent(activity, "Kaufverhalten", "Dialoge", "Premium-Dialog ge\u00f6ffnet", 0);
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.dialog_premium, (ViewGroup)activity.findViewById(R.id.layout_dialog));

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogLayout);

        FrameLayout closeButton = (FrameLayout)dialog.findViewById(R.id.dialog_button_panel);
        closeButton.setOnClickListener(new PremiumDialogCloseListener(activity, dialog));

        FrameLayout confirmButton = dialog.findViewById(R.id.dialog_button2_panel);
        confirmButton.setOnClickListener(new PremiumDialogConfirmListener(activity, dialog));

        LinearLayout confirmArea = (LinearLayout)dialog.findViewById(R.id.premium_buy_now);
        confirmArea.setOnClickListener(new PremiumDialogForwardListener(activity, confirmButton));

        dialog.show();
    }

    private FrameLayout findFrameLayout(String id) {
        int res = getResources().getIdentifier(id, "id", getPackageName());
        return findViewById(res);
    }

    public final void refreshAfterConsume() {
        Log.d("Billing", "MOREACTIVITY --------------- Consume wurde erfolgreich abgeschlossen. Refresh Activity.");
        this.refreshPage();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d("Billing", "MOREACTIVITY --------------- onActivityResult("+ requestCode + "," + resultCode + "," + intent);
        // Without a billing helper the result is dropped and not passed to the superclass either.
        if (billing.billingHelper == null) return;

        // A result handled by the helper redraws the page; anything else goes to the superclass.
        if (billing.billingHelper.handleActivityResult(requestCode, resultCode, intent)) {
            Log.d("Billing", "MOREACTIVITY --------------- onActivityResult handled by IABUtil.");
            refreshPage();
        } else {
            Log.d("Billing", "MOREACTIVITY --------------- onActivityResult NOT handled by IABUtil.");
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
    }

    /**
     * Marking PuzzleManager active makes onPause skip pauseMusic while the previous screen takes
     * over.
     */
    public void onBackPressed() {
        super.onBackPressed();
        this.tracker.playSound(2);
        tracker.setActive(true);
    }

    public void onClick(View view) {
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.more_activity);

        this.prefs = RowPreferences.getInstance(this);
        this.tracker = PuzzleManager.getInstance(this);
        this.billing = BillingManager.getInstance(this, this);

        tracker.hideSystemUi(this);

        // The inventory is queried only when "startupPending" is false or unset.
        if (!prefs.getBoolean("startupPending", false)) {
            billing.queryInventory();
        }

        int i;
        // All ten slots start hidden, and refreshPage then shows the ones that hold a package on
        // the current page.
        for (i = 1; i <= slotCount; i++) {
            FrameLayout slot = findFrameLayout("a" + i);
            slot.setVisibility(View.GONE);
        }

        FrameLayout finishbutton = (FrameLayout)findViewById(R.id.button_finish);
        finishbutton.setOnClickListener(new MoreFinishListener(this));

        FrameLayout removeads = (FrameLayout)findViewById(R.id.premium_remove_ads_items);
        removeads.setOnClickListener(new MorePremiumOfferListener(this));

        FrameLayout no_levels = (FrameLayout)findViewById(R.id.premium_no_levels_items);
        no_levels.setOnClickListener(new MoreNoLevelsListener(this));

        FrameLayout gold_100 = (FrameLayout)findViewById(R.id.premium_100_gold_items);
        gold_100.setOnClickListener(new MoreGoldenHints100Listener(this));

        FrameLayout gold_500 = (FrameLayout)findViewById(R.id.premium_500_gold_items);
        gold_500.setOnClickListener(new MoreGoldenHints500Listener(this));

        FrameLayout backButton = findViewById(R.id.button_page_left);
        FrameLayout nextButton = findViewById(R.id.button_page_right);

        // Each paging listener is given both arrow panels, with the one it is attached to passed
        // second.
        nextButton.setOnClickListener(new MoreNextPageListener(this, backButton, nextButton));
        backButton.setOnClickListener(new MorePrevPageListener(this, nextButton, backButton));

        refreshPage();
        new MoreActivityHolder(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music is paused only when the tracker is not marked active, for example after
        // onBackPressed has set the mark.
        if (!tracker.getActive()) {
            tracker.pauseMusic();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.tracker.trackScreen(this);
        this.tracker.hideSystemUi(this);
        // Clearing the mark here means a later pause of this screen pauses the music again unless
        // something sets it anew.
        tracker.setActive(false);
        tracker.resumeMusic();
    }
}
