/*
 * Feeds a RecyclerView with category entries, drawing each one either as a coloured title row or
 * as a category card whose badges, counts and prices depend on the entry's fields. getItemViewType
 * maps each entry's designType to a view type. onCreateViewHolder inflates the matching layout
 * into a typeViewHolder or a categoryViewHolder, and onBindViewHolder fills it. Binding runs
 * later, in a task posted to the main looper; for cards that task opens the shared
 * ContentDatabase, queries word counts and closes the database before it ends. Taps on a card go
 * to the AdapterClickListener given to the constructor.
 */
package com.welrevex.adabazi.Game;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrevex.adabazi.DataClasses.CategoryDataClass;
import com.welrevex.adabazi.R;
import com.welrevex.adabazi.Utilities.AppConfiguration;
import com.welrevex.adabazi.Utilities.Database.ContentDatabase;

import java.util.List;

/**
 * Holds the list by reference, so getItemCount and every bind read the caller's current list
 * contents.
 */
public class CategoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * One database helper per adapter, shared by every card bind; each bind opens it and closes it
     * again within its own posted task.
     */
    private ContentDatabase contentDatabase;
    private List<CategoryDataClass> list;
    /**
     * Default shared preferences, read on each bind for LANGUAGE_CODE so that a language change
     * shows on rows bound afterwards.
     */
    private SharedPreferences preferences;
    
    /**
     * Callback that receives the tapped card's entry; title rows never call it.
     */
    public interface AdapterClickListener {void onButtonClick(CategoryDataClass data);}
    private AdapterClickListener listener;

    /**
     * Builds the inflater, preferences and database helper from the given context; the listener
     * may be null, and taps are then ignored.
     */
    public CategoryAdapter(Context inputContext, List<CategoryDataClass> inputList, AdapterClickListener adapterListener) {
        context = inputContext;
        list = inputList;
        contentDatabase = new ContentDatabase(inputContext);
        inflater = LayoutInflater.from(inputContext);
        preferences = PreferenceManager.getDefaultSharedPreferences(inputContext);
        listener = adapterListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so 0, 1 and 2 match designType. Types 1 and 2
        // share one holder class and differ only in layout, so both layouts must contain every id
        // that categoryViewHolder looks up.
        switch (viewType) {
            case 0: View typeView = inflater.inflate(R.layout.item_select_title, parent, false);
                return new typeViewHolder(typeView);
            case 1: View categoryOneView = inflater.inflate(R.layout.item_category, parent, false);
                return new categoryViewHolder(categoryOneView);
            case 2: View categoryTwoView = inflater.inflate(R.layout.item_category_two, parent, false);
                return new categoryViewHolder(categoryTwoView);
            default: return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The entry is captured here; the posted task later binds from this captured object, not
        // from the list at run time.
        CategoryDataClass listItem = list.get(position);

        // designType picks the branch and must agree with the view type that created the holder,
        // or the cast inside the task fails.
        if (listItem.designType==0) {
            // The work is posted rather than done inline, so views are filled on a later
            // main-thread pass after onBindViewHolder returns.
            new Handler(Looper.getMainLooper()).post(() -> {
                typeViewHolder typeHolder = (typeViewHolder) holder;

                // Only "fa" and "en" set the text; any other stored code leaves whatever text the
                // recycled holder last showed. A missing key counts as "fa".
                if (preferences.getString("LANGUAGE_CODE", "fa").equals("fa")) {typeHolder.titleName.setText(listItem.faName);}
                else if (preferences.getString("LANGUAGE_CODE", "fa").equals("en")) {typeHolder.titleName.setText(listItem.enName);}

                // colorCode is expected as hex digits without "#". Prefixing "aa" gives an
                // eight-digit ARGB string, so "FF8800" becomes "#aaFF8800", a translucent tint
                // multiplied over the background. A colorCode that already has an alpha pair would
                // make ten digits, which Color.parseColor rejects with IllegalArgumentException.
                typeHolder.titleBackground.setColorFilter(Color.parseColor("#aa" + listItem.colorCode), PorterDuff.Mode.MULTIPLY);
                // The foreground uses the same colour at full opacity, so the two layers differ
                // only in alpha.
                typeHolder.titleForeground.setColorFilter(Color.parseColor("#"+ listItem.colorCode), PorterDuff.Mode.MULTIPLY);

        });} else if (listItem.designType==1) {
            // Card layout one. Layout two below runs exactly the same steps, so any change here
            // must be repeated there.
            new Handler(Looper.getMainLooper()).post(() -> {
                // If opening fails, the exception is only printed and binding goes on, including
                // the count queries.
                try {contentDatabase.openDataBase();} catch (Exception exception) {exception.printStackTrace();}

                categoryViewHolder categoryHolder = (categoryViewHolder) holder;
                // Posted again, so the grow-in animation starts only after this whole bind task
                // has finished setting the card.
                new Handler(Looper.getMainLooper()).post(() -> setScaleAnimation(categoryHolder.cardHolder));

                if (preferences.getString("LANGUAGE_CODE", "fa").equals("fa")) {categoryHolder.categoryName.setText(listItem.faName);}
                else if (preferences.getString("LANGUAGE_CODE", "fa").equals("en")) {categoryHolder.categoryName.setText(listItem.enName);}

                // Holders are recycled, so every optional view is hidden and the price colour
                // reset first. Without this, a lock, price or badge from a previously bound entry
                // would stay visible. The branches below then show only what this entry needs.
                categoryHolder.cardHolder.setCardBackgroundColor(Color.parseColor("#"+ listItem.colorCode));
                categoryHolder.categoryCount.setVisibility(View.GONE);
                categoryHolder.categoryLock.setVisibility(View.GONE);
                categoryHolder.categoryPriceHolder.setVisibility(View.GONE);
                categoryHolder.categoryWifi.setVisibility(View.GONE);
                categoryHolder.categoryDiscountPrice.setVisibility(View.GONE);
                categoryHolder.categoryRecentHolder.setVisibility(View.GONE);
                categoryHolder.categoryPrice.setTextColor(Color.WHITE);

                // consumer selects the card's style. Only 0, 1, 2 and 5 are handled; any other
                // value keeps the reset state with name, colour, images and click handler only.
                if (listItem.consumer==0) {
                    // With consumer 0, every category except id 0 gets the premium badge.
                    if (listItem.categoryID!=0) {
                        categoryHolder.categoryLock.setImageResource(R.drawable.ic_premium);
                        categoryHolder.categoryLock.setVisibility(View.VISIBLE);
                    }

                    // Category 50 is labelled with the proverb string instead of the word string.
                    // With score 20 it shows a fixed count of 1 and skips the database.
                    if (listItem.categoryID==50) {
                        if (listItem.score==20) {
                            categoryHolder.categoryCount.setVisibility(View.VISIBLE);
                            categoryHolder.categoryCount.setText(AppConfiguration.getNumber(1)+" "+ context.getString(R.string.proverb));
                        } else {
                            categoryHolder.categoryCount.setVisibility(View.VISIBLE);
                            // Count comes from the database for this category and score, so it
                            // needs the open call above to have succeeded.
                            int wordCount = contentDatabase.getTotalCountCategory(listItem.categoryID, listItem.score);
                            categoryHolder.categoryCount.setText(AppConfiguration.getNumber(wordCount)+" "+ context.getString(R.string.proverb));
                        }
                    } else if (listItem.categoryID==0) {
                        categoryHolder.categoryCount.setVisibility(View.GONE);
                    } else {
                        categoryHolder.categoryCount.setVisibility(View.VISIBLE);
                        int wordCount = contentDatabase.getTotalCountCategory(listItem.categoryID, listItem.score);
                        categoryHolder.categoryCount.setText(AppConfiguration.getNumber(wordCount)+" "+ context.getString(R.string.word));
                    }
                } else if (listItem.consumer==1) {
                    if (listItem.is_purchase==0) {
                        categoryHolder.categoryLock.setVisibility(View.GONE);
                    } else if (listItem.is_purchase==1) {
                        categoryHolder.categoryLock.setImageResource(R.drawable.ic_premium);
                        categoryHolder.categoryLock.setVisibility(View.VISIBLE);
                    }

                    if (listItem.categoryID==50) {
                        if (listItem.score==20) {
                            categoryHolder.categoryCount.setVisibility(View.VISIBLE);
                            categoryHolder.categoryCount.setText(AppConfiguration.getNumber(1)+" "+ context.getString(R.string.proverb));
                        } else {
                            categoryHolder.categoryCount.setVisibility(View.VISIBLE);
                            int wordCount = contentDatabase.getTotalCountCategory(listItem.categoryID, listItem.score);
                            categoryHolder.categoryCount.setText(AppConfiguration.getNumber(wordCount)+" "+ context.getString(R.string.proverb));
                        }
                    } else if (listItem.categoryID==0) {
                        categoryHolder.categoryCount.setVisibility(View.GONE);
                    } else {
                        categoryHolder.categoryCount.setVisibility(View.VISIBLE);
                        int wordCount = contentDatabase.getTotalCountCategory(listItem.categoryID, listItem.score);
                        categoryHolder.categoryCount.setText(AppConfiguration.getNumber(wordCount)+" "+ context.getString(R.string.word));
                    }
                } else if (listItem.consumer==2) {
                    if (listItem.is_purchase==0) {
                        // Unpurchased: the card is drawn in a fixed colour in place of colorCode,
                        // with the lock icon and price and no count.
                        categoryHolder.cardHolder.setCardBackgroundColor(Color.parseColor("#C9C9C9"));
                        categoryHolder.categoryLock.setImageResource(R.drawable.ic_lock);
                        categoryHolder.categoryLock.setVisibility(View.VISIBLE);
                        categoryHolder.categoryPriceHolder.setVisibility(View.VISIBLE);
                        categoryHolder.categoryPrice.setText(AppConfiguration.getNumber(listItem.price)+" "+ context.getString(R.string.coin));

                        // A discount shows only when discountFaName is non-null and non-empty and
                        // discountValue is at least 1. For example, price 100 and discountValue 80
                        // show 100 struck through in a darker colour, with 80 beside it.
                        if (listItem.discountFaName!=null && !listItem.discountFaName.equals("") && listItem.discountValue>=1) {
                            categoryHolder.categoryPrice.setTextColor(Color.parseColor("#6B1515"));
                            categoryHolder.categoryDiscountPrice.setVisibility(View.VISIBLE);
                            categoryHolder.categoryDiscountPrice.setText(AppConfiguration.getNumber(listItem.discountValue)+" "+ context.getString(R.string.coin));
                            // The text is set again with the SPANNABLE buffer type so that getText
                            // returns a Spannable; the cast on the next line depends on it.
                            categoryHolder.categoryPrice.setText(categoryHolder.categoryPrice.getText().toString(), TextView.BufferType.SPANNABLE);
                            Spannable spannableHolder = (Spannable) categoryHolder.categoryPrice.getText();
                            // The strike covers the whole price text, number and coin label alike.
                            spannableHolder.setSpan(new StrikethroughSpan(), 0, categoryHolder.categoryPrice.getText().toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } else if (listItem.is_purchase==1) {
                        categoryHolder.categoryLock.setImageResource(R.drawable.ic_premium);
                        categoryHolder.categoryLock.setVisibility(View.VISIBLE);

                        categoryHolder.categoryCount.setVisibility(View.VISIBLE);
                        // Purchased category 50 always queries the database here; unlike consumers
                        // 0 and 1 there is no fixed count for score 20.
                        if (listItem.categoryID==50) {
                            int wordCount = contentDatabase.getTotalCountCategory(listItem.categoryID, listItem.score);
                            categoryHolder.categoryCount.setText(AppConfiguration.getNumber(wordCount)+" "+ context.getString(R.string.proverb));
                        } else if (listItem.categoryID==0) {
                            categoryHolder.categoryCount.setVisibility(View.GONE);
                        } else {
                            categoryHolder.categoryCount.setVisibility(View.VISIBLE);
                            int wordCount = contentDatabase.getTotalCountCategory(listItem.categoryID, listItem.score);
                            categoryHolder.categoryCount.setText(AppConfiguration.getNumber(wordCount)+" "+ context.getString(R.string.word));
                        }
                    }
                } else if (listItem.consumer==5) {
                    // Scores 1, 2 and 3 show a fixed count of 8 words with no database query;
                    // score 99 shows a fixed literal text; any other score leaves the count
                    // hidden.
                    if (listItem.score==1 || listItem.score==2 || listItem.score==3) {
                        categoryHolder.categoryCount.setVisibility(View.VISIBLE);
                        categoryHolder.categoryCount.setText(AppConfiguration.getNumber(8)+" "+ context.getString(R.string.word));
                    } else if (listItem.score==99) {
                        categoryHolder.categoryCount.setVisibility(View.VISIBLE);
                        categoryHolder.categoryCount.setText("نا محدود");
                    }

                    categoryHolder.categoryWifi.setVisibility(View.VISIBLE);
                    categoryHolder.categoryPriceHolder.setVisibility(View.VISIBLE);
                    categoryHolder.categoryPrice.setText(AppConfiguration.getNumber(listItem.price)+" "+ context.getString(R.string.coin));

                    if (listItem.discountFaName!=null && !listItem.discountFaName.equals("") && listItem.discountValue>=1) {
                        categoryHolder.categoryPrice.setTextColor(Color.parseColor("#6B1515"));
                        categoryHolder.categoryDiscountPrice.setVisibility(View.VISIBLE);
                        categoryHolder.categoryDiscountPrice.setText(AppConfiguration.getNumber(listItem.discountValue)+" "+ context.getString(R.string.coin));
                        categoryHolder.categoryPrice.setText(categoryHolder.categoryPrice.getText().toString(), TextView.BufferType.SPANNABLE);
                        Spannable spannableHolder = (Spannable) categoryHolder.categoryPrice.getText();
                        spannableHolder.setSpan(new StrikethroughSpan(), 0, categoryHolder.categoryPrice.getText().toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }

                // An image value starting with "http" is loaded by Glide. Any other value is a
                // drawable name with the "ic_pic_" prefix added, so "cars" resolves to
                // ic_pic_cars. A null image leaves the previous image in place.
                if (listItem.image!=null) {
                    if (listItem.image.startsWith("http")) {
                        Glide.with(context).load(listItem.image).into(categoryHolder.categoryImage);
                    } else {
                        // getIdentifier returns 0 when no drawable has that name.
                        int imageId = context.getResources().getIdentifier("ic_pic_" + listItem.image, "drawable", context.getPackageName());
                        categoryHolder.categoryImage.setImageResource(imageId);
                    }
                }

                // The cover is set in a task posted to the view itself, so it runs after the
                // current bind task. Unlike image, a null cover hides the view.
                categoryHolder.backgroundCover.post(() -> {
                    if (listItem.cover==null) {
                        categoryHolder.backgroundCover.setVisibility(View.GONE);
                    } else {
                        if (listItem.cover.startsWith("http")) {
                            categoryHolder.backgroundCover.setVisibility(View.VISIBLE);
                            Glide.with(context).load(listItem.cover).into(categoryHolder.backgroundCover);
                        } else {
                            categoryHolder.backgroundCover.setVisibility(View.VISIBLE);
                            // Cover names are used as given, with no prefix, unlike card images.
                            int imageId = context.getResources().getIdentifier(listItem.cover, "drawable", context.getPackageName());
                            categoryHolder.backgroundCover.setImageResource(imageId);
                        }
                    }
                });

                // The recent badge needs both the recent flag and recentState of at most 3.
                if (listItem.recentState <= 3 && listItem.recent) {
                    categoryHolder.categoryRecentHolder.setVisibility(View.VISIBLE);
                } else {
                    categoryHolder.categoryRecentHolder.setVisibility(View.GONE);
                }

                // Each bind replaces the card's click handler, so a recycled card reports its
                // newest entry. The listener field is checked on every tap.
                categoryHolder.cardHolder.setOnClickListener(view -> {
                    if (listener!=null) {listener.onButtonClick(listItem);}
                });

                // Closed at the end of the same task that opened it; every count query above must
                // come before this line.
                contentDatabase.close();
            });
        } else if (listItem.designType==2) {
            new Handler(Looper.getMainLooper()).post(() -> {
                // As in layout one, a failed open is only printed.
                try {contentDatabase.openDataBase();} catch (Exception exception) {exception.printStackTrace();}

                categoryViewHolder categoryHolder = (categoryViewHolder) holder;
                new Handler(Looper.getMainLooper()).post(() -> setScaleAnimation(categoryHolder.cardHolder));

                if (preferences.getString("LANGUAGE_CODE", "fa").equals("fa")) {categoryHolder.categoryName.setText(listItem.faName);}
                else if (preferences.getString("LANGUAGE_CODE", "fa").equals("en")) {categoryHolder.categoryName.setText(listItem.enName);}

                categoryHolder.cardHolder.setCardBackgroundColor(Color.parseColor("#"+ listItem.colorCode));
                categoryHolder.categoryCount.setVisibility(View.GONE);
                categoryHolder.categoryLock.setVisibility(View.GONE);
                categoryHolder.categoryPriceHolder.setVisibility(View.GONE);
                categoryHolder.categoryWifi.setVisibility(View.GONE);
                categoryHolder.categoryDiscountPrice.setVisibility(View.GONE);
                categoryHolder.categoryRecentHolder.setVisibility(View.GONE);
                categoryHolder.categoryPrice.setTextColor(Color.WHITE);

                // Same consumer rules as layout one: 0 and 1 badge and count, 2 lock and price, 5
                // fixed counts with wifi and price.
                if (listItem.consumer==0) {
                    if (listItem.categoryID!=0) {
                        categoryHolder.categoryLock.setImageResource(R.drawable.ic_premium);
                        categoryHolder.categoryLock.setVisibility(View.VISIBLE);
                    }

                    if (listItem.categoryID==50) {
                        if (listItem.score==20) {
                            categoryHolder.categoryCount.setVisibility(View.VISIBLE);
                            categoryHolder.categoryCount.setText(AppConfiguration.getNumber(1)+" "+ context.getString(R.string.proverb));
                        } else {
                            categoryHolder.categoryCount.setVisibility(View.VISIBLE);
                            int wordCount = contentDatabase.getTotalCountCategory(listItem.categoryID, listItem.score);
                            categoryHolder.categoryCount.setText(AppConfiguration.getNumber(wordCount)+" "+ context.getString(R.string.proverb));
                        }
                    } else if (listItem.categoryID==0) {
                        categoryHolder.categoryCount.setVisibility(View.GONE);
                    } else {
                        categoryHolder.categoryCount.setVisibility(View.VISIBLE);
                        int wordCount = contentDatabase.getTotalCountCategory(listItem.categoryID, listItem.score);
                        categoryHolder.categoryCount.setText(AppConfiguration.getNumber(wordCount)+" "+ context.getString(R.string.word));
                    }
                } else if (listItem.consumer==1) {
                    if (listItem.is_purchase==0) {
                        categoryHolder.categoryLock.setVisibility(View.GONE);
                    } else if (listItem.is_purchase==1) {
                        categoryHolder.categoryLock.setImageResource(R.drawable.ic_premium);
                        categoryHolder.categoryLock.setVisibility(View.VISIBLE);
                    }

                    if (listItem.categoryID==50) {
                        if (listItem.score==20) {
                            categoryHolder.categoryCount.setVisibility(View.VISIBLE);
                            categoryHolder.categoryCount.setText(AppConfiguration.getNumber(1)+" "+ context.getString(R.string.proverb));
                        } else {
                            categoryHolder.categoryCount.setVisibility(View.VISIBLE);
                            int wordCount = contentDatabase.getTotalCountCategory(listItem.categoryID, listItem.score);
                            categoryHolder.categoryCount.setText(AppConfiguration.getNumber(wordCount)+" "+ context.getString(R.string.proverb));
                        }
                    } else if (listItem.categoryID==0) {
                        categoryHolder.categoryCount.setVisibility(View.GONE);
                    } else {
                        categoryHolder.categoryCount.setVisibility(View.VISIBLE);
                        int wordCount = contentDatabase.getTotalCountCategory(listItem.categoryID, listItem.score);
                        categoryHolder.categoryCount.setText(AppConfiguration.getNumber(wordCount)+" "+ context.getString(R.string.word));
                    }
                } else if (listItem.consumer==2) {
                    if (listItem.is_purchase==0) {
                        categoryHolder.cardHolder.setCardBackgroundColor(Color.parseColor("#C9C9C9"));
                        categoryHolder.categoryLock.setImageResource(R.drawable.ic_lock);
                        categoryHolder.categoryLock.setVisibility(View.VISIBLE);
                        categoryHolder.categoryPriceHolder.setVisibility(View.VISIBLE);
                        categoryHolder.categoryPrice.setText(AppConfiguration.getNumber(listItem.price)+" "+ context.getString(R.string.coin));

                        // Same discount condition and strikethrough as layout one.
                        if (listItem.discountFaName!=null && !listItem.discountFaName.equals("") && listItem.discountValue>=1) {
                            categoryHolder.categoryPrice.setTextColor(Color.parseColor("#6B1515"));
                            categoryHolder.categoryDiscountPrice.setVisibility(View.VISIBLE);
                            categoryHolder.categoryDiscountPrice.setText(AppConfiguration.getNumber(listItem.discountValue)+" "+ context.getString(R.string.coin));
                            categoryHolder.categoryPrice.setText(categoryHolder.categoryPrice.getText().toString(), TextView.BufferType.SPANNABLE);
                            Spannable spannableHolder = (Spannable) categoryHolder.categoryPrice.getText();
                            spannableHolder.setSpan(new StrikethroughSpan(), 0, categoryHolder.categoryPrice.getText().toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } else if (listItem.is_purchase==1) {
                        categoryHolder.categoryLock.setImageResource(R.drawable.ic_premium);
                        categoryHolder.categoryLock.setVisibility(View.VISIBLE);

                        categoryHolder.categoryCount.setVisibility(View.VISIBLE);
                        // Purchased category 50 queries the database with no score 20 shortcut, as
                        // in layout one.
                        if (listItem.categoryID==50) {
                            int wordCount = contentDatabase.getTotalCountCategory(listItem.categoryID, listItem.score);
                            categoryHolder.categoryCount.setText(AppConfiguration.getNumber(wordCount)+" "+ context.getString(R.string.proverb));
                        } else if (listItem.categoryID==0) {
                            categoryHolder.categoryCount.setVisibility(View.GONE);
                        } else {
                            categoryHolder.categoryCount.setVisibility(View.VISIBLE);
                            int wordCount = contentDatabase.getTotalCountCategory(listItem.categoryID, listItem.score);
                            categoryHolder.categoryCount.setText(AppConfiguration.getNumber(wordCount)+" "+ context.getString(R.string.word));
                        }
                    }
                } else if (listItem.consumer==5) {
                    // Same fixed counts as layout one: 8 words for scores 1 to 3 and a literal
                    // text for 99.
                    if (listItem.score==1 || listItem.score==2 || listItem.score==3) {
                        categoryHolder.categoryCount.setVisibility(View.VISIBLE);
                        categoryHolder.categoryCount.setText(AppConfiguration.getNumber(8)+" "+ context.getString(R.string.word));
                    } else if (listItem.score==99) {
                        categoryHolder.categoryCount.setVisibility(View.VISIBLE);
                        categoryHolder.categoryCount.setText("نا محدود");
                    }

                    categoryHolder.categoryWifi.setVisibility(View.VISIBLE);
                    categoryHolder.categoryPriceHolder.setVisibility(View.VISIBLE);
                    categoryHolder.categoryPrice.setText(AppConfiguration.getNumber(listItem.price)+" "+ context.getString(R.string.coin));

                    if (listItem.discountFaName!=null && !listItem.discountFaName.equals("") && listItem.discountValue>=1) {
                        categoryHolder.categoryPrice.setTextColor(Color.parseColor("#6B1515"));
                        categoryHolder.categoryDiscountPrice.setVisibility(View.VISIBLE);
                        categoryHolder.categoryDiscountPrice.setText(AppConfiguration.getNumber(listItem.discountValue)+" "+ context.getString(R.string.coin));
                        categoryHolder.categoryPrice.setText(categoryHolder.categoryPrice.getText().toString(), TextView.BufferType.SPANNABLE);
                        Spannable spannableHolder = (Spannable) categoryHolder.categoryPrice.getText();
                        spannableHolder.setSpan(new StrikethroughSpan(), 0, categoryHolder.categoryPrice.getText().toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }

                // Same image rule: "http" goes to Glide, anything else becomes an "ic_pic_"
                // drawable name.
                if (listItem.image!=null) {
                    if (listItem.image.startsWith("http")) {
                        Glide.with(context).load(listItem.image).into(categoryHolder.categoryImage);
                    } else {
                        int imageId = context.getResources().getIdentifier("ic_pic_" + listItem.image, "drawable", context.getPackageName());
                        categoryHolder.categoryImage.setImageResource(imageId);
                    }
                }

                // Same deferred cover handling as layout one, with the name used unprefixed.
                categoryHolder.backgroundCover.post(() -> {
                    if (listItem.cover==null) {
                        categoryHolder.backgroundCover.setVisibility(View.GONE);
                    } else {
                        if (listItem.cover.startsWith("http")) {
                            categoryHolder.backgroundCover.setVisibility(View.VISIBLE);
                            Glide.with(context).load(listItem.cover).into(categoryHolder.backgroundCover);
                        } else {
                            categoryHolder.backgroundCover.setVisibility(View.VISIBLE);
                            int imageId = context.getResources().getIdentifier(listItem.cover, "drawable", context.getPackageName());
                            categoryHolder.backgroundCover.setImageResource(imageId);
                        }
                    }
                });

                if (listItem.recentState <= 3 && listItem.recent) {
                    categoryHolder.categoryRecentHolder.setVisibility(View.VISIBLE);
                } else {
                    categoryHolder.categoryRecentHolder.setVisibility(View.GONE);
                }

                categoryHolder.cardHolder.setOnClickListener(view -> {
                    if (listener!=null) {listener.onButtonClick(listItem);}
                });

                // Closing here keeps each bind's open and close pair within one main-thread task.
                contentDatabase.close();
            });
        }
    }

    @Override
    public int getItemCount() {return list.size();}

    @Override
    public int getItemViewType(int position) {
        // designType is passed through unchanged for 0, 1 and 2; any other value gives -1, which
        // onCreateViewHolder has no layout for.
        switch (list.get(position).designType) {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            default: return -1;
        }
    }

    /**
     * Grows the view from half size to full, scaled around its own centre (pivot 0.5, 0.5 relative
     * to itself).
     */
    private void setScaleAnimation(View holder) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 100 ms, so each bound card pops in briefly.
        scaleAnimation.setDuration(100);
        holder.startAnimation(scaleAnimation);
    }

    /**
     * Caches every view a card bind touches, so bind code never calls findViewById. Both card
     * layouts must define all of these ids.
     */
    public class categoryViewHolder extends RecyclerView.ViewHolder {

        /**
         * The card root; it takes the background colour, the animation and the click handler.
         */
        CardView cardHolder;

        ImageView backgroundCover,categoryImage,categoryLock,categoryWifi;
        TextView categoryName,categoryCount,categoryPrice,categoryDiscountPrice;

        FrameLayout categoryRecentHolder;
        LinearLayout categoryPriceHolder;

        /**
         * Lookups run once per created holder, and recycled holders reuse them.
         */
        categoryViewHolder(View inputView) {
            super(inputView);
            cardHolder = inputView.findViewById(R.id.item_category_holder);
            backgroundCover = inputView.findViewById(R.id.item_category_background_image);
            categoryImage = inputView.findViewById(R.id.item_category_image);
            categoryName = inputView.findViewById(R.id.item_category_name);
            categoryCount = inputView.findViewById(R.id.item_category_count);
            categoryLock = inputView.findViewById(R.id.item_category_lock);
            categoryWifi = inputView.findViewById(R.id.item_category_wifi);
            categoryRecentHolder = inputView.findViewById(R.id.item_category_recent_holder);
            categoryPriceHolder = inputView.findViewById(R.id.item_category_price_holder);
            categoryPrice = inputView.findViewById(R.id.item_category_price);
            categoryDiscountPrice = inputView.findViewById(R.id.item_category_discount_price);
        }
    }

    /**
     * Holder for title rows (view type 0); binding sets only the name and the two colour filters.
     */
    public class typeViewHolder extends RecyclerView.ViewHolder {

        FrameLayout titleHolder;

        /**
         * Background and foreground are tinted separately: translucent and opaque versions of the
         * entry's colour.
         */
        ImageView titleBackground;
        ImageView titleForeground;

        TextView titleName;

        /**
         * titleHolder uses the same id as the card root in categoryViewHolder, so the title layout
         * must define item_category_holder too.
         */
        typeViewHolder(View inputView) {
            super(inputView);
            titleHolder = inputView.findViewById(R.id.item_category_holder);
            titleBackground = inputView.findViewById(R.id.item_category_title_background);
            titleForeground = inputView.findViewById(R.id.item_category_title_foreground);
            titleName = inputView.findViewById(R.id.item_category_title_name);
        }
    }
}
