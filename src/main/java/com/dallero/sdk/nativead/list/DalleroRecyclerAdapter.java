/*
 * Wraps an app's RecyclerView adapter so that ad rows are interleaved with its content rows, with
 * positions, counts and view types translated through an AdPlacer built from the given placement
 * strategy. Every change the wrapped adapter reports reaches the anonymous data observer, which
 * updates the placer's item count and re-issues the change at adjusted positions, mostly posted to
 * the attached RecyclerView. Rows of view type 268 are created from the DalleroNativeRenderer's
 * layout and bound to an ad from the placer; every other row goes to the wrapped adapter at its
 * original position. setAdRenderer must be called before an ad row is created, loadAd starts
 * loading ads, and destroy unregisters the observer.
 */
package com.dallero.sdk.nativead.list;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dallero.sdk.nativead.DalleroNativeAd;
import com.dallero.sdk.nativead.util.Logger;

public class DalleroRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The app's adapter; the data observer is registered on it in the constructor, removed in
     * destroy, and briefly removed and re-added in setHasStableIds.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
    private final AdPlacer adPlacer;
    private final RecyclerView.AdapterDataObserver dataObserver;

    /**
     * Set only while attached; each observer branch that posts a notification, and the
     * ad-insertion listener, skips its work through this view when it is null.
     */
    private RecyclerView recyclerView;
    /**
     * onCreateViewHolder dereferences this for view type 268, so it must be set before any ad row
     * is created.
     */
    private DalleroNativeRenderer adRenderer;
    private static final String TAG = DalleroRecyclerAdapter.class.getSimpleName();


    public DalleroRecyclerAdapter(final Activity activity,
                                  final RecyclerView.Adapter adapter,
                                  final AdPlacementStrategy placementStrategy) {
        this.wrappedAdapter = adapter;
        // Most callbacks post their notification to the RecyclerView, so it runs on a later pass
        // of the message queue rather than inside the wrapped adapter's own notify call.
        dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                Logger.debug("[DalleroRecyclerAdapter] onChanged() called");
                // The placer gets the new content count before the full refresh runs, so
                // getItemCount is already current when the RecyclerView re-queries.
                adPlacer.setItemCount(adapter.getItemCount());
                if (recyclerView != null) {
                    recyclerView.post(new Runnable() {
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                Logger.debug("[DalleroRecyclerAdapter] onItemRangeChanged() called with: positionStart = [" + positionStart + "], itemCount = [" + itemCount + "]");
                // Both ends are mapped separately, so any ad rows between them fall in the range;
                // e.g. if start 3 maps to 4 and end 5 maps to 7, the count is 7 - 4 + 1 = 4 rows.
                final int adjustedPositionStart = adPlacer.getAdjustedPosition(positionStart);
                int adjustedPositionEnd = adPlacer.getAdjustedPosition(positionStart + itemCount - 1);
                final int adjustedItemCount = adjustedPositionEnd - adjustedPositionStart + 1;
                if (recyclerView != null) {
                    recyclerView.post(new Runnable() {
                        public void run() {
                            notifyItemRangeChanged(adjustedPositionStart, adjustedItemCount);
                            // Change animations are re-enabled here because loadAd turns them off;
                            // the cast requires the animator to be a SimpleItemAnimator.
                            if (recyclerView.getItemAnimator() != null) {
                                SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
                                simpleItemAnimator.setSupportsChangeAnimations(true);
                            }
                        }
                    });
                }
            }

            @Override
            public void onItemRangeInserted(final int positionStart, int itemCount) {
                Logger.debug("[DalleroRecyclerAdapter] onItemRangeInserted() called with: positionStart = [" + positionStart + "], itemCount = [" + itemCount + "]");
                // Captured before being raised by the inserted count.
                int oldAdsCount = adPlacer.getItemCount();
                final int adjustedPositionStart = adPlacer.getAdjustedPosition(positionStart);
                int oldOriginalItemCount = adapter.getItemCount();

                adPlacer.setItemCount(oldAdsCount + itemCount);

                // When the inserted range reaches the end of the list,
                // we simply notify that the data set has changed.
                if (adjustedPositionStart + itemCount >= oldOriginalItemCount) {
                    // Example: adjusted start 8, 3 inserted, wrapped adapter now reporting 10
                    // items gives 11 >= 10, so a full refresh is posted and the placer gets no
                    // per-item inserts.
                    if (recyclerView != null) {
                        recyclerView.post(new Runnable() {
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                    return;
                }

                // Each call inserts at the same original position, so itemCount calls record the
                // whole inserted block at positionStart.
                for (int i = 0; i < itemCount; i++) {
                    adPlacer.insertItem(positionStart);
                }

                // Unlike the other branches, this notification is sent directly rather than
                // posted.
                notifyItemRangeInserted(adjustedPositionStart, itemCount);
            } // end onItemRangeInserted

            @Override
            public void onItemRangeRemoved(final int positionStart, final int itemCount) {
                Logger.debug("[DalleroRecyclerAdapter] onItemRangeRemoved() called with: positionStart = [" + positionStart + "], itemCount = [" + itemCount + "]");
                // Adjusted positions and this count are all taken before the placer is changed, so
                // the notified range describes the rows as they were.
                int oldAdCount = adPlacer.getItemCount();
                final int adjustedPositionStart = adPlacer.getAdjustedPosition(positionStart);
                final int adjustedPositionEnd = adPlacer.getAdjustedPosition(positionStart + itemCount - 1);
                final int adjustedItemCount = adjustedPositionEnd - adjustedPositionStart + 1;

                // Removing from 0 exactly as many items as the placer held clears the placer's ads
                // and notifies the removal immediately over the range computed beforehand.
                if (positionStart == 0 && itemCount == oldAdCount) {
                    adPlacer.clearAds();
                    notifyItemRangeRemoved(adjustedPositionStart, adjustedItemCount);
                    // When data is removed at a position that is out of bounds in the current Dallero Ad
                    // Renderer, we will simply notify developers that the entire data set
                    // has changed.
                } else if (adjustedPositionStart + adjustedItemCount >= adPlacer.getAdjustedCount(oldAdCount)) {
                    // Example: adjusted start 6, 4 adjusted rows, old adjusted count 9 gives 10 >=
                    // 9, so the whole set is refreshed instead of a ranged removal.
                    if (recyclerView != null) {
                        recyclerView.post(new Runnable() {
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    // Each removal at positionStart lets the next item shift into it, so repeating
                    // itemCount times drops the whole range.
                    for (int i = 0; i < itemCount; i++) {
                        adPlacer.removeItem(positionStart);
                    }

                    if (recyclerView != null) {
                        recyclerView.post(new Runnable() {
                            public void run() {
                                notifyItemRangeRemoved(adjustedPositionStart, adjustedItemCount);
                            }
                        });
                    }
                }

                // Whatever branch ran, the placer's count is resynced to the wrapped adapter's
                // current count.
                int newOriginalItemCount = adapter.getItemCount();
                adPlacer.setItemCount(newOriginalItemCount);
            } // end onItemRangeRemoved

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                Logger.debug("[DalleroRecyclerAdapter] onItemRangeMoved() called with: fromPosition = [" + fromPosition + "], toPosition = [" + toPosition + "], itemCount = [" + itemCount + "]");
                // Moves are not mapped to adjusted positions; the full set is refreshed
                // synchronously.
                notifyDataSetChanged();
            } // end onItemRangeMoved
        };

        // Goes through the helper because this class's own setHasStableIds also touches the
        // wrapped adapter and its observer.
        setStableIdsSuper(this.wrappedAdapter.hasStableIds());
        this.adPlacer = new AdPlacer(activity, placementStrategy);
        this.adPlacer.setItemCount(this.wrappedAdapter.getItemCount());
        this.adPlacer.setRecyclerView(recyclerView);
        // Registered last, once adPlacer is assigned, since every observer callback dereferences
        // it.
        this.wrappedAdapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so observer notifications can be posted and the placer can reach the view.
        this.recyclerView = recyclerView;
        adPlacer.setRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // After detaching, posted notifications are skipped until the adapter is attached again.
        this.recyclerView = null;
    }


    /**
     * Defines the item view type for the item which may be either an ad or content.
     * Before we know what the actual type of view for the item is, we will check to see
     * if the given position is an ad position by looking at Dallero item type which is
     * stored at the placer.
     * If it is taplighad item type, we will return it.
     * When it comes to return an item type for the wrapped adapter, Dallero itemType must be checked
     * to avoid duplication, so if the item type return by original adapter is already
     * defined for Dallero ad, it will throw an exception.
     *
     * @param position position in the adapter
     * @return item type: If getItemViewType = Dallero itemType, returns Dallero item type
     */
    @Override
    public int getItemViewType(int position) {
        if (adPlacer.getItemType(position) == 268) {
            return 268;
        }
        int wrappedAdapterViewType = wrappedAdapter.getItemViewType(adPlacer.getOriginalPosition(position));
        if (wrappedAdapterViewType == 268) {
            throw new IllegalArgumentException("Illegal value for item type." +
                    " The item type value at position= ["
                    + adPlacer.getOriginalPosition(position) + "]" +
                    " is the same as the value which has been defined for" +
                    " the ad in the Dallero SDK. please change the item type value");
        } else {
            return wrappedAdapterViewType;
        }
    }


    @Override
    public int getItemCount() {
        // Content rows plus ad rows, as the placer adjusts the wrapped adapter's count.
        return adPlacer.getAdjustedCount(wrappedAdapter.getItemCount());
    }


    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // The superclass rejects this change while observers are registered, so it must be called
        // before this adapter is attached to a RecyclerView.
        setStableIdsSuper(hasStableIds);
        // The wrapped adapter's observer is removed around the change because RecyclerView.Adapter
        // throws IllegalStateException when stable ids change while observers are registered.
        wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
        wrappedAdapter.setHasStableIds(hasStableIds);
        wrappedAdapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public long getItemId(int position) {
        if (!wrappedAdapter.hasStableIds()) {
            // Same value as RecyclerView.NO_ID.
            return -1;
        }

        DalleroNativeAd ad = adPlacer.getAd(position);
        if (ad != null) {
            // Ad rows get the negated identity hash of the ad object, e.g. hash 12345 gives id
            // -12345, keeping the id tied to that ad instance.
            return -System.identityHashCode(ad);
        } else {

            int originalPosition = adPlacer
                    .getOriginalPosition(position);
            return wrappedAdapter.getItemId(originalPosition);
        }
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Holder type decides ownership: ad holders use the default handling, every other holder
        // is passed to the wrapped adapter.
        if (holder instanceof DalleroRecyclerViewHolder) {
            super.onViewRecycled(holder);
        } else {
            wrappedAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        if (holder instanceof DalleroRecyclerViewHolder) {
            return super.onFailedToRecycleView(holder);
        }
        return wrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof DalleroRecyclerViewHolder) {
            super.onViewAttachedToWindow(holder);
        } else {
            wrappedAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof DalleroRecyclerViewHolder) {
            super.onViewDetachedFromWindow(holder);
        } else {
            wrappedAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType == 268) {
            // Both a positive layout id and a view binder are required; otherwise an error is
            // logged and null is returned.
            if (adRenderer.getLayoutId() <= 0) {
                Logger.error("No Layout was registered to the adRenderer. Set the layout" +
                        " resource Id in the DalleroNativeRenderer object");
                return null;
            }
            if (adRenderer.getViewBinder() == null) {
                Logger.error("No ViewBinding was associated to viewHolder.");
                return null;
            }

            // Inflated with attachToRoot false, as RecyclerView attaches item views itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(adRenderer.getLayoutId(), parent, false);
            return new DalleroRecyclerViewHolder(view, adRenderer);
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The view type is recomputed, so a wrapped type of 268 throws here as well.
        if (getItemViewType(i) == 268) {
            // When the placer has no ad for this position, nothing is bound to the holder.
            final DalleroNativeAd ad = adPlacer.getAdForBinding(i);
            if (ad != null && viewHolder instanceof DalleroRecyclerViewHolder) {
                DalleroRecyclerViewHolder dalleroRecyclerViewHolder = (DalleroRecyclerViewHolder) viewHolder;
                dalleroRecyclerViewHolder.viewBinder.showAd(ad);
            }

        } else {
            // The wrapped adapter only ever sees original positions, never adjusted ones.
            wrappedAdapter.onBindViewHolder(viewHolder, adPlacer
                    .getOriginalPosition(i));
        }
    }


    /**
     * The flag is only stored in the placer, which decides how it affects the ads.
     */
    public void showAdAsBanner(boolean isBanner) {
        adPlacer.setShowAdAsBanner(isBanner);
    }

    public void setAdRenderer(DalleroNativeRenderer adRenderer) {
        this.adRenderer = adRenderer;
    }

    public void loadAd(String adUnit) {
        adPlacer.loadAds(adUnit, new OnAdsInsertedListener() {
            @Override
            public void onAdsInserted(int startPosition, int endPosition) {
                Log.d(TAG, "onAdsInserted: startPosition [" + startPosition + "] endPosition ["
                        + endPosition + "]");

                // Change animations stay off until onItemRangeChanged turns them back on.
                if (recyclerView != null && recyclerView.getItemAnimator() != null) {
                    SimpleItemAnimator simpleItemAnimator =
                            (SimpleItemAnimator) recyclerView.getItemAnimator();
                    simpleItemAnimator.setSupportsChangeAnimations(false);
                }

                // Example: start 2 and end 6 refresh 5 rows from position 2; an end of 0 skips the
                // refresh even when start is 0.
                if (startPosition >= 0 && endPosition > 0) {
                    notifyItemRangeChanged(startPosition, endPosition - startPosition + 1);
                }
            }
        });
    }

    public void destroy() {
        // After this, changes in the wrapped adapter no longer reach this adapter or the placer.
        wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
        adPlacer.destroy();
    }

    private void setStableIdsSuper(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

}
