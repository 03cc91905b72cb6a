/*
 * Inflates the activity_home layout and holds typed references to its root ConstraintLayout and
 * the views under it: cards, images, text views, guidelines, a pager, a Lottie animation and a
 * SnowfallView. Both inflate overloads inflate the layout unattached, optionally add it to a
 * parent, then pass the root to bind. bind looks up every required view by id in a fixed order and
 * hands them all to the private constructor, or stops at the first lookup that returns null and
 * throws a NullPointerException naming that id. Once built, the binding's fields never change, and
 * all of them point into the one tree it was bound to.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.welrevex.adabazi.R;
import com.welrevex.adabazi.ui.views.snowfall.SnowfallView;

/**
 * Holds fifty public view fields. Forty-nine come from id lookups, and motionLayout is the root
 * itself, so the class keeps no state beyond these references.
 */
public final class ActivityHomeBinding implements ViewBinding {
    /**
     * Set from the cast root in bind and returned by getRoot; it is the same object as
     * motionLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bannerTitle;

    /**
     * Like the other CardView fields, this is only a reference. This class sets no listeners, text
     * or visibility on any view, so all behaviour comes from whoever holds the binding.
     */
    @NonNull
    public final CardView boomHolder;

    /**
     * A LottieAnimationView; the binding neither loads nor plays an animation, it only hands the
     * view out.
     */
    @NonNull
    public final LottieAnimationView donateAnimation;

    @NonNull
    public final CardView donateHolder;

    @NonNull
    public final ImageView donateIcon;

    @NonNull
    public final TextView donateText;

    /**
     * five, four, one, smile and zegond are ImageViews whose field names equal their ids. If an id
     * is renamed in the layout without a matching change here, the R.id constant used in bind no
     * longer exists and bind stops compiling.
     */
    @NonNull
    public final ImageView five;

    @NonNull
    public final ImageView four;

    @NonNull
    public final CardView friendlyHolder;

    @NonNull
    public final CardView groupHolder;

    /**
     * First of sixteen Guideline fields. A Guideline draws nothing, yet each is a required lookup,
     * so deleting one from the layout makes bind throw just as a missing visible view would.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline10;

    @NonNull
    public final Guideline guideline11;

    @NonNull
    public final Guideline guideline112;

    @NonNull
    public final Guideline guideline1End;

    @NonNull
    public final Guideline guideline1Start;

    @NonNull
    public final Guideline guideline2End;

    @NonNull
    public final Guideline guideline2Start;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final Guideline guideline5;

    @NonNull
    public final Guideline guideline6;

    @NonNull
    public final Guideline guideline7;

    @NonNull
    public final Guideline guideline8;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final CardView historyHolder;

    /**
     * holder1 and holder2 are ConstraintLayouts nested under the root and found by id, unlike
     * motionLayout, which is the root.
     */
    @NonNull
    public final ConstraintLayout holder1;

    @NonNull
    public final ConstraintLayout holder2;

    /**
     * A LinearLayout reference only; the binding adds no children to it, so its content is
     * whatever the layout declares or later code adds.
     */
    @NonNull
    public final LinearLayout indicatorHolder;

    /**
     * Never looked up: bind assigns the cast root here, so motionLayout and getRoot() return one
     * object, and no id is checked for it.
     */
    @NonNull
    public final ConstraintLayout motionLayout;

    @NonNull
    public final CardView newsHolder;

    /**
     * An ImageView found by id like the others; the binding neither shows nor hides it.
     */
    @NonNull
    public final ImageView newsMarker;

    @NonNull
    public final CardView omenHolder;

    @NonNull
    public final ImageView one;

    @NonNull
    public final CardView paymentServicesHolder;

    @NonNull
    public final CardView settingsHolder;

    @NonNull
    public final ImageView smile;

    /**
     * Typed as the app's SnowfallView, so the view declared with this id must be of that class or
     * a subclass, or the cast in bind throws.
     */
    @NonNull
    public final SnowfallView snowfall;

