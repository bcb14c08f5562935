/*
 * Backs a RecyclerView of recipe categories that mixes category tiles with native ad rows,
 * choosing between them by each RecipeInfo's viewType. addAll fills a displayed list and a master
 * list. filter rebuilds the displayed list from the master, and item count, view type and binding
 * all read the displayed list. The constructor sets up the shared ImageLoader that binding uses to
 * fetch category images. Tapping a tile opens RecipeListActivity with that RecipeInfo, using a
 * shared-element transition on API 21 and later.
 */
package com.weldanor.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.jstech.RecipeHouse.R;
import com.weldanor.model.RecipeInfo;
import com.weldanor.nonvegrecipes.RecipeListActivity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only add and remove touch this list; getItemCount and binding never read it, so changes here
     * send notifications without changing what is shown.
     */
    private ArrayList<String> mDataset = new ArrayList<>();
    /**
     * Displayed list; every adapter position indexes into it.
     */
    ArrayList<RecipeInfo> listRecipeInfo = new ArrayList<>();
    /**
     * Unfiltered master, written by addAll and read by filter to rebuild the displayed list.
     */
    ArrayList<RecipeInfo> listRecipeInfoOriginal = new ArrayList<>();
    /**
     * Used to start RecipeListActivity, read the transition name and build the image loader
     * configuration.
     */
    Activity mContext;
    ImageLoader imageLoader;



    // Holds the views of a recipe category item
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivFood;
        public TextView tvFood,tvCount;
        public RelativeLayout relParent;

        public ViewHolder(View v) {
            super(v);

            ivFood = v.findViewById(R.id.ivRecipe);
            tvFood = v.findViewById(R.id.tvFoodName);
            tvCount = v.findViewById(R.id.tvCount);
            relParent = v.findViewById(R.id.relParent);
        }
    }

    /**
     * Holder for an ad row, built for every viewType other than 1.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder{
        public NativeExpressAdView adView;
        public NativeAdViewHolder(View v) {
            super(v);
            adView = v.findViewById(R.id.adView);
        }
    }

    /**
     * Position must be within 0..size, otherwise ArrayList throws IndexOutOfBoundsException.
     */
    public void add(int position, String item) {
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * The loader must be initialised here because onBindViewHolder calls displayImage on it.
     */
    public MyAdapter(Activity context){

        mContext = context;
        initImageLoader();

    }


    /**
     * Replaces both lists. Only the lists are copied, so both share the same RecipeInfo objects.
     */
    public void addAll(ArrayList<RecipeInfo> data) {


        listRecipeInfo.clear();
        listRecipeInfoOriginal.clear();
        listRecipeInfo.addAll(data);
        // The master must be filled too, or a later filter("") would restore an empty list.
        listRecipeInfoOriginal.addAll(data);

        notifyDataSetChanged();

    }

    /**
     * indexOf finds only the first equal entry, so with duplicates just that one goes; an absent
     * item gives -1, which remove rejects with IndexOutOfBoundsException.
     */
    public void remove(String item) {
        int position = mDataset.indexOf(item);
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;

        // create a new view
        if(viewType == 1){
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.grid_item_hairstyle, parent, false);

            vh = new ViewHolder(v);
        }else{
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_native_ads, parent, false);

            vh= new NativeAdViewHolder(v);

        }




        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {


        // The cast below holds because RecyclerView only hands back holders created for the same
        // view type this position reports.
        if(getItemViewType(position) == 1) {

            final ViewHolder holder = (ViewHolder) baseHolder;
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            holder.ivFood.setImageResource(0);
            // The reset above clears a recycled row's old image so it doesn't linger while this
            // one loads. The loader appends cat_img to a fixed base path and serves from memory or
            // disk cache when it can.
            imageLoader.displayImage("http://images.example/app/recipehouse/" + listRecipeInfo.get(position).cat_img, holder.ivFood);
            holder.tvFood.setText(listRecipeInfo.get(position).name);
            // count is a String, so "12" shows as "12 Recipes", and the default shows "0 Recipes".
            holder.tvCount.setText(listRecipeInfo.get(position).count + " Recipes");

            holder.relParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, RecipeListActivity.class);
                    // RecipeInfo is Serializable, which lets the whole object travel as the
                    // "recipeInfo" extra; position is the one captured at bind time.
                    intent.putExtra("recipeInfo",listRecipeInfo.get(position));

                    View sharedView = holder.ivFood;
                    String transitionName = mContext.getString(R.string.transitionName1);

                    // Scene transitions need API 21; older devices start the activity without
                    // animation.
                    if (Build.VERSION.SDK_INT >= 21) {
                        ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(mContext, sharedView, transitionName);
                        mContext.startActivity(intent, transitionActivityOptions.toBundle());
                    } else {
                        mContext.startActivity(intent);

                    }



                }
            });

        }else{
            // A fresh AdRequest is built on every bind, so a recycled ad row loads again each time
            // it is bound.
            NativeAdViewHolder holder = (NativeAdViewHolder)baseHolder;
            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Start loading the ad in the background.
            holder.adView.loadAd(adRequest);


        }


    }

    /**
     * onCreateViewHolder and onBindViewHolder both branch on this value.
     */
    @Override
    public int getItemViewType(int position) {
        return listRecipeInfo.get(position).viewType;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {



        // Follows the filtered list, so a search that matches nothing yields zero rows.
        return listRecipeInfo.size();
    }

    private  void initImageLoader() {


        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving bitmap memory;
        // images fade in over 400 ms.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400))
                .build();


        // Loads run at lowered priority behind the UI thread. LIFO serves the newest requests
        // first, i.e. rows just scrolled in. The weak memory cache lets the GC reclaim bitmaps,
        // and disk files are named by MD5 hash of the URL.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(defaultOptions)
                .build();

        // getInstance returns one process-wide loader, so all adapters share it.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

    }


    /**
     * Empty text restores the full list; otherwise keeps items whose name contains the text
     * ignoring case, e.g. "chi" keeps "Chicken Curry", in master order. Ad items stay only if
     * their name matches too.
     */
    public void filter(String search_text) {

        // Cleared first because matches are appended below.
        listRecipeInfo.clear();

        if (search_text.length() == 0) {
            listRecipeInfo.addAll(listRecipeInfoOriginal);
            notifyDataSetChanged();
        } else {


            for (int i = 0; i < listRecipeInfoOriginal.size(); i++) {

                if (listRecipeInfoOriginal.get(i).name.toLowerCase().contains(search_text.toLowerCase())) {
                    listRecipeInfo.add(listRecipeInfoOriginal.get(i));
                }
            }
            notifyDataSetChanged();


        }

    }
}