    /**
     * Typed as plain View, as are underline, view, view0, view1 and view2, so a view of any class
     * with the matching id satisfies the lookup.
     */
    @NonNull
    public final View splitter;

    /**
     * textView, textView1 and textView2 are three separate TextViews, each looked up by the id
     * that matches its field name.
     */
    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final View underline;

    @NonNull
    public final View view;

    @NonNull
    public final View view0;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    /**
     * Only the ViewPager2 reference; no adapter is set here, so the pager is empty until the
     * holder of the binding supplies one.
     */
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ImageView zegond;

    /**
     * Private, so bind is the only caller. Parameters follow the field order, and many share a
     * type, such as the CardViews and the Guidelines, so swapping two arguments of one type would
     * still compile but store the wrong views.
     */
    private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bannerTitle,
                                @NonNull CardView boomHolder, @NonNull LottieAnimationView donateAnimation,
                                @NonNull CardView donateHolder, @NonNull ImageView donateIcon,
                                @NonNull TextView donateText, @NonNull ImageView five,
                                @NonNull ImageView four, @NonNull CardView friendlyHolder,
                                @NonNull CardView groupHolder, @NonNull Guideline guideline1,
                                @NonNull Guideline guideline10, @NonNull Guideline guideline11,
                                @NonNull Guideline guideline112, @NonNull Guideline guideline1End,
                                @NonNull Guideline guideline1Start, @NonNull Guideline guideline2End,
                                @NonNull Guideline guideline2Start, @NonNull Guideline guideline3,
                                @NonNull Guideline guideline4, @NonNull Guideline guideline5,
                                @NonNull Guideline guideline6, @NonNull Guideline guideline7,
                                @NonNull Guideline guideline8, @NonNull Guideline guidelineEnd,
                                @NonNull Guideline guidelineStart, @NonNull CardView historyHolder,
                                @NonNull ConstraintLayout holder1, @NonNull ConstraintLayout holder2,
                                @NonNull LinearLayout indicatorHolder, @NonNull ConstraintLayout motionLayout,
                                @NonNull CardView newsHolder, @NonNull ImageView newsMarker,
                                @NonNull CardView omenHolder, @NonNull ImageView one,
                                @NonNull CardView paymentServicesHolder, @NonNull CardView settingsHolder,
                                @NonNull ImageView smile, @NonNull SnowfallView snowfall,
                                @NonNull View splitter, @NonNull TextView textView,
                                @NonNull TextView textView1, @NonNull TextView textView2,
                                @NonNull View underline, @NonNull View view, @NonNull View view0,
                                @NonNull View view1, @NonNull View view2, @NonNull ViewPager2 viewPager,
                                @NonNull ImageView zegond) {
        // No null checks here: bind has already rejected any missing view before calling this.
        this.rootView = rootView;
        this.bannerTitle = bannerTitle;
        this.boomHolder = boomHolder;
        this.donateAnimation = donateAnimation;
        this.donateHolder = donateHolder;
        this.donateIcon = donateIcon;
        this.donateText = donateText;
        this.five = five;
        this.four = four;
        this.friendlyHolder = friendlyHolder;
        this.groupHolder = groupHolder;
        this.guideline1 = guideline1;
        this.guideline10 = guideline10;
        this.guideline11 = guideline11;
        this.guideline112 = guideline112;
        this.guideline1End = guideline1End;
        this.guideline1Start = guideline1Start;
        this.guideline2End = guideline2End;
        this.guideline2Start = guideline2Start;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.guideline7 = guideline7;
        this.guideline8 = guideline8;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.historyHolder = historyHolder;
        this.holder1 = holder1;
        this.holder2 = holder2;
        this.indicatorHolder = indicatorHolder;
        this.motionLayout = motionLayout;
        this.newsHolder = newsHolder;
        this.newsMarker = newsMarker;
        this.omenHolder = omenHolder;
        this.one = one;
        this.paymentServicesHolder = paymentServicesHolder;
        this.settingsHolder = settingsHolder;
        this.smile = smile;
        this.snowfall = snowfall;
        this.splitter = splitter;
        this.textView = textView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.underline = underline;
        this.view = view;
        this.view0 = view0;
        this.view1 = view1;
        this.view2 = view2;
        this.viewPager = viewPager;
        this.zegond = zegond;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrows ViewBinding's View return type to ConstraintLayout; the same object is also
        // exposed as motionLayout.
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is inflated without parent layout params and left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params for the root;
        // attaching, if requested, happens by hand below.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            // Runs before bind, so if a lookup then fails, the parent is left holding the new,
            // unbound view; a null parent with attachToParent true throws here.
            parent.addView(root);
        }
        // bind works only on the root's own subtree, so the lookups give the same result whether
        // or not it was attached.
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        missingId: {
            // Lookups run in name order, with digits and capitals before lower case (guideline112
            // before guideline1End, view2 before viewPager), so when several views are missing,
            // only the first in this order is reported.
            id = R.id.bannerTitle;
            // findChildViewById is generic, so its result is cast at this assignment; a view with
            // the right id but the wrong class throws ClassCastException instead of reaching the
            // null check and the missing-id message.
            TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (bannerTitle == null) {
                break missingId;
            }

            id = R.id.boomHolder;
            CardView boomHolder = ViewBindings.findChildViewById(rootView, id);
            if (boomHolder == null) {
                break missingId;
            }

            id = R.id.donateAnimation;
            LottieAnimationView donateAnimation = ViewBindings.findChildViewById(rootView, id);
            if (donateAnimation == null) {
                break missingId;
            }

            id = R.id.donateHolder;
            CardView donateHolder = ViewBindings.findChildViewById(rootView, id);
            if (donateHolder == null) {
                break missingId;
            }

            id = R.id.donateIcon;
            ImageView donateIcon = ViewBindings.findChildViewById(rootView, id);
            if (donateIcon == null) {
                break missingId;
            }

            id = R.id.donateText;
            TextView donateText = ViewBindings.findChildViewById(rootView, id);
            if (donateText == null) {
                break missingId;
            }

            id = R.id.five;
            ImageView five = ViewBindings.findChildViewById(rootView, id);
            if (five == null) {
                break missingId;
            }

            id = R.id.four;
            ImageView four = ViewBindings.findChildViewById(rootView, id);
            if (four == null) {
                break missingId;
            }

            id = R.id.friendlyHolder;
            CardView friendlyHolder = ViewBindings.findChildViewById(rootView, id);
            if (friendlyHolder == null) {
                break missingId;
            }

            id = R.id.groupHolder;
            CardView groupHolder = ViewBindings.findChildViewById(rootView, id);
            if (groupHolder == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline10;
            Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
            if (guideline10 == null) {
                break missingId;
            }

            id = R.id.guideline11;
            Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
            if (guideline11 == null) {
                break missingId;
            }

            id = R.id.guideline112;
            Guideline guideline112 = ViewBindings.findChildViewById(rootView, id);
            if (guideline112 == null) {
                break missingId;
            }

            id = R.id.guideline1End;
            Guideline guideline1End = ViewBindings.findChildViewById(rootView, id);
            if (guideline1End == null) {
                break missingId;
            }

            id = R.id.guideline1Start;
            Guideline guideline1Start = ViewBindings.findChildViewById(rootView, id);
            if (guideline1Start == null) {
                break missingId;
            }

            id = R.id.guideline2End;
            Guideline guideline2End = ViewBindings.findChildViewById(rootView, id);
            if (guideline2End == null) {
                break missingId;
            }

            id = R.id.guideline2Start;
            Guideline guideline2Start = ViewBindings.findChildViewById(rootView, id);
            if (guideline2Start == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
            if (guideline4 == null) {
                break missingId;
            }

            id = R.id.guideline5;
            Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
            if (guideline5 == null) {
                break missingId;
            }

            id = R.id.guideline6;
            Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
            if (guideline6 == null) {
                break missingId;
            }

            id = R.id.guideline7;
            Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
            if (guideline7 == null) {
                break missingId;
            }

            id = R.id.guideline8;
            Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
            if (guideline8 == null) {
                break missingId;
            }

            id = R.id.guidelineEnd;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guidelineStart;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.historyHolder;
            CardView historyHolder = ViewBindings.findChildViewById(rootView, id);
            if (historyHolder == null) {
                break missingId;
            }

            id = R.id.holder1;
            // Found among the root's descendants even though it is itself a ConstraintLayout,
            // because findChildViewById never returns the root.
            ConstraintLayout holder1 = ViewBindings.findChildViewById(rootView, id);
            if (holder1 == null) {
                break missingId;
            }

            id = R.id.holder2;
            ConstraintLayout holder2 = ViewBindings.findChildViewById(rootView, id);
            if (holder2 == null) {
                break missingId;
            }

            id = R.id.indicatorHolder;
            LinearLayout indicatorHolder = ViewBindings.findChildViewById(rootView, id);
            if (indicatorHolder == null) {
                break missingId;
            }

            // findChildViewById only searches below the root, so the root cannot be found by id.
            // It is taken by cast instead and needs no null check, and this cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            ConstraintLayout motionLayout = (ConstraintLayout) rootView;

            id = R.id.newsHolder;
            CardView newsHolder = ViewBindings.findChildViewById(rootView, id);
            if (newsHolder == null) {
                break missingId;
            }

            id = R.id.newsMarker;
            ImageView newsMarker = ViewBindings.findChildViewById(rootView, id);
            if (newsMarker == null) {
                break missingId;
            }

            id = R.id.omenHolder;
            CardView omenHolder = ViewBindings.findChildViewById(rootView, id);
            if (omenHolder == null) {
                break missingId;
            }

            id = R.id.one;
            ImageView one = ViewBindings.findChildViewById(rootView, id);
            if (one == null) {
                break missingId;
            }

            id = R.id.paymentServicesHolder;
            CardView paymentServicesHolder = ViewBindings.findChildViewById(rootView, id);
            if (paymentServicesHolder == null) {
                break missingId;
            }

            id = R.id.settingsHolder;
            CardView settingsHolder = ViewBindings.findChildViewById(rootView, id);
            if (settingsHolder == null) {
                break missingId;
            }

            id = R.id.smile;
            ImageView smile = ViewBindings.findChildViewById(rootView, id);
            if (smile == null) {
                break missingId;
            }

            id = R.id.snowfall;
            SnowfallView snowfall = ViewBindings.findChildViewById(rootView, id);
            if (snowfall == null) {
                break missingId;
            }

            id = R.id.splitter;
            View splitter = ViewBindings.findChildViewById(rootView, id);
            if (splitter == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.underline;
            View underline = ViewBindings.findChildViewById(rootView, id);
            if (underline == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view0;
            View view0 = ViewBindings.findChildViewById(rootView, id);
            if (view0 == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.zegond;
            ImageView zegond = ViewBindings.findChildViewById(rootView, id);
            if (zegond == null) {
                break missingId;
            }

            // Reached only after all forty-nine lookups return non-null; the argument list must
            // stay in the constructor's parameter order.
            return new ActivityHomeBinding((ConstraintLayout) rootView, bannerTitle, boomHolder,
                    donateAnimation, donateHolder, donateIcon, donateText, five, four, friendlyHolder,
                    groupHolder, guideline1, guideline10, guideline11, guideline112, guideline1End,
                    guideline1Start, guideline2End, guideline2Start, guideline3, guideline4, guideline5,
                    guideline6, guideline7, guideline8, guidelineEnd, guidelineStart, historyHolder,
                    holder1, holder2, indicatorHolder, motionLayout, newsHolder, newsMarker, omenHolder,
                    one, paymentServicesHolder, settingsHolder, smile, snowfall, splitter, textView,
                    textView1, textView2, underline, view, view0, view1, view2, viewPager, zegond);
        }
        // id still holds the last constant assigned, which is the lookup that failed; for example,
        // a missing zegond gives a message ending in :id/zegond.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so nothing forces callers to handle it; a layout that lacks any
        // required view fails as soon as it is bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
